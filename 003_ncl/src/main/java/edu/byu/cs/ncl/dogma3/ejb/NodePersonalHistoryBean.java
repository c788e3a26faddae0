/*
 * Defines the abstract container-managed entity for a node's personal-history record. It holds a
 * node id, begin and end period numbers and an availableFor value, plus a relationship to a node.
 * Each create path has a matching ejbPostCreate: the create methods fill persistent fields,
 * drawing period numbers from the sequence session, and the post-create methods set the node
 * relationship afterwards. Copying to and from the Data and Value holders is declared abstract
 * here and done in the CMP subclass.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryData;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

/**   
 * Bean implementation class for Enterprise Bean: Node_personal_history
 */
public abstract class NodePersonalHistoryBean extends Object implements javax.ejb.EntityBean  {
         
   /**
    * Persistent node id; of the create paths here, only the light-value create assigns it
    * directly.
    */
   public abstract java.lang.Integer getNodeid();
   public abstract void setNodeid(java.lang.Integer pk);

   
   /**
    * Begin and end period numbers, filled from the sequence session by the node-based creates or
    * copied from a light value.
    */
   public abstract java.lang.Long getPeriodBegin();
   public abstract void setPeriodBegin(java.lang.Long pk);

   
   public abstract java.lang.Long getPeriodEnd();
   public abstract void setPeriodEnd(java.lang.Long pk);

   
   public abstract java.lang.Integer getAvailableFor();
   public abstract void setAvailableFor(java.lang.Integer availableFor);
   /**
    * Get accessor for persistent attribute: node
    */
   public abstract NodeLocal getNode();
   /**
    * Set accessor for persistent attribute: node
    */
   public abstract void setNode(NodeLocal newNode);

   
   
   /**
    * Draws the begin and end numbers from two separately named sequences, so the two values
    * advance independently, and turns each number into a Long through its decimal string.
    * Returning null follows the container-managed persistence convention: the container builds the
    * primary key from the persistent fields. A naming failure while finding the sequence home
    * becomes a CreateException that carries only its message.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryPK ejbCreate(NodeLocal node)
         throws javax.ejb.CreateException
   {
      try
      {
         SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
         setPeriodBegin(new java.lang.Long(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("node_personal_history.period_begin"))));
         setPeriodEnd(new java.lang.Long(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("node_personal_history.period_end"))));
      }
      catch (javax.naming.NamingException e)
      {
         throw new javax.ejb.CreateException(e.getMessage());
      }
      return null;
   } 

   
   
   /**
    * The node relationship is set here rather than in ejbCreate because container-managed
    * relationships may only be assigned once the entity exists, after ejbCreate returns.
    */
   public void ejbPostCreate(NodeLocal
      node)
      throws javax.ejb.CreateException
   {
      setNode(node);
   }
   
   /**
    * Makes the same sequence draws as the single-argument create and then also stores
    * availableFor; the node is again left to the matching ejbPostCreate.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryPK ejbCreate(java.lang.Integer availableFor, NodeLocal node)
         throws javax.ejb.CreateException
   {
      try
      {
         SequenceSessionLocal sequenceGenerator = edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil.getLocalHome().create();
         setPeriodBegin(new java.lang.Long(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("node_personal_history.period_begin"))));
         setPeriodEnd(new java.lang.Long(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("node_personal_history.period_end"))));
      }
      catch (javax.naming.NamingException e)
      {
         throw new javax.ejb.CreateException(e.getMessage());
      }
      setAvailableFor(availableFor);
      return null;
   } 

   
   
   public void ejbPostCreate(java.lang.Integer availableFor, NodeLocal
      node)
      throws javax.ejb.CreateException
   {
      setNode(node);
   }
   
   /**
    * Delegates to the subclass setData, which in NodePersonalHistoryCMP copies only availableFor
    * from the holder.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryPK ejbCreate(NodePersonalHistoryData dataHolder)
         throws javax.ejb.CreateException
   {
      setData(dataHolder);
      return null;
   } 

   
   
   /**
    * This path sets no relationship, so there is nothing to do after creation.
    */
   public void ejbPostCreate(NodePersonalHistoryData dataHolder)
      throws javax.ejb.CreateException {}
   
   public abstract NodePersonalHistoryData getData();

   
   public abstract void setData(NodePersonalHistoryData dataHolder);

   public abstract NodePersonalHistoryLightValue getNodePersonalHistoryLightValue();
   
   public abstract void setNodePersonalHistoryLightValue(NodePersonalHistoryLightValue value);

   public abstract NodePersonalHistoryValue getNodePersonalHistoryValue();
   
   public abstract void setNodePersonalHistoryValue(NodePersonalHistoryValue value);

   /**
    * Builds a fresh value holder carrying only availableFor; unlike the subclass's
    * getNodePersonalHistoryValue, it copies no node id, periods or node.
    */
   public NodePersonalHistoryValue getValueObject() {
      NodePersonalHistoryValue dataHolder = new NodePersonalHistoryValue();

      dataHolder.setAvailableFor(getAvailableFor());

      return dataHolder;
   }

   /**
    * Copies all four persistent fields straight from the holder. Unlike the other creates, it uses
    * no sequence numbers, so the caller supplies the node id and periods.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryPK ejbCreate(NodePersonalHistoryLightValue dataHolder)
         throws javax.ejb.CreateException
   {
      setNodeid(dataHolder.getNodeid()); 
      setPeriodBegin(dataHolder.getPeriodBegin()); 
      setPeriodEnd(dataHolder.getPeriodEnd()); 
      setAvailableFor(dataHolder.getAvailableFor()); 

      return null;
   }

   /**
    * No relationship is set on this path, so post-create does nothing.
    */
   public void ejbPostCreate(NodePersonalHistoryLightValue dataHolder) throws javax.ejb.CreateException {}
}

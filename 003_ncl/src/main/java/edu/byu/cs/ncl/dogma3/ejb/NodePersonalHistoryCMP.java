/*
 * Supplies the copying logic that NodePersonalHistoryBean leaves abstract, moving persistent
 * fields between the entity and its Data, Value and LightValue holders, while the field accessors
 * stay abstract for the container to implement. The getters build a new holder on every call and
 * wrap failures in EJBException. The setters copy back only availableFor, and the full-value
 * setter also resolves the node relationship by looking the node up through its local home. The
 * lifecycle callbacks are empty except ejbPassivate, which drops the cached holders.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryData;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeUtil;

/**   
 * Bean implementation class for Enterprise Bean: Node_personal_history
 */
public abstract class NodePersonalHistoryCMP extends edu.byu.cs.ncl.dogma3.ejb.NodePersonalHistoryBean implements javax.ejb.EntityBean
{
   /**
    * Copies all four persistent fields into a new Data holder; a runtime failure from a container
    * accessor is rethrown as EJBException.
    */
   public NodePersonalHistoryData getData()
   {
      NodePersonalHistoryData dataHolder = null;

      try
      {
         dataHolder = new NodePersonalHistoryData();
         dataHolder.setNodeid(getNodeid());
         dataHolder.setPeriodBegin(getPeriodBegin());
         dataHolder.setPeriodEnd(getPeriodEnd());
         dataHolder.setAvailableFor(getAvailableFor());

         return dataHolder;
      }
      catch (RuntimeException re)
      {
         throw new javax.ejb.EJBException(re);
      }
   }
   
   /**
    * Writes back only availableFor and ignores the node id and period fields in the holder. A null
    * holder raises NullPointerException, which is rethrown as EJBException.
    */
   public void setData(NodePersonalHistoryData dataHolder)
   {
      try
      {
         setAvailableFor(dataHolder.getAvailableFor());
      }
      catch ( Exception e )
      {
         throw new javax.ejb.EJBException(e);
      }
   }
   
   
   public void ejbLoad() {
      
      }
      
   public void ejbStore() {
      
      }
      
   public void ejbActivate() {
   }
   
   /**
    * Clears the last holders built by the getters so a passivated instance keeps no references to
    * them.
    */
   public void ejbPassivate()  {
    NodePersonalHistoryValue = null;
    NodePersonalHistoryLightValue = null;
   }
   
   public void setEntityContext(javax.ejb.EntityContext ctx) {
   }
   
   public void unsetEntityContext() {
   }
   
   public void ejbRemove() throws javax.ejb.RemoveException {
   }
   
    /**
     * Last holder returned by getNodePersonalHistoryValue; it is replaced on every call, so each
     * caller gets a new object.
     */
    private NodePersonalHistoryValue NodePersonalHistoryValue = null;
   
   /**
    * Fills the four fields and, when a node is related, adds that node's light value; with no
    * node, the holder's node stays as the new object left it.
    */
   public NodePersonalHistoryValue getNodePersonalHistoryValue() {
    this.NodePersonalHistoryValue = new NodePersonalHistoryValue();
    try {
		 this.NodePersonalHistoryValue.setNodeid(getNodeid());
		 this.NodePersonalHistoryValue.setPeriodBegin(getPeriodBegin());
		 this.NodePersonalHistoryValue.setPeriodEnd(getPeriodEnd());
		 this.NodePersonalHistoryValue.setAvailableFor(getAvailableFor());
			
    	if (getNode() != null) 
			this.NodePersonalHistoryValue.setNode(getNode().getNodeLightValue());
    } catch (Exception ex) {
       throw new javax.ejb.EJBException(ex);
    }
    return this.NodePersonalHistoryValue;
   }
   
   private NodePersonalHistoryLightValue NodePersonalHistoryLightValue = null;
   
   /**
    * Same as the full value but without the node, so it needs no relationship access.
    */
   public NodePersonalHistoryLightValue getNodePersonalHistoryLightValue() {
    this.NodePersonalHistoryLightValue = new NodePersonalHistoryLightValue();
    try {
		 this.NodePersonalHistoryLightValue.setNodeid(getNodeid());
		 this.NodePersonalHistoryLightValue.setPeriodBegin(getPeriodBegin());
		 this.NodePersonalHistoryLightValue.setPeriodEnd(getPeriodEnd());
		 this.NodePersonalHistoryLightValue.setAvailableFor(getAvailableFor());
			
    } catch (Exception ex) {
       throw new javax.ejb.EJBException(ex);
    }
    return this.NodePersonalHistoryLightValue;
   }
   
   /**
    * Applies availableFor, then rebinds the node relationship. For example, a holder node with id
    * 12 is looked up via findByPrimaryKey(12) and set, while a null holder node removes the
    * relationship. Lookup or naming failures surface as EJBException after availableFor has
    * already been changed.
    */
   public void setNodePersonalHistoryValue(NodePersonalHistoryValue valueHolder) {
         try {
            setAvailableFor(valueHolder.getAvailableFor());
            if (valueHolder.getNode() != null) {
               Integer pk = valueHolder.getNode().getId();
               NodeLocalHome home = NodeUtil.getLocalHome();
			      NodeLocal relation = home.findByPrimaryKey(pk);
			      setNode(relation);
            }
            else {
              setNode(null);
            }
        } catch (Exception ex)  {
          throw new javax.ejb.EJBException(ex);
        }
   }
   /**
    * Applies only availableFor; the light holder's node id and periods are not written.
    */
   public void setNodePersonalHistoryLightValue(NodePersonalHistoryLightValue valueHolder) {
         try {
            setAvailableFor(valueHolder.getAvailableFor());
        } catch (Exception ex)  {
          throw new javax.ejb.EJBException(ex);
        }
   }
   
   /**
    * Redeclared abstract accessors for the container to implement.
    */
   public abstract java.lang.Integer getNodeid();
   public abstract void setNodeid(java.lang.Integer nodeid);
   
   public abstract java.lang.Long getPeriodBegin();
   public abstract void setPeriodBegin(java.lang.Long periodBegin);
   
   public abstract java.lang.Long getPeriodEnd();
   public abstract void setPeriodEnd(java.lang.Long periodEnd);
   
   public abstract java.lang.Integer getAvailableFor();
   public abstract void setAvailableFor(java.lang.Integer availableFor);
}

/*
 * Implements the holder conversions that PartBean declares abstract, leaving the field accessors
 * abstract for the container. getData and the two value getters copy every persistent field into a
 * new holder, and getPartValue also adds light values of any related node, fil and job. The
 * setters copy back every field except id and jobid. setPartValue also looks up the node, fil and
 * job by id through their local homes and rebinds the relationships. The lifecycle callbacks are
 * empty apart from ejbPassivate, which drops the cached holders.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.FilLocal;
import edu.byu.cs.ncl.dogma3.interfaces.FilLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.FilUtil;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodeUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartData;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartValue;

/**   
 * Bean implementation class for Enterprise Bean: Part
 */
public abstract class PartCMP extends edu.byu.cs.ncl.dogma3.ejb.PartBean implements javax.ejb.EntityBean
{
   /**
    * Copies all nine persistent fields into a new Data holder; runtime failures from container
    * accessors become EJBException.
    */
   public PartData getData()
   {
      PartData dataHolder = null;

      try
      {
         dataHolder = new PartData();
         dataHolder.setId(getId());
         dataHolder.setJobid(getJobid());
         dataHolder.setNodeid(getNodeid());
         dataHolder.setStarted(getStarted());
         dataHolder.setFinished(getFinished());
         dataHolder.setRetVal(getRetVal());
         dataHolder.setAdditionalArgs(getAdditionalArgs());
         dataHolder.setInputid(getInputid());
         dataHolder.setDownloadTime(getDownloadTime());

         return dataHolder;
      }
      catch (RuntimeException re)
      {
         throw new javax.ejb.EJBException(re);
      }
   }
   
   /**
    * Writes seven fields and never changes id or jobid through this path. A null holder raises
    * NullPointerException, which is rethrown as EJBException.
    */
   public void setData(PartData dataHolder)
   {
      try
      {
         setNodeid(dataHolder.getNodeid());
         setStarted(dataHolder.getStarted());
         setFinished(dataHolder.getFinished());
         setRetVal(dataHolder.getRetVal());
         setAdditionalArgs(dataHolder.getAdditionalArgs());
         setInputid(dataHolder.getInputid());
         setDownloadTime(dataHolder.getDownloadTime());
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
    * Drops the last holders built by the getters so a passivated instance keeps no reference to
    * them.
    */
   public void ejbPassivate()  {
    PartValue = null;
    PartLightValue = null;
   }
   
   public void setEntityContext(javax.ejb.EntityContext ctx) {
   }
   
   public void unsetEntityContext() {
   }
   
   public void ejbRemove() throws javax.ejb.RemoveException {
   }
   
    /**
     * Holds the last PartValue built; each getPartValue call replaces it.
     */
    private PartValue PartValue = null;
   
   /**
    * Adds the light value of each related entity that is present; a missing relationship leaves
    * that slot as the new holder had it.
    */
   public PartValue getPartValue() {
    this.PartValue = new PartValue();
    try {
		 this.PartValue.setId(getId());
		 this.PartValue.setJobid(getJobid());
		 this.PartValue.setNodeid(getNodeid());
		 this.PartValue.setStarted(getStarted());
		 this.PartValue.setFinished(getFinished());
		 this.PartValue.setRetVal(getRetVal());
		 this.PartValue.setAdditionalArgs(getAdditionalArgs());
		 this.PartValue.setInputid(getInputid());
		 this.PartValue.setDownloadTime(getDownloadTime());
			
    	if (getNode() != null) 
			this.PartValue.setNode(getNode().getNodeLightValue());
    	if (getFil() != null) 
			this.PartValue.setFil(getFil().getFilLightValue());
    	if (getJob() != null) 
			this.PartValue.setJob(getJob().getJobLightValue());
    } catch (Exception ex) {
       throw new javax.ejb.EJBException(ex);
    }
    return this.PartValue;
   }
   
   /**
    * Holds the last PartLightValue built; each call replaces it.
    */
   private PartLightValue PartLightValue = null;
   
   /**
    * Copies the same nine fields as getPartValue but makes no relationship access.
    */
   public PartLightValue getPartLightValue() {
    this.PartLightValue = new PartLightValue();
    try {
		 this.PartLightValue.setId(getId());
		 this.PartLightValue.setJobid(getJobid());
		 this.PartLightValue.setNodeid(getNodeid());
		 this.PartLightValue.setStarted(getStarted());
		 this.PartLightValue.setFinished(getFinished());
		 this.PartLightValue.setRetVal(getRetVal());
		 this.PartLightValue.setAdditionalArgs(getAdditionalArgs());
		 this.PartLightValue.setInputid(getInputid());
		 this.PartLightValue.setDownloadTime(getDownloadTime());
			
    } catch (Exception ex) {
       throw new javax.ejb.EJBException(ex);
    }
    return this.PartLightValue;
   }
   
   /**
    * Copies the seven writable fields, then rebinds the node, fil and job in that order. Each
    * non-null holder entry is resolved by its id through findByPrimaryKey, so a fil entry with id
    * 3 binds the fil found for key 3, while a null entry clears that relationship. If a lookup
    * fails, the fields and any relationships already rebound stay changed on this instance, and
    * the failure is rethrown as EJBException.
    */
   public void setPartValue(PartValue valueHolder) {
         try {
            setNodeid(valueHolder.getNodeid());
            setStarted(valueHolder.getStarted());
            setFinished(valueHolder.getFinished());
            setRetVal(valueHolder.getRetVal());
            setAdditionalArgs(valueHolder.getAdditionalArgs());
            setInputid(valueHolder.getInputid());
            setDownloadTime(valueHolder.getDownloadTime());
            if (valueHolder.getNode() != null) {
               Integer pk = valueHolder.getNode().getId();
               NodeLocalHome home = NodeUtil.getLocalHome();
			      NodeLocal relation = home.findByPrimaryKey(pk);
			      setNode(relation);
            }
            else {
              setNode(null);
            }
            if (valueHolder.getFil() != null) {
               Integer pk = valueHolder.getFil().getId();
               FilLocalHome home = FilUtil.getLocalHome();
			      FilLocal relation = home.findByPrimaryKey(pk);
			      setFil(relation);
            }
            else {
              setFil(null);
            }
            if (valueHolder.getJob() != null) {
               Integer pk = valueHolder.getJob().getId();
               JobLocalHome home = JobUtil.getLocalHome();
			      JobLocal relation = home.findByPrimaryKey(pk);
			      setJob(relation);
            }
            else {
              setJob(null);
            }
        } catch (Exception ex)  {
          throw new javax.ejb.EJBException(ex);
        }
   }
   /**
    * Copies the same seven fields as setPartValue but leaves all relationships alone.
    */
   public void setPartLightValue(PartLightValue valueHolder) {
         try {
            setNodeid(valueHolder.getNodeid());
            setStarted(valueHolder.getStarted());
            setFinished(valueHolder.getFinished());
            setRetVal(valueHolder.getRetVal());
            setAdditionalArgs(valueHolder.getAdditionalArgs());
            setInputid(valueHolder.getInputid());
            setDownloadTime(valueHolder.getDownloadTime());
        } catch (Exception ex)  {
          throw new javax.ejb.EJBException(ex);
        }
   }
   
   /**
    * Redeclared abstract accessors implemented by the container.
    */
   public abstract java.lang.Integer getId();
   public abstract void setId(java.lang.Integer id);
   
   public abstract java.lang.Integer getJobid();
   public abstract void setJobid(java.lang.Integer jobid);
   
   public abstract java.lang.Integer getNodeid();
   public abstract void setNodeid(java.lang.Integer nodeid);
   
   public abstract java.lang.Long getStarted();
   public abstract void setStarted(java.lang.Long started);
   
   public abstract java.lang.Long getFinished();
   public abstract void setFinished(java.lang.Long finished);
   
   public abstract java.lang.Integer getRetVal();
   public abstract void setRetVal(java.lang.Integer retVal);
   
   public abstract java.lang.String getAdditionalArgs();
   public abstract void setAdditionalArgs(java.lang.String additionalArgs);
   
   public abstract java.lang.Integer getInputid();
   public abstract void setInputid(java.lang.Integer inputid);
   
   public abstract java.lang.Long getDownloadTime();
   public abstract void setDownloadTime(java.lang.Long downloadTime);
}

/*
 * Declares the abstract container-managed entity tied to a job. It holds job, node and input ids,
 * start and finish times, a return value, extra arguments and a download time, plus relationships
 * to a node, a fil and a job. Its id comes from a sequence named per job, so each job has its own
 * counter. Scalar fields are set in ejbCreate and relationships in the matching ejbPostCreate,
 * while conversion to and from Data and Value holders is declared abstract and supplied by
 * PartCMP.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.FilLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PartData;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

/**   
 * Bean implementation class for Enterprise Bean: Part
 */
public abstract class PartBean extends Object implements javax.ejb.EntityBean  {
         
   /**
    * Numbered from a separate sequence for each job, so two jobs may hand out the same id.
    */
   public abstract java.lang.Integer getId();
   public abstract void setId(java.lang.Integer pk);

   
   public abstract java.lang.Integer getJobid();
   public abstract void setJobid(java.lang.Integer pk);

   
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
   /**
    * Get relationship role node
    */
   public abstract NodeLocal getNode();
   /**
    * Set relationship role node
    */
   public abstract void setNode(NodeLocal node);


   /**
    * Get relationship role fil
    */
   public abstract FilLocal getFil();
   /**
    * Set relationship role fil
    */
   public abstract void setFil(FilLocal fil);
   /**
    * Get relationship role job
    */
   public abstract JobLocal getJob();
   /**
    * Set relationship role job
    */
   public abstract void setJob(JobLocal job);

   
   
   /**
    * Builds the sequence name from the job id, so job 7 gives "part.id.job7", and stores the next
    * number as the id through its decimal string. A null job fails with NullPointerException
    * before any number is drawn. Naming failures become a CreateException with only the message,
    * and null is returned so the container forms the PartPK from the fields.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.PartPK ejbCreate(JobLocal job)
         throws javax.ejb.CreateException
   {
      try
      {
         SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
         this.setId(new java.lang.Integer(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("part.id.job"+job.getId()))));
      }
      catch (javax.naming.NamingException e)
      {
         throw new javax.ejb.CreateException(e.getMessage());
      }
      return null;
   } 

   
   
   /**
    * The job link is set only here, after the entity exists, because container-managed
    * relationships cannot be set during ejbCreate.
    */
   public void ejbPostCreate(edu.byu.cs.ncl.dogma3.interfaces.JobLocal
      job)
      throws javax.ejb.CreateException
   {
      this.setJob(job);
   }
   
   /**
    * Draws the id the same way as the job-only create, then stores the five scalar values; node,
    * fil and job are bound in the matching ejbPostCreate.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.PartPK ejbCreate(java.lang.Long started, java.lang.Long finished, java.lang.Integer retVal, java.lang.String additionalArgs, java.lang.Long downloadTime, NodeLocal node, FilLocal fil, JobLocal job)
         throws javax.ejb.CreateException
   {
      try
      {
         SequenceSessionLocal sequenceGenerator = edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil.getLocalHome().create();
	  this.setId(new java.lang.Integer(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("part.id.job"+job.getId()))));
      }
      catch (javax.naming.NamingException e)
      {
         throw new javax.ejb.CreateException(e.getMessage());
      }
      setStarted(started);
      setFinished(finished);
      setRetVal(retVal);
      setAdditionalArgs(additionalArgs);
      setDownloadTime(downloadTime);
      return null;
   } 

   
   
   /**
    * Sets all three relationships; passing null for the node or fil leaves that relationship
    * empty.
    */
   public void ejbPostCreate(java.lang.Long started, java.lang.Long finished, java.lang.Integer retVal, java.lang.String additionalArgs, java.lang.Long downloadTime, NodeLocal
      node, FilLocal
      fil, JobLocal
      job)
      throws javax.ejb.CreateException
   {
      setNode(node);
      setFil(fil);
      setJob(job);
   }
   
   /**
    * Delegates to setData, which in PartCMP writes every field except id and jobid.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.PartPK ejbCreate(PartData dataHolder)
         throws javax.ejb.CreateException
   {
      setData(dataHolder);
      return null;
   } 

   
   
   /**
    * This path has no relationships to bind.
    */
   public void ejbPostCreate(PartData dataHolder)
      throws javax.ejb.CreateException {}
   
   public abstract PartData getData();

   
   public abstract void setData(PartData dataHolder);

   public abstract PartLightValue getPartLightValue();
   
   public abstract void setPartLightValue(PartLightValue value);

   public abstract PartValue getPartValue();
   
   public abstract void setPartValue(PartValue value);

   /**
    * Copies only the five scalar values; the ids, inputid and relationships are left out of the
    * returned holder.
    */
   public PartValue getValueObject() {
      PartValue dataHolder = new PartValue();

      dataHolder.setStarted(getStarted());
      dataHolder.setFinished(getFinished());
      dataHolder.setRetVal(getRetVal());
      dataHolder.setAdditionalArgs(getAdditionalArgs());
      dataHolder.setDownloadTime(getDownloadTime());

      return dataHolder;
   }

   /**
    * Names the sequence from the holder's job id rather than from a JobLocal. It then copies the
    * job, node and input ids and the five scalars, setting the raw id fields and leaving the
    * relationships untouched.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.PartPK ejbCreate(PartLightValue dataHolder)
         throws javax.ejb.CreateException
   {
      try {
	   SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
	  this.setId(new java.lang.Integer(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("part.id.job"+dataHolder.getJobid()))));
      }
      catch (javax.naming.NamingException e)
      {
         throw new javax.ejb.CreateException(e.getMessage());
      }
      setJobid(dataHolder.getJobid()); 
      setNodeid(dataHolder.getNodeid()); 
      setInputid(dataHolder.getInputid()); 
      setStarted(dataHolder.getStarted()); 
      setFinished(dataHolder.getFinished()); 
      setRetVal(dataHolder.getRetVal()); 
      setAdditionalArgs(dataHolder.getAdditionalArgs()); 
      setDownloadTime(dataHolder.getDownloadTime()); 

      return null;
   }

   /**
    * This path sets id fields rather than relationships, so there is nothing left to bind.
    */
   public void ejbPostCreate(PartLightValue dataHolder) throws javax.ejb.CreateException {}
}

/*
 * Implements the persistence-facing side of the job entity bean. It copies the scalar fields
 * between the abstract persistent accessors and JobData, JobLightValue or JobValue holders. The
 * full JobValue also carries the light values of related commands, parts, job histories,
 * requirements, files and the linked user. Writing a JobValue applies that holder's added and
 * removed lists for each relationship. Each listed bean is found by primary key through its local
 * home and put into, or taken out of, this job's collections. No setter writes id. Failures are
 * rethrown as EJBException, except that each add callback lets FinderException through and each
 * remove callback lets RemoveException through.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.JobData;

public abstract class JobCMP extends JobBean implements javax.ejb.EntityBean
{
	//implement the definitions in our bean superclass here
	public JobData getData()
	{
		// Starts null, but every failure below is rethrown. So the method either returns a filled
		// holder or throws; it never returns null.
		JobData dataHolder = null;
		try{
			// A new holder is made on each call, so a caller can change it without touching this
			// bean's fields.
			dataHolder = new JobData();
			dataHolder.setId(getId());
			dataHolder.setUserid(getUserid());
			dataHolder.setDescription(getDescription());
			dataHolder.setOutputurl(getOutputurl());
			dataHolder.setTimeLimit(getTimeLimit());
			dataHolder.setPartTimeLimit(getPartTimeLimit());
			dataHolder.setStatus(getStatus());
			dataHolder.setStarted(getStarted());
			dataHolder.setFinished(getFinished());

		}catch(java.lang.RuntimeException e){
			// Only unchecked exceptions are caught here. Each one is wrapped so that the container
			// receives an EJBException.
			throw new javax.ejb.EJBException(e);
		}
		return dataHolder;
	}

	/**
	 * Copies every scalar field except id. Id is the primary key and stays as it is. A null holder
	 * causes a NullPointerException, which is wrapped into an EJBException.
	 */
	public void setData(JobData dataHolder)
	{
		try{
			setUserid(dataHolder.getUserid());
			setDescription(dataHolder.getDescription());
			setOutputurl(dataHolder.getOutputurl());
			setTimeLimit(dataHolder.getTimeLimit());
			setPartTimeLimit(dataHolder.getPartTimeLimit());
			setStatus(dataHolder.getStatus());
			setStarted(dataHolder.getStarted());
			setFinished(dataHolder.getFinished());

		}catch(Exception e){
			throw new javax.ejb.EJBException(e);
		}
	}

	//implement the callback methods from the EntityBean interface here
	public void ejbLoad()
	{
	}

	/**
	 * Empty, like ejbLoad above, because under container-managed persistence the container moves
	 * the abstract fields to and from storage itself.
	 */
	public void ejbStore()
	{
	}

	public void ejbActivate()
	{
		//since an entity bean instance identity is a primary key,
		//and since bean properties are placed into the instance
		//when needed, there isn't any thing to do, so we leave it blank
	}

	public void ejbPassivate()
	{
		//in order to save resources we will null out the valueobject
		JobValue = null;
		// Both holders can be dropped without loss, because getJobValue and getJobLightValue build
		// a new one on every call anyway.
		JobLightValue = null;
	}

	/**
	 * The context is not stored, so no method in this class can reach it later.
	 */
	public void setEntityContext(javax.ejb.EntityContext context)
	{
	}

	public void unsetEntityContext()
	{
	}

	/**
	 * Nothing needs releasing before removal; the container deletes the persistent state itself.
	 */
	public void ejbRemove()
			throws javax.ejb.RemoveException
	{
	}

	//implement the relationship callbacks
   public void addCommand(edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue added) throws javax.ejb.FinderException {
      // Only the key fields of the light value are used. The command's composite key is rebuilt
      // from them, job id first and platform id second. The existing command bean is found, and
      // its local reference is added to this job's command collection.
      try {
        Integer jobid = added.getJobid();
        Integer platformid = added.getPlatformid();
         edu.byu.cs.ncl.dogma3.interfaces.CommandPK pk = new edu.byu.cs.ncl.dogma3.interfaces.CommandPK(jobid, platformid);
         edu.byu.cs.ncl.dogma3.interfaces.CommandLocalHome home=edu.byu.cs.ncl.dogma3.interfaces.CommandUtil.getLocalHome();
         edu.byu.cs.ncl.dogma3.interfaces.CommandLocal relation = home.findByPrimaryKey(pk);
         getCommands().add(relation);
      } catch (Exception e) {
         // A missing command reaches the caller as the declared FinderException, unchanged. Any
         // other failure, such as a failed home lookup, becomes an EJBException.
         if (e instanceof javax.ejb.FinderException) {
            throw (javax.ejb.FinderException)e;
         } else {
            throw new javax.ejb.EJBException(e);
         }
      }
    }

   /**
    * Uses the same key lookup as addCommand, then removes the found reference. If the command no
    * longer exists, findByPrimaryKey throws FinderException. That is not a RemoveException, so the
    * caller receives it wrapped in an EJBException.
    */
   public void removeCommand(edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue removed) throws javax.ejb.RemoveException {
      try {
        Integer jobid = removed.getJobid();
        Integer platformid = removed.getPlatformid();
         edu.byu.cs.ncl.dogma3.interfaces.CommandPK pk = new edu.byu.cs.ncl.dogma3.interfaces.CommandPK(jobid, platformid);
         edu.byu.cs.ncl.dogma3.interfaces.CommandLocalHome home=edu.byu.cs.ncl.dogma3.interfaces.CommandUtil.getLocalHome();
         edu.byu.cs.ncl.dogma3.interfaces.CommandLocal relation = home.findByPrimaryKey(pk);
         getCommands().remove(relation);
      } catch (Exception e) {
         if (e instanceof javax.ejb.RemoveException) {
            throw (javax.ejb.RemoveException)e;
         } else {
            throw new javax.ejb.EJBException(e);
         }
      }
    }

	public void addPart(edu.byu.cs.ncl.dogma3.interfaces.PartLightValue added) throws javax.ejb.FinderException {
		try {
			// PartPK takes the part id first and the job id second, the reverse of the CommandPK
			// order above. Swapping the two arguments would look up a different part, or none.
			edu.byu.cs.ncl.dogma3.interfaces.PartPK pk = new edu.byu.cs.ncl.dogma3.interfaces.PartPK(added.getId(), added.getJobid());
			edu.byu.cs.ncl.dogma3.interfaces.PartLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.PartUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.PartLocal relation = home.findByPrimaryKey(pk);
			getParts().add(relation);
		} catch (Exception e) {
			if (e instanceof javax.ejb.FinderException) {
				throw (javax.ejb.FinderException)e;
			} else {
				throw new javax.ejb.EJBException(e);
			}
		}
	}

	/**
	 * Mirrors addPart but removes the found reference. Exceptions follow the same rule as
	 * removeCommand.
	 */
	public void removePart(edu.byu.cs.ncl.dogma3.interfaces.PartLightValue removed) throws javax.ejb.RemoveException {
		try {
			edu.byu.cs.ncl.dogma3.interfaces.PartPK pk = new edu.byu.cs.ncl.dogma3.interfaces.PartPK(removed.getId(), removed.getJobid());
			edu.byu.cs.ncl.dogma3.interfaces.PartLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.PartUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.PartLocal relation = home.findByPrimaryKey(pk);
			getParts().remove(relation);
		} catch (Exception e) {
			if (e instanceof javax.ejb.RemoveException) {
				throw (javax.ejb.RemoveException)e;
			} else {
				throw new javax.ejb.EJBException(e);
			}
		}
    }

   public void addJobHistory(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue added) throws javax.ejb.FinderException {
      try {
        Integer jobid = added.getJobid();
        Long periodBegin = added.getPeriodBegin();
        Long periodEnd = added.getPeriodEnd();
         // A job history needs a three-part key: job id, period begin and period end, all taken
         // from the light value.
         edu.byu.cs.ncl.dogma3.interfaces.JobHistoryPK pk = new edu.byu.cs.ncl.dogma3.interfaces.JobHistoryPK(jobid, periodBegin, periodEnd);
         edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocalHome home=edu.byu.cs.ncl.dogma3.interfaces.JobHistoryUtil.getLocalHome();
         edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal relation = home.findByPrimaryKey(pk);
         getJobHistories().add(relation);
      } catch (Exception e) {
         if (e instanceof javax.ejb.FinderException) {
            throw (javax.ejb.FinderException)e;
         } else {
            throw new javax.ejb.EJBException(e);
         }
      }
    }

   public void removeJobHistory(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue removed) throws javax.ejb.RemoveException {
      try {
        Integer jobid = removed.getJobid();
        Long periodBegin = removed.getPeriodBegin();
        Long periodEnd = removed.getPeriodEnd();
         edu.byu.cs.ncl.dogma3.interfaces.JobHistoryPK pk = new edu.byu.cs.ncl.dogma3.interfaces.JobHistoryPK(jobid, periodBegin, periodEnd);
         edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocalHome home=edu.byu.cs.ncl.dogma3.interfaces.JobHistoryUtil.getLocalHome();
         edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal relation = home.findByPrimaryKey(pk);
         // Removes by the same three-part key that addJobHistory uses to find the bean.
         getJobHistories().remove(relation);
      } catch (Exception e) {
         if (e instanceof javax.ejb.RemoveException) {
            throw (javax.ejb.RemoveException)e;
         } else {
            throw new javax.ejb.EJBException(e);
         }
      }
    }

   public void addRequirement(edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue added) throws javax.ejb.FinderException {
      try {
        Integer id = added.getId();
         edu.byu.cs.ncl.dogma3.interfaces.RequirementLocalHome home=edu.byu.cs.ncl.dogma3.interfaces.RequirementUtil.getLocalHome();
         // Requirements have a single Integer key, so the id goes straight to the finder without a
         // key object.
         edu.byu.cs.ncl.dogma3.interfaces.RequirementLocal relation = home.findByPrimaryKey(id);
         getRequirements().add(relation);
      } catch (Exception e) {
         if (e instanceof javax.ejb.FinderException) {
            throw (javax.ejb.FinderException)e;
         } else {
            throw new javax.ejb.EJBException(e);
         }
      }
    }

   public void removeRequirement(edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue removed) throws javax.ejb.RemoveException {
      try {
        Integer id = removed.getId();
         edu.byu.cs.ncl.dogma3.interfaces.RequirementLocalHome home=edu.byu.cs.ncl.dogma3.interfaces.RequirementUtil.getLocalHome();
         edu.byu.cs.ncl.dogma3.interfaces.RequirementLocal relation = home.findByPrimaryKey(id);
         getRequirements().remove(relation);
      } catch (Exception e) {
         if (e instanceof javax.ejb.RemoveException) {
            throw (javax.ejb.RemoveException)e;
         } else {
            throw new javax.ejb.EJBException(e);
         }
      }
    }

   public void addFil(edu.byu.cs.ncl.dogma3.interfaces.FilLightValue added) throws javax.ejb.FinderException {
      try {
        Integer id = added.getId();
         edu.byu.cs.ncl.dogma3.interfaces.FilLocalHome home=edu.byu.cs.ncl.dogma3.interfaces.FilUtil.getLocalHome();
         edu.byu.cs.ncl.dogma3.interfaces.FilLocal relation = home.findByPrimaryKey(id);
         // Files follow the same single-key pattern as requirements.
         getFils().add(relation);
      } catch (Exception e) {
         if (e instanceof javax.ejb.FinderException) {
            throw (javax.ejb.FinderException)e;
         } else {
            throw new javax.ejb.EJBException(e);
         }
      }
    }

   public void removeFil(edu.byu.cs.ncl.dogma3.interfaces.FilLightValue removed) throws javax.ejb.RemoveException {
      try {
        Integer id = removed.getId();
         edu.byu.cs.ncl.dogma3.interfaces.FilLocalHome home=edu.byu.cs.ncl.dogma3.interfaces.FilUtil.getLocalHome();
         edu.byu.cs.ncl.dogma3.interfaces.FilLocal relation = home.findByPrimaryKey(id);
         getFils().remove(relation);
      } catch (Exception e) {
         if (e instanceof javax.ejb.RemoveException) {
            throw (javax.ejb.RemoveException)e;
         } else {
            throw new javax.ejb.EJBException(e);
         }
      }
    }

   //implement the optimized get valueobject method
	private edu.byu.cs.ncl.dogma3.interfaces.JobValue JobValue = null;

	/**
	 * Builds the full value in this order: scalar fields, commands, parts, job histories, the
	 * user, requirements, then files. Each to-many list is cleared, filled with one light value
	 * per related bean, and then passed to the matching clean method.
	 */
	public edu.byu.cs.ncl.dogma3.interfaces.JobValue getJobValue()
	{
		// A new object is made on every call and stored in the field. The field therefore only
		// holds the latest result and is never reused as a cache.
		JobValue = new edu.byu.cs.ncl.dogma3.interfaces.JobValue();
		try{
			JobValue.setId(getId());
			JobValue.setUserid(getUserid());
			JobValue.setDescription(getDescription());
			JobValue.setOutputurl(getOutputurl());
			JobValue.setTimeLimit(getTimeLimit());
			JobValue.setPartTimeLimit(getPartTimeLimit());
			JobValue.setStatus(getStatus());
			JobValue.setStarted(getStarted());
			JobValue.setFinished(getFinished());

			JobValue.clearCommands();
		   java.util.Iterator iCommand = getCommands().iterator();
		   while (iCommand.hasNext()) {
				// With two related commands, two CommandLightValue objects are added, in the order
				// the collection's iterator returns them.
				JobValue.addCommand(((edu.byu.cs.ncl.dogma3.interfaces.CommandLocal)iCommand.next()).getCommandLightValue());
		   }
		   JobValue.cleanCommand();
			
			JobValue.clearParts();
			java.util.Iterator iPart = getParts().iterator();
			while (iPart.hasNext()) {
				JobValue.addPart(((edu.byu.cs.ncl.dogma3.interfaces.PartLocal)iPart.next()).getPartLightValue());
			}
			JobValue.cleanPart();
			
			JobValue.clearJobHistorys();
		   java.util.Iterator iJobHistory = getJobHistories().iterator();
		   while (iJobHistory.hasNext()) {
				JobValue.addJobHistory(((edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal)iJobHistory.next()).getJobHistoryLightValue());
		   }
		   JobValue.cleanJobHistory();

			// When no user is linked, the freshly built holder's user is simply never set.
			if( getUser() != null) {
				JobValue.setUser(getUser().getUserLightValue());
			}

			JobValue.clearRequirements();
		   java.util.Iterator iRequirement = getRequirements().iterator();
		   while (iRequirement.hasNext()) {
				JobValue.addRequirement(((edu.byu.cs.ncl.dogma3.interfaces.RequirementLocal)iRequirement.next()).getRequirementLightValue());
		   }
		   JobValue.cleanRequirement();
			
			JobValue.clearFils();
			java.util.Iterator iFil = getFils().iterator();
			while (iFil.hasNext()) {
				JobValue.addFil(((edu.byu.cs.ncl.dogma3.interfaces.FilLocal)iFil.next()).getFilLightValue());
			}
			JobValue.cleanFil();
			
		}catch(Exception e){
			// A failure in any related bean, not only in this one, aborts the whole build with an
			// EJBException.
			throw new javax.ejb.EJBException(e);
		}
		return JobValue;
	}
	//implement the optimized get LightValueobject method
	private edu.byu.cs.ncl.dogma3.interfaces.JobLightValue JobLightValue = null;

	/**
	 * Copies scalar fields only and reads no relationship, so no other bean is touched.
	 */
	public edu.byu.cs.ncl.dogma3.interfaces.JobLightValue getJobLightValue()
	{
		JobLightValue = new edu.byu.cs.ncl.dogma3.interfaces.JobLightValue();
		try{
			JobLightValue.setId(getId());
			JobLightValue.setUserid(getUserid());
			JobLightValue.setDescription(getDescription());
			JobLightValue.setOutputurl(getOutputurl());
			JobLightValue.setTimeLimit(getTimeLimit());
			JobLightValue.setPartTimeLimit(getPartTimeLimit());
			JobLightValue.setStatus(getStatus());
			JobLightValue.setStarted(getStarted());
			JobLightValue.setFinished(getFinished());

		}catch(Exception e){
			throw new javax.ejb.EJBException(e);
		}
		return JobLightValue;
	}

   /**
    * Writes every scalar field except id, then applies each relationship's change lists. The order
    * is commands, parts, job histories, the user, requirements, files. Within each relationship,
    * added items are applied before removed ones, so an item listed in both is added and then
    * removed.
    */
   public void setJobValue(edu.byu.cs.ncl.dogma3.interfaces.JobValue valueHolder) {
      try {
         setUserid(valueHolder.getUserid());
         setDescription(valueHolder.getDescription());
         setOutputurl(valueHolder.getOutputurl());
         setTimeLimit(valueHolder.getTimeLimit());
         setPartTimeLimit(valueHolder.getPartTimeLimit());
         setStatus(valueHolder.getStatus());
         setStarted(valueHolder.getStarted());
         setFinished(valueHolder.getFinished());

         java.util.Iterator iCommand = valueHolder.getAddedCommands().iterator();
         while (iCommand.hasNext()) {
			 edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue)iCommand.next();
             // A FinderException from addCommand is caught by the outer handler and becomes an
             // EJBException. Callers of this method therefore never see it as a checked exception.
             addCommand(o);
         }
         iCommand = valueHolder.getRemovedCommands().iterator();
         while (iCommand.hasNext()) {
			 edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue)iCommand.next();
             removeCommand(o);
         }
         
         java.util.Iterator iPart = valueHolder.getAddedParts().iterator();
         while (iPart.hasNext()) {
			 edu.byu.cs.ncl.dogma3.interfaces.PartLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.PartLightValue)iPart.next();
			addPart(o);
         }
		iPart = valueHolder.getRemovedParts().iterator();
		while (iPart.hasNext()) {
			edu.byu.cs.ncl.dogma3.interfaces.PartLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.PartLightValue)iPart.next();
			removePart(o);
		}

         java.util.Iterator iJobHistory = valueHolder.getAddedJobHistorys().iterator();
         while (iJobHistory.hasNext()) {
			 edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue)iJobHistory.next();
             addJobHistory(o);
         }
         iJobHistory = valueHolder.getRemovedJobHistorys().iterator();
         while (iJobHistory.hasNext()) {
			 edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue)iJobHistory.next();
             removeJobHistory(o);
         }

         // The user link is replaced, not merged. A present user is looked up by its id, and an
         // absent one clears the link.
         if (valueHolder.getUser() != null) {
            Integer user = valueHolder.getUser().getId();
            edu.byu.cs.ncl.dogma3.interfaces.UserLocalHome userHome = edu.byu.cs.ncl.dogma3.interfaces.UserUtil.getLocalHome();
            // If the user id is unknown the finder throws, but by then the scalar fields and the
            // earlier relationship changes have already been applied in this call.
            edu.byu.cs.ncl.dogma3.interfaces.UserLocal userRelation = userHome.findByPrimaryKey(user);
            setUser(userRelation);
         } else {
            setUser(null);
         }

         java.util.Iterator iRequirement = valueHolder.getAddedRequirements().iterator();
         while (iRequirement.hasNext()) {
			 edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue)iRequirement.next();
             addRequirement(o);
         }
         iRequirement = valueHolder.getRemovedRequirements().iterator();
         while (iRequirement.hasNext()) {
			 edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue)iRequirement.next();
             removeRequirement(o);
         }
         
			java.util.Iterator iFil = valueHolder.getAddedFils().iterator();
			while (iFil.hasNext()) {
				edu.byu.cs.ncl.dogma3.interfaces.FilLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.FilLightValue)iFil.next();
				addFil(o);
			}
			iFil = valueHolder.getRemovedFils().iterator();
			while (iFil.hasNext()) {
				edu.byu.cs.ncl.dogma3.interfaces.FilLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.FilLightValue)iFil.next();
				removeFil(o);
			}

      } catch (Exception e) {
            // Every failure becomes an EJBException. This is a system exception, and under a
            // container-managed transaction it causes that transaction to be rolled back.
            throw new javax.ejb.EJBException(e);
      }
   }

	/**
	 * Updates scalar fields only, leaving id and every relationship unchanged.
	 */
	public void setJobLightValue(edu.byu.cs.ncl.dogma3.interfaces.JobLightValue valueHolder)
	{
		try{
			setUserid(valueHolder.getUserid());
			setDescription(valueHolder.getDescription());
			setOutputurl(valueHolder.getOutputurl());
			setTimeLimit(valueHolder.getTimeLimit());
			setPartTimeLimit(valueHolder.getPartTimeLimit());
			setStatus(valueHolder.getStatus());
			setStarted(valueHolder.getStarted());
			setFinished(valueHolder.getFinished());

		}catch(Exception e){
			throw new javax.ejb.EJBException(e);
		}
	}

	//implement the abstract getters and setters for fields
	//in addition to those inherited from our superclass
	/**
	//simple attribute field id type Integer
	   */
	public abstract java.lang.Integer getId();

	/**
	 * The EJB container supplies the bodies of these abstract persistent-field accessors. No
	 * method in this class calls setId; all the copy setters leave id unchanged.
	 */
	public abstract void setId(java.lang.Integer id);

	/**
	//simple attribute field userid type Integer
	   */
	public abstract java.lang.Integer getUserid();

	public abstract void setUserid(java.lang.Integer userid);

	/**
	//simple attribute field description type String
	   */
	public abstract java.lang.String getDescription();

	public abstract void setDescription(java.lang.String description);

	/**
	//simple attribute field outputurl type String
	   */
	public abstract java.lang.String getOutputurl();

	public abstract void setOutputurl(java.lang.String outputurl);

	/**
	//simple attribute field timeLimit type Integer
	   */
	public abstract java.lang.Integer getTimeLimit();

	public abstract void setTimeLimit(java.lang.Integer timeLimit);

	/**
	//simple attribute field partTimeLimit type Integer
	   */
	public abstract java.lang.Integer getPartTimeLimit();

	public abstract void setPartTimeLimit(java.lang.Integer partTimeLimit);

	/**
	//simple attribute field status type Integer
	   */
	public abstract java.lang.Integer getStatus();

	/**
	 * Status is copied as a plain Integer; no method here reads or interprets its value.
	 */
	public abstract void setStatus(java.lang.Integer status);

	/**
	//simple attribute field started type Long
	   */
	public abstract java.lang.Long getStarted();

	public abstract void setStarted(java.lang.Long started);

	/**
	//simple attribute field finished type Long
	   */
	public abstract java.lang.Long getFinished();

	/**
	 * Started and finished are copied unchanged by every holder getter and setter above.
	 */
	public abstract void setFinished(java.lang.Long finished);

}

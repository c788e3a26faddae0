/*
 * Completes the user entity for container-managed persistence by copying its fields to and from
 * the transfer objects UserData, UserLightValue and UserValue. UserValue also carries the job and
 * permission relationships. Reading it lists each related job and permission as a light value.
 * Writing it applies the holder's added and removed lists through addJob, removeJob, addPermission
 * and removePermission, which resolve each item by its id through the local home. The most
 * recently built value objects are kept in fields and dropped on passivation, and other failures
 * surface as EJBException.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionUtil;
import edu.byu.cs.ncl.dogma3.interfaces.UserData;
import edu.byu.cs.ncl.dogma3.interfaces.UserLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.UserValue;

import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class UserCMP extends edu.byu.cs.ncl.dogma3.ejb.UserBean implements EntityBean
{
	public UserData getData()
	{
		UserData dataHolder = null;

		try
		{
			dataHolder = new UserData();
			// The id is copied out, but setData below leaves it untouched, so a UserData cannot
			// change the primary key.
			dataHolder.setId( getId() );
			dataHolder.setName( getName() );
			dataHolder.setRealName( getRealName() );
			dataHolder.setPassword( getPassword() );
			dataHolder.setContactInfo( getContactInfo() );

			return dataHolder;
		}
		catch ( final RuntimeException e )
		{
			throw new EJBException( e );
		}
	}

	public void setData( UserData dataHolder )
	{
		try
		{
			setName( dataHolder.getName() );
			setRealName( dataHolder.getRealName() );
			setPassword( dataHolder.getPassword() );
			setContactInfo( dataHolder.getContactInfo() );
		}
		catch ( Exception e )
		{
			throw new EJBException( e );
		}
	}

	public void ejbLoad() {}

	public void ejbStore() {}

	public void ejbActivate() {}

	public void ejbPassivate()
	{
		// These assign the private fields declared below, which share their types' names,
		// releasing the cached value objects.
		UserValue = null;
		UserLightValue = null;
	}

	public void setEntityContext( EntityContext ctx) {}

	public void unsetEntityContext() {}

	public void ejbRemove() throws RemoveException {}

	public void addJob( JobLightValue added ) throws FinderException
	{
		try
		{
			// The light value is used only for its id; the job is looked up again so that the
			// relation holds a JobLocal.
			Integer pk = added.getId() ;
			JobLocalHome home = JobUtil.getLocalHome() ;
			JobLocal relation = home.findByPrimaryKey ( pk ) ;
			getJobs().add( relation ) ;
		}
		catch ( Exception e )
		{
			// A missing job id reaches the caller as FinderException; other failures, such as a
			// NamingException from the home lookup, are wrapped.
			if ( e instanceof FinderException )
			{
				throw (FinderException)e ;
			}
			else
			{
				throw new EJBException( e ) ;
			}
		}
	}

	public void removeJob( JobLightValue removed ) throws RemoveException
	{
		try
		{
			Integer pk = removed.getId() ;
			JobLocalHome home = JobUtil.getLocalHome() ;
			JobLocal relation = home.findByPrimaryKey ( pk ) ;
			getJobs().remove( relation ) ;
		}
		catch ( Exception e )
		{
			// findByPrimaryKey throws FinderException, not RemoveException, so an unknown job id
			// arrives here and is rethrown as EJBException.
			if ( e instanceof RemoveException )
			{
				throw (RemoveException)e ;
			}
			else
			{
				throw new EJBException( e ) ;
			}
		}
	}

	public void addPermission( PermissionLightValue added ) throws FinderException
	{
		try
		{
			Integer pk = added.getId() ;
			PermissionLocalHome home = PermissionUtil.getLocalHome() ;
			PermissionLocal relation = home.findByPrimaryKey ( pk ) ;
			getPermissions().add ( relation ) ;
		}
		catch ( Exception e )
		{
			// Same pattern as addJob: an unknown permission id is rethrown as FinderException, and
			// anything else is wrapped.
			if ( e instanceof FinderException )
			{
				throw (FinderException)e ;
			}
			else
			{
				throw new EJBException( e ) ;
			}
		}
	}

	public void removePermission( PermissionLightValue removed ) throws RemoveException
	{
		try
		{
			Integer pk = removed.getId() ;
			PermissionLocalHome home = PermissionUtil.getLocalHome() ;
			PermissionLocal relation = home.findByPrimaryKey ( pk ) ;
			getPermissions().remove ( relation ) ;
		}
		catch ( Exception e )
		{
			if ( e instanceof RemoveException )
			{
				throw (RemoveException)e ;
			}
			else
			{
				throw new EJBException( e ) ;
			}
		}
	}

	private UserValue UserValue = null;

	public UserValue getUserValue()
	{
		// Rebuilt on each call from the current fields and relations, then kept in the field until
		// the next call or passivation.
		UserValue = new UserValue();
		try
		{
			UserValue.setId( getId() );
			UserValue.setName( getName() );
			UserValue.setRealName( getRealName() );
			UserValue.setPassword( getPassword() );
			UserValue.setContactInfo( getContactInfo() );
			UserValue.clearJobs();
			for ( Iterator iJob = getJobs().iterator(); iJob.hasNext(); )
			{
				UserValue.addJob( ((JobLocal)iJob.next()).getJobLightValue() );
			}
			UserValue.cleanJob();
			UserValue.clearPermissions();
			for ( Iterator iPermission = getPermissions().iterator(); iPermission.hasNext(); )
			{
				UserValue.addPermission( ((PermissionLocal)iPermission.next()).getPermissionLightValue() );
			}
			UserValue.cleanPermission();
		}
		catch ( Exception e )
		{
			throw new EJBException( e );
		}
		return UserValue;
	}

	private UserLightValue UserLightValue = null;

	public UserLightValue getUserLightValue()
	{
		UserLightValue = new UserLightValue();
		try
		{
			UserLightValue.setId( getId() );
			UserLightValue.setName( getName() );
			UserLightValue.setRealName( getRealName() );
			UserLightValue.setPassword( getPassword() );
			UserLightValue.setContactInfo( getContactInfo() );
		}
		catch ( Exception e )
		{
			throw new EJBException( e );
		}
		return UserLightValue;
	}

	public void setUserValue( UserValue valueHolder )
	{
		try
		{
			setName( valueHolder.getName() );
			setRealName( valueHolder.getRealName() );
			setPassword( valueHolder.getPassword() );
			setContactInfo( valueHolder.getContactInfo() );
			// Scalar fields are written first, then added jobs, removed jobs, added permissions
			// and removed permissions, in that order. A failure midway leaves the earlier changes
			// in place as far as this method goes. Any exception, including a FinderException from
			// addJob, is rethrown as EJBException.
			for ( Iterator iJob = valueHolder.getAddedJobs().iterator(); iJob.hasNext(); )
			{
				JobLightValue o = (JobLightValue)iJob.next();
				addJob( o );
			}
			for ( Iterator iJob = valueHolder.getRemovedJobs().iterator(); iJob.hasNext(); )
			{
				JobLightValue o = (JobLightValue)iJob.next();
				removeJob( o );
			}
			for ( Iterator iPermission = valueHolder.getAddedPermissions().iterator(); iPermission.hasNext(); )
			{
				PermissionLightValue o = (PermissionLightValue)iPermission.next();
				addPermission( o );
			}
			for ( Iterator iPermission = valueHolder.getRemovedPermissions().iterator(); iPermission.hasNext(); )
			{
				PermissionLightValue o = (PermissionLightValue)iPermission.next();
				removePermission( o );
			}
		}
		catch ( Exception e )
		{
			throw new EJBException( e );
		}
	}

	public void setUserLightValue( UserLightValue valueHolder )
	{
		try
		{
			// Unlike setUserValue, this touches only the four scalar fields and no relations.
			setName( valueHolder.getName() );
			setRealName( valueHolder.getRealName() );
			setPassword( valueHolder.getPassword() );
			setContactInfo( valueHolder.getContactInfo() );
		}
		catch ( Exception e )
		{
			throw new EJBException( e );
		}
	}

	/**
	 * These redeclare the container-managed accessors from UserBean, and the container supplies
	 * their bodies.
	 */
	public abstract Integer getId();
	public abstract void setId( Integer id );

	public abstract String getName();
	public abstract void setName( String name );

	public abstract String getRealName();
	public abstract void setRealName( String realName );

	public abstract String getPassword();
	public abstract void setPassword( String password );

	public abstract String getContactInfo();
	public abstract void setContactInfo( String contactInfo );
}

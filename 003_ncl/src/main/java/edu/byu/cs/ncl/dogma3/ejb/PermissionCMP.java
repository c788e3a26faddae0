/*
 * Container-managed persistence layer for a permission entity. It copies the id and description
 * between the entity and its transfer objects, and it maintains the entity's collection of related
 * users by finding each user through its local home by primary key. The read methods getData,
 * getPermissionLightValue and getPermissionValue each build a new object from the abstract
 * accessors. The write methods setData, setPermissionLightValue and setPermissionValue never
 * change the id. setPermissionValue applies its added and removed user lists through addUser and
 * removeUser.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.PermissionData;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class PermissionCMP extends edu.byu.cs.ncl.dogma3.ejb.PermissionBean
	implements javax.ejb.EntityBean
{

	public PermissionData getData()
	{
		PermissionData dataHolder = null;
		try
		{
			// A new holder is built on each call, so a caller may change it without affecting the
			// entity. Only runtime failures from the accessors are caught, and they are rewrapped
			// as EJBException.
			dataHolder = new PermissionData();
			dataHolder.setId(getId());
			dataHolder.setDescription(getDescription());
		}
		catch (RuntimeException e)
		{
			throw new EJBException(e);
		}
		return dataHolder;
	}

	public void setData(PermissionData dataHolder)
	{
		try
		{
			// Only the description is copied; the id is the primary key and dataHolder.getId() is
			// ignored. A null holder fails here and surfaces as an EJBException.
			setDescription(dataHolder.getDescription());
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
	}

	/**
	 * All persistent state is reached through the abstract accessors that the container
	 * implements, so these lifecycle callbacks have no work to do.
	 */
	public void ejbLoad()
	{
	}

	public void ejbStore()
	{
	}

	public void ejbActivate()
	{
	}

	/**
	 * Drops the cached value objects.
	 */
	public void ejbPassivate()
	{
// Both getters rebuild their object from scratch, so clearing these fields only releases the
// references held by the pooled instance.
PermissionValue=null;
PermissionLightValue=null;		
	}

	public void setEntityContext(javax.ejb.EntityContext ctx)
	{
	}

	public void unsetEntityContext()
	{
	}

	public void ejbRemove() throws javax.ejb.RemoveException
	{
	}

	public void addUser(edu.byu.cs.ncl.dogma3.interfaces.UserLightValue added)
		throws javax.ejb.FinderException
	{
		try
		{
			// The user is resolved by the light value's id. A FinderException from the lookup is
			// passed on unchanged, while a naming or other failure becomes an EJBException, and
			// the relation is touched only after the lookup succeeds.
			Integer pk = added.getId();
			edu.byu.cs.ncl.dogma3.interfaces.UserLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.UserUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.UserLocal relation = home.findByPrimaryKey(pk);
			getUsers().add(relation);
		}
		catch (Exception e)
		{
			if (e instanceof javax.ejb.FinderException)
				throw (FinderException)e;
			throw new EJBException(e);
		}
	}

	public void removeUser(edu.byu.cs.ncl.dogma3.interfaces.UserLightValue removed) throws javax.ejb.RemoveException
	{
		try
		{
			Integer pk = removed.getId();
			edu.byu.cs.ncl.dogma3.interfaces.UserLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.UserUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.UserLocal relation = home.findByPrimaryKey(pk);
			// A failed lookup raises a FinderException, not a RemoveException. It therefore
			// reaches the caller wrapped in an EJBException rather than as the declared checked
			// exception.
			getUsers().remove(relation);
		}
		catch (Exception e)
		{
			if (e instanceof javax.ejb.RemoveException)
				throw (RemoveException)e;
			throw new EJBException(e);
		}
	}

	/**
	 * Holds the object most recently built by getPermissionValue; it is overwritten on each call.
	 */
	private edu.byu.cs.ncl.dogma3.interfaces.PermissionValue PermissionValue = null;
	
	public edu.byu.cs.ncl.dogma3.interfaces.PermissionValue getPermissionValue(){
// The user list reflects the relation at the moment of the call. For example, with two related
// users the value ends up holding their two light values.
PermissionValue = new edu.byu.cs.ncl.dogma3.interfaces.PermissionValue();
try{
	PermissionValue.setId(getId());
	PermissionValue.setDescription(getDescription());
	PermissionValue.clearUsers();
	java.util.Iterator iUser = getUsers().iterator();
	while (iUser.hasNext())
	{
		PermissionValue.addUser(
			((edu.byu.cs.ncl.dogma3.interfaces.UserLocal)iUser.next()).getUserLightValue());
	}
	PermissionValue.cleanUser();	
}catch(Exception e){
	throw new EJBException(e);
}
return PermissionValue;
	}

	private edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue PermissionLightValue = null;
	
	public edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue getPermissionLightValue(){
// The light form carries only the id and description, so the user relation is not read at all.
PermissionLightValue = new edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue();
try{
	PermissionLightValue.setId(getId());
	PermissionLightValue.setDescription(getDescription());
}catch(Exception e){
	throw new EJBException(e);
}
return PermissionLightValue;
	}

	public void setPermissionValue(edu.byu.cs.ncl.dogma3.interfaces.PermissionValue valueHolder){
try{
// The description is set first, then each added user, then each removed user, so a user in both
// lists is added and then removed. Any exception, including a FinderException from addUser, is
// wrapped in an EJBException.
setDescription(valueHolder.getDescription());
//add
{
java.util.Iterator iUser = valueHolder.getAddedUsers().iterator();
while (iUser.hasNext())
{
	edu.byu.cs.ncl.dogma3.interfaces.UserLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.UserLightValue)iUser.next();
	addUser(o);
}
}
//remove
{
java.util.Iterator iUser = valueHolder.getRemovedUsers().iterator();
while (iUser.hasNext())
{
	edu.byu.cs.ncl.dogma3.interfaces.UserLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.UserLightValue)iUser.next();
	removeUser(o);
}
}
}catch(Exception e){
	throw new EJBException(e);
}
	}

	public void setPermissionLightValue(PermissionLightValue valueHolder){
try{
// Only the description changes; the user relation is left untouched.
setDescription(valueHolder.getDescription());

}catch(Exception e){
	throw new EJBException(e);
}
	}

	public abstract java.lang.Integer getId();

	public abstract void setId(java.lang.Integer id);

	public abstract java.lang.String getDescription();

	public abstract void setDescription(java.lang.String description);

}

/*
 * Container-managed persistence layer for a platform entity. It copies id, os and architecture
 * between the entity and its transfer objects, and it maintains two relations: commands, keyed by
 * a composite CommandPK, and nodes, keyed by an Integer id. Each related bean is found through its
 * local home before it is added to or removed from the container's collection. getPlatformValue
 * builds a full snapshot that includes light values of every related command and node.
 * setPlatformValue applies the fields and then the added and removed lists of both relations. The
 * write methods never touch the id.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.CommandPK;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformData;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class PlatformCMP extends edu.byu.cs.ncl.dogma3.ejb.PlatformBean
	implements javax.ejb.EntityBean
{

	public PlatformData getData()
	{
		PlatformData dataHolder = null;
		try
		{
			// The holder is new on each call. Only runtime failures from the accessors are caught
			// and rewrapped as EJBException.
			dataHolder = new PlatformData();
			dataHolder.setId(getId());
			dataHolder.setOs(getOs());
			dataHolder.setArchitecture(getArchitecture());
		}
		catch (RuntimeException e)
		{
			throw new EJBException(e);
		}
		return dataHolder;
	}

	public void setData(PlatformData dataHolder)
	{
		try
		{
			// The id is not copied, so the primary key stays as it is. A null holder surfaces as
			// an EJBException.
			setOs(dataHolder.getOs());
			setArchitecture(dataHolder.getArchitecture());
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
	}

	/**
	 * Persistent state lives behind the container-implemented accessors, so these callbacks have
	 * nothing to do.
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
// Both getters rebuild their object on every call, so clearing these fields only releases
// references held by the pooled instance.
PlatformValue=null;
PlatformLightValue=null;		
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

	public void addCommand(edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue added)
		throws javax.ejb.FinderException
	{
		try
		{
			// A command is identified by both its job id and its platform id. For example, jobid 7
			// with platformid 3 names exactly one command. A FinderException from the lookup is
			// rethrown as is, and any other failure is wrapped.
			CommandPK pk = new CommandPK(added.getJobid(),added.getPlatformid());
			edu.byu.cs.ncl.dogma3.interfaces.CommandLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.CommandUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.CommandLocal relation = home.findByPrimaryKey(pk);
			getCommands().add(relation);
		}
		catch (Exception e)
		{
			if (e instanceof javax.ejb.FinderException)
				throw (FinderException)e;
			throw new EJBException(e);
		}
	}

	public void removeCommand(edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue removed) throws javax.ejb.RemoveException
	{
		try
		{
			CommandPK pk = new CommandPK(removed.getJobid(),removed.getPlatformid());
			edu.byu.cs.ncl.dogma3.interfaces.CommandLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.CommandUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.CommandLocal relation = home.findByPrimaryKey(pk);
			// A lookup failure is a FinderException, not a RemoveException, so it reaches the
			// caller wrapped in an EJBException.
			getCommands().remove(relation);
		}
		catch (Exception e)
		{
			if (e instanceof javax.ejb.RemoveException)
				throw (RemoveException)e;
			throw new EJBException(e);
		}
	}

	public void addNode(edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue added)
		throws javax.ejb.FinderException
	{
		try
		{
			// Nodes are keyed by a single Integer id. A FinderException passes through unchanged,
			// while naming and other failures become EJBException.
			Integer pk = added.getId();
			edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.NodeUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.NodeLocal relation = home.findByPrimaryKey(pk);
			getNodes().add(relation);
		}
		catch (Exception e)
		{
			if (e instanceof javax.ejb.FinderException)
				throw (FinderException)e;
			throw new EJBException(e);
		}
	}

	public void removeNode(edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue removed) throws javax.ejb.RemoveException
	{
		try
		{
			Integer pk = removed.getId();
			edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.NodeUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.NodeLocal relation = home.findByPrimaryKey(pk);
			// As with commands, a failed lookup is reported as an EJBException rather than the
			// declared RemoveException.
			getNodes().remove(relation);
		}
		catch (Exception e)
		{
			if (e instanceof javax.ejb.RemoveException)
				throw (RemoveException)e;
			throw new EJBException(e);
		}
	}

	/**
	 * Holds the object most recently built by getPlatformValue; it is replaced on each call.
	 */
	private edu.byu.cs.ncl.dogma3.interfaces.PlatformValue PlatformValue = null;
	
	public edu.byu.cs.ncl.dogma3.interfaces.PlatformValue getPlatformValue(){
// Each call starts from a new object, so both lists reflect the relations at the moment of the
// call. A platform with two commands and three nodes yields two command light values and three
// node light values.
PlatformValue = new edu.byu.cs.ncl.dogma3.interfaces.PlatformValue();
try{
	PlatformValue.setId(getId());
	PlatformValue.setOs(getOs());
	PlatformValue.setArchitecture(getArchitecture());
	PlatformValue.clearCommands();
	java.util.Iterator iCommand = getCommands().iterator();
	while (iCommand.hasNext())
	{
		PlatformValue.addCommand(
			((edu.byu.cs.ncl.dogma3.interfaces.CommandLocal)iCommand.next()).getCommandLightValue());
	}
	PlatformValue.cleanCommand();
	// The node list is filled only after the command list is complete; a failure in either loop
	// aborts the whole snapshot with an EJBException.
	PlatformValue.clearNodes();
	java.util.Iterator iNode = getNodes().iterator();
	while (iNode.hasNext())
	{
		PlatformValue.addNode(
			((edu.byu.cs.ncl.dogma3.interfaces.NodeLocal)iNode.next()).getNodeLightValue());
	}
	PlatformValue.cleanNode();	
}catch(Exception e){
	throw new EJBException(e);
}
return PlatformValue;
	}

	private edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue PlatformLightValue = null;
	
	public edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue getPlatformLightValue(){
// The light form reads only the scalar fields and does not traverse either relation.
PlatformLightValue = new edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue();
try{
	PlatformLightValue.setId(getId());
	PlatformLightValue.setOs(getOs());
	PlatformLightValue.setArchitecture(getArchitecture());
}catch(Exception e){
	throw new EJBException(e);
}
return PlatformLightValue;
	}

	public void setPlatformValue(edu.byu.cs.ncl.dogma3.interfaces.PlatformValue valueHolder){
try{
// Fields are set first, then added commands, removed commands, added nodes and removed nodes, in
// that order. An item in both the added and removed lists of one relation is added and then
// removed. Any exception, including a FinderException, is wrapped in an EJBException.
setOs(valueHolder.getOs());
setArchitecture(valueHolder.getArchitecture());
//add
{
java.util.Iterator iCommand = valueHolder.getAddedCommands().iterator();
while (iCommand.hasNext())
{
	edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue)iCommand.next();
	addCommand(o);
}
}
//remove
{
java.util.Iterator iCommand = valueHolder.getRemovedCommands().iterator();
while (iCommand.hasNext())
{
	edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue)iCommand.next();
	removeCommand(o);
}
}
//add
{
java.util.Iterator iNode = valueHolder.getAddedNodes().iterator();
while (iNode.hasNext())
{
	edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue)iNode.next();
	addNode(o);
}
}
//remove
{
java.util.Iterator iNode = valueHolder.getRemovedNodes().iterator();
while (iNode.hasNext())
{
	edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue)iNode.next();
	removeNode(o);
}
}
}catch(Exception e){
	throw new EJBException(e);
}
	}

	public void setPlatformLightValue(PlatformLightValue valueHolder){
try{
// Only os and architecture change; both relations are left untouched.
setOs(valueHolder.getOs());
setArchitecture(valueHolder.getArchitecture());

}catch(Exception e){
	throw new EJBException(e);
}
	}

	public abstract java.lang.Integer getId();

	public abstract void setId(java.lang.Integer id);

	public abstract java.lang.String getOs();

	public abstract void setOs(java.lang.String os);

	public abstract java.lang.String getArchitecture();

	public abstract void setArchitecture(java.lang.String architecture);

}

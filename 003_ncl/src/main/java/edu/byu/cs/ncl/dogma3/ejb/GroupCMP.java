/*
 * Supplies the concrete entity-bean side of a group. It copies the persistent id and description
 * into and out of the GroupData, GroupValue and GroupLightValue transfer objects. It maintains the
 * group's node relation by turning each NodeLightValue into a NodeLocal through NodeUtil's local
 * home. getGroupValue walks the inherited getNodes() collection to fill a value object, while
 * setGroupValue applies that object's added and removed node lists through addNode and removeNode.
 * Unexpected failures are rethrown as EJBException.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.GroupData;
import edu.byu.cs.ncl.dogma3.interfaces.GroupLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.GroupValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodeUtil;

import javax.ejb.EJBException;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public abstract class GroupCMP extends GroupBean implements javax.ejb.EntityBean {

    /**
     * Builds a new GroupData on every call; a runtime failure from the accessors is wrapped in
     * EJBException, so callers see one container-level exception type.
     */
    public GroupData getData() {
        GroupData dataHolder=null;
        try {
            dataHolder = new GroupData();
            dataHolder.setId(getId());
            dataHolder.setDescription(getDescription());
        } catch (RuntimeException e) {
            throw new EJBException(e);
        }
        return dataHolder;
    }

    /**
     * Only the description is copied; the id carried by dataHolder is ignored.
     */
    public void setData(GroupData dataHolder) {
        try {
            setDescription(dataHolder.getDescription());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public void ejbLoad() {
    }

    public void ejbStore() {
    }

    public void ejbActivate() {
    }

    /**
     * Drops both cached value objects so a passivated instance holds no copies; each getter builds
     * a new one anyway, so ejbActivate has nothing to restore.
     */
    public void ejbPassivate() {
        GroupValue = null;
        GroupLightValue = null;
    }

    public void setEntityContext(EntityContext ctx) {
    }

    public void unsetEntityContext() {
    }

    public void ejbRemove() throws RemoveException {
    }

    /**
     * Finds the node by the id in the light value and adds its local reference to the relation; a
     * missing node reaches the caller as the declared FinderException, any other failure as
     * EJBException.
     */
    public void addNode(NodeLightValue added) throws javax.ejb.FinderException {
        try {
            Integer pk = added.getId();
            NodeLocalHome home = NodeUtil.getLocalHome();
            NodeLocal relation = home.findByPrimaryKey(pk);
            getNodes().add(relation);
        } catch (Exception e) {
            if (e instanceof javax.ejb.FinderException) {
                throw (javax.ejb.FinderException) e;
            } else {
                throw new EJBException(e);
            }
        }
    }

    /**
     * Mirrors addNode but removes from the relation; only RemoveException is passed through, so a
     * FinderException from the lookup arrives wrapped in EJBException.
     */
    public void removeNode(NodeLightValue removed) throws javax.ejb.RemoveException {
        try {
            Integer pk = removed.getId();
            NodeLocalHome home = NodeUtil.getLocalHome();
            NodeLocal relation = home.findByPrimaryKey(pk);
            getNodes().remove(relation);
        } catch (Exception e) {
            if (e instanceof javax.ejb.RemoveException) {
                throw (javax.ejb.RemoveException) e;
            } else {
                throw new EJBException(e);
            }
        }
    }

    /**
     * Holds the last object built by getGroupValue; each call overwrites it and passivation clears
     * it.
     */
    private GroupValue GroupValue = null;

    public GroupValue getGroupValue() {
        GroupValue = new GroupValue();

        try {
            // Set the attributes of the GroupValue
            GroupValue.setId(getId());
            GroupValue.setDescription(getDescription());
            GroupValue.clearNodes();
            // Set the relations of the GroupValue
            {

                // Each related NodeLocal is turned into its light value, so the returned object
                // carries copied node data rather than live local references.
                java.util.Iterator iNode = getNodes().iterator();
                while (iNode.hasNext()) {
                    GroupValue.addNode(((NodeLocal) iNode.next()).getNodeLightValue());
                }
            }

            // these help keep track of the modifications
            GroupValue.cleanNode();
        } catch (Exception e) {
            throw new EJBException(e);
        }
        return GroupValue;
    }

    private GroupLightValue GroupLightValue = null;

    public GroupLightValue getGroupLightValue() {
        GroupLightValue = new GroupLightValue();

        try {
            // Set the attributes of the GroupLightValue
            GroupLightValue.setId(getId());
            GroupLightValue.setDescription(getDescription());

        } catch (Exception e) {
            throw new EJBException(e);
        }
        return GroupLightValue;
    }

    /**
     * The description is written first, then additions, then removals; a failed node lookup stops
     * the remaining updates but leaves the earlier changes in place, and the error surfaces as
     * EJBException.
     */
    public void setGroupValue(GroupValue valueHolder) {
        try {
            // Update the Data holder
            setDescription(valueHolder.getDescription());
            // Don't forget to set the Nodes
            java.util.Iterator iNode = valueHolder.getAddedNodes().iterator();
            Object o;
            while (iNode.hasNext()) {
                o = iNode.next();
                addNode((NodeLightValue) o);
            }
            iNode = valueHolder.getRemovedNodes().iterator();
            while (iNode.hasNext()) {
                o = iNode.next();
                removeNode((NodeLightValue) o);
            }
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * Only the description is writable through the light value; the id and node relation stay
     * untouched.
     */
    public void setGroupLightValue(GroupLightValue valueHolder) {
        try {
            // Update the Data holder
            setDescription(valueHolder.getDescription());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public abstract Integer getId();

    public abstract void setId(Integer id);

    public abstract String getDescription();

    public abstract void setDescription(String description);
}

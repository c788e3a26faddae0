/*
 * Implements the data holders and value objects for the node entity and manages its relations.
 * getData/setData move the flat fields in and out of a NodeData. getNodeValue builds a full
 * snapshot that includes light values of the platform and of every related history, part and
 * group. setNodeValue writes the scalars back, resolves the platform by id, and replays the
 * value's added and removed relation entries through the add and remove helpers. Each helper finds
 * the related bean by primary key through its local home before changing the relation collection.
 * The two value getters keep their last result in private fields, and passivation clears those
 * fields.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.GroupLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.GroupLocal;
import edu.byu.cs.ncl.dogma3.interfaces.GroupLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.GroupUtil;
import edu.byu.cs.ncl.dogma3.interfaces.NodeData;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryPK;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryUtil;
import edu.byu.cs.ncl.dogma3.interfaces.NodeValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PartPK;
import edu.byu.cs.ncl.dogma3.interfaces.PartUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformUtil;

import java.sql.Timestamp;
import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class NodeCMP extends NodeBean implements EntityBean {


    /**
     * Builds a new holder on every call with all seven scalar fields, including id and platformid.
     * Any runtime failure is rethrown wrapped in EJBException.
     */
    public NodeData getData() {
        try {
            NodeData dataHolder = null;
            dataHolder = new NodeData();
            dataHolder.setId(getId());
            dataHolder.setAddress(getAddress());
            dataHolder.setProcessors(getProcessors());
            dataHolder.setMhz(getMhz());
            dataHolder.setPlatformid(getPlatformid());
            dataHolder.setFreeSpace(getFreeSpace());
            dataHolder.setLastCheckin(getLastCheckin());

            return dataHolder;
        } catch (RuntimeException t) {
            throw new EJBException(t);
        }
    }

    /**
     * Copies every scalar except the id, so the primary key is left as it is. Relations are not
     * touched.
     */
    public void setData(NodeData dataHolder) {
        try {

            setAddress(dataHolder.getAddress());
            setProcessors(dataHolder.getProcessors());
            setMhz(dataHolder.getMhz());
            setPlatformid(dataHolder.getPlatformid());
            setFreeSpace(dataHolder.getFreeSpace());
            setLastCheckin(dataHolder.getLastCheckin());
        } catch (Exception e) {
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
     * Drops the last snapshots built by getNodeValue and getNodeLightValue, so a passivated
     * instance holds no references to them.
     */
    public void ejbPassivate() {
        //set cached value objects to null
        NodeValue = null;
        NodeLightValue = null;
    }

    public void setEntityContext(EntityContext ctx) {
    }

    public void unsetEntityContext() {
    }

    public void ejbRemove() throws RemoveException {
    }


    public void addNodePersonalHistory(NodePersonalHistoryLightValue added) throws FinderException {
        try {
            // The history key has three parts. For a value with node id 5 and a period from 100 to
            // 200, the bean under key (5, 100, 200) is found and added.
            NodePersonalHistoryPK pk = new NodePersonalHistoryPK(added.getNodeid(), added.getPeriodBegin(), added.getPeriodEnd());
            NodePersonalHistoryLocalHome home = NodePersonalHistoryUtil.getLocalHome();
            NodePersonalHistoryLocal relation = home.findByPrimaryKey(pk);
            getNodePersonalHistories().add(relation);
        } catch (Exception ex) {
            // A missing history is reported to the caller as the checked FinderException. Every
            // other failure, such as a naming error, becomes an EJBException.
            if (ex instanceof FinderException)
                throw (FinderException) ex;
            else throw new EJBException(ex);
        }
    }

    public void removeNodePersonalHistory(NodePersonalHistoryLightValue removed) throws RemoveException {
        try {
            NodePersonalHistoryPK pk = new NodePersonalHistoryPK(removed.getNodeid(), removed.getPeriodBegin(), removed.getPeriodEnd());
            NodePersonalHistoryLocalHome home = NodePersonalHistoryUtil.getLocalHome();
            NodePersonalHistoryLocal relation = home.findByPrimaryKey(pk);
            getNodePersonalHistories().remove(relation);
        } catch (Exception ex) {
            // A FinderException from the lookup is not a RemoveException, so a missing history
            // leaves this method wrapped in EJBException.
            if (ex instanceof RemoveException)
                throw (RemoveException) ex;
            else throw new EJBException(ex);
        }
    }

    public void addPart(PartLightValue added) throws FinderException {
        try {
            // A part is identified by its own id together with its job id.
            PartPK pk = new PartPK(added.getId(), added.getJobid());
            PartLocalHome home = PartUtil.getLocalHome();
            PartLocal relation = home.findByPrimaryKey(pk);
            getParts().add(relation);
        } catch (Exception ex) {
            if (ex instanceof FinderException)
                throw (FinderException) ex;
            else throw new EJBException(ex);
        }
    }

    public void removePart(PartLightValue removed) throws RemoveException {
        try {
            PartPK pk = new PartPK(removed.getId(), removed.getJobid());
            PartLocalHome home = PartUtil.getLocalHome();
            PartLocal relation = home.findByPrimaryKey(pk);
            getParts().remove(relation);
        } catch (Exception ex) {
            if (ex instanceof RemoveException)
                throw (RemoveException) ex;
            else throw new EJBException(ex);
        }
    }

    public void addGroup(GroupLightValue added) throws FinderException {
        try {
            // Groups are keyed by their Integer id alone, so no separate key class is built.
            Integer pk = added.getId();
            GroupLocalHome home = GroupUtil.getLocalHome();
            GroupLocal relation = home.findByPrimaryKey(pk);
            getGroups().add(relation);
        } catch (Exception ex) {
            if (ex instanceof FinderException)
                throw (FinderException) ex;
            else throw new EJBException(ex);
        }
    }

    public void removeGroup(GroupLightValue removed) throws RemoveException {
        try {
            Integer pk = removed.getId();
            GroupLocalHome home = GroupUtil.getLocalHome();
            GroupLocal relation = home.findByPrimaryKey(pk);
            getGroups().remove(relation);
        } catch (Exception ex) {
            if (ex instanceof RemoveException)
                throw (RemoveException) ex;
            else throw new EJBException(ex);
        }
    }


    //  Code for setting and getting NodeValue

    private NodeValue NodeValue = null;


    /**
     * Replaces the cached snapshot with a new one on every call, then fills the scalars and the
     * light values of the related beans. Any failure, including one from a related bean, surfaces
     * as an EJBException.
     */
    public NodeValue getNodeValue() {
        NodeValue = new NodeValue();
        try {

            NodeValue.setId(getId());
            NodeValue.setAddress(getAddress());
            NodeValue.setProcessors(getProcessors());
            NodeValue.setMhz(getMhz());
            NodeValue.setPlatformid(getPlatformid());
            NodeValue.setFreeSpace(getFreeSpace());
            NodeValue.setLastCheckin(getLastCheckin());

            // The platform light value is filled in only when a relation exists. Otherwise the
            // value's platform stays as the new object left it.
            if (getPlatform() != null)
                NodeValue.setPlatform(getPlatform().getPlatformLightValue());
            // Each list in the value is cleared before it is refilled from the current relation,
            // and then cleaned, in the same pattern for histories, parts and groups.
            NodeValue.clearNodePersonalHistorys();
            Iterator iNodePersonalHistory = getNodePersonalHistories().iterator();
            while (iNodePersonalHistory.hasNext()) {
                NodeValue.addNodePersonalHistory(((NodePersonalHistoryLocal) iNodePersonalHistory.next()).getNodePersonalHistoryLightValue());
            }
            NodeValue.cleanNodePersonalHistory();
            NodeValue.clearParts();
            Iterator iPart = getParts().iterator();
            while (iPart.hasNext()) {
                NodeValue.addPart(((PartLocal) iPart.next()).getPartLightValue());
            }
            NodeValue.cleanPart();
            NodeValue.clearGroups();
            Iterator iGroup = getGroups().iterator();
            while (iGroup.hasNext()) {
                NodeValue.addGroup(((GroupLocal) iGroup.next()).getGroupLightValue());
            }
            NodeValue.cleanGroup();

        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }
        return NodeValue;
    }



    //  Code for setting and getting NodeLightValue

    private NodeLightValue NodeLightValue = null;


    public NodeLightValue getNodeLightValue() {
        NodeLightValue = new NodeLightValue();
        try {
            NodeLightValue.setId(getId());
            NodeLightValue.setAddress(getAddress());
            NodeLightValue.setProcessors(getProcessors());
            NodeLightValue.setMhz(getMhz());
            NodeLightValue.setPlatformid(getPlatformid());
            NodeLightValue.setFreeSpace(getFreeSpace());
            NodeLightValue.setLastCheckin(getLastCheckin());

        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }
        return NodeLightValue;
    }


    /**
     * Writes the scalars first, then the platform relation, then applies the relation changes
     * recorded in the value. The id is never written. A failure part way, such as a missing group,
     * is wrapped in EJBException after the earlier changes have already been made.
     */
    public void setNodeValue(NodeValue valueHolder) {
        try {
            setAddress(valueHolder.getAddress());
            setProcessors(valueHolder.getProcessors());
            setMhz(valueHolder.getMhz());
            setPlatformid(valueHolder.getPlatformid());
            setFreeSpace(valueHolder.getFreeSpace());
            setLastCheckin(valueHolder.getLastCheckin());
            // The platform is resolved by the id in its light value. For example, a platform with
            // id 7 leads to findByPrimaryKey(7). A null platform clears the relation.
            if (valueHolder.getPlatform() != null) {
                Integer pk = valueHolder.getPlatform().getId();
                PlatformLocalHome home = PlatformUtil.getLocalHome();
                PlatformLocal relation = home.findByPrimaryKey(pk);
                setPlatform(relation);
            } else
                setPlatform(null);
            // For each collection, additions are applied before removals. An entry listed in both
            // ends up removed.
            Iterator iNodePersonalHistory = valueHolder.getAddedNodePersonalHistorys().iterator();
            while (iNodePersonalHistory.hasNext()) {
                NodePersonalHistoryLightValue o =
                        (NodePersonalHistoryLightValue) iNodePersonalHistory.next();
                addNodePersonalHistory(o);
            }
            iNodePersonalHistory = valueHolder.getRemovedNodePersonalHistorys().iterator();
            while (iNodePersonalHistory.hasNext()) {
                NodePersonalHistoryLightValue o =
                        (NodePersonalHistoryLightValue) iNodePersonalHistory.next();
                removeNodePersonalHistory(o);
            }
            Iterator iPart = valueHolder.getAddedParts().iterator();
            while (iPart.hasNext()) {
                PartLightValue o =
                        (PartLightValue) iPart.next();
                addPart(o);
            }
            iPart = valueHolder.getRemovedParts().iterator();
            while (iPart.hasNext()) {
                PartLightValue o =
                        (PartLightValue) iPart.next();
                removePart(o);
            }
            Iterator iGroup = valueHolder.getAddedGroups().iterator();
            while (iGroup.hasNext()) {
                GroupLightValue o =
                        (GroupLightValue) iGroup.next();
                addGroup(o);
            }
            iGroup = valueHolder.getRemovedGroups().iterator();
            while (iGroup.hasNext()) {
                GroupLightValue o =
                        (GroupLightValue) iGroup.next();
                removeGroup(o);
            }
        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }

    }
    /**
     * Copies only the scalar fields other than id. Relations stay unchanged.
     */
    public void setNodeLightValue(NodeLightValue valueHolder) {
        try {
            setAddress(valueHolder.getAddress());
            setProcessors(valueHolder.getProcessors());
            setMhz(valueHolder.getMhz());
            setPlatformid(valueHolder.getPlatformid());
            setFreeSpace(valueHolder.getFreeSpace());
            setLastCheckin(valueHolder.getLastCheckin());

        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }

    }

    // CMP Fields
    public abstract Integer getId();

    public abstract void setId(Integer id);

    public abstract String getAddress();

    public abstract void setAddress(String address);

    public abstract Integer getProcessors();

    public abstract void setProcessors(Integer processors);

    public abstract Integer getMhz();

    public abstract void setMhz(Integer mhz);

    public abstract Integer getPlatformid();

    public abstract void setPlatformid(Integer platformid);

    public abstract Integer getFreeSpace();

    public abstract void setFreeSpace(Integer freeSpace);

    public abstract Timestamp getLastCheckin();

    public abstract void setLastCheckin(Timestamp lastCheckin);

}

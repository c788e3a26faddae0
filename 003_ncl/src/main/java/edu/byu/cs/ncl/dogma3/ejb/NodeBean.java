/*
 * Defines a compute node as a container-managed entity: the container generates the concrete
 * persistent fields (address, processor count, clock speed, platform id, free space, last
 * check-in) and the relations to a platform, personal histories, parts and groups. Each ejbCreate
 * overload fills the fields from a different input (nothing, separate arguments, a flat data
 * holder, a light value, or a holder plus an explicit id) and returns null so the container takes
 * the key from the id field. Most overloads draw the id from the "node.id" sequence through a
 * sequence session. The data and value accessors are declared here and implemented by the
 * subclass.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.NodeData;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

import java.sql.Timestamp;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.naming.NamingException;

public abstract class NodeBean implements EntityBean {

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

    /**
     * The platform relation sits next to the plain platformid field, and the create methods in
     * this class set one or the other, never both.
     */
    public abstract PlatformLocal getPlatform();

    public abstract void setPlatform(PlatformLocal platform);

    /**
     * These relation collections are changed through the add and remove helpers in the subclass,
     * which look up each related bean before touching the collection.
     */
    public abstract Collection getNodePersonalHistories();

    public abstract void setNodePersonalHistories(Collection nodePersonalHistories);

    public abstract Collection getParts();

    public abstract void setParts(Collection parts);

    public abstract Collection getGroups();

    public abstract void setGroups(Collection groups);

    // CMP create methods return null; the container derives the primary key from the fields
    public Integer ejbCreate() throws javax.ejb.CreateException {
        try {
            // Gets a sequence session from its local home and takes the next "node.id" value. The
            // int is turned into a string and parsed back, which gives an Integer with the same
            // value.
            SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
            setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("node.id"))));
            return null;
        } catch (NamingException ne) {
            // Only a failed JNDI lookup is translated here, and it keeps the message but not the
            // cause. A CreateException thrown by create() passes straight through, because the
            // method declares it.
            throw new CreateException(ne.getMessage());
        }
    }

    public void ejbPostCreate() throws javax.ejb.CreateException {
    }

    public Integer ejbCreate(
            String address,
            Integer processors,
            Integer mhz,
            Integer freeSpace,
            Timestamp lastCheckin,
            PlatformLocal platform
    ) throws CreateException {
        try {
            SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
            setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("node.id"))));
        } catch (NamingException ne) {
            throw new CreateException(ne.getMessage());
        }
        // The scalar arguments are stored here, but platform is not, because a relation can only
        // be assigned once the entity exists.
        setAddress(address);
        setProcessors(processors);
        setMhz(mhz);
        setFreeSpace(freeSpace);
        setLastCheckin(lastCheckin);
        return null;
    }

    public void ejbPostCreate(
            String address,
            Integer processors,
            Integer mhz,
            Integer freeSpace,
            Timestamp lastCheckin,
            PlatformLocal platform
    ) throws CreateException {
        // The entity has its identity by post-create, so this is where the platform passed to the
        // matching ejbCreate becomes the relation.
        setPlatform(platform);
    }

    public abstract NodeData getData();

    public abstract void setData(NodeData data);


    public Integer ejbCreate(NodeData data
    ) throws CreateException {
        // Hands off to setData, which copies the persistent fields other than id from the holder.
        setData(data);
        return null;
    }

    public void ejbPostCreate(NodeData data
    ) throws CreateException {
    }

    public abstract NodeLightValue getNodeLightValue();

    public abstract void setNodeLightValue(NodeLightValue nodeLightValue);

    public abstract NodeValue getNodeValue();

    public abstract void setNodeValue(NodeValue nodeValue);


    public NodeValue getValueObject() {
        // The snapshot carries only address, processors, mhz, free space and last check-in. Id,
        // platform id and relations are left unset.
        NodeValue valueObject = new NodeValue();
        valueObject.setAddress(getAddress());
        valueObject.setProcessors(getProcessors());
        valueObject.setMhz(getMhz());
        valueObject.setFreeSpace(getFreeSpace());
        valueObject.setLastCheckin(getLastCheckin());
        return valueObject;
    }


    public Integer ejbCreate(NodeLightValue value
    ) throws CreateException {
        try {
            SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
            setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("node.id"))));
        } catch (NamingException ne) {
            throw new CreateException(ne.getMessage());
        }
        // This overload records the platform only as the plain platformid from the value, not as
        // the platform relation.
        setPlatformid(value.getPlatformid());
        setAddress(value.getAddress());
        setProcessors(value.getProcessors());
        setMhz(value.getMhz());
        setFreeSpace(value.getFreeSpace());
        setLastCheckin(value.getLastCheckin());
        return null;
    }

    public void ejbPostCreate(NodeLightValue value
    ) throws CreateException {
    }

    public Integer ejbCreate(NodeData data, Integer id) throws CreateException {
        // Uses the id the caller passes instead of drawing one from the sequence.
        setId(id);
        setData(data);
        return null;
    }

    public void ejbPostCreate(NodeData data, Integer id) throws CreateException {
    }
}

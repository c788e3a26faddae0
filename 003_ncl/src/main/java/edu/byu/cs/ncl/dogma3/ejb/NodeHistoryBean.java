/*
 * Defines a node history record as a container-managed entity with a period begin, a period end
 * and a cpu count, keyed by a NodeHistoryPK. Two create overloads draw both period values from
 * their own sequences ("node_history.period_begin" and "node_history.period_end"). Two others take
 * their values from a flat data holder or a light value. Every overload returns null so the
 * container builds the key from the stored fields. The data and value accessors are declared here
 * and implemented by the subclass.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryData;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryPK;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.naming.NamingException;

public abstract class NodeHistoryBean implements EntityBean {

    public abstract Long getPeriodBegin();

    public abstract void setPeriodBegin(Long periodBegin);

    public abstract Long getPeriodEnd();

    public abstract void setPeriodEnd(Long periodEnd);

    public abstract Integer getCpus();

    public abstract void setCpus(Integer cpus);

    // CMP create methods return null; the container derives the primary key from the fields
    public NodeHistoryPK ejbCreate() throws javax.ejb.CreateException {
        try {
            // Each period field gets the next value of its own sequence, so the begin and end are
            // numbered independently. Each int is turned into a string and parsed into a Long of
            // the same value.
            SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();

            setPeriodBegin(new Long(Integer.toString(sequenceGenerator.getNextSequenceNumber("node_history.period_begin"))));
            setPeriodEnd(new Long(Integer.toString(sequenceGenerator.getNextSequenceNumber("node_history.period_end"))));

            return null;
        } catch (NamingException ne) {
            // Only a naming failure is converted here, keeping its message but not its cause.
            throw new CreateException(ne.getMessage());
        }
    }

    public void ejbPostCreate() throws javax.ejb.CreateException {
    }

    public NodeHistoryPK ejbCreate(
            Integer cpus
    ) throws CreateException {
        try {
            SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();

            setPeriodBegin(new Long(Integer.toString(sequenceGenerator.getNextSequenceNumber("node_history.period_begin"))));
            setPeriodEnd(new Long(Integer.toString(sequenceGenerator.getNextSequenceNumber("node_history.period_end"))));
        } catch (NamingException ne) {
            throw new CreateException(ne.getMessage());
        }
        // The cpu count is stored only after both period fields are set, and only if the sequence
        // lookup succeeded.
        setCpus(cpus);
        return null;
    }

    public void ejbPostCreate(
            Integer cpus
    ) throws CreateException {
    }

    public abstract NodeHistoryData getData();

    public abstract void setData(NodeHistoryData data);


    public NodeHistoryPK ejbCreate(NodeHistoryData data
    ) throws CreateException {
        // setData copies only the cpu count, so this overload leaves the period fields untouched.
        setData(data);
        return null;
    }

    public void ejbPostCreate(NodeHistoryData data
    ) throws CreateException {
    }

    public abstract NodeHistoryLightValue getNodeHistoryLightValue();

    public abstract void setNodeHistoryLightValue(NodeHistoryLightValue nodeHistoryLightValue);

    public abstract NodeHistoryValue getNodeHistoryValue();

    public abstract void setNodeHistoryValue(NodeHistoryValue nodeHistoryValue);


    public NodeHistoryValue getValueObject() {
        // The snapshot carries the cpu count only, not the period fields.
        NodeHistoryValue valueObject = new NodeHistoryValue();
        valueObject.setCpus(getCpus());
        return valueObject;
    }


    public NodeHistoryPK ejbCreate(NodeHistoryLightValue value
    ) throws CreateException {
        // Takes both period values from the caller's light value and uses no sequence.
        setCpus(value.getCpus());
        setPeriodBegin(value.getPeriodBegin());
        setPeriodEnd(value.getPeriodEnd());

        return null;
    }

    public void ejbPostCreate(NodeHistoryLightValue value
    ) throws CreateException {
    }

}

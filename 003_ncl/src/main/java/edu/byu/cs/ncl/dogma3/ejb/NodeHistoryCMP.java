/*
 * Implements the data holder and value object conversions for the node history entity. The getters
 * build new holders carrying the period begin, the period end and the cpu count. Every setter
 * copies only the cpu count back, so the period fields, which hold the key, stay as created. The
 * value getters keep their last result in private fields, and passivation clears those fields.
 * Failures in the conversions are rethrown as EJBException.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryData;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryValue;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public abstract class NodeHistoryCMP extends NodeHistoryBean implements EntityBean {


    /**
     * Builds a new holder with all three fields on every call, and wraps any runtime failure in
     * EJBException.
     */
    public NodeHistoryData getData() {
        try {
            NodeHistoryData dataHolder = null;
            dataHolder = new NodeHistoryData();
            dataHolder.setPeriodBegin(getPeriodBegin());
            dataHolder.setPeriodEnd(getPeriodEnd());
            dataHolder.setCpus(getCpus());

            return dataHolder;
        } catch (RuntimeException t) {
            throw new EJBException(t);
        }
    }

    /**
     * Only the cpu count is written. The period fields in the holder are ignored.
     */
    public void setData(NodeHistoryData dataHolder) {
        try {
            setCpus(dataHolder.getCpus());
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
     * Clears the last snapshots kept by the two value getters, so a passivated instance holds no
     * references to them.
     */
    public void ejbPassivate() {
        //set cached value objects to null
        NodeHistoryValue = null;
        NodeHistoryLightValue = null;
    }

    public void setEntityContext(EntityContext ctx) {
    }

    public void unsetEntityContext() {
    }

    public void ejbRemove() throws RemoveException {
    }

    //  Code for setting and getting NodeHistoryValue

    private NodeHistoryValue NodeHistoryValue = null;


    /**
     * Replaces the cached field with a new value holding both periods and the cpu count.
     */
    public NodeHistoryValue getNodeHistoryValue() {
        NodeHistoryValue = new NodeHistoryValue();
        try {

            NodeHistoryValue.setPeriodBegin(getPeriodBegin());
            NodeHistoryValue.setPeriodEnd(getPeriodEnd());
            NodeHistoryValue.setCpus(getCpus());

        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }
        return NodeHistoryValue;
    }



    //  Code for setting and getting NodeHistoryLightValue

    private NodeHistoryLightValue NodeHistoryLightValue = null;


    /**
     * Builds the same three fields as the full value, again replacing the cached field on each
     * call.
     */
    public NodeHistoryLightValue getNodeHistoryLightValue() {
        NodeHistoryLightValue = new NodeHistoryLightValue();
        try {
            NodeHistoryLightValue.setPeriodBegin(getPeriodBegin());
            NodeHistoryLightValue.setPeriodEnd(getPeriodEnd());
            NodeHistoryLightValue.setCpus(getCpus());

        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }
        return NodeHistoryLightValue;
    }


    public void setNodeHistoryValue(NodeHistoryValue valueHolder) {
        try {
            // Writes only the cpu count from the value.
            setCpus(valueHolder.getCpus());
        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }

    }
    public void setNodeHistoryLightValue(NodeHistoryLightValue valueHolder) {
        try {
            // Same as the full-value setter: only the cpu count is copied.
            setCpus(valueHolder.getCpus());
        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }

    }

    // CMP Fields
    public abstract Long getPeriodBegin();

    public abstract void setPeriodBegin(Long periodBegin);

    public abstract Long getPeriodEnd();

    public abstract void setPeriodEnd(Long periodEnd);

    public abstract Integer getCpus();

    public abstract void setCpus(Integer cpus);

}

package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * <p/>
 * This is the local interface for the <code>NodeHistoryEJB</code> enterprise bean.
 * @extends javax.ejb.EJBLocalObject
 */
public interface NodeHistoryLocal extends javax.ejb.EJBLocalObject {
    /**
     * Gets the value of the periodBegin property
     */
    java.lang.Long getPeriodBegin();

    /**
     * Sets the value of the property periodBegin.
     * @param periodBegin the value of the field periodBegin.
     */
    void setPeriodBegin(java.lang.Long periodBegin);

    /**
     * Gets the value of the periodEnd property
     */
    java.lang.Long getPeriodEnd();

    /**
     * Sets the value of the property periodEnd.
     * @param periodEnd the value of the field periodEnd.
     */
    void setPeriodEnd(java.lang.Long periodEnd);

    /**
     * Gets the value of the cpus property
     */
    Integer getCpus();

    /**
     * Sets the value of the property cpus.
     * @param cpus the value of the field cpus.
     */
    void setCpus(Integer cpus);


    /**
     * Gets the associated <code>NodeHistory</code> composed type
     */
    NodeHistoryData getData();

    /**
     * Sets the associated <code>NodeHistory</code> composed type
     */
    void setData(NodeHistoryData data);

    /**
     * Gets the enclosed value object of type <code>NodeHistoryLightValue</code>.
     */
    NodeHistoryLightValue getNodeHistoryLightValue();

    /**
     * Sets the values from the enclosed value object of type <code>NodeHistoryLightValue</code>.
     */
    void setNodeHistoryLightValue(NodeHistoryLightValue nodeHistoryLightValue);

    /**
     * Gets the enclosed value object of type <code>NodeHistoryValue</code>.
     */
    NodeHistoryValue getNodeHistoryValue();

    /**
     * Sets the values from the enclosed value object of type <code>NodeHistoryValue</code>.
     */
    void setNodeHistoryValue(NodeHistoryValue nodeHistoryValue);

    /**
     * Gets a <code>NodeHistoryValue</code> object representing this
     * entity bean.
     */
    NodeHistoryValue getValueObject();
}

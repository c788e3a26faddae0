package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * <p>
 * This is the local interface for the <code>NodeEJB</code> enterprise bean.
 * @extends javax.ejb.EJBLocalObject
 */
public interface NodeLocal extends javax.ejb.EJBLocalObject {
    /**
     * Gets the value of the id property
     */
    java.lang.Integer getId();

    /**
     * Gets the value of the address property
     */
    java.lang.String getAddress();

    /**
     * Sets the value of the property address.
     * @param address the value of the field address.
     */
    void setAddress(java.lang.String address);

    /**
     * Gets the value of the processors property
     */
    java.lang.Integer getProcessors();

    /**
     * Sets the value of the property processors.
     * @param processors the value of the field processors.
     */
    void setProcessors(java.lang.Integer processors);

    /**
     * Gets the value of the mhz property
     */
    java.lang.Integer getMhz();

    /**
     * Sets the value of the property mhz.
     * @param mhz the value of the field mhz.
     */
    void setMhz(java.lang.Integer mhz);

    /**
     * Gets the value of the platformid property
     */
    java.lang.Integer getPlatformid();

    /**
     * Gets the value of the freeSpace property
     */
    java.lang.Integer getFreeSpace();

    /**
     * Sets the value of the property freeSpace.
     * @param freeSpace the value of the field freeSpace.
     */
    void setFreeSpace(java.lang.Integer freeSpace);

    /**
     * Gets the value of the lastCheckin property
     */
    java.sql.Timestamp getLastCheckin();

    /**
     * Sets the value of the property lastCheckin.
     * @param lastCheckin the value of the field lastCheckin.
     */
    void setLastCheckin(java.sql.Timestamp lastCheckin);


    /**
     * Gets the associated <code>Platform</code> entity
     */
    PlatformLocal getPlatform();

    /**
     * Sets the associated <code>Platform</code> entity
     */
    void setPlatform(PlatformLocal platform);

    /**
     * Gets the associated node personal history entities
     */
    java.util.Collection getNodePersonalHistories();

    /**
     * Sets the associated node personal history entities
     */
    void setNodePersonalHistories(java.util.Collection nodePersonalHistories);

    /**
     * Gets the associated <code>Nodes parts</code> entity
     */
    java.util.Collection getParts();

    /**
     * Sets the associated <code>Nodes parts</code> entity
     */
    void setParts(java.util.Collection parts);

    /**
     * Gets the associated group entities
     */
    java.util.Collection getGroups();

    /**
     * Sets the associated group entities
     */
    void setGroups(java.util.Collection groups);

    /**
     * Gets the associated <code>Node</code> composed type
     */
    NodeData getData();

    /**
     * Sets the associated <code>Node</code> composed type
     */
    void setData(NodeData data);

    /**
     * Gets the enclosed value object of type <code>NodeLightValue</code>.
     */
    NodeLightValue getNodeLightValue();

    /**
     * Sets the values from the enclosed value object of type <code>NodeLightValue</code>.
     */
    void setNodeLightValue(NodeLightValue nodeLightValue);

    /**
     * Gets the enclosed value object of type <code>NodeValue</code>.
     */
    NodeValue getNodeValue();

    /**
     * Sets the values from the enclosed value object of type <code>NodeValue</code>.
     */
    void setNodeValue(NodeValue nodeValue);

    /**
     * Gets a <code>NodeValue</code> object representing this
     * entity bean.
     */
    NodeValue getValueObject();
}

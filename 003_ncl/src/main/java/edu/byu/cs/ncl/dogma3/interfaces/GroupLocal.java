package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for Group.
 * 
 * 
 */
public interface GroupLocal extends EJBLocalObject {

    /**
     * Get the id field.
     * 
     */
    public Integer getId();

    /**
     * Get the description field.
     * 
     */
    public String getDescription();

    /**
     * Set the description field.
     * 
     */
    public void setDescription(String description);

    /** Get the Nodes field, the related Node objects.
    * @return Collection
    */
    public Collection getNodes();

    /** 
     * Store the collection in the Nodes field.
     * @param Nodes
     */
    public void setNodes(Collection Nodes);

    /**
     * Returns the data holder used to make data transfer between EJB
     * instances and value objects.
     * @return GroupData
     */
    public GroupData getData();

    /**
     * Set the data holder, and therefore, the bean fields.
     */
    public void setData(GroupData data);

    /**
     * Returns the light value object of the bean fields.
     */
    public GroupLightValue getGroupLightValue() ;

    /**
     * Set the bean fields from the light value object.
     */
    public void setGroupLightValue(GroupLightValue   value) ;

    /**
     * Returns the value object of the bean fields.
     */
    public GroupValue getGroupValue() ;

    /**
     * Set the bean fields from the value object.
     */
    public void setGroupValue(GroupValue   value) ;

    /**
     * Returns the value object from the bean fields.
     */
    public GroupValue getValueObject() ;

}

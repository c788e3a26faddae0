package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/** Local interface for PermissionBean. It extends the EJBLocalObject interface
 *
 */
public interface PermissionLocal extends EJBLocalObject {

    /** 
     * <p> Returns the value of the Id field.</p>
     */
    public Integer getId();

    /** 
     * <p> Returns the value of the Description field.</p>
     */
    public String getDescription();

    /** 
     * <p> Stores a value into the Description field.</p>
     */
    public void setDescription( String value );

    /** 
     * <p> Returns a collection of Users associated with this Permission</p>
     */
    public Collection getUsers();

    /**
     * Replaces the Users associated with this Permission with the given collection. The signature
     * does not fix the element type.
     */
    public void setUsers( Collection values );

    /** 
     * <p> Manage the (abstract) PermissionData getData () method.</p>
     * @return data representing the EJB
     */
    public PermissionData getData();

    /** 
     * <p> Manage the (abstract) setData () method.</p>
     * @param data data representing the EJB
     */
    public void setData( PermissionData data );

    /** 
     * Returns a reference to the PermissionLightValue Object referenced by this EJB
     * @return the referenced PermissionLightValue
     */
    public PermissionLightValue getPermissionLightValue();

    /** 
     * modifies the referenced PermissionLightValue Object for this EJB
     * @param value the new value
     */
    public void setPermissionLightValue( PermissionLightValue value );

    /** 
     * Returns a reference to the PermissionValue Object referenced by this EJB
     * @return the referenced PermissionValue
     */
    public PermissionValue getPermissionValue();

    /** 
     * modifies the referenced PermissionValue Object for this EJB
     * @param value the new value
     */
    public void setPermissionValue( PermissionValue value );

    /** 
     * This method is used to return this Permission object, as well as all
     * other objects associated with it to the caller.
     */
    public PermissionValue getValueObject();
}

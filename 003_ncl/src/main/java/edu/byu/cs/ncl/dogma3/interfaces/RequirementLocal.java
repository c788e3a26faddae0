/*
 * Local client view of a requirement entity: getters and setters for description, type and value,
 * a read-only id, a collection of jobs, and conversions to and from data and value objects.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface RequirementLocal extends EJBLocalObject {
    /**
     * Only a getter is declared for the id, so clients of this interface cannot change it.
     */
    public java.lang.Integer getId();

    public java.lang.String getDescription();

    public void setDescription(java.lang.String description);

    public java.lang.String getType();

    public void setType(java.lang.String type);

    public java.lang.String getValue();

    public void setValue(java.lang.String value);

    public Collection getJobs();

    public void setJobs(Collection Jobs);

    public RequirementData getData();

    public void setData(RequirementData data);

    public RequirementLightValue getRequirementLightValue();

    public void setRequirementLightValue(RequirementLightValue requirement);

    public RequirementValue getRequirementValue();

    public void setRequirementValue(RequirementValue requirement);

    public RequirementValue getValueObject();

}

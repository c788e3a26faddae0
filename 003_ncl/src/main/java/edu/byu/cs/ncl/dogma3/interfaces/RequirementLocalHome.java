/*
 * Local home for the requirement entity. It creates requirements from fields, a data object or a
 * light value object, and finds them by id, by a single field, by type and value together, by a
 * dynamic query, or all at once. Finders that can match many rows return a Collection, while
 * findByPrimaryKey returns one object keyed by an Integer.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface RequirementLocalHome extends EJBLocalHome {
    /**
     * COMP_NAME is looked up under the component's own java:comp/env context, while JNDI_NAME is a
     * plain JNDI name.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/RequirementLocal";
    public static final String JNDI_NAME = "edu.byu.cs.ncl.dogma3/RequirementLocalHome";

    public RequirementLocal create() throws CreateException;

    public RequirementLocal create(String description, String type, String value) throws CreateException;

    public RequirementLocal create(RequirementData requirement) throws CreateException;

    public RequirementLocal create(RequirementLightValue requirement) throws CreateException;

    public Collection findByTypeAndValue(String type, String value) throws FinderException;

    public Collection findAll() throws FinderException;

    public Collection findByDescription(String description) throws FinderException;

    public Collection findByType(String type) throws FinderException;

    public Collection findByValue(String value) throws FinderException;

    public Collection findByDynamicQL(String whereClause, Object[] params) throws FinderException;

    public RequirementLocal findByPrimaryKey(Integer pk) throws FinderException;

}

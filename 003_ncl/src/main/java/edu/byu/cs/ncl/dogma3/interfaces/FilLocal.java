package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for Fil.
 * 
 * 
 */
public interface FilLocal extends EJBLocalObject {

    /**
     * Get the id field.
     * 
     */
    public Integer getId();

    /**
     * Get the name field.
     * 
     */
    public String getName();

    /**
     * Set the name field.
     * 
     */
    public void setName(String name);

    /**
     * Get the url field.
     * 
     */
    public String getUrl();

    /**
     * Set the url field.
     * 
     */
    public void setUrl(String url);

    /**
     * Get the hash field.
     * 
     */
    public String getHash();

    /**
     * Set the hash field.
     * 
     */
    public void setHash(String hash);

    /** Get the Parts field, the related Part objects.
    * @return Collection
    */
    public Collection getParts();

    /** 
     * Store the collection in the Parts field.
     * @param Parts
     */
    public void setParts(Collection Parts);

    /** Get the Jobs field, the related Job objects.
    * @return Collection
    */
    public Collection getJobs();

    /** 
     * Store the collection in the Jobs field.
     * @param Jobs
     */
    public void setJobs(Collection Jobs);

    /**
     * Returns the data holder used to make data transfer between EJB
     * instances and value objects.
     * @return FilData
     */
    public FilData getData();

    /**
     * Set the data holder, and therefore, the bean fields.
     */
    public void setData(FilData data);

    /**
     * Returns the light value object of the bean fields.
     */
    public FilLightValue getFilLightValue() ;

    /**
     * Set the bean fields from the light value object.
     */
    public void setFilLightValue(FilLightValue   value) ;

    /**
     * Returns the value object of the bean fields.
     */
    public FilValue getFilValue() ;

    /**
     * Set the bean fields from the value object.
     */
    public void setFilValue(FilValue   value) ;

    /**
     * Returns the value object from the bean fields.
     */
    public FilValue getValueObject() ;

}

package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * <p/>
 * The interface of the local home for the <code>NodeHistoryEJB</code> enterprise bean.
 */
public interface NodeHistoryLocalHome extends javax.ejb.EJBLocalHome {
/**
 * Name in the calling component's own java:comp/env naming environment, so it resolves only where
 * such a local reference is declared. Lookups through it return this home, whose findByPrimaryKey
 * takes a NodeHistoryPK made of periodBegin and periodEnd, while create(Integer) is given only
 * cpus.
 */
public String COMP_NAME = "java:comp/env/ejb/NodeHistoryLocal";
/**
 * Name under which the home itself is bound. Code that looks it up directly uses this name instead
 * of COMP_NAME; the two must stay consistent with how the bean is deployed.
 */
public String JNDI_NAME = "edu.byu.cs.ncl.dogma3/NodeHistoryLocalHome";

    /**
     * Creates a new <code>NodeHistory</code> entity bean instance.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    NodeHistoryLocal create() throws javax.ejb.CreateException;

    /**
     * Creates a new <code>NodeHistory</code> entity bean instance from the values
     * passed by <code>cpus</code>.
     * @param cpus the number of cpus for this bean.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    NodeHistoryLocal create(Integer cpus) throws javax.ejb.CreateException;

    /**
     * Creates a new <code>NodeHistory</code> entity bean instance from the values
     * passed by <code>data</code>.
     * @param data the parameters needed to create an instance of this bean.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    NodeHistoryLocal create(NodeHistoryData data)
    throws javax.ejb.CreateException;

    /**
     * Creates a new <code>NodeHistory</code> entity bean instance from the values
     * passed by <code>nodeHistoryLightValue</code>.
     * @param nodeHistoryLightValue the parameters needed to create an instance of this bean.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    NodeHistoryLocal create(NodeHistoryLightValue nodeHistoryLightValue) throws javax.ejb.CreateException;

    /**
     * Finds the collection of all the <code>NodeHistory</code> entity beans
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findAll() throws javax.ejb.FinderException;

    /**
     * Finds the collection of <code>NodeHistory</code> entity beans specified by
     * the conditions given.
     * @param cpus - cpus field of the entity bean.
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByCpus(Integer cpus) throws javax.ejb.FinderException;

    /**
     * Finds the collection of <code>NodeHistory</code> entity beans specified by
     * the custom query given.
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByDynamicQL(java.lang.String query, java.lang.Object[] args) throws javax.ejb.FinderException;

    /**
     * Finds a <code>NodeHistory</code> entity bean by its primary key.
     * @param pk The pk so that we can find the entity bean.
     * @return The local remote object corresponding to the pk.
     * @exception FinderException if some error happens during the search.
     */
    NodeHistoryLocal findByPrimaryKey(NodeHistoryPK pk) throws javax.ejb.FinderException;
}

package edu.byu.cs.ncl.dogma3.interfaces;

import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 * <p>
 * The interface of the local home for the <code>NodeEJB</code> enterprise bean.
 */
public interface NodeLocalHome extends javax.ejb.EJBLocalHome {
/**
 * Name in the calling component's own java:comp/env naming environment, so it resolves only where
 * such a local reference is declared. The home found this way creates nodes from plain values,
 * from NodeData, from a NodeLightValue, or from NodeData with a platform id. Its findByPrimaryKey
 * takes the same Integer that NodeLightValue keeps as id and pk.
 */
public String COMP_NAME = "java:comp/env/ejb/NodeLocal";
/**
 * Name under which the home itself is bound. Code that looks it up directly uses this name instead
 * of COMP_NAME. Through either name the finders return collections that the declared interface
 * documents as local objects. These include findByLastCheckinBefore, which takes a Timestamp to
 * compare each node's last checkin against, and findByDynamicQL, which takes a query string with
 * its arguments.
 */
public String JNDI_NAME = "edu.byu.cs.ncl.dogma3/NodeLocalHome";

    /**
     * Creates a new <code>Node</code> entity bean instance.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    NodeLocal create() throws javax.ejb.CreateException;

    /**
     * Creates a new <code>Node</code> entity bean instance from the values
     * passed as arguments.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    NodeLocal create(String address, Integer processors, Integer mhz, Integer freeSpace, Timestamp lastCheckin, PlatformLocal platform) throws javax.ejb.CreateException;

    /**
     * Creates a new <code>Node</code> entity bean instance from the values
     * passed by <code>data</code>.
     * @param data the parameters needed to create an instance of this bean.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    NodeLocal create(NodeData data)
    throws javax.ejb.CreateException;

    /**
     * Creates a new <code>Node</code> entity bean instance from the values
     * passed by <code>nodeLightValue</code>.
     * @param nodeLightValue the parameters needed to create an instance of this bean.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    NodeLocal create(NodeLightValue nodeLightValue) throws javax.ejb.CreateException;

    /**
     * Creates a new <code>Node</code> entity bean instance from the values
     * passed by <code>data</code>.
     * @param data the parameters needed to create an instance of this bean.
     * @return The newly created local remote object.
     * @exception CreateException if some error happens during the creation.
     */
    public NodeLocal create(NodeData data, Integer platformId)
      throws CreateException;

    /**
     * Finds the collection of nodes whose last checkin is before the given date
     * @param date the date to compare the last checkin with
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByLastCheckinBefore(Timestamp date) throws FinderException;



    /**
     * Finds the collection of all the <code>Node</code> entity beans
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findAll() throws javax.ejb.FinderException;

    /**
     * Finds the collection of <code>Node</code> entity beans specified by
     * the conditions given.
     * @param address - address field of the entity bean.
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByAddress(java.lang.String address) throws javax.ejb.FinderException;

    /**
     * Finds the collection of <code>Node</code> entity beans specified by
     * the conditions given.
     * @param processors - processors field of the entity bean.
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByProcessors(Integer processors) throws javax.ejb.FinderException;

    /**
     * Finds the collection of <code>Node</code> entity beans specified by
     * the conditions given.
     * @param mhz - mhz field of the entity bean.
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByMhz(Integer mhz) throws javax.ejb.FinderException;

    /**
     * Finds the collection of <code>Node</code> entity beans specified by
     * the conditions given.
     * @param freeSpace - freeSpace field of the entity bean.
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByFreeSpace(Integer freeSpace) throws javax.ejb.FinderException;

    /**
     * Finds the collection of <code>Node</code> entity beans specified by
     * the conditions given.
     * @param lastCheckin - lastCheckin field of the entity bean.
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByLastCheckin(Timestamp lastCheckin) throws javax.ejb.FinderException;

    /**
     * Finds the collection of <code>Node</code> entity beans specified by
     * the custom query given.
     * @return The collection of local remote object that are found.
     * @exception FinderException if some error happens during the search.
     */
    java.util.Collection findByDynamicQL(java.lang.String query, java.lang.Object[] args) throws javax.ejb.FinderException;

    /**
     * Finds a <code>Node</code> entity bean by its primary key.
     * @param pk The pk so that we can find the entity bean.
     * @return The local remote object corresponding to the pk.
     * @exception FinderException if some error happens during the search.
     */
    NodeLocal findByPrimaryKey(Integer pk) throws javax.ejb.FinderException;
}

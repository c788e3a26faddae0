/*
 * Local home through which callers create and look up NodePersonalHistoryLocal entities. Creation
 * starts from a node, a node id plus a node, a data holder, or a light value. Finders search by
 * node id, by availableFor, by primary key, across all rows, or with a caller-supplied query.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

public interface NodePersonalHistoryLocalHome extends javax.ejb.EJBLocalHome{

/**
 * Name for lookup in the component's own environment; JNDI_NAME is the global name.
 */
public static final String COMP_NAME="java:comp/env/ejb/NodePersonalHistoryLocal";
   public static final String JNDI_NAME="edu.byu.cs.ncl.dogma3/NodePersonalHistoryLocalHome";
  
    


   public NodePersonalHistoryLocal create(
    edu.byu.cs.ncl.dogma3.interfaces.NodeLocal node)

     throws 
      javax.ejb.CreateException;
   public NodePersonalHistoryLocal create(java.lang.Integer nodeid, 
    edu.byu.cs.ncl.dogma3.interfaces.NodeLocal node)

     throws 
      javax.ejb.CreateException;

    public NodePersonalHistoryLocal create(NodePersonalHistoryData data) throws javax.ejb.CreateException;  
  public  NodePersonalHistoryLocal create( NodePersonalHistoryLightValue valueObject )

     throws 
      javax.ejb.CreateException;

   public java.util.Collection findByNodeid(java.lang.Integer nodeid)
     throws 
       javax.ejb.FinderException;
   public java.util.Collection findAll()
     throws 
       javax.ejb.FinderException;
   public java.util.Collection findByAvailableFor(java.lang.Integer availableFor)
     throws 
       javax.ejb.FinderException;


    /**
     * Takes the query text and its parameter values from the caller, unlike the fixed finders.
     */
    public java.util.Collection findByDynamicQL( String sql,
                                          Object[] params)
        throws javax.ejb.FinderException;




   public NodePersonalHistoryLocal findByPrimaryKey(NodePersonalHistoryPK primaryKey)
     throws 
       javax.ejb.FinderException;


        
}

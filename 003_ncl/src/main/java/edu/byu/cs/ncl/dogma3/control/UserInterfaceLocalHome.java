package edu.byu.cs.ncl.dogma3.control;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface UserInterfaceLocalHome extends EJBLocalHome {

    /**
     * COMP_NAME is used to lookup references in the web.xml for EJBs
     */
    public static final String COMP_NAME = "java:comp/env/ejb/" + "UserInterfaceLocal";
    /**
     * JNDI_NAME points to the local user interface bean
     */
    public static final String JNDI_NAME = "local/edu.byu.cs.ncl.dogma3.control.UserInterfaceBean";
    
    public UserInterfaceLocal create() 
        throws CreateException;

}

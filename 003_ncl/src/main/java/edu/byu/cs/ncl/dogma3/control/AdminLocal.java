package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.interfaces.GroupLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.UserLightValue;

import javax.ejb.EJBLocalObject;

/**
 * interface file for the Admin bean.
 */
public interface AdminLocal extends EJBLocalObject {
    /**
     * creates a new user from a user light value, using the given login.
     * Returns the newly created user.
     */
    public UserLightValue createUser(Login login,
                                     UserLightValue user) throws Exception;

    /**
     * edits an existing user, using the given login.
     */

    public Boolean editUser(Login login, UserLightValue user) throws Exception;

    /**
     * deletes a user, takes a user id.
     */

    public Boolean deleteUser(Login login, Integer id) throws Exception;

    /**
     * gets the permissions for a user, takes said users id.
     */

    public PermissionLightValue[] getUserPermissions(Login login, Integer id) throws Exception;


    /**
     * gives permissions to a user. takes a user id and a number of permission id's.
     */
    public Boolean giveUserPermissions(Login login,
                                       Integer userid,
                                       Integer[] perms) throws Exception;

    /**
     * takes the given permission id's away from a user.
     */
    public Boolean revokeUserPermissions(Login login,
                                         Integer userid,
                                         Integer[] perms) throws Exception;

    /**
     * creates a new permission from a permission light value. the light
     * value is returned.
     */
    public PermissionLightValue createPermission(Login login, PermissionLightValue perm)
            throws Exception;

    /**
     * deletes a permission, takes the permission id.
     */

    public Boolean deletePermission(Login login, Integer permID) throws Exception;


    /**
     * creates a group using a light value.
     */
    public GroupLightValue createGroup(Login login, GroupLightValue lv) throws Exception;

    /**
     * deletes a group. takes an id.
     */
    public Boolean deleteGroup(Login login, Integer id) throws Exception;


    /**
     * deletes a node. takes a node id.
     */
    public Boolean deleteNode(Login login, Integer id) throws Exception;


    /**
     * assigns a node to a group. takes a node id and a group id.
     */
    public Boolean assignNode(Login login,
                              Integer nodeid,
                              Integer groupid) throws Exception;


    /**
     * removes the assignment of a node to a group. takes a node id and a group id.
     */
    public Boolean removeNodeAssignment(Login login,
                                        Integer nodeid,
                                        Integer groupid) throws Exception;


    /**
     * gets all users.
     */
    public UserLightValue[] getAllUsers(Login login) throws Exception;

    /**
     * gets all groups.
     */
    public GroupLightValue[] getAllGroups(Login login) throws Exception;

    /**
     * gets all permissions.
     */
    public PermissionLightValue[] getAllPermissions(Login login) throws Exception;

    /**
     * gets nodes, takes a column and a set of values for it.
     */
    public NodeLightValue[] getAllNodes(Login login, String column, Object[] units)
            throws Exception;

    /**
     * Gets all jobs, using the given login.
     */
    public JobLightValue[] getAllJobs(Login login) throws Exception;

    /**
     * Creates a platform from a platform light value, using the given login. The light value is
     * returned.
     */
    public PlatformLightValue createPlatform(Login login,
                                             PlatformLightValue val) throws Exception;

    /**
     * Deletes a platform, takes the platform id.
     */
    public Boolean deletePlatform(Login login, Integer id) throws Exception;

    /**
     * gets a permission id by name
     */
    public Integer getPermissionID(Login login, String perm) throws Exception;

    /**
     * gets a group id by name.
     */
    public Integer getGroupID(Login login, String group) throws Exception;

}

/*
 * Session bean that carries out administrative create, edit, delete, assignment and listing
 * operations on users, permissions, groups, nodes, platforms and jobs. Each business method first
 * passes the caller's Login to LoginHelper.checkForPermission with one Permissions constant, and
 * throws a plain Exception when that check fails. When the check passes, the method gets a local
 * home from the matching Util class, finds or creates entities, and returns either Boolean.TRUE or
 * light values converted from the entities. Failures during the work are logged through the shared
 * class logger and rethrown unchanged. The bean keeps no per-call state, so its methods can be
 * called in any order; the only ordering is inside the deletes, which remove dependent entities
 * before their owner.
 */
package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.interfaces.GroupLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.GroupLocal;
import edu.byu.cs.ncl.dogma3.interfaces.GroupLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.GroupUtil;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodePersonalHistoryUtil;
import edu.byu.cs.ncl.dogma3.interfaces.NodeUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformUtil;
import edu.byu.cs.ncl.dogma3.interfaces.UserLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocal;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.UserUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class AdminBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances; every catch block in the bean logs through it at error level before
	 * rethrowing.
	 */
	static Logger logger = Logger.getLogger(AdminBean.class);

	/**
	 * Every business method takes its own Login parameter with the same name, which shadows this
	 * static field inside those methods, so the permission checks always use the caller's
	 * argument.
	 */
	private static Login login = new Login();

	public AdminBean() {
	}

	/**
	 * The container-supplied context is not stored, so no method here can reach its
	 * SessionContext.
	 */
	public void setSessionContext(SessionContext arg0) throws EJBException,
			RemoteException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}

	public void ejbCreate() throws CreateException {
	}

	public void ejbPostCreate(String name) throws CreateException {
	}

	/**
	 * Requires the UserControl permission. Creates an empty user entity, copies the supplied light
	 * value onto it, and returns the value read back from the entity rather than the argument
	 * itself.
	 */
	public UserLightValue createUser(Login login, UserLightValue user)
			throws Exception {
		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.UserControl, login)) {
			try {
				UserLocalHome userHome = UserUtil.getLocalHome();
				UserLocal userLocal = userHome.create();
				userLocal.setUserLightValue(user);
				return userLocal.getUserLightValue();
			} catch (NamingException e) {
				// Catch clauses run from most specific to Exception because Java rejects a
				// subclass catch placed after its superclass; each one logs and rethrows the same
				// object, so callers see the original exception type.
				logger.error("Exception", e);
				throw e;

			} catch (CreateException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			// Reached when the permission check returns false, so nothing has been looked up or
			// changed yet.
			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Requires UserControl. Locates the user by the id held in the supplied light value and
	 * overwrites that entity's fields with the value. A missing id surfaces as the finder's
	 * exception or as the explicit Exception below.
	 */
	public Boolean editUser(Login login, UserLightValue user) throws Exception {
		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.UserControl, login)) {
			try {
				UserLocalHome userHome = UserUtil.getLocalHome();
				UserLocal userLocal = userHome.findByPrimaryKey(user.getId());
				if (userLocal != null) {
					userLocal.setUserLightValue(user);
					return Boolean.TRUE;
				} else {
					// This Exception is itself caught by the generic catch below, so it is logged
					// before it reaches the caller.
					throw new Exception(
							"Unable to locate user with id = "
									+ user.getId());
				}
			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}
	}

	/**
	 * Requires UserControl. Finds the user by id and removes the entity, returning TRUE only after
	 * remove() has finished without an exception.
	 */
	public Boolean deleteUser(Login login, Integer id) throws Exception {
		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.UserControl, login)) {
			try {
				UserLocalHome userHome = UserUtil.getLocalHome();
				UserLocal userLocal = userHome.findByPrimaryKey(id);
				userLocal.remove();
				return Boolean.TRUE;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (RemoveException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}
	}

	/**
	 * Requires UserControl. Returns the permissions from the user's full value object rather than
	 * from its light value, which carries no permission list in the shown calls.
	 */
	public PermissionLightValue[] getUserPermissions(Login login, Integer id)
			throws Exception {
		if (LoginHelper.checkForPermission(Permissions.UserControl, login)) {
			try {
				UserLocalHome home = UserUtil.getLocalHome();
				UserLocal local = home.findByPrimaryKey(id);
				return local.getUserValue().getPermissions();

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}
	}

	/**
	 * Requires UserControl. Adds each requested permission id to the user's permission collection
	 * and skips ids the user already holds. For example, a user holding {1,2} given [2,3] ends
	 * with {1,2,3}.
	 */
	public Boolean giveUserPermissions(Login login, Integer userid,
			Integer[] permissions) throws Exception {

		if (LoginHelper.checkForPermission(Permissions.UserControl, login)) {
			try {
				UserLocalHome home = UserUtil.getLocalHome();
				UserLocal user = home.findByPrimaryKey(userid);
				Collection col = user.getPermissions();
				PermissionLocalHome permHome = PermissionUtil.getLocalHome();
				// Each id is looked up one by one; an unknown id makes findByPrimaryKey throw, and
				// setPermissions below is then not reached.
				for (int x = 0; x < permissions.length; x++) {
					PermissionLocal perm = permHome
							.findByPrimaryKey(permissions[x]);
					if (!col.contains(perm)) {
						col.add(perm);
					}
				}
				// Writing the collection back through the setter stores the merged set on the user
				// entity.
				user.setPermissions(col);
				return Boolean.TRUE;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}
	}

	/**
	 * Requires UserControl. Removes each listed permission from the user when present, so absent
	 * ids are skipped rather than treated as errors. For example, a user holding {1,2,3} revoked
	 * [3,4] ends with {1,2}, provided permission 4 exists.
	 */
	public Boolean revokeUserPermissions(Login login, Integer userid,
			Integer[] permissions) throws Exception {

		if (LoginHelper.checkForPermission(Permissions.UserControl, login)) {
			try {
				UserLocalHome home = UserUtil.getLocalHome();
				UserLocal user = home.findByPrimaryKey(userid);
				Collection col = user.getPermissions();
				PermissionLocalHome permHome = PermissionUtil.getLocalHome();
				for (int x = 0; x < permissions.length; x++) {
					PermissionLocal perm = permHome
							.findByPrimaryKey(permissions[x]);
					// The contains test leaves the collection untouched when the user lacks the
					// permission.
					if (col.contains(perm)) {
						col.remove(perm);
					}
				}
				user.setPermissions(col);
				return Boolean.TRUE;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}
	}

	/**
	 * Requires PermissionsControl. Only the description of the supplied value is passed to
	 * create(); any other fields in it are ignored, and the returned value comes from the new
	 * entity.
	 */
	public PermissionLightValue createPermission(Login login,
			PermissionLightValue data) throws Exception {
		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.PermissionsControl,
				login)) {
			try {
				PermissionLocalHome permissionHome = PermissionUtil
						.getLocalHome();
				PermissionLocal permissionLocal = permissionHome.create(data
						.getDescription());
				return permissionLocal.getPermissionLightValue();
			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (CreateException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Refuses any id below 5 before the login is checked, so such a request fails with the
	 * built-in message even when the caller lacks permission. A null id throws
	 * NullPointerException on intValue(). For example, id 3 is refused while id 5 goes on to the
	 * permission check.
	 */
	public Boolean deletePermission(Login login, Integer id) throws Exception {

		if (id.intValue() < 5){
			throw new Exception(
					"Can't remove that permission type. It is built into the server.");
		} else {

			// Check the login for permissions
			if (LoginHelper.checkForPermission(Permissions.PermissionsControl,
					login)) {
				try {
					PermissionLocalHome permHome = PermissionUtil
							.getLocalHome();
					PermissionLocal perm = permHome.findByPrimaryKey(id);
					perm.remove();

				} catch (NamingException e) {
					logger.error("Exception", e);
					throw e;

				} catch (FinderException e) {
					logger.error("Exception", e);
					throw e;

				} catch (EJBException e) {
					logger.error("Exception", e);
					throw e;

				} catch (RemoveException e) {
					logger.error("Exception", e);
					throw e;

				} catch (Exception e) {
					logger.error("Exception", e);
					throw e;
				}
				// Placed after the try block: every catch rethrows, so this line runs only when
				// the find and the remove both succeed.
				return Boolean.TRUE;
			} else {

				throw new Exception(
						"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

			}

		}
	}

	/**
	 * Requires NodeControl rather than a group-specific permission. Creates the group from the
	 * supplied description alone and returns the stored group's light value.
	 */
	public GroupLightValue createGroup(Login login, GroupLightValue data)
			throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				GroupLocalHome groupHome = GroupUtil.getLocalHome();
				GroupLocal group = groupHome.create(data.getDescription());
				return group.getGroupLightValue();
			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (CreateException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Requires NodeControl. Finds and removes the group in one chain; a missing id throws a
	 * FinderException, which the generic catch logs and rethrows.
	 */
	public Boolean deleteGroup(Login login, Integer id) throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				GroupLocalHome grpHome = GroupUtil.getLocalHome();
				grpHome.findByPrimaryKey(id).remove();
				return Boolean.TRUE;
			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (RemoveException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Requires NodeControl. The node is found first, so a missing id fails before any history
	 * entry is touched.
	 */
	public Boolean deleteNode(Login login, Integer id) throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				NodeLocalHome home = NodeUtil.getLocalHome();
				NodeLocal local = home.findByPrimaryKey(id);

				// Remove the NodePersonalHistory entries associated with
				// this node before the node itself.
				NodePersonalHistoryLocalHome historyHome = NodePersonalHistoryUtil
						.getLocalHome();
				Collection col = historyHome.findByNodeid(id);

				// For each of these, remove it
				Iterator it = col.iterator();
				// Each history entity for the node is removed one at a time; an exception partway
				// through leaves the rest in place and stops before the node itself is removed.
				while (it.hasNext()) {
					NodePersonalHistoryLocal loc = (NodePersonalHistoryLocal) it
							.next();
					loc.remove();
				}

				local.remove();
				return Boolean.TRUE;
			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (RemoveException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Requires NodeControl. Both entities are found before the collection is changed, so a missing
	 * node or group changes nothing. Assigning a group that is already linked returns TRUE without
	 * calling setGroups.
	 */
	public Boolean assignNode(Login login, Integer node, Integer group)
			throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				// find the node
				NodeLocalHome nodeHome = NodeUtil.getLocalHome();
				NodeLocal nodeLoc = nodeHome.findByPrimaryKey(node);
				// find the grp
				GroupLocalHome grpHome = GroupUtil.getLocalHome();
				GroupLocal grpLoc = grpHome.findByPrimaryKey(group);

				// Add the group to the node
				Collection col = nodeLoc.getGroups();
				if (!col.contains(grpLoc)) {
					col.add(grpLoc);
					nodeLoc.setGroups(col);
				}

				return Boolean.TRUE;
			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Requires NodeControl. Mirrors assignNode: the group is unlinked only when present, and an
	 * absent link still returns TRUE, so repeated calls have the same outcome.
	 */
	public Boolean removeNodeAssignment(Login login, Integer node, Integer group)
			throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				// find the node
				NodeLocalHome nodeHome = NodeUtil.getLocalHome();
				NodeLocal nodeLoc = nodeHome.findByPrimaryKey(node);
				// find the grp
				GroupLocalHome grpHome = GroupUtil.getLocalHome();
				GroupLocal grpLoc = grpHome.findByPrimaryKey(group);

				// Remove the group from the node
				Collection col = nodeLoc.getGroups();
				if (col.contains(grpLoc)) {
					col.remove(grpLoc);
					nodeLoc.setGroups(col);
				}
				return Boolean.TRUE;
			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Requires UserControl. Converts every user entity to a light value in finder order. The array
	 * is sized from the collection, so an empty result gives a zero-length array rather than null.
	 */
	public UserLightValue[] getAllUsers(Login login) throws Exception {
		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.UserControl, login)) {
			try {
				UserLocalHome home = UserUtil.getLocalHome();
				Collection col = home.findAll();

				UserLightValue[] users = new UserLightValue[col.size()];
				Iterator it = col.iterator();
				int x = 0;
				while (it.hasNext()) {
					UserLocal loc = (UserLocal) it.next();
					users[x] = loc.getUserLightValue();
					// Each returned value has its password set to an empty string before it is
					// placed in the array.
					users[x].setPassword("");
					x++;
				}
				return users;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}
	}

	/**
	 * Requires NodeControl. Converts every group to its light value in finder order, and returns a
	 * zero-length array when no groups exist.
	 */
	public GroupLightValue[] getAllGroups(Login login) throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				GroupLocalHome home = GroupUtil.getLocalHome();
				Collection col = home.findAll();
				GroupLightValue[] groups = new GroupLightValue[col.size()];
				Iterator it = col.iterator();
				int x = 0;
				while (it.hasNext()) {
					GroupLocal loc = (GroupLocal) it.next();
					groups[x] = loc.getGroupLightValue();
					x++;
				}
				return groups;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the Group doesn't exist or the Group does not have the necessary permission.");

		}
	}

	/**
	 * Requires PermissionsControl. Returns light values for all permissions, including the
	 * low-numbered ones that deletePermission refuses to delete.
	 */
	public PermissionLightValue[] getAllPermissions(Login login)
			throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.PermissionsControl,
				login)) {
			try {
				PermissionLocalHome home = PermissionUtil.getLocalHome();
				Collection col = home.findAll();
				PermissionLightValue[] permissions = new PermissionLightValue[col
						.size()];
				Iterator it = col.iterator();
				int x = 0;
				while (it.hasNext()) {
					PermissionLocal loc = (PermissionLocal) it.next();
					permissions[x] = loc.getPermissionLightValue();
					x++;
				}
				return permissions;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the Permission doesn't exist or the Permission does not have the necessary permission.");

		}
	}

	/**
	 * Requires NodeControl. A non-null query string is run as a dynamic query with args as its
	 * parameters; a null query returns every node. Either way, the result is copied into an array
	 * sized from the collection.
	 */
	public NodeLightValue[] getAllNodes(Login login, String query,
			Object[] args) throws Exception {
		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				NodeLocalHome home = NodeUtil.getLocalHome();
				Collection col = null;
				if (query != null) {
					col = home.findByDynamicQL(query, args);
				} else {
					col = home.findAll();
				}
				NodeLightValue[] Nodes = new NodeLightValue[col.size()];
				Iterator it = col.iterator();
				int x = 0;
				while (it.hasNext()) {
					NodeLocal loc = (NodeLocal) it.next();
					Nodes[x] = loc.getNodeLightValue();
					x++;
				}
				return Nodes;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the Node doesn't exist or the Node does not have the necessary Node.");

		}
	}

	/**
	 * Requires AllJobControl and returns every job in the system, not only jobs belonging to the
	 * caller.
	 */
	public JobLightValue[] getAllJobs(Login login) throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.AllJobControl, login)) {
			try {

				JobLocalHome home = JobUtil.getLocalHome();
				Object[] objs = new Object[] { new Integer(login.getId()) };
				Collection col = home.findAll();
				JobLightValue[] values = new JobLightValue[col.size()];
				Iterator it = col.iterator();
				// The loop is bounded by col.size(), so it calls it.next() exactly as many times
				// as the collection has elements.
				for (int x = 0; x < col.size(); x++) {
					JobLocal local = (JobLocal) it.next();
					values[x] = local.getJobLightValue();
				}
				return values;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Requires NodeControl. Creates an empty platform entity, copies the supplied value onto it,
	 * and returns the value read back from the entity.
	 */
	public PlatformLightValue createPlatform(Login login,
			PlatformLightValue value) throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				PlatformLocalHome home = PlatformUtil.getLocalHome();
				PlatformLocal local = home.create();
				local.setPlatformLightValue(value);
				return local.getPlatformLightValue();

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (CreateException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}

	}

	/**
	 * Requires NodeControl. Removes the platform's nodes before the platform itself.
	 */
	public Boolean deletePlatform(Login login, Integer id) throws Exception {

		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				PlatformLocalHome home = PlatformUtil.getLocalHome();
				PlatformLocal local = home.findByPrimaryKey(id);

				// remove the nodes of this platform
				Collection col = new ArrayList(local.getNodes());
				Iterator it = col.iterator();
				while (it.hasNext()) {
					NodeLocal loc = (NodeLocal) it.next();
					loc.remove();
				}
				// A fresh snapshot is taken and any nodes still reported by getNodes after the
				// first pass are removed as well.
				col = new ArrayList(local.getNodes());
				it = col.iterator();
				while (it.hasNext()) {
					NodeLocal loc = (NodeLocal) it.next();
					loc.remove();
				}

				local.remove();
				return Boolean.TRUE;

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (RemoveException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");

		}
	}

	/**
	 * Requires PermissionsControl. Looks up permissions by exact description; when several share
	 * the description, the first one the finder's iterator yields is returned.
	 */
	public Integer getPermissionID(Login login, String description)
			throws Exception {
		// Check the login for permissions
		if (LoginHelper
				.checkForPermission(Permissions.PermissionsControl, login)) {
			try {
				PermissionLocalHome home = PermissionUtil.getLocalHome();
				Collection col = home.findByDescription(description);
				// An empty result is turned into an Exception here, so the caller never receives a
				// null id; the generic catch logs it before rethrowing.
				if (col.size() < 1) {
					throw new Exception("No permission found with description "
							+ description);
				}
				Iterator it = col.iterator();
				// just grab the first one off.
				PermissionLocal local = (PermissionLocal) it.next();
				return local.getId();

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the Permission doesn't exist or the Permission does not have the necessary permission.");

		}
	}

	/**
	 * Requires NodeControl. Works like getPermissionID on groups: throws when no group has the
	 * description, and otherwise returns the id of the first match in iteration order.
	 */
	public Integer getGroupID(Login login, String description) throws Exception {
		// Check the login for permissions
		if (LoginHelper.checkForPermission(Permissions.NodeControl, login)) {
			try {
				GroupLocalHome home = GroupUtil.getLocalHome();
				Collection col = home.findByDescription(description);
				if (col.size() < 1) {
					throw new Exception("No group found with description "
							+ description);
				}
				Iterator it = col.iterator();
				// just grab the first one off.
				GroupLocal local = (GroupLocal) it.next();
				return local.getId();

			} catch (NamingException e) {
				logger.error("Exception", e);
				throw e;

			} catch (FinderException e) {
				logger.error("Exception", e);
				throw e;

			} catch (Exception e) {
				logger.error("Exception", e);
				throw e;

			}
		} else {

			throw new Exception(
					"Invalid login!  Either the Group doesn't exist or the Group does not have the necessary permission.");

		}
	}

}

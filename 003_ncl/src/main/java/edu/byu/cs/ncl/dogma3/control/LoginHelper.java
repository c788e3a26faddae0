package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocal;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.UserUtil;

import java.util.Collection;
import java.util.Iterator;

import javax.ejb.FinderException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * This class helps manage the login function.
 */
public class LoginHelper{
    
    static Logger logger = Logger.getLogger(Login.class);
    
    /**
     * Checks to see if the user/password combination is valid
     * @param login Login class to check
     * @return True if user/password pair is valid, false if invalid.
     */
    public static boolean checkLogin(Login login) {
        try {
            UserLocalHome getter = UserUtil.getLocalHome();
            UserLocal user = getter.findByPrimaryKey(new Integer(login.getId()));
            if(user.getId().intValue()==login.getId() && user.getPassword().equals(login.getPassword())){
                return true;
            }else{
                return false;
            }
        } catch (NamingException e) {
            e.printStackTrace();
        } catch (FinderException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Returns an int array of allowed permissions for a given Login
     * @param login Login with the appropriate data
     * @return An int array of permissions ids, null if 
     * the login is invalid
     */
    public static int[] getPermissions(Login login){
        try {
            if(checkLogin(login)){
                UserLocalHome getter = UserUtil.getLocalHome();
                UserLocal user = getter.findByPrimaryKey(new Integer(login.getId()));
                Collection col = user.getPermissions();
                Iterator it = col.iterator();
                int permissions[] = new int[col.size()];
                for(int x = 0; x < permissions.length; x++){
                    PermissionLocal perm = (PermissionLocal) it.next();
                    permissions[x] = perm.getId();
                }
                return permissions;
            }else{
                logger.error("Bad login");
            }
        } catch (NamingException e) {
            logger.error(e);
            e.printStackTrace();
        } catch (FinderException e) {
            logger.error(e);
            e.printStackTrace();
        }catch (Exception e) {
            logger.error("Random error caught");
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Helper function to verify that an action can be perfomed.  Checks to 
     * see if the operation in question is one of the permissions that 
     * the user can perform.
     * @param permission The permission requested
     * @param login The login that is trying
     * @return True if the action can be performed, false otherwise
     */
    public static boolean checkForPermission(int permission, Login login){
        logger.debug("Checking for permission");
        int permissions[] = getPermissions(login);
        if(permissions==null){
            return false;
        }
        
        StringBuffer info = new StringBuffer("Permissions check. Need " + permission + " have ");

        boolean jobCheck = (permission == Permissions.JobControl.intValue());
        int allJobControl = Permissions.AllJobControl;
        for(int x = 0; x<permissions.length;x++){
            info.append(permissions[x] + ", ");
            if(permission==permissions[x]){
                logger.debug(info);
                return true;
            }else if((jobCheck)&&(permissions[x]==allJobControl)){
                logger.debug(info);
                return true;
            }
        }
        logger.debug(info);
        return false;
    }
    
    public static boolean checkForPermission(Integer permission, Login login){
        return checkForPermission(permission.intValue(), login);
    }
}

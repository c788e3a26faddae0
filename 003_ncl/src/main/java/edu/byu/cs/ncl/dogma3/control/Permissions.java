/*
 * Holds the database ids of five fixed permissions in static fields, filled when the class loads
 * and again whenever addPermissions is called. Records are matched by their exact description
 * text, so those strings are the only link between the table and the fields. On an empty table the
 * five records are created and the ids they receive are stored. LoginHelper compares a user's
 * permission ids against these fields.
 */
package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * Gives access to the permission ids, creating the permission records 
 * if none exist yet.
 */
public class Permissions implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * Each field is null until addPermissions succeeds, including when the class loads outside the
     * container.
     */
    public static Integer
    UserControl = null,
    NodeControl,
    PermissionsControl,
    JobControl,
    AllJobControl;
    
    static{
        try {
            addPermissions();
        } catch (RuntimeException e) {
            // Loaded outside the container (e.g. while it validates the module): the ids load
            // when UserInterfaceBean.initialize calls addPermissions.
            e.printStackTrace();
        }
    }

    /**
     * Loads the permission ids, populating the permissions table if it is empty.
     */
    public static void addPermissions() {
        try {
            PermissionLocalHome creator = PermissionUtil.getLocalHome();
            // findAll decides the branch: any existing record means lookup only, so nothing is
            // created even if some of the five descriptions are absent, and those fields keep
            // their earlier value.
            Collection col = creator.findAll();
            if(col.size()>0){
                Iterator it = col.iterator();
                while(it.hasNext()){
                    PermissionLocal loc = (PermissionLocal)it.next();
                    // Descriptions are compared with equals, so any change in wording leaves the
                    // field unset. If two records share a description, the later one in iteration
                    // wins, and continue skips the remaining checks.
                    if(loc.getDescription().equals("Can edit, create, and delete users.")){
                        UserControl = loc.getId();
                        continue;
                    }
                    if(loc.getDescription().equals("Can edit, create, and delete node groups and assign and remove nodes.")){
                        NodeControl = loc.getId();
                        continue;
                    }
                    if(loc.getDescription().equals("Can edit, create, and delete permissions for.")){
                        PermissionsControl = loc.getId();
                        continue;
                    }
                    if(loc.getDescription().equals("Can edit, create, and delete jobs specific to them.")){
                        JobControl = loc.getId();
                        continue;
                    }
                    if(loc.getDescription().equals("Can edit, create, and delete all jobs in the system.")){
                        AllJobControl = loc.getId();
                        continue;
                    }
                }
            }else{
                // Each record is created with the field's current value as its id, which is null
                // on a first load. The field then takes the id the created record reports.
                UserControl = 
                    creator.create(
                            new PermissionLightValue(
                                    UserControl,
                                    "Can edit, create, and delete users.")).getId();
                NodeControl =
                    creator.create(
                            new PermissionLightValue(
                                    NodeControl,
                                    "Can edit, create, and delete node groups and assign and remove nodes.")).getId();
                PermissionsControl = 
                    creator.create(
                            new PermissionLightValue(
                                    PermissionsControl, 
                                    "Can edit, create, and delete permissions for.")).getId();
                JobControl = 
                    creator.create(
                            new PermissionLightValue(
                                    JobControl,
                                    "Can edit, create, and delete jobs specific to them.")).getId();
                AllJobControl = 
                    creator.create(
                            new PermissionLightValue(
                                    AllJobControl, 
                                    "Can edit, create, and delete all jobs in the system.")).getId();
            }
        } catch (NamingException e) {
            // Checked exceptions are wrapped as RuntimeException so the static block can catch and
            // print them without failing class loading.
            throw new RuntimeException(e);
        } catch (FinderException e) {
            throw new RuntimeException(e);
        } catch (CreateException e) {
            throw new RuntimeException(e);
        }
    }
}

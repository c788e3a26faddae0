/*
 * Permissions is a Tapestry page that lists permission records in a paged, sortable table, deletes
 * them and creates new ones. Its table model follows the same pattern as the node list: it checks
 * PermissionsControl on the visit, counts with findAll and fetches each page with a sorted dynamic
 * query. PermissionEvaluator stores the row it last evaluated in currentPermission, which
 * getCanDelete and getCurrentPermission read. Ids below 5 are base permissions: getCanDelete
 * reports them as not deletable and deletePermission returns early for them. newPermission sends
 * the description bound through getNewDescription and setNewDescription to the admin bean.
 */
package edu.byu.cs.ncl.dogma3.tapestry;

import edu.byu.cs.ncl.dogma3.control.AdminLocal;
import edu.byu.cs.ncl.dogma3.control.AdminLocalHome;
import edu.byu.cs.ncl.dogma3.control.AdminUtil;
import edu.byu.cs.ncl.dogma3.control.Login;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.components.Block;
import org.apache.tapestry.contrib.table.model.IBasicTableModel;
import org.apache.tapestry.contrib.table.model.ITableColumn;
import org.apache.tapestry.contrib.table.model.ITableColumnModel;
import org.apache.tapestry.contrib.table.model.ITableRendererSource;
import org.apache.tapestry.contrib.table.model.common.BlockTableRendererSource;
import org.apache.tapestry.contrib.table.model.simple.ITableColumnEvaluator;
import org.apache.tapestry.contrib.table.model.simple.SimpleTableColumn;
import org.apache.tapestry.contrib.table.model.simple.SimpleTableColumnModel;
import org.apache.tapestry.html.BasePage;

/**
*
* @class Permissions
**/

public class Permissions extends BasePage 
{
 //Logger for this class
 static Logger logger;
	
 /**
  * Written by PermissionEvaluator on every cell it evaluates, and null before that. getCanDelete
  * dereferences it, so it must not be called before any row has been evaluated.
  */
 private PermissionLightValue currentPermission = null;
 

 /**
  * The initial value of the new-permission description, kept until setNewDescription replaces it.
  */
 private String newDescription = "Enter description of new permission.";

 /**
  *
  * @method getPermissionsValues
  **/
  public IBasicTableModel getPermissionsValues()
  {
    logger.debug("Getting Permissions Values.");
    return new PermissionsBasicTableModel();
  }
  
   public class PermissionsBasicTableModel implements IBasicTableModel 
   {
        
     
        /**
         * Returns the total permission count, or 0 when the visit lacks PermissionsControl or the
         * lookup or finder fails.
         */
        public int getRowCount() 
        {
          logger.debug("Getting current Row Count.");
      
            
            Visit visit = (Visit) getVisit();
            if (!visit.hasPermission(edu.byu.cs.ncl.dogma3.control.Permissions.PermissionsControl))
            {
              logger.debug("User "+visit.getUsername()+":"+ visit.getUserID() + " doesn't seem to have permission to view permissions.");
              visit.PrintPermissions();
              return 0;
            }
      
            try 
            {
                PermissionLocalHome home = PermissionUtil.getLocalHome();
                Collection col = home.findAll();
                return col.size();
            }
            catch (NamingException e) 
            {
                logger.error("Nameing Exception getting job local home.", e);
            }
            catch (FinderException e)
            {
              logger.error("Finder exception: ", e);
            }
            return 0;
        }
        
        
        /**
         * Same slicing as the node list. With 7 permissions, nFirst 5 and nPageSize 5, only
         * indices 5 and 6 are returned.
         */
        public Iterator getCurrentPageRows( int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder )
        {
          
          Visit visit = (Visit) getVisit();          
          logger.debug("Getting current Permission Page Rows");
          if (!visit.hasPermission(edu.byu.cs.ncl.dogma3.control.Permissions.PermissionsControl))
          {
            logger.debug("User "+visit.getUsername()+":"+ visit.getUserID() + " doesn't seem to have permission to view permissions.");
            visit.PrintPermissions();
            return new Vector().iterator();
          }
          try 
          {
            PermissionLocalHome home = PermissionUtil.getLocalHome();  
            // A null sort column sorts by id, and bSortOrder true gives " desc". The column name
            // becomes the Permission property, so "description" with false gives "... ORDER BY
            // o.description asc".
            String tmpSQL="SELECT DISTINCT OBJECT(o) FROM Permission o ORDER BY o."+(objSortColumn != null?objSortColumn.getColumnName():"id")+(bSortOrder?" desc":" asc" );        
            Collection col = home.findByDynamicQL(tmpSQL,new Object[] {});
            logger.debug("Found "+col.size()+ " permissions.");
            Object[] objs = new Vector(col).toArray();
           
            
            
            Vector ret = new Vector();
            // Bounded by both the page end and the array length, so a short last page or an nFirst
            // past the end is handled without an index error.
            for (int x = nFirst;x < nFirst + nPageSize && x < objs.length; x++)
            {
              PermissionLocal local = (PermissionLocal) objs[x];
              ret.add(local.getPermissionLightValue());
              
            } 
            return ret.iterator();           
          }
          catch (NamingException e)
          {
            logger.error("Nameing Exception getting job local home.", e);
           
          }
          catch (FinderException e)
          {
            logger.error("Finder exception on dynamicql: "+"SELECT DISTINCT OBJECT(o) FROM Permission o ORDER BY o."+(objSortColumn != null?objSortColumn.getColumnName():"id")+(bSortOrder?" desc":" asc" ), e);
           
          }        
          // A lookup or finder failure also returns an empty page, like a missing permission.
          return new Vector().iterator();
        }
       
    }
    
  /**
    * This is responsible for filling rows with columns
		* @class PermissionEvaluator
  **/
    public class PermissionEvaluator implements ITableColumnEvaluator
    {
        
        private static final long serialVersionUID = 1L;
        
        /** If our object is missing data, return this to prevent null-pointers **/
        private static final String DEFAULT = "";
        
        /**
         * Only "id" and "description" are recognised, case-insensitively. A null description
         * becomes the empty DEFAULT.
         */
        public Object getColumnValue(ITableColumn objColumn, Object objRow)
        {
        
                    
          logger.debug("Evaluating " + objColumn.getColumnName() + " in " + objRow);
      
          if (objRow == null)
          {
              return "null";
          }
          String columnName = objColumn.getColumnName();
          PermissionLightValue val = (PermissionLightValue) objRow;
          // Every evaluated cell replaces the page's currentPermission with its row, so
          // getCanDelete and getCurrentPermission see the row most recently evaluated.
          currentPermission = val; //HACK!
          if (columnName.equalsIgnoreCase("id") )
          {
              return val.getId();
          }
				  
          if (columnName.equalsIgnoreCase("description") )
          {
					    return val.getDescription() !=null? val.getDescription(): DEFAULT;
          }             

          // Any other column name, including the unnamed delete column, produces this message as
          // the cell text.
          return "Invalid Column Name: " + columnName;
        }              
    }
    
    /**
    *
    * @method getPermissionsColumns
    **/
		public ITableColumnModel getPermissionsColumns()
    {
        logger.debug("Getting Permissions Columns");
        /* Build up Component For Delete Column */
        SimpleTableColumn PermissionDeleteColumn = new SimpleTableColumn("");
				
        // The template must define a Block named "permissionBlockDelete". It supplies the cell
        // renderer for the unnamed last column.
        Block objDeleteBlock = (Block) this.getComponent("permissionBlockDelete");
        ITableRendererSource objDeleteRenderer = new BlockTableRendererSource(objDeleteBlock);
        
        PermissionDeleteColumn.setValueRendererSource(objDeleteRenderer);
        /* End Component Building */
				
        PermissionEvaluator evaluator = new PermissionEvaluator();
        // Array order is display order: id, then description, then the delete column. Both data
        // columns are sortable.
        return new SimpleTableColumnModel( new ITableColumn[]{
            new SimpleTableColumn("id", evaluator, true),
						new SimpleTableColumn("description", evaluator, true),
						
						PermissionDeleteColumn
        } );
    }
		
		/**
		*
		* @method deletePermission
		* @param cycle IRequestCycle from tapestry
		**/
	  public void deletePermission (IRequestCycle cycle)
    {
      Object[] objs = cycle.getServiceParameters();
      // The first service parameter must be the PermissionLightValue to delete. A cast or index
      // failure here escapes, because it happens before the try.
      PermissionLightValue permission = (PermissionLightValue) objs[0];
      // Ids 1 to 4 (any id below 5) are base permissions. Returning here skips the delete and also
      // skips cycle.activate, unlike the failure paths below.
      if (permission.getId().intValue() < 5)
      {
        return; //Don't allow the deletion of base permissions
      }	
      
      Visit visit = (Visit) getVisit();
      try 
      {
        AdminLocalHome home = AdminUtil.getLocalHome();
        AdminLocal local = home.create();
        // Authenticates with the visit's user id and password and passes only the permission id.
        // The admin bean does the deletion.
        local.deletePermission(new Login(visit.getUserID().intValue(),visit.getPassword()),permission.getId());  
      }
      catch (NamingException e)
      {
          logger.error("Nameing exception getting admin local home.", e);
      }
      catch (CreateException e)
      {
        logger.error("Problem creating user interface.", e);
      }
      catch (Exception e)
      {
        logger.error("Caught random exception during delete of permission: " + permission, e);
      }
      // Reached after a successful delete or any caught exception, so the list is re-rendered
      // either way.
      cycle.activate("Permissions");

    }


		/**
		*
		* @method getCanDelete
		* This gets whether the current permission may be deleted.
		**/
		public boolean getCanDelete()
		{
		    boolean ret = true;
        
		    // The same below-5 rule as deletePermission. For example, id 4 gives false and id 5
		    // gives true, so the delete control can be hidden for base permissions.
		    if (currentPermission.getId().intValue() < 5)
				{
		        ret = false;
		    }
        logger.debug("Called can delete for: "+currentPermission+" and returned: "+ret);
		   
        
		    return ret;
		}
		
		/**
		*
		* @method getCurrentPermission
		* This gets the current permission for delete operations.
		**/
		public PermissionLightValue getCurrentPermission()
		{
		    return this.currentPermission;
		}
		
				/**
		*
		* @method newPermission
		* @param cycle IRequestCycle from tapestry
		**/
	  public void newPermission (IRequestCycle cycle)
    {


     Visit visit = (Visit) getVisit();
    try 
    {
      AdminLocalHome home = AdminUtil.getLocalHome();
      AdminLocal local = home.create();
      // Passes a null id with the current description, which leaves assigning the id to the admin
      // bean. Nothing checks whether the description is still the default prompt text.
      local.createPermission(new Login(visit.getUserID().intValue(),visit.getPassword()),new PermissionLightValue(null,getNewDescription()));  
    }
    
    catch (NamingException e)
    {
        logger.error("Nameing exception getting admin local home.", e);
    }
    catch (CreateException e)
    {
      logger.error("Problem creating admin interface.", e);
    }
    catch (Exception e)
    {
      logger.error("Caught random exception during creation of new permission: " + getNewDescription(), e);
    }
    
    // Returns to the Permissions page whether or not creation succeeded, so a new row appears only
    // after a successful create.
    cycle.activate("Permissions");
  
    }

		  /**
		   * Getter and setter pair for newDescription, read by newPermission when the permission
		   * is created.
		   */
		  public String getNewDescription() {
        return newDescription;
    }

    public void setNewDescription(String newDescription) {
        this.newDescription = newDescription;
    }

     static {
        // Creates the shared logger at class load; the inner table and evaluator classes use it
        // too.
        logger = Logger.getLogger(Permissions.class);
     }
}

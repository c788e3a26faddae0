/*
 * Nodes is a Tapestry page that shows node records in a paged, sortable table and lets the user
 * delete one. The inner table model checks the visit's NodeControl permission. It then counts rows
 * with findAll and builds each page from a dynamic EJB-QL query ordered by the chosen column.
 * NodeEvaluator turns each NodeLightValue into cell text and stores the row it last evaluated in
 * currentNode, which getCurrentNode returns. deleteNode asks the admin bean to delete the node,
 * removes it from ClientInterfaceBean's id and address maps, and reactivates the page.
 */
package edu.byu.cs.ncl.dogma3.tapestry;

import edu.byu.cs.ncl.dogma3.control.AdminLocal;
import edu.byu.cs.ncl.dogma3.control.AdminLocalHome;
import edu.byu.cs.ncl.dogma3.control.AdminUtil;
import edu.byu.cs.ncl.dogma3.control.ClientInterfaceBean;
import edu.byu.cs.ncl.dogma3.control.Login;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodeUtil;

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
* @class Nodes
**/
public class Nodes extends BasePage
{
 //Logger for this class
 static Logger logger;
 

  /**
   * Shared between NodeEvaluator, which overwrites it on every cell it evaluates, and
   * getCurrentNode. It stays null until the first row has been evaluated.
   */
  private NodeLightValue currentNode = null;
 
  
  /**
  *
  * @method getNodesValues
  **/
  public IBasicTableModel getNodesValues()
  {
    logger.debug("Getting Nodes Values.");
    // A new model is built on every call, but the model keeps no state of its own: each method
    // reads the visit and queries the beans again.
    return new NodesBasicTableModel();
  }
  
   public class NodesBasicTableModel implements IBasicTableModel 
   {
        
     
        /**
         * Returns the total number of nodes, not the page size. A missing permission, a JNDI
         * lookup failure or a finder failure all give 0, so the table renders empty instead of
         * failing.
         */
        public int getRowCount() 
        {
          logger.debug("Getting current Row Count.");
      
            
            Visit visit = (Visit) getVisit();
            if (!visit.hasPermission(edu.byu.cs.ncl.dogma3.control.Permissions.NodeControl))
            {
              logger.debug("User "+visit.getUsername()+":"+ visit.getUserID() + " doesn't seem to have permission to view nodes.");
              visit.PrintPermissions();
              return 0;
            }
      
            try 
            {
                NodeLocalHome home = NodeUtil.getLocalHome();
                // Loads every node entity only to take the collection's size. This count is
                // separate from the page query below.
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
         * Runs the sorted query, then copies out only the slice [nFirst, nFirst + nPageSize). For
         * example, with 25 nodes, nFirst 20 and nPageSize 10, indices 20 to 24 are copied, giving
         * 5 rows.
         */
        public Iterator getCurrentPageRows( int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder )
        {
          
          Visit visit = (Visit) getVisit();          
          logger.debug("Getting current Node Page Rows");
          if (!visit.hasPermission(edu.byu.cs.ncl.dogma3.control.Permissions.NodeControl))
          {
            logger.debug("User "+visit.getUsername()+":"+ visit.getUserID() + " doesn't seem to have permission to view nodes.");
            visit.PrintPermissions();
            return new Vector().iterator();
          }
          try 
          {
            NodeLocalHome home = NodeUtil.getLocalHome();  
            // The sort column's name is pasted in as the entity property, and a null column falls
            // back to id. bSortOrder true means descending, so column "mhz" with true gives "...
            // ORDER BY o.mhz desc". Any sortable column name must therefore be a valid Node field
            // in the query language.
            String tmpSQL="SELECT DISTINCT OBJECT(o) FROM Node o ORDER BY o."+(objSortColumn != null?objSortColumn.getColumnName():"id")+(bSortOrder?" desc":" asc" );        
            Collection col = home.findByDynamicQL(tmpSQL,new Object[] {});
            logger.debug("Found "+col.size()+ " nodes.");
            // Copies the collection into an array so the page slice can be picked out by index.
            Object[] objs = new Vector(col).toArray();
           
            
            
            Vector ret = new Vector();
            // The loop stops at the page end or the result end, whichever comes first. An nFirst
            // at or past the result count yields an empty page.
            for (int x = nFirst;x < nFirst + nPageSize && x < objs.length; x++)
            {
              NodeLocal local = (NodeLocal) objs[x];
              // Each entity is turned into its light value, so the table rows and the evaluator
              // work with NodeLightValue objects, not entity references.
              ret.add(local.getNodeLightValue());
              
            } 
            return ret.iterator();           
          }
          catch (NamingException e)
          {
            logger.error("Nameing Exception getting job local home.", e);
           
          }
          catch (FinderException e)
          {
            logger.error("Finder exception on dynamicql: "+"SELECT DISTINCT OBJECT(o) FROM Node o ORDER BY o."+(objSortColumn != null?objSortColumn.getColumnName():"id")+(bSortOrder?" desc":" asc" ), e);
           
          }        
          // A lookup or finder failure gives an empty page, as a missing permission does.
          return new Vector().iterator();
        }
       
    }
    
  /**
    * This is responsible for filling rows with columns
		* @class NodeEvaluator
  **/
    public class NodeEvaluator implements ITableColumnEvaluator
    {
        
        private static final long serialVersionUID = 1L;
        
        /** If our object is missing data, return this to prevent null-pointers **/
        private static final String DEFAULT = "";
        
        /**
         * Matches the column name case-insensitively against the seven data column names. A null
         * field becomes the empty DEFAULT, and id is returned as its own object without conversion
         * to a string.
         */
        public Object getColumnValue(ITableColumn objColumn, Object objRow)
        {
        
                    
          logger.debug("Evaluating " + objColumn.getColumnName() + " in " + objRow);
      
          if (objRow == null)
          {
              return "null";
          }
          String columnName = objColumn.getColumnName();
          NodeLightValue val = (NodeLightValue) objRow;
          // Each evaluated cell overwrites the page's currentNode, so getCurrentNode returns
          // whichever row was evaluated most recently.
          currentNode = val; //HACK!
          if (columnName.equalsIgnoreCase("id") )
          {
              return val.getId();
          }
				  
          if (columnName.equalsIgnoreCase("address") )
          {
					    return val.getAddress() !=null? val.getAddress(): DEFAULT;
          }             
          if (columnName.equalsIgnoreCase("processors") )
          {
              return val.getProcessors() !=null? val.getProcessors().toString(): DEFAULT;
          }
				  if (columnName.equalsIgnoreCase("mhz") )
          {
					    return val.getMhz() !=null? val.getMhz().toString(): DEFAULT;
          }
				  if (columnName.equalsIgnoreCase("platformid") )
          {
					    return val.getPlatformid() !=null? val.getPlatformid().toString(): DEFAULT;
          }
				  if (columnName.equalsIgnoreCase("free_space") )
          {
					    return val.getFreeSpace() !=null? val.getFreeSpace().toString(): DEFAULT;
          }
				  if (columnName.equalsIgnoreCase("lastCheckin") )
          {
					    return val.getLastCheckin() !=null? val.getLastCheckin().toString(): DEFAULT;
          }

          // Reached for a name not matched above, such as the unnamed delete column if this
          // evaluator were ever given it. The message text is shown as the cell value.
          return "Invalid Column Name: " + columnName;
        }
        
    }
    
    /**
    *
    * @method getNodesColumns
    **/
		public ITableColumnModel getNodesColumns()
    {
        // The column array's order is the display order. Every data column shares one evaluator,
        // and free_space is the only one built with sorting off.
        logger.debug("Getting Node Columns");
        /* Build up Component For Delete Column */
        SimpleTableColumn NodeDeleteColumn = new SimpleTableColumn("");
				
        // The page template must contain a Block component named "nodeBlockDelete". It renders the
        // delete column's cells, and getComponent is called before the block is wrapped as a
        // renderer.
        Block objDeleteBlock = (Block) this.getComponent("nodeBlockDelete");
        ITableRendererSource objDeleteRenderer = new BlockTableRendererSource(objDeleteBlock);
        NodeDeleteColumn.setValueRendererSource(objDeleteRenderer);
        /* End Component Building */
				
        NodeEvaluator evaluator = new NodeEvaluator();
        
        return new SimpleTableColumnModel( new ITableColumn[]{
            new SimpleTableColumn("id", evaluator, true),
						new SimpleTableColumn("address", evaluator, true),
						new SimpleTableColumn("processors", evaluator, true),
						new SimpleTableColumn("mhz", evaluator, true),
						new SimpleTableColumn("platformid", evaluator, true),
						new SimpleTableColumn("free_space", evaluator, false),
						new SimpleTableColumn("lastCheckin", evaluator, true),
						NodeDeleteColumn
        } );
    }
		
		/**
		*
		* @method deleteNode
		* @param cycle IRequestCycle from tapestry
		**/
	  public void deleteNode (IRequestCycle cycle)
    {
      // The first service parameter must be the NodeLightValue to delete. A missing or wrong-typed
      // parameter throws here, outside the try, so the page is not reactivated.
      Object[] objs = cycle.getServiceParameters();
      NodeLightValue node = (NodeLightValue) objs[0];
      
      Visit visit = (Visit) getVisit();
      try 
      {
        AdminLocalHome home = AdminUtil.getLocalHome();
        AdminLocal local = home.create();
        // Sends the visit's user id and password as a Login together with the node id. The admin
        // bean performs the actual deletion.
        local.deleteNode(new Login(visit.getUserID().intValue(),visit.getPassword()),node.getId());  
        
        // Remove from our local storage if it is there
        if (ClientInterfaceBean.getNodes().containsKey(node.getId()))
        {
          // The cache entries are removed only after deleteNode returns normally; any exception
          // above skips both removals.
          ClientInterfaceBean.getNodes().remove(node.getId());
        }
        if (ClientInterfaceBean.getNodes_by_address().containsKey(node.getAddress()))
        {
          // The address map is cleared separately because the same node is also indexed by its
          // address.
          ClientInterfaceBean.getNodes_by_address().remove(node.getAddress()); 
        }
      }
      catch (NamingException e)
      {
          logger.error("Nameing exception getting user interface local home.", e);
      }
      catch (CreateException e)
      {
        logger.error("Problem creating user interface.", e);
      }
      catch (Exception e)
      {
        logger.error("Caught random exception during delete of node: " + node, e);
      }
      // Runs whether or not the delete succeeded, so the node list is always re-rendered
      // afterwards.
      cycle.activate("Nodes");

    }


		/**
		*
		* @method getCurrentNode
		* This gets the current node for delete operations.
		**/
		public NodeLightValue getCurrentNode()
		{
		    return this.currentNode;
		}
 
     static {
        // Sets the shared logger when the class loads, before any page or inner-class instance can
        // log.
        logger = Logger.getLogger(Nodes.class);
     }
}

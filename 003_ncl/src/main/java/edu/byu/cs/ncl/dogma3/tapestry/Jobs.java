/*
 * Backs a Tapestry page that lists jobs and, for the job chosen in the session's Visit, that job's
 * parts, commands and files, plus a CPU history chart and statistics. Each table pairs a basic
 * table model, which loads rows from entity homes on every render, with an evaluator that maps
 * column names to cell values; the column models tie the two together and add action columns drawn
 * from page blocks. Listener methods such as viewJob, deleteJob, startJob and stopJob act on the
 * row passed as a service parameter and then reactivate the page. Visit holds the shared state:
 * the current job id and cached chart data, total hours and average nodes, which viewJob clears so
 * they are rebuilt for the new job.
 */
package edu.byu.cs.ncl.dogma3.tapestry;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.control.Login;
import edu.byu.cs.ncl.dogma3.control.Permissions;
import edu.byu.cs.ncl.dogma3.control.UserInterfaceLocal;
import edu.byu.cs.ncl.dogma3.control.UserInterfaceLocalHome;
import edu.byu.cs.ncl.dogma3.control.UserInterfaceUtil;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLocal;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.CommandUtil;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryUtil;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PartUtil;
import edu.byu.cs.ncl.dogma3.tapestry.chart.ChartAsset;
import edu.byu.cs.ncl.dogma3.tapestry.chart.IChartProvider;
import edu.byu.cs.ncl.dogma3.tapestry.stats.Data;
import edu.byu.cs.ncl.dogma3.tapestry.stats.IStatsProvider;
import edu.byu.cs.ncl.dogma3.tapestry.stats.StatsData;

import java.awt.Color;
import java.awt.Paint;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.components.Block;
import org.apache.tapestry.contrib.table.model.IBasicTableModel;
import org.apache.tapestry.contrib.table.model.ITableColumn;
import org.apache.tapestry.contrib.table.model.ITableColumnModel;
import org.apache.tapestry.contrib.table.model.ITableRendererSource;
import org.apache.tapestry.contrib.table.model.ITableSessionStateManager;
import org.apache.tapestry.contrib.table.model.common.BlockTableRendererSource;
import org.apache.tapestry.contrib.table.model.common.NullTableSessionStateManager;
import org.apache.tapestry.contrib.table.model.simple.ITableColumnEvaluator;
import org.apache.tapestry.contrib.table.model.simple.SimpleTableColumn;
import org.apache.tapestry.contrib.table.model.simple.SimpleTableColumnModel;
import org.apache.tapestry.html.BasePage;
import org.jCharts.Chart;
import org.jCharts.axisChart.AxisChart;
import org.jCharts.chartData.AxisChartDataSet;
import org.jCharts.chartData.AxisDataSeries;
import org.jCharts.chartData.ChartDataException;
import org.jCharts.chartData.DataSeries;
import org.jCharts.properties.AreaChartProperties;
import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.ChartTypeProperties;
import org.jCharts.properties.LegendProperties;
import org.jCharts.types.ChartType;

/**
 * Business Logic for Jobs Page
 */
	
public class Jobs extends BasePage implements IChartProvider,IStatsProvider
{
	/**
	 * Get our log4j logger
	 */
	static Logger logger = Logger.getLogger(Jobs.class);
	
	/**
 	 * Keep track of what the users is modifying during a request.
	 */
	private PartLightValue currentPart = null;
	/**
	 * Row pointers updated as a side effect by the evaluators each time a cell is evaluated, so
	 * the getters below return the row whose cells were evaluated last; setCurrentJob and
	 * setCurrentPart can also set them.
	 */
	private JobLightValue currentJob = null;
	private CommandLightValue currentCommand = null; 
	private FilLightValue currentFile = null;
	
	/**
	 * Built lazily by getChartImageAsset and reused for the rest of the page instance's life.
	 */
	private IAsset chartImageAsset;
	/**
	 * Number of points in each of the five chart series; getChart also passes it to AxisChart as
	 * the chart width, so one point maps to one pixel column.
	 */
	private static final int ENTRIES = 800;
	/**
	 * Copied from Visit at the start of each getChart call.
	 */
	private Integer currentJobId = null;

	/**
	 * Supplies the jobs table a page at a time; the row set depends on the viewer's permissions,
	 * re-read from Visit on every call.
	 */
	public class JobBasicTableModel implements IBasicTableModel
	{
		public int getRowCount()
		{
			logger.debug("Getting current Row Count.");
			Visit visit = (Visit)getVisit();
			// A user with neither job permission sees an empty table, and the permissions are
			// dumped through PrintPermissions to help trace why.
			if((visit.hasPermission(Permissions.AllJobControl) == false) && (visit.hasPermission(Permissions.JobControl) == false))
			{
				logger.debug("User "+visit.getUsername()+":"+visit.getUserID()+" doesn't seem to have permission to view jobs.");
				visit.PrintPermissions();
				return 0;
			}
			try
			{
				JobLocalHome jobHome = JobUtil.getLocalHome();
				Collection col = null;
				// AllJobControl is checked first, so a user holding both permissions sees every
				// job rather than only their own.
				if(visit.hasPermission(Permissions.AllJobControl) == true)
					col = jobHome.findAll();
				else if(visit.hasPermission(Permissions.JobControl) == true)
				{
					col = jobHome.findByUserID(visit.getUserID());
				}
				else
					return 0;
				// The count is taken from the whole finder result; if a lookup fails the catch
				// blocks log it and the method reports zero rows.
				return col.size();
			}
			catch(NamingException e)
			{
				logger.error("Nameing Exception getting job local home.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder exception: ",e);
			}
			return 0;
		}
		
		/**
		 * Builds an EJB-QL query whose ORDER BY uses the sort column's name as an entity field.
		 * For a user with only JobControl, id 7, sorting on status with bSortOrder true, the text
		 * is "SELECT DISTINCT OBJECT(o) FROM Job o WHERE o.userid = 7 ORDER BY o.status desc";
		 * with no sort column it orders by id.
		 */
		public Iterator getCurrentPageRows(int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder)
		{
			Visit visit = (Visit)getVisit();
			logger.debug("Getting current Job Page Rows");
			if((visit.hasPermission(Permissions.AllJobControl) == false) && (visit.hasPermission(Permissions.JobControl) == false))
			{
				logger.debug("User "+visit.getUsername()+":"+visit.getUserID()+" doesn't seem to have permission to view jobs.");
				visit.PrintPermissions();
				return (new Vector()).iterator();
			}
			try
			{
				JobLocalHome jobHome = JobUtil.getLocalHome();
				Collection col = jobHome.findByDynamicQL("SELECT DISTINCT OBJECT(o) FROM Job o "+
														 (visit.hasPermission(Permissions.AllJobControl) == true ? "" : "WHERE o.userid = "+visit.getUserID()+" ")+
														 "ORDER BY o."+(objSortColumn != null ? objSortColumn.getColumnName() : "id")+(bSortOrder == true ? " desc" : " asc"),new Object[]{});
				logger.debug("Found "+col.size()+" jobs");
				Object[] objs = col.toArray();
				Vector ret = new Vector();
				// Copies one page out of the full sorted result. With nFirst 20, nPageSize 10 and
				// 25 jobs, indices 20 to 24 are taken, giving 5 rows; an nFirst past the end gives
				// an empty page.
				for(int x = nFirst;(x < (nFirst+nPageSize)) && (x < objs.length);x++)
				{
					JobLocal job = (JobLocal)objs[x];
					ret.add(job.getJobLightValue());
				}
				return ret.iterator();
			}
			catch(NamingException e)
			{
				logger.error("Nameing Exception getting job local home.",e);
			}
			catch(FinderException e)
			{
				// Logs the same query text that was run so the failing statement can be seen; the
				// method then falls through to an empty iterator.
				logger.error("Finder exception on dynamicql: "+"SELECT DISTINCT OBJECT(o) FROM Job o "+
				        (visit.hasPermission(Permissions.AllJobControl) == true ? "" : "WHERE o.userid = "+visit.getUserID()+" ")+
						"ORDER BY o."+(objSortColumn != null ? objSortColumn.getColumnName() : "id")+(bSortOrder == true ? " desc" : " asc"),e);		
			}
			return (new Vector()).iterator();
		}
	}
	
	/**
	 * Turns a JobLightValue row into the cell value for a named column.
	 */
	public class JobEvaluator implements ITableColumnEvaluator
	{
		private static final long serialVersionUID = 1L;
		public Object getColumnValue(ITableColumn objColumn, Object objRow)
		{
			logger.debug("Evaluating "+objColumn.getColumnName()+" in "+objRow);
			if(objRow == null)
				return "null";
			String columnName = objColumn.getColumnName();
			JobLightValue job = (JobLightValue)objRow;
			// Recording the row here is what lets getCurrentJob return the job whose row is being
			// drawn.
			currentJob = job;
			// Names match case-insensitively. Missing text and number fields become an empty
			// string, and started and finished, held as epoch milliseconds, are shown through
			// Timestamp.toString.
			if(columnName.equalsIgnoreCase("id") == true)
				return job.getId();
			if(columnName.equalsIgnoreCase("userid") == true)
				return job.getUserid();
			if(columnName.equalsIgnoreCase("description") == true)
				return job.getDescription() != null ? job.getDescription() : "";
			if(columnName.equalsIgnoreCase("outputurl") == true)
				return job.getOutputurl() != null ? job.getOutputurl() : "";
			if(columnName.equalsIgnoreCase("time_limit") == true)
				return job.getTimeLimit() != null ? job.getTimeLimit().toString() : "";
			if(columnName.equalsIgnoreCase("part_time_limit") == true)
				return job.getPartTimeLimit() != null ? job.getPartTimeLimit().toString() : "";
			if(columnName.equalsIgnoreCase("status") == true)
				return job.getStatus() != null ? job.getStatus().toString() : "";
			if(columnName.equalsIgnoreCase("started") == true)
				return job.getStarted() != null ? (new Timestamp(job.getStarted().longValue())).toString() : "";
			if(columnName.equalsIgnoreCase("finished") == true)
				return job.getFinished() != null ? (new Timestamp(job.getFinished().longValue())).toString() : "";
			// An unmatched column name is shown as text in the cell instead of raising an error.
			return "Invalid Column Name: "+columnName;
		}
	}
	
	/**
	 * Lists the parts of the Visit's current job; the id given to the constructor is replaced by
	 * the Visit value on each call, so the model follows the current selection.
	 */
	public class PartBasicTableModel implements IBasicTableModel
	{
		private Integer jobid = null;
		public PartBasicTableModel(Integer jobid)
		{
			this.jobid = jobid;
		}
		public int getRowCount()
		{
			Visit visit = (Visit)getVisit();
			// No current job means an empty table rather than a query.
			jobid = visit.getCurrentJob();
			if(jobid == null)
				return 0;
			try
			{
				PartLocalHome home = PartUtil.getLocalHome();
				Collection col = home.findByJobID(jobid);
				return col.size();
			}
			catch(NamingException e)
			{
				logger.error("Naming exception getting Part Local Home.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder exception.",e);
			}
			return 0;
		}
		
		public Iterator getCurrentPageRows(int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder)
		{
			Visit visit = (Visit)getVisit();
			jobid = visit.getCurrentJob();
			if(jobid == null)
				return (new Vector()).iterator();
			try
			{
				PartLocalHome home = PartUtil.getLocalHome();
				// Orders by the sort column's field name, defaulting to id ascending, the same way
				// the jobs model does.
				Collection col = home.findByDynamicQL("SELECT DISTINCT OBJECT(o) FROM Part o WHERE o.jobid = "+this.jobid+" ORDER BY o."+(objSortColumn != null ? objSortColumn.getColumnName() : "id")+(bSortOrder == true ? " desc" : " asc"),new Object[]{});
				Iterator it = col.iterator();
				Vector ret = new Vector();
				// Pages by walking the iterator: the first loop discards nFirst rows and the
				// second takes up to nPageSize, stopping early if the result runs out.
				for(int x = 0;(x < nFirst) && it.hasNext();x++)
				{
					it.next();
				}
				for(int x = 0;(x < nPageSize) && it.hasNext();x++)
				{
					PartLocal part = (PartLocal)it.next();
					ret.add(part.getPartLightValue());
				}
				return ret.iterator();
			}
			catch(NamingException e)
			{
				logger.error("Naming exception getting Part Local Home.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder exception with DynamicQL: SELECT DISTINCT OBJECT(o) FROM Part o WHERE o.jobid = "+this.jobid+" ORDER BY o."+(objSortColumn != null ? objSortColumn.getColumnName() : "id")+(bSortOrder == true ? " desc" : " asc"),e);		
			}
			return (new Vector()).iterator();
		}
	}
	
	/**
	 * Turns a PartLightValue row into the cell value for a named column and records the row as
	 * currentPart.
	 */
	public class PartEvaluator implements ITableColumnEvaluator
	{
		private static final long serialVersionUID = 1L;
		public Object getColumnValue(ITableColumn objColumn, Object objRow)
		{
			logger.debug("Evaluating "+objColumn.getColumnName()+" from "+objRow);
			if(objRow == null)
				return "null";
			String columnName = objColumn.getColumnName();
			PartLightValue part = (PartLightValue)objRow;
			currentPart = part;
			if(columnName.equalsIgnoreCase("id") == true)
				return part.getId();
			if(columnName.equalsIgnoreCase("jobid") == true)
				return part.getJobid();
			if(columnName.equalsIgnoreCase("nodeid") == true)
				return part.getNodeid() != null ? part.getNodeid().toString() : "";
			if(columnName.equalsIgnoreCase("started") == true)
				return part.getStarted() != null ? (new Timestamp(part.getStarted().longValue())).toString() : "";
			if(columnName.equalsIgnoreCase("finished") == true)
				return part.getFinished() != null ? (new Timestamp(part.getFinished().longValue())).toString() : "";
			if(columnName.equalsIgnoreCase("ret_val") == true)
				return part.getRetVal() != null ? part.getRetVal().toString() : "";
			if(columnName.equalsIgnoreCase("additional_args") == true)
				return part.getAdditionalArgs() != null ? part.getAdditionalArgs() : "";
			if(columnName.equalsIgnoreCase("inputid") == true)
				return part.getInputid();
			// inputid and downloadtime are returned as stored, without the empty-string
			// substitution used for the other fields.
			if(columnName.equalsIgnoreCase("downloadtime") == true)
				return part.getDownloadTime();
			return "Invalid Column Name: "+columnName;
		}
	}
	
	/**
	 * A new model per call; it holds no rows itself and queries on each use.
	 */
	public IBasicTableModel getJobsValues()
	{
		logger.debug("Getting Job Values.");
		return new JobBasicTableModel();
	}

	/**
	 * The job id passed here is only the initial value, since the model re-reads
	 * Visit.getCurrentJob on every call.
	 */
	public IBasicTableModel getPartsValues()
	{
		logger.debug("Getting Parts Values.");
		Visit visit = (Visit)getVisit();
		return new PartBasicTableModel(visit.getCurrentJob());
	}

	public IBasicTableModel getFilesValues()
	{
		logger.debug("Getting Files Values.");
		Visit visit = (Visit)getVisit();
		return new FileBasicTableModel(visit.getCurrentJob());
	}
	
	public IBasicTableModel getCommandsValues()
	{
		logger.debug("Getting Commands Values.");
		Visit visit = (Visit)getVisit();
		return new CommandBasicTableModel(visit.getCurrentJob());
	}

	/**
	 * Data column names must match the strings JobEvaluator tests and, where the third argument
	 * marks the column sortable, are also used as the entity field in the model's ORDER BY clause.
	 */
	public ITableColumnModel getJobsColumns()
	{
		logger.debug("Getting Job Columns");
		// The three empty-named columns draw their cells from the page blocks jobBlockView,
		// jobStartStopBlock and jobBlockDelete instead of an evaluator.
		SimpleTableColumn jobDeleteColumn = new SimpleTableColumn("");
		Block objDeleteBlock = (Block) getComponent("jobBlockDelete");
	    ITableRendererSource objDeleteRenderer = new BlockTableRendererSource(objDeleteBlock);
		jobDeleteColumn.setValueRendererSource(objDeleteRenderer);
		
		SimpleTableColumn jobViewColumn = new SimpleTableColumn("");
		Block jobViewBlock = (Block) getComponent("jobBlockView");
	    ITableRendererSource jobViewRenderer = new BlockTableRendererSource(jobViewBlock);
		jobViewColumn.setValueRendererSource(jobViewRenderer);
		
		SimpleTableColumn jobStartStopColumn = new SimpleTableColumn("");
		Block jobStartStopBlock = (Block) getComponent("jobStartStopBlock");
	    ITableRendererSource jobStartStopRenderer = new BlockTableRendererSource(jobStartStopBlock);
		jobStartStopColumn.setValueRendererSource(jobStartStopRenderer);
		
		JobEvaluator evaluator = new JobEvaluator();
		return new SimpleTableColumnModel(new ITableColumn[]
		{
			new SimpleTableColumn("id", evaluator, true),
			new SimpleTableColumn("userid", evaluator, true),
			new SimpleTableColumn("description", evaluator, true),
			new SimpleTableColumn("outputurl", evaluator, true),
			new SimpleTableColumn("time_limit", evaluator, false),
			new SimpleTableColumn("part_time_limit", evaluator, false),
			new SimpleTableColumn("status", evaluator, true),
			new SimpleTableColumn("started", evaluator, true),
			new SimpleTableColumn("finished", evaluator, true),
			jobViewColumn,
			jobStartStopColumn,
			jobDeleteColumn,
		});
	}
	
	/**
	 * Part columns; the names feed PartEvaluator and, for sortable ones, PartBasicTableModel's
	 * ORDER BY.
	 */
	public ITableColumnModel getPartsColumns()
	{
		logger.debug("Getting Part Columns");
		SimpleTableColumn partDeleteColumn = new SimpleTableColumn("");
		Block partDeleteBlock = (Block) getComponent("partDelete");
	    ITableRendererSource partDeleteRenderer = new BlockTableRendererSource(partDeleteBlock);
		partDeleteColumn.setValueRendererSource(partDeleteRenderer);
		
		PartEvaluator evaluator = new PartEvaluator();
		return new SimpleTableColumnModel(new ITableColumn[]
		{
			new SimpleTableColumn("id", evaluator, true),
			new SimpleTableColumn("jobid", evaluator, true),
			new SimpleTableColumn("nodeid", evaluator, true),
			new SimpleTableColumn("started", evaluator, true),
			new SimpleTableColumn("finished", evaluator, true),
			new SimpleTableColumn("ret_val", evaluator, false),
			new SimpleTableColumn("additional_args", evaluator, false),
			new SimpleTableColumn("inputid", evaluator, true),
			new SimpleTableColumn("downloadtime", evaluator, false),
			partDeleteColumn,
		});
	}
	
	/**
	 * Command columns; the three data names are the only ones CommandEvaluator recognises.
	 */
	public ITableColumnModel getCommandsColumns()
	{
		logger.debug("Getting Command Columns");
		SimpleTableColumn commandDeleteColumn = new SimpleTableColumn("");
		Block commandDeleteBlock = (Block) getComponent("commandBlockDelete");
	    ITableRendererSource commandDeleteRenderer = new BlockTableRendererSource(commandDeleteBlock);
		commandDeleteColumn.setValueRendererSource(commandDeleteRenderer);
		
		CommandEvaluator evaluator = new CommandEvaluator();
		return new SimpleTableColumnModel(new ITableColumn[]
		{
			new SimpleTableColumn("jobid", evaluator, true),
			new SimpleTableColumn("platformid", evaluator, true),
			new SimpleTableColumn("command", evaluator, true),
			commandDeleteColumn,
		});
	}
	
	/**
	 * Lists the files linked to the Visit's current job, read as an array from the job's value
	 * object rather than through a query.
	 */
	public class FileBasicTableModel implements IBasicTableModel
	{
		private Integer jobid = null;
		public FileBasicTableModel(Integer jobid)
		{
			this.jobid = jobid;
		}
		public int getRowCount()
		{
			Visit visit = (Visit)getVisit();
			jobid = visit.getCurrentJob();
			if(jobid == null)
				return 0;
			try
			{
				JobLocalHome home = JobUtil.getLocalHome();
				JobLocal local = home.findByPrimaryKey(jobid);
				// The count is the length of the file array on the job's full value object.
				FilLightValue[] files = local.getJobValue().getFils();
				return files.length;
			}
			catch(NamingException e)
			{
				logger.error("Naming exception getting Command Local Home.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder exception.",e);
			}
			return 0;
		}
		
		public Iterator getCurrentPageRows(int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder)
		{
			Visit visit = (Visit)getVisit();
			jobid = visit.getCurrentJob();
			if(jobid == null)
				return (new Vector()).iterator();
			try
			{
				JobLocalHome home = JobUtil.getLocalHome();
				JobLocal local = home.findByPrimaryKey(jobid);
				FilLightValue[] objs = local.getJobValue().getFils();
				Vector ret = new Vector();
				// Pages by index over the array; the sort arguments are not used, so files keep
				// the order the value object gives.
				for(int x = nFirst;(x < (nFirst+nPageSize)) && (x < objs.length);x++)
				{
					ret.add(objs[x]);
				}
				return ret.iterator();
			}
			catch(NamingException e)
			{
				logger.error("Naming exception getting Command Local Home.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder exception.",e);
			}
			return (new Vector()).iterator();
		}
	}
	
	/**
	 * Turns a FilLightValue row into the cell value for a named column and records the row as
	 * currentFile.
	 */
	public class FileEvaluator implements ITableColumnEvaluator
	{
		private static final long serialVersionUID = 1L;
		public Object getColumnValue(ITableColumn objColumn, Object objRow)
		{
			logger.debug("Evaluating "+objColumn.getColumnName()+" from "+objRow);
			if(objRow == null)
				return "null";
			String columnName = objColumn.getColumnName();
			FilLightValue val = (FilLightValue)objRow;
			currentFile = val;
			if(columnName.equalsIgnoreCase("id") == true)
				return (val.getId());
			if(columnName.equalsIgnoreCase("name") == true)
				return (val.getName() != null ? val.getName() : "");
			if(columnName.equalsIgnoreCase("url") == true)
				return (val.getUrl() != null ? val.getUrl() : "");
			if(columnName.equalsIgnoreCase("hash") == true)
				return (val.getHash() != null ? val.getHash() : "");
			return "Invalid Column Name: "+columnName;
		}
	}
	
	/**
	 * No file column is marked sortable, which matches FileBasicTableModel ignoring the sort
	 * arguments.
	 */
	public ITableColumnModel getFilesColumns()
	{
		logger.debug("Getting Files Columns");
		SimpleTableColumn fileDeleteColumn = new SimpleTableColumn("");
		// The remove column renders the fileBlockRemove block, presumably wired to removeFile.
		Block fileDeleteBlock = (Block) getComponent("fileBlockRemove");
	    ITableRendererSource fileDeleteRenderer = new BlockTableRendererSource(fileDeleteBlock);
		fileDeleteColumn.setValueRendererSource(fileDeleteRenderer);
		
		FileEvaluator evaluator = new FileEvaluator();
		return new SimpleTableColumnModel(new ITableColumn[]
		{
			new SimpleTableColumn("id", evaluator, false),
			new SimpleTableColumn("name", evaluator, false),
			new SimpleTableColumn("url", evaluator, false),
			new SimpleTableColumn("hash", evaluator, false),
			fileDeleteColumn,
		});
	}
	
	/**
	 * Returns the row last set by JobEvaluator or setCurrentJob, not the Visit's selected job id.
	 */
	public JobLightValue getCurrentJob()
	{
		logger.debug("Called getCurrentJob: "+currentJob);
		return currentJob;
	}
	
	public void setCurrentJob(JobLightValue job)
	{
		logger.debug("Called setCurrentJob: "+job);
		currentJob = job;
	}
	
	public PartLightValue getCurrentPart()
	{
		return currentPart;
	}
	
	public void setCurrentPart(PartLightValue part)
	{
		currentPart = part;
	}
	
	/**
	 * A fresh NullTableSessionStateManager keeps no table state between requests, so the table
	 * obtains its models again from the page each time.
	 */
	public ITableSessionStateManager getNullSession()
	{
		return new NullTableSessionStateManager();
	}
	
	/**
	 * Lists the commands of the Visit's current job; like the part model, it re-reads the job id
	 * on every call.
	 */
	public class CommandBasicTableModel implements IBasicTableModel
	{
		private Integer jobid = null;
		public CommandBasicTableModel(Integer jobid)
		{
			this.jobid = jobid;
		}
		public int getRowCount()
		{
			Visit visit = (Visit)getVisit();
			jobid = visit.getCurrentJob();
			if(jobid == null)
				return 0;
			try
			{
				CommandLocalHome home = CommandUtil.getLocalHome();
				Collection col = home.findByJobID(jobid);
				return col.size();
			}
			catch(NamingException e)
			{
				logger.error("Naming exception getting Command Local Home.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder exception.",e);
			}
			return 0;
		}
		
		public Iterator getCurrentPageRows(int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder)
		{
			Visit visit = (Visit)getVisit();
			jobid = visit.getCurrentJob();
			if(jobid == null)
				return (new Vector()).iterator();
			try
			{
				CommandLocalHome home = CommandUtil.getLocalHome();
				// Default ordering is by jobid; the page of rows is then copied by index as in the
				// jobs model.
				Collection col = home.findByDynamicQL("SELECT DISTINCT OBJECT(o) FROM Command o WHERE o.jobid = "+jobid+" ORDER BY o."+(objSortColumn != null ? objSortColumn.getColumnName() : "jobid")+(bSortOrder == true ? " desc" : " asc"),new Object[]{});
				Object[] objs = col.toArray();
				Vector ret = new Vector();
				for(int x = nFirst;(x < (nFirst+nPageSize)) && (x < objs.length);x++)
				{
					CommandLocal command = (CommandLocal)objs[x];
					ret.add(command.getCommandLightValue());
				}
				return ret.iterator();
			}
			catch(NamingException e)
			{
				logger.error("Naming exception getting Command Local Home.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder exception with DynamicQL: SELECT DISTINCT OBJECT(o) FROM Command o WHERE o.jobid = "+jobid+" ORDER BY o."+(objSortColumn != null ? objSortColumn.getColumnName() : "id")+(bSortOrder == true ? " desc" : " asc"),e);		
			}
			return (new Vector()).iterator();
		}
	}
	
	/**
	 * Turns a CommandLightValue row into the cell value for a named column and records the row as
	 * currentCommand.
	 */
	public class CommandEvaluator implements ITableColumnEvaluator
	{
		private static final long serialVersionUID = 1L;
		public Object getColumnValue(ITableColumn objColumn, Object objRow)
		{
			logger.debug("Evaluating "+objColumn.getColumnName()+" from "+objRow);
			if(objRow == null)
				return "null";
			String columnName = objColumn.getColumnName();
			CommandLightValue val = (CommandLightValue)objRow;
			currentCommand = val;
			if(columnName.equalsIgnoreCase("jobid") == true)
				return val.getJobid();
			if(columnName.equalsIgnoreCase("platformid") == true)
				return val.getPlatformid();
			if(columnName.equalsIgnoreCase("command") == true)
				return (val.getCommand() != null ? val.getCommand() : "");
			return "Invalid Column Name: "+columnName;
		}
	}
	
	/**
	 * Selects the clicked job as current. Clearing the cached chart data, total hours and average
	 * nodes makes getChart, getTotalHours and getAverageNodes rebuild them for the new job.
	 */
	public void viewJob(IRequestCycle cycle)
	{
		Object[] objs = cycle.getServiceParameters();
		JobLightValue job = (JobLightValue)objs[0];
		Visit visit = (Visit)getVisit();
		visit.setCurrentJob(job.getId());
		visit.setCurrentJobData(null);
		visit.setCurrentJobTotalHours(null);
		visit.setCurrentJobAverageNodes(null);
		cycle.activate("Jobs");
	}
	
	/**
	 * Deletes through the UserInterface session bean, passing a Login built from the Visit's user
	 * id and password. Any failure is logged and the page is still shown again.
	 */
	public void deleteJob(IRequestCycle cycle)
	{
		Object[] objs = cycle.getServiceParameters();
		JobLightValue job = (JobLightValue)objs[0];
		Visit visit = (Visit)getVisit();
		try
		{
	    	UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
	    	UserInterfaceLocal local = home.create();
			local.deleteJob(new Login(visit.getUserID().intValue(),visit.getPassword()),job.getId());
			// Drops the selection only when the deleted job was the current one, so the detail
			// tables stop asking for a job that no longer exists.
			if((visit.getCurrentJob() != null) && (visit.getCurrentJob().equals(job.getId()) == true)) //deleted the current job
				visit.setCurrentJob(null);
		}
		catch(NamingException e)
		{
			logger.error("Nameing exception getting user interface local home.",e);
		}
		catch(CreateException e)
		{
			logger.error("Problem creating user interface.",e);
		}
		catch(Exception e)
		{
			logger.error("Caught random exception during delete of job: "+job,e);
		}
		cycle.activate("Jobs");
	}
	
	/**
	 * Marks the job started after mayControl agrees, setting status to Command.start and the start
	 * time to now; a refused request just redraws the page.
	 */
	public void startJob(IRequestCycle cycle)
	{
		Object[] objs = cycle.getServiceParameters();
		JobLightValue job = (JobLightValue)objs[0];
		Visit visit = (Visit)getVisit();
		try
		{
	    	JobLocalHome home = JobUtil.getLocalHome();
	    	JobLocal local = home.findByPrimaryKey(job.getId());
	    	if(mayControl(visit,local) == false)
	    	{
	    		logger.debug("User "+visit.getUsername()+":"+visit.getUserID()+" may not control job: "+job);
	    		cycle.activate("Jobs");
	    		return;
	    	}
	    	local.setStatus(Command.start);
	    	// This start time is what getTotalHours and updateCurrentJobData read as the job's
	    	// beginning.
	    	Long time = new Long(System.currentTimeMillis());
			local.setStarted(time);
		}
		catch(NamingException e)
		{
			logger.error("Nameing exception getting job local home.",e);
		}
		catch(FinderException e)
		{
			logger.error("Finder exception getting job: "+job,e);
		}
		cycle.activate("Jobs");
	}

	/**
	 * Sets status to Command.stop after the same control check; the finished time is left as it
	 * was.
	 */
	public void stopJob(IRequestCycle cycle)
	{
		Object[] objs = cycle.getServiceParameters();
		JobLightValue job = (JobLightValue)objs[0];
		Visit visit = (Visit)getVisit();
		try
		{
	    	JobLocalHome home = JobUtil.getLocalHome();
	    	JobLocal local = home.findByPrimaryKey(job.getId());
	    	if(mayControl(visit,local) == false)
	    	{
	    		logger.debug("User "+visit.getUsername()+":"+visit.getUserID()+" may not control job: "+job);
	    		cycle.activate("Jobs");
	    		return;
	    	}
	    	local.setStatus(Command.stop);
		}
		catch(NamingException e)
		{
			logger.error("Nameing exception getting job local home.",e);
		}
		catch(FinderException e)
		{
			logger.error("Finder exception getting job: "+job,e);
		}
		cycle.activate("Jobs");
	}

	
	/**
	 * AllJobControl allows any job; JobControl allows only jobs whose userid equals the viewer's.
	 * For example, a JobControl user with id 7 may control a job with userid 7 but not one with
	 * userid 8.
	 */
	private boolean mayControl(Visit visit, JobLocal local)
	{
		if(visit.hasPermission(Permissions.AllJobControl) == true)
			return true;
		return (visit.hasPermission(Permissions.JobControl) == true) && visit.getUserID().equals(local.getJobLightValue().getUserid());
	}
	
	/**
	 * Deletes one part through the UserInterface bean with the viewer's Login; errors are logged
	 * and the page reactivated.
	 */
	public void deletePart(IRequestCycle cycle)
	{
		Object[] objs = cycle.getServiceParameters();
		PartLightValue part = (PartLightValue)objs[0];
		Visit visit = (Visit)getVisit();
		try
		{
	    	UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
	    	UserInterfaceLocal local = home.create();
			local.deleteJobPart(new Login(visit.getUserID().intValue(),visit.getPassword()),part);
		}
		catch(NamingException e)
		{
			logger.error("Nameing exception getting user interface local home.",e);
		}
		catch(CreateException e)
		{
			logger.error("Problem creating user interface.",e);
		}
		catch(Exception e)
		{
			logger.error("Caught random exception during delete of part: "+part,e);
		}
		cycle.activate("Jobs");
	}
	
	/**
	 * Deletes one command through the UserInterface bean in the same way as deletePart.
	 */
	public void deleteCommand(IRequestCycle cycle)
	{
		Object[] objs = cycle.getServiceParameters();
		CommandLightValue command = (CommandLightValue)objs[0];
		Visit visit = (Visit)getVisit();
		try
		{
	    	UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
	    	UserInterfaceLocal local = home.create();
			local.deleteJobCommand(new Login(visit.getUserID().intValue(),visit.getPassword()),command);
		}
		catch(NamingException e)
		{
			logger.error("Nameing exception getting user interface local home.",e);
		}
		catch(CreateException e)
		{
			logger.error("Problem creating user interface.",e);
		}
		catch(Exception e)
		{
			logger.error("Caught random exception during delete of part: "+command,e);
		}
		cycle.activate("Jobs");
	}
	
	/**
	 * Unlinks a single file from the Visit's current job by passing its id as a one-element array;
	 * the file row itself comes from the service parameters.
	 */
	public void removeFile(IRequestCycle cycle)
	{
		Object[] objs = cycle.getServiceParameters();
		FilLightValue file = (FilLightValue)objs[0];
		Visit visit = (Visit)getVisit();
		logger.debug("Removing file: "+file+" from job: "+visit.getCurrentJob());
		try
		{
	    	UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
	    	UserInterfaceLocal local = home.create();
			local.disassociateFiles(new Login(visit.getUserID().intValue(),visit.getPassword()),visit.getCurrentJob(),new Integer[]{file.getId()});
		}
		catch(NamingException e)
		{
			logger.error("Nameing exception getting user interface local home.",e);
		}
		catch(CreateException e)
		{
			logger.error("Problem creating user interface.",e);
		}
		catch(Exception e)
		{
			logger.error("Caught random exception during delete of part: "+file,e);
		}
		cycle.activate("Jobs");
	}
	
	public CommandLightValue getCurrentCommand()
	{
		return currentCommand;
	}
	
	public FilLightValue getCurrentFile()
	{
		return currentFile;
	}
	
	/**
	 * Exposes the Command.start status value to the page template, presumably to pick start versus
	 * stop for a row.
	 */
	public Integer getStart()
	{ 
		return Command.start;
	}
	
	/**
	 * The ChartAsset receives this page as its IChartProvider, so serving the image calls
	 * getChart.
	 */
	public IAsset getChartImageAsset()
	{
		if (chartImageAsset == null)
			chartImageAsset = new ChartAsset(getRequestCycle(), this);
		return chartImageAsset;
	}
	
	/**
	 * Result is cached in Visit until viewJob clears it. The history is split at the first record
	 * whose periodBegin equals periodEnd: records before it are averaged, then that record plus
	 * the later ones form a second value, and the two are averaged.
	 */
	public Integer getAverageNodes()
	{
		Visit visit = (Visit)getVisit();
		if(visit.getCurrentJobAverageNodes() == null)
		{
			try
			{
		    	JobHistoryLocalHome home = JobHistoryUtil.getLocalHome();
		    	Collection col = home.findByJobid(visit.getCurrentJob());
		    	// Returns zero without caching it, so the history is queried again on the next
		    	// call.
		    	if(col.size() < 1)
		    		return new Integer(0);// no history yet
		    	Iterator it = col.iterator();
		    	long average = 0;
		    	long count = 0;
		    	JobHistoryLocal local = null;
		    	while(it.hasNext())
		    	{
		    		local = (JobHistoryLocal)it.next();
		    		// The record that stops this loop is left in local and starts the second sum
		    		// below.
		    		if(local.getPeriodBegin().equals(local.getPeriodEnd()))
		    			break;
		    		average += local.getCpus().longValue();
		    		count++;
		    	}
		    	if(count > 0)
		    		average = average/count;
		    	// If no record stopped the first loop, local is the last record and the second
		    	// loop adds nothing, so hour is just that record's CPUs.
		    	long hour = local.getCpus().longValue();//get current value
		    	count = 0;
		    	while(it.hasNext())
		    	{
		    		local = (JobHistoryLocal)it.next();
		    		hour += local.getCpus().longValue();
		    		count++;
		    	}
		    	if(count > 0)
		    		hour = hour/count;
		    	//combine the two averages 'average' and 'hour'
		    	average = (average+hour)/2;
		    	visit.setCurrentJobAverageNodes(new Integer((int)average));
			}
			catch(NamingException e)
			{
				logger.error("Naming Exception.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder Exception.",e);
			}
		}
		return visit.getCurrentJobAverageNodes();
	}
	
	/**
	 * Hours between started and finished, with now standing in for whichever is missing; a job
	 * never started gives 0. The value is cached in Visit until viewJob clears it, so later calls
	 * do not advance for a running job.
	 */
	public Double getTotalHours()
	{
		Visit visit = (Visit)getVisit();
		if(visit.getCurrentJobTotalHours() == null)
		{
			try
			{
		    	JobLocalHome home = JobUtil.getLocalHome();
		    	JobLocal local = home.findByPrimaryKey(visit.getCurrentJob());
		    	Long currentTime = new Long(System.currentTimeMillis());
		    	Long start = local.getStarted() != null ? local.getStarted() : currentTime;
		    	Long end = local.getFinished() != null ? local.getFinished() : currentTime;
		    	// 3600*1000 is milliseconds per hour; started 3.5 hours ago and not finished gives
		    	// 3.5.
		    	visit.setCurrentJobTotalHours(new Double((end.doubleValue()-start.doubleValue())/(3600*1000)));
			}
			catch(NamingException e)
			{
				logger.error("Naming Exception.",e);
			}
			catch(FinderException e)
			{
				logger.error("Finder Exception.",e);
			}
		}
		return visit.getCurrentJobTotalHours();
	}
	
	/**
	 * Creates a jCharts area chart of the current job's CPU history,
	 * split into year, month, week, day and current day periods.
	 */
	public Chart getChart() 
	{
		Visit visit = (Visit)getVisit();
		currentJobId = visit.getCurrentJob();
		// With no job selected the chart shows five all-zero series; otherwise the data is rebuilt
		// only when the Visit cache is empty.
		if(currentJobId == null)
			visit.setCurrentJobData(new double[5][ENTRIES]);
		else if((visit.getCurrentJobData() == null) && (visit.getCurrentJob() != null))
		{
			updateCurrentJobData();
		}
		
		// Labels stay null because the x-axis labels and ticks are turned off below.
		String[] labels = new String[ENTRIES];
		
		String[] legend_labels =
		{
			"Year Before",
			"Month Before",
			"Week Before",
			"Day Before",
			"Final or Current Day",
		};

		AxisDataSeries axisDataSeries = new DataSeries(labels,null,null,"Total CPUs");
		ChartTypeProperties chartTypeProperties = new AreaChartProperties();
		// Colour order matches both legend_labels and the data rows: data[0] is the year before,
		// through data[4] for the final or current day.
		Paint[] paints =
		{
				Color.GREEN,
				Color.YELLOW,
				Color.RED,
				Color.CYAN,
				Color.BLUE,
		};
		
		try
		{
			axisDataSeries.addIAxisPlotDataSet(new AxisChartDataSet(visit.getCurrentJobData(),legend_labels,paints,ChartType.AREA,chartTypeProperties));
		}
		catch (ChartDataException e)
		{
			logger.error("Chart Data Exception.",e);
		}

		ChartProperties chartProperties = new ChartProperties();
		// Validation is off, so jCharts does not check the data set before drawing.
		chartProperties.setValidate(false);
		AxisProperties axisProperties = new AxisProperties();
		axisProperties.getXAxisProperties().setShowTicks(0);
		axisProperties.getXAxisProperties().setShowAxisLabels(false);
		LegendProperties legendProperties = new LegendProperties();

		// Width ENTRIES and height 200 pixels.
		AxisChart chart = new AxisChart(axisDataSeries,chartProperties,axisProperties,legendProperties,ENTRIES,200);
		return chart;
	}

	/**
	 * Synchronized on the page, so two calls on the same page instance do not fill the data at
	 * once.
	 */
	private synchronized void updateCurrentJobData()
	{
		Visit visit = (Visit)getVisit();
		Long start = null;
		Long end = null;
		try
		{
	    	JobLocalHome home = JobUtil.getLocalHome();
	    	JobLocal local = home.findByPrimaryKey(visit.getCurrentJob());
	    	end = local.getFinished();
	    	start = local.getStarted();
		}
		catch(NamingException e)
		{
			logger.error("Naming Exception.",e);
		}
		catch(FinderException e)
		{
			logger.error("Finder Exception.",e);
		}
		// A job never started, or one whose lookup failed, gets five all-zero series.
		if(start == null)
		{
			visit.setCurrentJobData(new double[5][ENTRIES]);
			return;
		}
		if(end == null)
			end = new Long(System.currentTimeMillis());
		//now find what the division times are for the different sections
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(end);
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		long midnight = cal.getTimeInMillis();
		cal.add(Calendar.DAY_OF_YEAR,1);
		long tonight_midnight = cal.getTimeInMillis();
		cal.add(Calendar.DAY_OF_YEAR,-2);
		long yesterday_midnight = cal.getTimeInMillis();
		cal.add(Calendar.DAY_OF_YEAR,-7);
		long last_week = cal.getTimeInMillis();
		cal.add(Calendar.MONTH,-1);
		long last_month = cal.getTimeInMillis();
		cal.add(Calendar.YEAR,-1);
		long last_year = cal.getTimeInMillis();

		//one part for the current day, and one more for each earlier section the job reaches into.
		int parts = 1;
		if(start < midnight)
			parts++;
		if(start < yesterday_midnight)
			parts++;
		if(start < last_week)
			parts++;
		if(start < last_month)
			parts++;
		
		double divisions = ((double)ENTRIES)/(double)parts;

		double[][] data =
		{
				new double[ENTRIES],
				new double[ENTRIES],
				new double[ENTRIES],
				new double[ENTRIES],
				new double[ENTRIES],
		};
		logger.debug("Started filling data");
		// this builds the final parts section
		fillvalues(midnight,tonight_midnight,(int)(divisions*(parts-1)),data[4],divisions,visit.getCurrentJob());
		logger.debug("Finished today part");
		// yesterday
		fillvalues(yesterday_midnight,midnight,(int)(divisions*(parts-2)),data[3],divisions,visit.getCurrentJob());
		logger.debug("Finished yesterday part");
		// last week
		fillvalues(last_week,yesterday_midnight,(int)(divisions*(parts-3)),data[2],divisions,visit.getCurrentJob());
		logger.debug("Finished last week");
		// last month
		fillvalues(last_month,last_week,(int)(divisions*(parts-4)),data[1],divisions,visit.getCurrentJob());
		logger.debug("Finished last month");
		// last year
		fillvalues(last_year,last_month,(int)(divisions*(parts-5)),data[0],divisions,visit.getCurrentJob());
		logger.debug("Finished last year");
		
		visit.setCurrentJobData(data);
	}
	
	/**
	 * Takes in a bunch of stuff and finds appropriate values to put into a subset of the data used by the graph
	 * 
	 * @param begin The begining time for this calendar period
	 * @param end The end time for this calendar period
	 * @param arraystart the indice of the array that the local time period begins at 
	 * @param data The values array to fill [the final array has 5 of these sub-arrays]
	 * @param divisions the number of divisions in this calendar time period
	 * @param jobid the id of the current job that is being looked at
	 */
	private void fillvalues(long begin,long end,int arraystart,double[] data,double divisions,Integer jobid)
	{
		// Each section is spread over about divisions points regardless of its length. Today's
		// 86,400,000 ms over 266.67 points gives a tick of 324,000 ms.
		long tick_length = (long)((end-begin)/divisions);
		
		// Only history records lying wholly inside the section, from periodBegin at or after begin
		// to periodEnd before end, are drawn, in time order.
		String query = "SELECT DISTINCT OBJECT(o) FROM JobHistory o WHERE o.jobid = "+jobid+" AND o.periodBegin >= "+begin+" AND o.periodEnd < "+end+" ORDER BY o.periodBegin ASC";
		try
		{
	    	JobHistoryLocalHome home = JobHistoryUtil.getLocalHome();
	    	Collection col = home.findByDynamicQL(query,new Object[0]);
	    	Iterator it = col.iterator();
	    	while(it.hasNext())
	    	{
	    		JobHistoryLocal local = (JobHistoryLocal)it.next();
	    		int[] influences = influences(tick_length,local.getPeriodBegin(),local.getPeriodEnd(),begin,arraystart);
	    		for(int x = 0;x<influences.length;x++)
	    		{
	    			// Indices before the array, from sections given a negative start, or past its
	    			// end are dropped.
	    			if(influences[x] < 0 || influences[x] >= data.length)
	    				continue;//history from before the job's last start
	    			// A zero slot counts as empty and takes the value as is; otherwise the new
	    			// value is averaged with the slot. Values 4, 8, 2 arriving in turn give 4,
	    			// then 6, then 4, so later records weigh more.
	    			data[influences[x]] = data[influences[x]] == 0 ? local.getCpus().doubleValue() : (data[influences[x]] + local.getCpus().doubleValue())/2;
	    		}
	    	}
		}
		catch(NamingException e)
		{
			logger.error("Naming Exception.",e);
		}
		catch(FinderException e)
		{
			logger.error("Finder exception: "+query,e);
		}
	}
	
	/**
	 * helper function that takes in a local object's life and returns the indices that the local 
	 * object influences 
	 */
	private int[] influences(long tick_length,long start,long end,long zero_val,int start_at)
	{
		// The count is floor((end-start)/tick)+1 and the first index is
		// floor((start-zero_val)/tick) plus start_at. With tick 324,000, a record from 648,000 to
		// 1,296,000 ms after zero_val and start_at 533 covers indices 535, 536 and 537.
		int[] vals = null;
		vals = new int[(int)(((double)(end-start))/((double)tick_length))+1];
		int begin = (int)(((double)(start-zero_val))/((double)tick_length));
		for(int x = 0;x < vals.length;x++)
		{
			vals[x] = begin + x + start_at;
		}
		return vals;
	}

	/**
	 * Gives the stats view the job's description as title and one Data entry per history record,
	 * in finder order. With no job selected only the title is set; if a lookup fails the data
	 * built so far is returned.
	 */
	public StatsData getData() 
	{
		Visit visit = (Visit)getVisit();
		StatsData data = new StatsData();
		if(visit.getCurrentJob() == null)
		{
			data.setTitle("No job currently selected.");
			return data;
		}
		
		try
		{
	    	JobLocalHome jobHome = JobUtil.getLocalHome();
	    	JobLocal job = jobHome.findByPrimaryKey(visit.getCurrentJob());
			data.setTitle(job.getDescription());
	    	
	    	JobHistoryLocalHome home = JobHistoryUtil.getLocalHome();
	    	Collection col = home.findByJobid(visit.getCurrentJob());
	    	Iterator it = col.iterator();
	    	while(it.hasNext())
	    	{
	    		JobHistoryLocal local = (JobHistoryLocal)it.next();
	    		// Period bounds are stored as epoch milliseconds and wrapped in Timestamp for
	    		// display.
	    		data.addData(new Data(new Timestamp(local.getPeriodBegin().longValue()), new Timestamp(local.getPeriodEnd().longValue()),local.getCpus()));
	    	}
		}
		catch(NamingException e)
		{
			logger.error("Naming Exception.",e);
		}
		catch(FinderException e)
		{
			logger.error("Finder exception: ",e);
		}
		return data;
	}
}

/*
 * Tapestry page on which a logged-in user builds a job draft and then stores it. The draft's
 * parts, files and commands live in Vectors on the session Visit, not on the page. Three paged
 * tables read those Vectors through inner table models and show cells through inner evaluators.
 * The listener methods edit the draft and normally re-show Submit. uploadJob hands an XML upload
 * to XMLJobParser with this page as its JobControl, so the parser's callbacks fill the same Visit
 * draft and form fields. newJob then creates the job, part and command entities, links the files,
 * clears the draft and switches to the Jobs page.
 */
package edu.byu.cs.ncl.dogma3.tapestry;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.control.Login;
import edu.byu.cs.ncl.dogma3.control.UserInterfaceLocal;
import edu.byu.cs.ncl.dogma3.control.UserInterfaceLocalHome;
import edu.byu.cs.ncl.dogma3.control.UserInterfaceUtil;
import edu.byu.cs.ncl.dogma3.interfaces.CommandData;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.CommandUtil;
import edu.byu.cs.ncl.dogma3.interfaces.FilData;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.FilLocal;
import edu.byu.cs.ncl.dogma3.interfaces.FilLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.FilUtil;
import edu.byu.cs.ncl.dogma3.interfaces.JobData;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PartUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformData;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementData;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocal;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.UserUtil;
import edu.byu.cs.ncl.dogma3.xml.XMLJobParser;
import edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Timestamp;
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
import org.apache.tapestry.contrib.table.model.ITableSessionStateManager;
import org.apache.tapestry.contrib.table.model.common.BlockTableRendererSource;
import org.apache.tapestry.contrib.table.model.common.NullTableSessionStateManager;
import org.apache.tapestry.contrib.table.model.simple.ITableColumnEvaluator;
import org.apache.tapestry.contrib.table.model.simple.SimpleTableColumn;
import org.apache.tapestry.contrib.table.model.simple.SimpleTableColumnModel;
import org.apache.tapestry.html.BasePage;
import org.apache.tapestry.request.IUploadFile;

/**
 * Implements JobControl so that XMLJobParser, started in uploadJob, can call back into the page;
 * form input and XML input therefore end up in the same draft.
 */
public class Submit extends BasePage implements JobControl{

	/**
	 * Static, so the non-static inner evaluators and table models can log through it as well.
	 */
	static Logger logger = Logger.getLogger(Submit.class);
    /**
     * The evaluators set these current* fields while a row is being evaluated, so their getters
     * return whichever row was evaluated most recently.
     */
    private PartLightValue currentPart = null;
	private JobLightValue currentJob = null;
    private CommandLightValue currentCommand = null;
    private FilLightValue currentFile = null;
    /**
     * Placeholder form values. newJob decodes both time limit strings with Integer.decode, so
     * leaving "Time Limit" unchanged makes it log a NumberFormatException and store nothing.
     */
    private String newDescription = "Description";
    private String newOutputUrl = "Output URL";
    private String newTimeLimit = "Time Limit";
    private String newPartTimeLimit = "Part Time Limit";
    private String newName = "Name";
    private String newUrl = "URL";
    private String newHash = "MD5 Hash";
    private String newCommand = "Command";
    private String newAdditionalArgs = "Additional Args";
    /**
     * Parsed by newParts; a value that is not an integer adds no parts.
     */
    private String newPartsCount = "How many?";
    /**
     * createCommand sends newOs and newArch to the UserInterface bean to look up a platform id.
     */
    private String newOs = "WINDOWS";
    private String newArch = "X86";
    /**
     * An empty string makes newParts give each new part input id 0; otherwise the text is read
     * with Integer.decode, so "0x1F" is read as 31.
     */
    private String newInput = "";
    /**
     * The uploaded XML job description; uploadJob reads it through getFile.
     */
    private IUploadFile file;
    	
    private Integer jobid = null;

    /**
     * The job id from the Visit is handed to the model, but the model reads its rows from
     * visit.getParts(), so the table shows the unsaved draft.
     */
    public IBasicTableModel getPartsValues(){
    	logger.debug("Getting Parts Values.");
    	Visit visit = (Visit) getVisit();
    	return new PartBasicTableModel(visit.getCurrentJob());    	
    }

    public IBasicTableModel getFilesValues(){
    	logger.debug("Getting Files Values.");
    	Visit visit = (Visit) getVisit();
    	return new FileBasicTableModel(visit.getCurrentJob());    	
    }

    public IBasicTableModel getCommandsValues(){
    	logger.debug("Getting Commands Values.");
    	Visit visit = (Visit) getVisit();
    	return new CommandBasicTableModel(visit.getCurrentJob());    	
    }

    /**
     * The named columns must match names that PartEvaluator recognises, or the cell shows "Invalid
     * Column Name". The unnamed last column renders the page's "partDelete" block for each row
     * instead of a value. The false argument marks each column as not sortable, which fits
     * getCurrentPageRows ignoring the sort column.
     */
    public ITableColumnModel getPartsColumns() {
    	logger.debug("Getting Part Columns");
    	SimpleTableColumn partDeleteColumn = new SimpleTableColumn("");
		Block partDeleteBlock = (Block) getComponent("partDelete");
		ITableRendererSource partDeleteRenderer = new BlockTableRendererSource(partDeleteBlock);
		partDeleteColumn.setValueRendererSource(partDeleteRenderer);
		PartEvaluator evaluator = new PartEvaluator();
		
		ITableColumn[] columns = {
			new SimpleTableColumn("id", evaluator, false),
			new SimpleTableColumn("additional_args", evaluator, false),
			new SimpleTableColumn("inputid", evaluator, false),
			partDeleteColumn
		};

		return new SimpleTableColumnModel(columns);
    }

    /**
     * Same layout as the parts table: platform id and command text come from CommandEvaluator, and
     * the last column renders the "commandBlockDelete" block.
     */
    public ITableColumnModel getCommandsColumns() {
    	logger.debug("Getting Command Columns");
    	SimpleTableColumn commandDeleteColumn = new SimpleTableColumn("");
		Block commandDeleteBlock = (Block) getComponent("commandBlockDelete");
		ITableRendererSource commandDeleteRenderer = new BlockTableRendererSource(commandDeleteBlock);
		commandDeleteColumn.setValueRendererSource(commandDeleteRenderer);
    	CommandEvaluator evaluator = new CommandEvaluator();
		
		ITableColumn[] columns = {
				new SimpleTableColumn("platformid", evaluator, false),
				new SimpleTableColumn("command", evaluator, false),
				commandDeleteColumn
		};
		
		return new SimpleTableColumnModel(columns);
    }

    /**
     * Same layout for files; the last column renders the "fileBlockRemove" block.
     */
    public ITableColumnModel getFilesColumns() {
    	logger.debug("Getting Files Columns");
    	SimpleTableColumn fileDeleteColumn = new SimpleTableColumn("");
		Block fileDeleteBlock = (Block) getComponent("fileBlockRemove");
		ITableRendererSource fileDeleteRenderer = new BlockTableRendererSource(fileDeleteBlock);
		fileDeleteColumn.setValueRendererSource(fileDeleteRenderer);
		FileEvaluator evaluator = new FileEvaluator();
		
		ITableColumn[] columns = {
			new SimpleTableColumn("id", evaluator, false),
			new SimpleTableColumn("name", evaluator, false),
			new SimpleTableColumn("url", evaluator, false),
			new SimpleTableColumn("hash", evaluator, false),
			fileDeleteColumn
		};
		
		return new SimpleTableColumnModel(columns);
    }
    
    public JobLightValue getCurrentJob() {
    	logger.debug("Called getCurrentJob: " + currentJob);
		return currentJob;
	}

	public void setCurrentJob(JobLightValue currentJob) {
    	logger.debug("Called setCurrentJob: " + currentJob);
		this.currentJob = currentJob;
	}
	
	public PartLightValue getCurrentPart() {
		return currentPart;
	}

	public void setCurrentPart(PartLightValue currentPart) {
		this.currentPart = currentPart;
	}

	/**
	 * NullTableSessionStateManager keeps no table state between requests, so the tables rebuild
	 * from these getters and from the Visit on every render.
	 */
	public ITableSessionStateManager getNullSession(){
		return new NullTableSessionStateManager();
	}

    /**
     * Service parameter 0 is the row object that the delete block sends. Vector.remove(Object)
     * drops the first element equal to it, and does nothing if no element is equal.
     */
    public void deletePart(IRequestCycle cycle) {
    	Object[] objs = cycle.getServiceParameters();
    	PartLightValue part = (PartLightValue) objs[0];
    	Visit visit = (Visit) getVisit();
    	visit.getParts().remove(part);
    	cycle.activate("Submit");
    }

    public void deleteCommand(IRequestCycle cycle) {
    	Object[] objs = cycle.getServiceParameters();
    	CommandLightValue command = (CommandLightValue) objs[0];
    	Visit visit = (Visit) getVisit();
    	visit.getCommands().remove(command);
    	cycle.activate("Submit");
    }

    public void removeFile(IRequestCycle cycle) {
    	Object[] objs = cycle.getServiceParameters();
    	FilLightValue file = (FilLightValue) objs[0];
    	Visit visit = (Visit) getVisit();
    	visit.getFiles().remove(file);
    	cycle.activate("Submit");
    }

    
    /**
     * Adds newPartsCount blank parts to the draft, each with newAdditionalArgs and the same input
     * id.
     */
    public void newParts(IRequestCycle cycle){
    	Visit visit = (Visit) getVisit();
    	Vector parts = visit.getParts();
		int count;
		// A count that does not parse only logs the error and re-shows the page. A count of zero
		// or less passes this check but adds nothing in the loop below.
		try {
			count = Integer.parseInt(newPartsCount.trim());
		} catch (NumberFormatException e) {
			logger.error("Number Format Exception", e);
			cycle.activate("Submit");
			return;
		}
		// startAt becomes one more than the highest non-null id in the draft, so new ids never
		// repeat existing ones. For example, with ids 0 and 3 present and a count of 2, the new
		// ids are 4 and 5; with an empty draft they start at 0.
		int startAt = 0;
		for (int x = 0; x < parts.size(); x++){
			Integer id = ((PartLightValue) parts.get(x)).getId();
			if (id != null && id.intValue() >= startAt){
				startAt = id.intValue() + 1;
			}
		}
    	for (int x = 0; x < count; x++){
    		// Only id, additional args and input id are filled; newJob sets the job id just before
    		// it creates the entity. If newInput does not decode, the NumberFormatException is not
    		// caught in this method, and no part is added, because the first iteration throws.
    		parts.add(new PartLightValue(new Integer(startAt + x),
    											null,
    											null,
    											null,
    											null,
    											null,
    											newAdditionalArgs,
    											newInput.length()>0?Integer.decode(newInput.trim()):new Integer(0),
    											null));
    	}
    	cycle.activate("Submit");
    }
    
    /**
     * Creates the file record at once through the UserInterface bean, using the Visit's user id
     * and password. The value it returns, rather than the local one, is kept, because newJob later
     * looks each file up by its id.
     */
    public void newFile(IRequestCycle cycle){
    	Visit visit = (Visit) getVisit();
    	Vector files = visit.getFiles();
    	FilLightValue file = new FilLightValue(null, newName, newUrl, newHash);
        try {
			UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
			UserInterfaceLocal local = home.create();
			file = local.createFile(new Login(visit.getUserID().intValue(), visit.getPassword()), file);
			// contains relies on FilLightValue.equals, so submitting the same file twice lists it
			// once. When creation fails, the draft is left unchanged and the page is shown again.
			if (!files.contains(file)){
				files.add(file);
			}
		} catch (NamingException e) {
			logger.error("Naming Exception getting User Interface Local Home", e);
		} catch (CreateException e) {
			logger.error("Create Exception getting User Interface Local", e);
		} catch (Exception e) {
			logger.error("Exception creating file: " + file, e);
		}
    	cycle.activate("Submit");
    }
    
    /**
     * Keeps at most one command per platform. The platform id is looked up from newOs and newArch;
     * a result of -1 re-shows the page with no change.
     */
    public void createCommand(IRequestCycle cycle){
    	Visit visit = (Visit) getVisit();
    	try {
			UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
			UserInterfaceLocal local = home.create();
			Integer id = local.getPlatformID(new Login(visit.getUserID().intValue(), visit.getPassword()), new PlatformLightValue(null, newOs, newArch));
			if (id.intValue() == -1){
				cycle.activate("Submit");
				return;
			}
	    	Vector commands = visit.getCommands();
	    	// If a command already exists for this platform, its text is replaced instead of a
	    	// second entry being added.
	    	for (int x = 0; x < commands.size(); x++){
	    		CommandLightValue com = (CommandLightValue) commands.get(x);
	    		if (com.getPlatformid().equals(id)){
	    			com.setCommand(newCommand);
	    	    	cycle.activate("Submit");
	    			return;
	    		}
	    	}
	    	// There wasn't a command so add a new one.
	    	commands.add(new CommandLightValue(null, id, newCommand));
	    	cycle.activate("Submit");
		} catch (NamingException e) {
			logger.error("Naming Exception getting User Interface Local Home", e);
		} catch (CreateException e) {
			logger.error("Create Exception getting User Interface Local", e);
		} catch (Exception e) {
			logger.error("Exception getting Platform id: " + newOs + ":" + newArch, e);
		}
    }
    
    /**
     * Copies the upload into a temporary file, prefixed "jobupload" and suffixed with the uploaded
     * file name, and parses it. During AddJob the parser calls createJob, addFile, addPart and
     * addCommand on this page, which fill the form fields and the Visit draft. Any failure is
     * logged, and the page is re-shown with whatever the parser had added before it stopped.
     */
    public void uploadJob(IRequestCycle cycle) {

		IUploadFile uploadfile = getFile();
		
		File file = null;
		BufferedInputStream in = null;
	  	try	{
	  		file = File.createTempFile("jobupload", uploadfile.getFileName());
			uploadfile.write(file);
			XMLJobParser jobParser = new XMLJobParser(this);
			in = new BufferedInputStream(new FileInputStream(file));
			jobParser.AddJob(in);
	  	} catch (FileNotFoundException e1) {
			logger.error("Unable to add file: " + file.toString());
	  	} catch (IOException e) {
	  		logger.error("Unable to create temp file.", e);
	  	} catch (Exception e){
	  		logger.error("Exception.", e);
	  	} finally {
	  		// The stream is closed before the temporary file is deleted, and both steps run
	  		// whether or not parsing succeeded.
	  		if (in != null){
	  			try {
	  				in.close();
	  			} catch (IOException e) {
	  				logger.error("Unable to close temp file.", e);
	  			}
	  		}
	  		if (file != null){
	  			file.delete();
	  		}
	  	}

        Visit visit = (Visit) getVisit();
        cycle.activate("Submit");
    	
    }
    
    /**
     * Stores the draft. The job entity is created first, because its id is needed as the job id of
     * every part and command. The job starts in Command.stop status and is linked to the Visit's
     * user.
     */
    public void newJob(IRequestCycle cycle){
    	Visit visit = (Visit) getVisit();
		try {
			UserLocalHome userHome = UserUtil.getLocalHome();
			UserLocal user = userHome.findByPrimaryKey(visit.getUserID());
			JobLocalHome jobHome = JobUtil.getLocalHome();
			JobLocal job = jobHome.create(newDescription, 
			 		newOutputUrl,
			 		Integer.decode(newTimeLimit.trim()),			 		
			 		Integer.decode(newPartTimeLimit.trim()),
			 		null,
			 		null,
			 		null,
			 		user);
			job.setStatus(Command.stop);
			// Files in the draft already have ids, since newFile, addFile and addPart created
			// them, so they are found by primary key and linked to the job here, not created
			// again.
			Vector col = new Vector<FilLocal>();
			FilLocalHome filhome = FilUtil.getLocalHome();
			Vector files = visit.getFiles();
			for (int x = 0; x < files.size(); x++){
				col.add(filhome.findByPrimaryKey(((FilLightValue) files.get(x)).getId()));
			}
			job.setFils(col);
			PartLocalHome partHome = PartUtil.getLocalHome();
			Vector parts = visit.getParts();
			// setJobid changes the value objects that are still held in the Visit, just before
			// each entity is created from them.
			for (int x = 0; x < parts.size(); x++){
				PartLightValue val = (PartLightValue) parts.get(x);
				val.setJobid(job.getId());
				partHome.create(val);
			}
			CommandLocalHome commandHome = CommandUtil.getLocalHome();
			Vector commands = visit.getCommands();
			for (int x = 0; x < commands.size(); x++){
				CommandLightValue val = (CommandLightValue) commands.get(x);
				val.setJobid(job.getId());
				commandHome.create(val);
			}
			// Clean up
			visit.setCommands(new Vector());
			visit.setParts(new Vector());
			visit.setFiles(new Vector());
			visit.setActiveTabName("Jobs");
			visit.setCurrentJob(job.getId());			
			visit.setCurrentJobData(null);
			visit.setCurrentJobTotalHours(null);
			visit.setCurrentJobAverageNodes(null);
			cycle.activate("Jobs");
		} catch (NamingException e) {
			logger.error("Nameing Exception.", e);
		} catch (FinderException e) {
			logger.error("Finder Exception.", e);
		} catch (NumberFormatException e) {
			logger.error("Number Format Exception", e);
		} catch (CreateException e) {
			logger.error("Create Exception.", e);
		}
    }
    
	/**
	 * Inner, non-static class, so it can set the page's currentPart. Column names are matched
	 * without regard to case. Null text fields become "", while id, job id and input id are
	 * returned as Integer objects that may be null.
	 */
	public class PartEvaluator implements ITableColumnEvaluator {

		private static final long serialVersionUID = 1L;

		public Object getColumnValue(ITableColumn objColumn, Object objRow) {
			logger.debug("Evaluating " + objColumn.getColumnName() + " from " + objRow);
			// A null row shows the literal text "null" and leaves currentPart unchanged.
			if (objRow == null){
				return "null";
			}
			
			String columnName = objColumn.getColumnName();
			PartLightValue part = (PartLightValue) objRow;
			currentPart = part;
			
			if (columnName.equalsIgnoreCase("id")){
				return part.getId();
			} else if (columnName.equalsIgnoreCase("jobid")){
				return part.getJobid();
			} else if (columnName.equalsIgnoreCase("nodeid")){
				return ((part.getNodeid()!=null)?part.getNodeid().toString():"");
			} else if (columnName.equalsIgnoreCase("started")){
				// started and finished hold milliseconds, which are rendered with
				// Timestamp.toString in the form yyyy-mm-dd hh:mm:ss.f.
				return ((part.getStarted()!=null)?(new Timestamp(part.getStarted().longValue()).toString()):"");
			} else if (columnName.equalsIgnoreCase("finished")){
				return ((part.getFinished()!=null)?(new Timestamp(part.getFinished().longValue()).toString()):"");
			} else if (columnName.equalsIgnoreCase("ret_val")){
				return ((part.getRetVal()!=null)?part.getRetVal().toString():"");
			} else if (columnName.equalsIgnoreCase("additional_args")){
				return ((part.getAdditionalArgs()!=null)?part.getAdditionalArgs():"");
			} else if (columnName.equalsIgnoreCase("inputid")){
				return part.getInputid();
			}

			return "Invalid Column Name: " + columnName;
		}
	}

	/**
	 * The jobid field is stored but not read. Rows and the row count both come from the Visit
	 * draft on every call, so an edit shows on the next render.
	 */
	public class PartBasicTableModel implements IBasicTableModel {
		private Integer jobid = null;
		public PartBasicTableModel(Integer jobid){
			this.jobid = jobid;
		}
		
		public int getRowCount(){
			Visit visit = (Visit) getVisit();
			return visit.getParts().size();
		}

		/**
		 * Returns one page by index and ignores the sort arguments. For example, with 13 parts,
		 * nFirst 10 and nPageSize 10, the result is the rows at indexes 10 to 12; an nFirst past
		 * the end gives an empty iterator.
		 */
		public Iterator getCurrentPageRows(int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder){
			Visit visit = (Visit) getVisit();
			Vector alt = new Vector();
			Vector parts = visit.getParts();
			for (int x = nFirst; x < (nFirst + nPageSize) && x < parts.size(); x++){
				alt.add(parts.get(x));
			}
			return alt.iterator();
		}
	}

	/**
	 * Same pattern as PartEvaluator for file rows: it sets currentFile and turns null name, url or
	 * hash into "".
	 */
	public class FileEvaluator implements ITableColumnEvaluator {

		private static final long serialVersionUID = 1L;

		public Object getColumnValue(ITableColumn objColumn, Object objRow) {
			logger.debug("Evaluating " + objColumn.getColumnName() + " from " + objRow);
			if (objRow == null){
				return "null";
			}
			
			String columnName = objColumn.getColumnName();
			FilLightValue val = (FilLightValue) objRow;
			currentFile = val;
			
			if (columnName.equalsIgnoreCase("id")){
				return val.getId();
			} else if (columnName.equalsIgnoreCase("name")){
				return ((val.getName()!=null)?val.getName():"");
			} else if (columnName.equalsIgnoreCase("url")){
				return ((val.getUrl()!=null)?val.getUrl():"");
			} else if (columnName.equalsIgnoreCase("hash")){
				return ((val.getHash()!=null)?val.getHash():"");
			}

			return "Invalid Column Name: " + columnName;
		}
	}

	/**
	 * Pages over visit.getFiles() the same way PartBasicTableModel pages over the parts; jobid is
	 * unused here as well.
	 */
	public class FileBasicTableModel implements IBasicTableModel {
		private Integer jobid = null;
		public FileBasicTableModel(Integer jobid){
			this.jobid = jobid;
		}
		
		public int getRowCount(){
			Visit visit = (Visit) getVisit();
			return visit.getFiles().size();
		}

		public Iterator getCurrentPageRows(int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder){
			Visit visit = (Visit) getVisit();
			Vector alt = new Vector();
			Vector files = visit.getFiles();
			for (int x = nFirst; x < (nFirst + nPageSize) && x < files.size(); x++){
				alt.add(files.get(x));
			}
			return alt.iterator();
		}
	}

	/**
	 * Same pattern for command rows: it sets currentCommand and shows a null command text as "".
	 * The command table defines no column named "jobid", so that branch is never reached from
	 * getCommandsColumns.
	 */
	public class CommandEvaluator implements ITableColumnEvaluator {

		private static final long serialVersionUID = 1L;

		public Object getColumnValue(ITableColumn objColumn, Object objRow) {
			logger.debug("Evaluating " + objColumn.getColumnName() + " from " + objRow);
			if (objRow == null){
				return "null";
			}
			
			String columnName = objColumn.getColumnName();
			CommandLightValue val = (CommandLightValue) objRow;
			currentCommand = val;
			
			if (columnName.equalsIgnoreCase("jobid")){
				return val.getJobid();
			} else if (columnName.equalsIgnoreCase("platformid")){
				return val.getPlatformid();
			} else if (columnName.equalsIgnoreCase("command")){
				return ((val.getCommand()!=null)?val.getCommand():"");
			}

			return "Invalid Column Name: " + columnName;
		}
	}

	/**
	 * The command of the row that CommandEvaluator evaluated most recently, or null before any row
	 * has been evaluated.
	 */
	public CommandLightValue getCurrentCommand() {
		return currentCommand;
	}

	public FilLightValue getCurrentFile() {
		return currentFile;
	}

	public String getNewAdditionalArgs() {
		return newAdditionalArgs;
	}

	public void setNewAdditionalArgs(String newAdditionalArgs) {
		this.newAdditionalArgs = newAdditionalArgs;
	}

	public String getNewCommand() {
		return newCommand;
	}

	public void setNewCommand(String newCommand) {
		this.newCommand = newCommand;
	}

	public String getNewDescription() {
		return newDescription;
	}

	public void setNewDescription(String newDescription) {
		this.newDescription = newDescription;
	}

	public String getNewHash() {
		return newHash;
	}

	public void setNewHash(String newHash) {
		this.newHash = newHash;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public String getNewOutputUrl() {
		return newOutputUrl;
	}

	public void setNewOutputUrl(String newOutputUrl) {
		this.newOutputUrl = newOutputUrl;
	}

	public String getNewPartTimeLimit() {
		return newPartTimeLimit;
	}

	public void setNewPartTimeLimit(String newPartTimeLimit) {
		this.newPartTimeLimit = newPartTimeLimit;
	}

	public String getNewTimeLimit() {
		return newTimeLimit;
	}

	public void setNewTimeLimit(String newTimeLimit) {
		this.newTimeLimit = newTimeLimit;
	}

	public String getNewUrl() {
		return newUrl;
	}

	public void setNewUrl(String newUrl) {
		this.newUrl = newUrl;
	}

	public void setCurrentCommand(CommandLightValue currentCommand) {
		this.currentCommand = currentCommand;
	}

	public String getNewArch() {
		return newArch;
	}

	public void setNewArch(String newArch) {
		this.newArch = newArch;
	}

	public String getNewInput() {
		return newInput;
	}

	public void setNewInput(String newInput) {
		this.newInput = newInput;
	}

	public String getNewOs() {
		return newOs;
	}

	public void setNewOs(String newOs) {
		this.newOs = newOs;
	}

	public String getNewPartsCount() {
		return newPartsCount;
	}

	public void setNewPartsCount(String newPartsCount) {
		this.newPartsCount = newPartsCount;
	}

	/**
	 * Pages over visit.getCommands() by index, ignoring the sort arguments and the stored jobid.
	 */
	public class CommandBasicTableModel implements IBasicTableModel {
		private Integer jobid = null;
		public CommandBasicTableModel(Integer jobid){
			this.jobid = jobid;
		}
		
		public int getRowCount(){
			Visit visit = (Visit) getVisit();
			return visit.getCommands().size();
		}

		public Iterator getCurrentPageRows(int nFirst, int nPageSize, ITableColumn objSortColumn, boolean bSortOrder){
			Visit visit = (Visit) getVisit();
			Vector alt = new Vector();
			Vector commands = visit.getCommands();
			for (int x = nFirst; x < (nFirst + nPageSize) && x < commands.size(); x++){
				alt.add(commands.get(x));
			}
			return alt.iterator();
		}
	}
	
	/**
	 * Holds the form's upload; uploadJob reads it through this getter.
	 */
	public IUploadFile getFile() {
		return file;
	}

	public void setFile(IUploadFile file) {
		this.file = file;
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#createJob(edu.byu.cs.ncl.dogma3.interfaces.JobData)
	 */
	public boolean createJob(JobData job) throws Exception {
		// Parser callback that creates no entity: it only copies the job header into the form
		// fields, which newJob later reads. It returns true in every case that does not throw.
		setNewDescription(job.getDescription());
		setNewOutputUrl(job.getOutputurl());
		setNewTimeLimit(job.getTimeLimit().toString());
		setNewPartTimeLimit(job.getPartTimeLimit().toString());
		return true;
	}
	
	/**
	 * Parser callback that works like newFile, but reports the result: true once the file is
	 * created and listed, and false after logging any failure.
	 */
	public boolean addFile(FilData file) throws Exception {
    	Visit visit = (Visit) getVisit();
    	Vector files = visit.getFiles();
    	FilLightValue val = new FilLightValue(null, file.getName(), file.getUrl(), file.getHash());
        try {
			UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
			UserInterfaceLocal local = home.create();
			val = local.createFile(new Login(visit.getUserID().intValue(), visit.getPassword()), val);
			// A file that is equal to one already in the draft is not added a second time.
			if (!files.contains(val)){
				files.add(val);
			}
			return true;
		} catch (NamingException e) {
			logger.error("Naming Exception getting User Interface Local Home", e);
		} catch (CreateException e) {
			logger.error("Create Exception getting User Interface Local", e);
		} catch (Exception e) {
			logger.error("Exception creating file: " + file, e);
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#addPart(java.lang.String, edu.byu.cs.ncl.dogma3.interfaces.FilData)
	 */
	public boolean addPart(String args, FilData fil) throws Exception {
		// Parser callback. It looks up the part's input file by URL and reuses the first match the
		// finder returns; only when no file has that URL is a new one created with the Visit's
		// credentials. Exceptions are not caught here and reach the parser.
		Visit visit = (Visit) getVisit();
		Vector parts = visit.getParts();
		Integer inputid = null;
		FilLocalHome home = FilUtil.getLocalHome();
		Collection col = home.findByUrl(fil.getUrl());
		if (col.size() < 1){
			FilLightValue val = new FilLightValue(null, fil.getName(), fil.getUrl(), fil.getHash());
	        UserInterfaceLocalHome userhome = UserInterfaceUtil.getLocalHome();
	        UserInterfaceLocal local = userhome.create();
			val = local.createFile(new Login(visit.getUserID().intValue(), visit.getPassword()), val);
			inputid = val.getId();
		} else {
			FilLocal local = (FilLocal) col.iterator().next();
			inputid = local.getId();
		}
		// Same numbering as newParts: one more than the highest non-null id, for example 0 for an
		// empty draft, or 6 when ids 2 and 5 exist.
		int id = 0;
		for (int x = 0; x < parts.size(); x++){
			Integer other = ((PartLightValue) parts.get(x)).getId();
			if (other != null && other.intValue() >= id){
				id = other.intValue() + 1;
			}
		}
    	parts.add(new PartLightValue(new Integer(id),
        		null,
        		null,
        		null,
        		null,
        		null,
        		args,
        		inputid,
        		null));
    	return true;
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#addCommand(edu.byu.cs.ncl.dogma3.interfaces.CommandData)
	 */
	public boolean addCommand(CommandData command) throws Exception {
    	// Parser callback with the same one-command-per-platform rule as createCommand. Here the
    	// platform id comes directly from the CommandData, so no lookup happens and no -1 check is
    	// made.
    	Visit visit = (Visit) getVisit();
    	Vector commands = visit.getCommands();
    	for (int x = 0; x < commands.size(); x++){
    		CommandLightValue com = (CommandLightValue) commands.get(x);
    		if (com.getPlatformid().equals(command.getPlatformid())){
    			com.setCommand(command.getCommand());
    	    	return true;
    		}
    	}
    	// There isn't currently a command so add a new one.
    	commands.add(new CommandLightValue(null, command.getPlatformid(), command.getCommand()));
    	return true;
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#addRequirement(edu.byu.cs.ncl.dogma3.interfaces.RequirementData)
	 */
	public boolean addRequirement(RequirementData requirement) throws Exception {
		// Requirements from the XML are accepted and dropped; nothing is stored for them.
		return true;
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#submit()
	 */
	public boolean submit() throws Exception {
		// Returns true without storing anything. The job is only stored when the user submits the
		// form and newJob runs.
		return true;
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#getUserID()
	 */
	public int getUserID() {
    	// The user id comes from the session Visit, not from the parser.
    	Visit visit = (Visit) getVisit();
		return visit.getUserID().intValue();
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#setUser(java.lang.String)
	 */
	public void setUser(String user) {
		// Credentials are taken from the visit.
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#setPassword(java.lang.String)
	 */
	public void setPassword(String password) {
		// Credentials are taken from the visit.
	}

	/* (non-Javadoc)
	 * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#getPlatformID(edu.byu.cs.ncl.dogma3.interfaces.PlatformData)
	 */
	public int getPlatformID(PlatformData platform) throws Exception {
    	// Looks up the platform with the Visit's credentials. Any caught exception makes it return
    	// -1, the same value createCommand treats as an unknown platform.
    	Visit visit = (Visit) getVisit();
		try {
			UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
			UserInterfaceLocal local = home.create();
			Integer id = local.getPlatformID(new Login(visit.getUserID().intValue(), visit.getPassword()), new PlatformLightValue(null, platform.getOs(), platform.getArchitecture()));
			return id.intValue();
		} catch (NamingException e) {
			logger.error("Naming Exception getting User Interface Local Home", e);
		} catch (CreateException e) {
			logger.error("Create Exception getting User Interface Local", e);
		} catch (Exception e) {
			logger.error("Exception getting Platform id: " + newOs + ":" + newArch, e);
		}
		return -1;
	}
}

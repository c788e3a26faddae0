/*
 * Exposes job-management operations as a session bean: files, jobs, job parts, commands,
 * requirements and platforms are created, looked up, linked and removed through entity homes from
 * the *Util classes, and results go back as light value objects. Class loading and ejbCreate both
 * run initialize, which seeds default users and a placeholder file when they are absent. Every
 * business method except getUserID and the callback methods first demands JobControl through
 * LoginHelper; methods on one job then compare the job's owner id with the login id, and some also
 * accept AllJobControl. Job creation and edits are pushed to each JobCallback in a static list
 * shared by all instances.
 */
package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLocal;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.CommandUtil;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.FilLocal;
import edu.byu.cs.ncl.dogma3.interfaces.FilLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.FilUtil;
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
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformUtil;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementLocal;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementUtil;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocal;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.UserUtil;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Holds no per-instance state; everything shared between calls lives in the static fields, so
 * every pooled instance sees the same flag and callback list.
 */
public class UserInterfaceBean implements SessionBean{

	private static final long serialVersionUID = 1L;
	static Logger logger = Logger.getLogger(UserInterfaceBean.class);
	/**
	 * Shared by the static block, ejbCreate, getUserID and initialize itself; it is true only
	 * after an initialize run that threw nothing, so a failed run lets a later call try again.
	 */
	static boolean initialized = false;
	/**
	 * Listeners notified by createJob and editJob; null until initialize runs, and the business
	 * methods iterate it directly without a null check.
	 */
	private static Vector callBacks = null;
	/**
	 * Runs initialize when the class is loaded, so seeding normally happens before any bean
	 * instance exists.
	 */
	static
	{
		if(!initialized)
		{
			initialize();
		}
	}
	
	/**
	 * Seeds the store: runs the permission setup, creates two default accounts only when no user
	 * exists at all, and creates a file whose name, URL and hash are all "null" only when no file
	 * has that URL. A run that throws clears initialized, so ejbCreate or getUserID will retry it.
	 */
	public static void initialize()
	{
		// Returns at once once initialized is set, so repeat calls do nothing and a run already
		// under way is not entered again.
		if(initialized) return;
		logger.info("Starting initialize.");
		initialized = true;//reset to false below if any step fails
		try
		{
			// Each run that reaches this line starts with a new empty listener list, so a retry
			// after a failed run replaces whatever list existed before.
			callBacks = new Vector();
			// Must run before the findByPrimaryKey lookups below, which fetch these permission
			// rows by their Permissions keys.
			Permissions.addPermissions();
			logger.info("Checking for default users");
			UserLocalHome userHome = UserUtil.getLocalHome();
			Collection col = userHome.findAll();
			UserLocal userLoc = null;
			PermissionLocalHome permHome= PermissionUtil.getLocalHome();
			PermissionLocal permLoc = null;
			Collection permCol = new Vector();
			
			// Seeding is all-or-nothing on the user count: with even one user present, neither
			// default account is created or checked.
			if(col.size()<1)//create default accounts
			{
				logger.info("Adding default users");
				userLoc = userHome.create("admin","Default Administrator","admin","none");
				// The id mismatch is only logged; initialization carries on and the account keeps
				// whatever id it got.
				if(userLoc.getId().intValue()!=0)
					logger.error("Created default admin account but didn't get id 0.  This shouldn't happen.");
				// The administrator gets the five permission keys AllJobControl, JobControl,
				// NodeControl, PermissionsControl and UserControl, fetched by primary key; a
				// missing key throws FinderException and aborts the run.
				permCol.add(permHome.findByPrimaryKey(Permissions.AllJobControl));
				permCol.add(permHome.findByPrimaryKey(Permissions.JobControl));
				permCol.add(permHome.findByPrimaryKey(Permissions.NodeControl));
				permCol.add(permHome.findByPrimaryKey(Permissions.PermissionsControl));
				permCol.add(permHome.findByPrimaryKey(Permissions.UserControl));
				userLoc.setPermissions(permCol);
				
				userLoc = userHome.create("user","Default User","user","none");
				if(userLoc.getId().intValue()!=1)
					logger.error("Created default user account but didn't get id 1.  This shouldn't happen.");
				// The same collection is reused for the second account, so it is emptied first;
				// otherwise the default user would receive all five administrator permissions plus
				// JobControl.
				permCol.clear();
				permCol.add(permHome.findByPrimaryKey(Permissions.JobControl));
				userLoc.setPermissions(permCol);
			}
			else
			{
				logger.info("There are "+col.size()+" users.");
			}
			
			//add null file
			logger.info("Checking for null file.");
			FilLocalHome filHome = FilUtil.getLocalHome();
			// The placeholder file is recognised by its URL alone; any existing file with URL
			// "null" counts as already present.
			col = filHome.findByUrl("null");

			if (col.size() < 1) 
			{
				logger.info("Adding null file.");
				filHome.create("null", "null", "null");
			} 
			else 
			{
				logger.info("There are already files.");
			}
		}
		catch(NamingException e)
		{
			// Each catch logs the failure and clears the flag; the specific and general handlers
			// behave identically.
			logger.error("Exception",e);
			initialized = false;
		}
		catch(CreateException e)
		{
			logger.error("Exception",e);
			initialized = false;
		}
		catch(FinderException e)
		{
			logger.error("Exception",e);
			initialized = false;
		}
		catch(Exception e)
		{
			logger.error("Exception",e);
			initialized = false;
		}
		// Logged after every run, including one whose exception was caught above, so this message
		// does not mean seeding succeeded.
		logger.info("User interface initialized");
	}
	
	public void setSessionContext(SessionContext arg0) throws EJBException, RemoteException 
	{
	}

	public void ejbRemove() throws EJBException, RemoteException 
	{
		

	}

	public void ejbActivate() throws EJBException, RemoteException 
	{
		

	}

	public void ejbPassivate() throws EJBException, RemoteException 
	{
		

	}

	/**
	 * Retries seeding for each new instance when the class-load run or an earlier retry failed.
	 */
	public void ejbCreate() throws CreateException
	{
		if(!initialized) initialize();
	}

	public void ejbPostCreate(String name) throws CreateException 
	{
		

	}
	
	/**
	 * Works like createFile for each entry in turn: an existing file with the same URL is reused,
	 * otherwise one is created, and each array slot is replaced with the stored light value. The
	 * same array is returned. If a later entry throws, the slots before it already hold stored
	 * values.
	 */
	public FilLightValue[] createFiles(Login login,FilLightValue[] files)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				FilLocalHome home = FilUtil.getLocalHome();
				FilLocal local = null;
				Collection col = null;
				// An empty array skips the loop and is returned unchanged.
				for(int x=0;x<files.length;x++)
				{
					// Only the first file matching the URL is used when several share it.
					col = home.findByUrl(files[x].getUrl());
					if(col.size()<1)
					{
						local = home.create(files[x].getName(), files[x].getUrl(), files[x].getHash());
					}
					else
					{
						local = (FilLocal)col.iterator().next();
					}
					if(local==null)
						throw new Exception("Unable to create new files.");
					
					// A null incoming hash leaves the stored hash alone; a different non-null hash
					// overwrites it. For example, stored "h1" and incoming "h2" leads to
					// setHash("h2"), while incoming null keeps "h1".
					if(files[x].getHash()!=null&&!files[x].getHash().equals(local.getHash()))
						local.setHash(files[x].getHash());
					files[x] = local.getFilLightValue();
				}
				return files;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Find-or-create keyed by URL: name and hash are used only when creating; for an existing file
	 * the name is kept and only a differing non-null hash replaces the stored one.
	 */
	public FilLightValue createFile(Login login,FilLightValue data)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				FilLocalHome home = FilUtil.getLocalHome();
				FilLocal local = null;
				Collection col = home.findByUrl(data.getUrl());
				if(col.size()<1)
				{
					local = home.create(data.getName(), data.getUrl(), data.getHash());
				}
				else
				{
					local = (FilLocal)col.iterator().next();
				}
				if(local==null)
					throw new Exception("Unable to create new file.");
				
				if(data.getHash()!=null&&!data.getHash().equals(local.getHash()))
					local.setHash(data.getHash());
				
				return local.getFilLightValue();
				
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Removes any file by id with only the JobControl check; the file's links to jobs are not
	 * inspected first.
	 */
	public Boolean deleteFile(Login login,Integer id)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				FilLocalHome home = FilUtil.getLocalHome();
				// An unknown id makes the finder throw, which is logged and rethrown, so TRUE is
				// the only value returned.
				FilLocal loc = home.findByPrimaryKey(id);
				loc.remove();
				return Boolean.TRUE;
			}	
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (RemoveException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Authenticates by name and password and returns the user's id; unlike the other business
	 * methods it takes no Login, and it runs initialize first if seeding has not yet succeeded.
	 */
	public Integer getUserID(String name,String password)throws Exception
	{
		if(!initialized)
			initialize();
		try
		{
			UserLocalHome home = UserUtil.getLocalHome();
			Collection col = home.findByName(name);
			// Requires exactly one match, so both an unknown name and a duplicated name fail, with
			// the count in the message; for example two users named "user" give "There were 2
			// users found".
			if(col.size()!=1)
				throw new Exception("Invalid user name.  There were "+col.size()+" users found with that name.");
			Iterator it = col.iterator();
			UserLocal user = (UserLocal)it.next();
			// Plain string equality on the stored password; a mismatch raises an exception naming
			// the user.
			if(!user.getPassword().equals(password))
				throw new Exception("Invalid password for user "+name);
			else
				return user.getData().getId();
		}
		catch(NamingException e)
		{
			logger.error("Exception",e);
			throw e;
		}
		catch (FinderException e)
		{
			logger.error("Exception",e);
			throw e;
		}
		catch(Exception e)
		{
			logger.error("Exception",e);
			throw e;
		}
	}
	
	/**
	 * Returns the id of the first file with this URL, or -1 when there is none, so callers test
	 * for -1 rather than catching an exception.
	 */
	public Integer getFileID(Login login, String url) throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				FilLocalHome home = FilUtil.getLocalHome();
				Collection col = home.findByUrl(url);
				int fileids = col.size();
				if(fileids<1) return new Integer(-1);
				Iterator it = col.iterator();
				Object obj = it.next();
				if(obj instanceof FilLocal)
				{
					FilLocal loc = (FilLocal)obj;
					return loc.getId();
				}
				else
					return new Integer(-1);
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Adds files to a job's file set. Only the job's owner may do this; there is no AllJobControl
	 * override here, so the error message's suggestion to log in as an administrator does not
	 * change the outcome.
	 */
	public Boolean associateFiles(Login login,Integer jobid,Integer[] fileids)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome jobHome = JobUtil.getLocalHome();
				JobLocal jobLocal = jobHome.findByPrimaryKey(jobid);
				// Compares the login's int id with the owner id unboxed from the job's data.
				if(login.getId()==jobLocal.getData().getUserid().intValue())
				{	
					FilLocalHome home = FilUtil.getLocalHome();
					Collection col = jobLocal.getFils();
					FilLocal local = null;
					// Each id is fetched before the membership test, so an unknown id throws
					// FinderException and stops the loop; ids already linked are skipped, keeping
					// the set free of repeats.
					for(int x=0;x<fileids.length;x++)
					{
						local = home.findByPrimaryKey(fileids[x]);
						if(!col.contains(local))
							col.add(local);
					}
					// The modified collection is written back through setFils after the loop, so
					// every requested file is applied in a single call.
					jobLocal.setFils(col);
				}
				else
				{
					throw new Exception("Trying to associate files with a job you do not own.  Please login as an administrator to perform request.");
				}
				return Boolean.TRUE;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Mirror of associateFiles: same owner-only rule, but removes each listed file from the job's
	 * set and ignores ids that are not linked, though each id must still exist.
	 */
	public Boolean disassociateFiles(Login login,Integer jobid,Integer[] fileids)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome jobHome = JobUtil.getLocalHome();
				JobLocal jobLocal = jobHome.findByPrimaryKey(jobid);
				if(login.getId()==jobLocal.getData().getUserid().intValue())
				{	
					FilLocalHome home = FilUtil.getLocalHome();
					Collection col = jobLocal.getFils();
					FilLocal local = null;
					for(int x=0;x<fileids.length;x++)
					{
						local = home.findByPrimaryKey(fileids[x]);
						if(col.contains(local))
							col.remove(local);
					}
					jobLocal.setFils(col);
				}
				else
				{
					throw new Exception("Trying to associate files with a job you do not own.  Please login as an administrator to perform request.");
				}
				return Boolean.TRUE;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Looks up a job by description and output URL among the caller's own jobs only, returning the
	 * first match; no match raises an exception instead of returning -1.
	 */
	public Integer getJobID(Login login,String description,String outputurl)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome home = JobUtil.getLocalHome();
				Collection col = home.findByDescriptionOutputurlUserID(description,outputurl,new Integer(login.getId()));
				if(col.size()<1)
					throw new Exception("Job with description: "+description+" and outputurl: "+outputurl+" was not found for that user.");
				Iterator it = col.iterator();
				JobLocal local = (JobLocal)it.next();
				return local.getId();
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Creates a job from the given value, stamps its start time when the requested status is
	 * Command.start, then tells every registered callback about the stored job.
	 */
	public JobLightValue createJob(Login login,JobLightValue data)throws Exception
	{
		// A null login returns null here instead of reaching the permission check and its
		// exception.
		if(login==null)
			return null;
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome home = JobUtil.getLocalHome();
				JobLocal local = home.create(data);
				if(data.getStatus().equals(Command.start))
				{
					// Start time is wall-clock milliseconds since the epoch, taken after the
					// entity is created.
					local.setStarted(new Long(System.currentTimeMillis()));
				}
				JobLightValue val = local.getJobLightValue();
				// Listeners are called in registration order with the stored value; one that
				// throws stops the rest, and the exception reaches the caller even though the job
				// already exists.
				Iterator it = callBacks.iterator();
				JobCallback callto = null;
				while(it.hasNext())
				{
					callto = (JobCallback)it.next();
					callto.jobCreated(val);
				}
				return val;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Updates an existing job from the given value. The job is found by id, or, when the id is
	 * null, by the first job with the same description whatever its owner; no match by description
	 * returns null. Owners may always edit, others need AllJobControl.
	 */
	public JobLightValue editJob(Login login,JobLightValue job)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{	
			try
			{
				JobLocalHome home = JobUtil.getLocalHome();
				JobLocal local = null;
				if(job.getId()!=null)
					local = home.findByPrimaryKey(job.getId());
				else
				{
					Collection col = home.findByDescription(job.getDescription());
					if(col.size()>0)
						local = (JobLocal)col.iterator().next();
					else
						return null;
				}
				// The empty block is the owner case: the owner passes with no further check, and
				// only non-owners fall to the AllJobControl test.
				if(local!=null&&login.getId()==local.getJobLightValue().getUserid().intValue())
				{}
				else if(local!=null)
				{
					if(!LoginHelper.checkForPermission(Permissions.AllJobControl,login))
						throw new Exception("User does not have permission to edit that job.");
				}
				else
					throw new Exception("Unable to find job: "+job.toString());
				// Must be computed before setJobLightValue overwrites the stored status. For
				// example, a stored status other than Command.start with an incoming Command.start
				// gives true and stamps a new start time, while a job already at Command.start
				// keeps its original time.
				boolean setStart = !local.getStatus().equals(Command.start) && job.getStatus().equals(Command.start);
				local.setJobLightValue(job);
				if(setStart)
					local.setStarted(new Long(System.currentTimeMillis()));
				JobLightValue val = local.getJobLightValue();
				// As in createJob, each registered listener gets the updated value in order, and a
				// listener exception reaches the caller after the edit has been applied.
				Iterator it = callBacks.iterator();
				JobCallback callto = null;
				while(it.hasNext())
				{
					callto = (JobCallback)it.next();
					callto.jobEdited(val);
				}
				return val;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Deletes a job and everything that refers to it. The owner, or any holder of AllJobControl,
	 * may do so; otherwise an exception is thrown before anything is removed.
	 */
	public Boolean deleteJob(Login login,Integer id)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome home = JobUtil.getLocalHome();
				JobLocal local = home.findByPrimaryKey(id);
				if(local.getData().getUserid().intValue()!=login.getId()&&!LoginHelper.checkForPermission(Permissions.AllJobControl,login))
					throw new Exception("User does not have permission to delete that job.");
				// Dependents go first, parts then commands then history entries, and the job last,
				// so no removed job is left with parts, commands or history still pointing at it;
				// a failure partway leaves the remaining items in place.
				PartLocalHome parthome = PartUtil.getLocalHome();
				Collection col = parthome.findByJobID(id);
				Iterator it = col.iterator();
				Object obj = null;
				PartLocal loc = null;
				while(it.hasNext())
				{
					obj = it.next();
					loc = (PartLocal)obj;
					loc.remove();
				}
				CommandLocalHome commandhome = CommandUtil.getLocalHome();
				col = commandhome.findByJobID(id);
				it = col.iterator();
				CommandLocal cloc = null;
				while(it.hasNext())
				{
					cloc = (CommandLocal)it.next();
					cloc.remove();
				}
				JobHistoryLocalHome historyHome = JobHistoryUtil.getLocalHome();
				col = historyHome.findByJobid(local.getId());
				JobHistoryLocal hloc = null;
				it = col.iterator();
				while(it.hasNext())
				{
					hloc = (JobHistoryLocal)it.next();
					hloc.remove();
				}
				local.remove();
				return Boolean.TRUE;
			}	
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (RemoveException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Returns a job to its owner or to a holder of AllJobControl; anyone else falls through to the
	 * permission exception after the try block, which is not logged like the others.
	 */
	public JobLightValue getJob(Login login,Integer id)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome home = JobUtil.getLocalHome();
				JobLocal local = home.findByPrimaryKey(id);
				JobLightValue job = local.getJobLightValue();
				if(job.getUserid().intValue()==login.getId()||LoginHelper.checkForPermission(Permissions.AllJobControl,login))
					return job;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
			throw new Exception("User does not have permission to view that job.");
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Lists only the caller's own jobs, read through the user entity's job relation; AllJobControl
	 * does not widen the list, and a user with no jobs gets an empty array.
	 */
	public JobLightValue[] getJobs(Login login)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				UserLocalHome home = UserUtil.getLocalHome();
				// The login id is used as the user's primary key, so a login whose id has no user
				// row makes the finder throw.
				UserLocal user = home.findByPrimaryKey(new Integer(login.getId()));
				Collection col = user.getJobs();
				JobLightValue[] values = new JobLightValue[col.size()];
				Iterator it = col.iterator();
				JobLocal local = null;
				for(int x=0;x<col.size();x++)
				{
					local = (JobLocal)it.next();
					values[x] = local.getJobLightValue();
				}
				return values;
			}		
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Returns every file in the store, including the placeholder with URL "null" that initialize
	 * creates.
	 */
	public FilLightValue[] getFiles(Login login)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				FilLocalHome home = FilUtil.getLocalHome();
				Collection col = home.findAll();
				Iterator it = col.iterator();
				FilLightValue[] values = new FilLightValue[col.size()];
				FilLocal local = null;
				for(int x=0;x<col.size();x++)
				{
					local = (FilLocal)it.next();
					values[x] = local.getFilLightValue();
				}
				return values;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Same lookup pattern as getFileID, keyed by requirement type and value: the first match's id,
	 * or -1 when nothing matches.
	 */
	public Integer getRequirementID(Login login,RequirementLightValue value)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				RequirementLocalHome home = RequirementUtil.getLocalHome();
				Collection col = home.findByTypeAndValue(value.getType(),value.getValue());
				int fileids = col.size();
				if(fileids<1) return new Integer(-1);
				Object obj = col.iterator().next();
				if(obj instanceof RequirementLocal)
				{
					RequirementLocal local = (RequirementLocal)obj;
					return local.getId();
				}
				else
					return new Integer(-1);
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Returns every stored requirement, not just those linked to the caller's jobs.
	 */
	public RequirementLightValue[] getRequirements(Login login)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				RequirementLocalHome home = RequirementUtil.getLocalHome();
				Collection col = home.findAll();
				RequirementLightValue[] values = new RequirementLightValue[col.size()];
				Iterator it = col.iterator();
				RequirementLocal local = null;
				for(int x=0;x<col.size();x++)
				{
					local = (RequirementLocal)it.next();
					values[x] = local.getRequirementLightValue();
				}
				return values;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Owner-only listing of a job's requirements, compared through the job's user entity;
	 * AllJobControl grants no access here.
	 */
	public RequirementLightValue[] getJobRequirements(Login login,Integer jobid)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome jobHome = JobUtil.getLocalHome();
				RequirementLocalHome reqhome = RequirementUtil.getLocalHome();
				JobLocal jobLocal = jobHome.findByPrimaryKey(jobid);
				if(jobLocal.getUser().getId().intValue()==login.getId())
				{
					Collection col = jobLocal.getRequirements();
					RequirementLightValue[] values = new RequirementLightValue[col.size()];
					Iterator it = col.iterator();
					RequirementLocal local = null;
					for(int x=0;x<col.size();x++)
					{
						local = (RequirementLocal)it.next();
						values[x] = local.getRequirementLightValue();
					}
					return values;
				}
				else
				{
					throw new Exception("That job is not owned by the user.");
				}
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Owner-only listing of a job's parts, with the same ownership test as getJobRequirements.
	 */
	public PartLightValue[] getJobParts(Login login,Integer jobid)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome jobHome = JobUtil.getLocalHome();
				JobLocal jobLocal = jobHome.findByPrimaryKey(jobid);
				if(jobLocal.getUser().getId().intValue()==login.getId())
				{
					Collection col = jobLocal.getParts();
					PartLightValue[] values = new PartLightValue[col.size()];
					Iterator it = col.iterator();
					PartLocal local = null;
					for(int x=0;x<col.size();x++)
					{
						local = (PartLocal)it.next();
						values[x] = local.getPartLightValue();
					}
					return values;
				}
				else
				{
					throw new Exception("That job is not owned by the user.");
				}
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Owner-only listing of a job's commands, with the same ownership test as getJobRequirements.
	 */
	public CommandLightValue[] getJobCommands(Login login,Integer jobid)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				JobLocalHome jobHome = JobUtil.getLocalHome();
				JobLocal jobLocal = jobHome.findByPrimaryKey(jobid);
				if(jobLocal.getUser().getId().intValue()==login.getId())
				{
					Collection col = jobLocal.getCommands();
					CommandLightValue[] values = new CommandLightValue[col.size()];
					Iterator it = col.iterator();
					CommandLocal local = null;
					for(int x=0;x<col.size();x++)
					{
						local = (CommandLocal)it.next();
						values[x] = local.getCommandLightValue();
					}
					return values;
				}
				else
				{
					throw new Exception("That job is not owned by the user.");
				}
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Find-or-create keyed by type and value; either way the caller's value is then written onto
	 * the entity, so an existing requirement takes on any other fields sent with it.
	 */
	public RequirementLightValue createRequirement(Login login,RequirementLightValue value)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				RequirementLocalHome home = RequirementUtil.getLocalHome();
				RequirementLocal local = null;
				Collection col = home.findByTypeAndValue(value.getType(),value.getValue());
				if(col.size()<1)
					local = home.create(value);
				else
					local = (RequirementLocal)col.iterator().next();
				local.setRequirementLightValue(value);
				return local.getRequirementLightValue();
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Removes a requirement by id with only the JobControl check; its links to jobs are not
	 * examined here.
	 */
	public Boolean deleteRequirement(Login login,Integer id)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				RequirementLocalHome home = RequirementUtil.getLocalHome();
				RequirementLocal local = home.findByPrimaryKey(id);
				local.remove();
				return Boolean.TRUE;
			}	
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (RemoveException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Adds requirements to a job without removing any, so the result is a union; for example, a
	 * job holding {1, 2} given {2, 3} ends with {1, 2, 3}. The owner or a holder of AllJobControl
	 * may do this.
	 */
	public Boolean setJobRequirements(Login login,Integer jobid,Integer[] requirements)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{	
			try
			{
				RequirementLocalHome reqhome = RequirementUtil.getLocalHome();
				JobLocalHome jobHome = JobUtil.getLocalHome();
				JobLocal jobLocal = jobHome.findByPrimaryKey(jobid);
				if(jobLocal.getData().getUserid().intValue()!=login.getId()&&!LoginHelper.checkForPermission(Permissions.AllJobControl,login))
					throw new Exception("User does not have permission to edit that job.");
				Collection col = jobLocal.getRequirements();
				RequirementLocal reqlocal = null;
				for(int x=0;x<requirements.length;x++)
				{	
					// Each id must exist, since the finder throws on an unknown one and stops the
					// loop before setRequirements runs.
					reqlocal = reqhome.findByPrimaryKey(requirements[x]);
					if(!col.contains(reqlocal))
					{
						col.add(reqlocal);
					}
				}
				jobLocal.setRequirements(col);
				return Boolean.TRUE;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Removes the listed requirements from a job and leaves the rest; for example, {1, 2, 3} minus
	 * {2, 4} gives {1, 3}. Ids not linked are ignored, but each must still exist or the finder
	 * throws.
	 */
	public Boolean removeJobRequirements(Login login,Integer jobid,Integer[] requirements)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{	
			try
			{
				RequirementLocalHome reqhome = RequirementUtil.getLocalHome();
				JobLocalHome jobHome = JobUtil.getLocalHome();
				JobLocal jobLocal = jobHome.findByPrimaryKey(jobid);
				if(jobLocal.getData().getUserid().intValue()!=login.getId()&&!LoginHelper.checkForPermission(Permissions.AllJobControl,login))
					throw new Exception("User does not have permission to edit that job.");
				Collection col = jobLocal.getRequirements();
				RequirementLocal reqlocal = null;
				for(int x=0;x<requirements.length;x++)
				{	
					reqlocal = reqhome.findByPrimaryKey(requirements[x]);
					if(col.contains(reqlocal))
					{
						col.remove(reqlocal);
					}
				}
				jobLocal.setRequirements(col);
				return Boolean.TRUE;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Creates a part for each entry and replaces each array slot with the stored value; a failure
	 * stops the loop after the earlier parts were created.
	 */
	public PartLightValue[] createJobParts(Login login,PartLightValue[] parts)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			PartLocalHome home = null;
			PartLocal local = null;
			try
			{
				home = PartUtil.getLocalHome();
				for(int x=0;x<parts.length;x++)
				{
					local = home.create(parts[x]);
					parts[x] = local.getPartLightValue();
				}
				return parts;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Creates one part from the given value and returns its stored form.
	 */
	public PartLightValue createJobPart(Login login,PartLightValue value)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			PartLocalHome home = null;
			PartLocal local = null;
			try
			{
				home = PartUtil.getLocalHome();
	
				local = home.create(value);

				return local.getPartLightValue();
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Looks the part up by the value's primary key and removes it only when the caller owns the
	 * part's job; there is no AllJobControl override.
	 */
	public Boolean deleteJobPart(Login login,PartLightValue value)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			PartLocalHome home = null;
			PartLocal local = null;
			try
			{
				home = PartUtil.getLocalHome();
				
				local = home.findByPrimaryKey(value.getPrimaryKey());
				if(local.getJob().getUser().getId().intValue()==login.getId())
				{
					local.remove();
				}
				else
				{
					throw new Exception("Trying to delete Job Part for a job user does not own.");
				}
				return Boolean.TRUE;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(RemoveException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Creates one command per entry after confirming the caller owns that entry's job. A foreign
	 * job stops the loop with an exception, and commands created earlier in the loop remain.
	 */
	public CommandLightValue[] createJobCommands(Login login,CommandLightValue[] commands)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			CommandLocalHome home = null;
			CommandLocal local = null;
			try
			{
				home = CommandUtil.getLocalHome();
				for(int x=0;x<commands.length;x++)
				{
					// Fetches the job home and the job fresh for each command, so commands in one
					// array may belong to different jobs as long as the caller owns every one.
					if(JobUtil.getLocalHome().findByPrimaryKey(commands[x].getJobid()).getData().getUserid().intValue()!=login.getId())
						throw new Exception("Trying to create a job command for a job user does not own.");
					local = home.create(commands[x]);
					commands[x] = local.getCommandLightValue();
				}
				return commands;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Single-command form of createJobCommands with the same owner-only rule on the referenced
	 * job.
	 */
	public CommandLightValue createJobCommand(Login login,CommandLightValue value)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			CommandLocalHome home = null;
			CommandLocal local = null;
			try
			{
				home = CommandUtil.getLocalHome();
	
				if(JobUtil.getLocalHome().findByPrimaryKey(value.getJobid()).getData().getUserid().intValue()!=login.getId())
					throw new Exception("Trying to create a job command for a job user does not own.");
				local = home.create(value);

				return local.getCommandLightValue();
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (CreateException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Removes a command only when the caller owns the command's job, reached through the command's
	 * job and that job's user.
	 */
	public Boolean deleteJobCommand(Login login,CommandLightValue value)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			CommandLocalHome home = null;
			CommandLocal local = null;
			try
			{
				home = CommandUtil.getLocalHome();
				
				local = home.findByPrimaryKey(value.getPrimaryKey());
				if(local.getJob().getUser().getId().intValue()==login.getId())
				{	
					local.remove();
				}
				else
				{
					throw new Exception("Trying to delete a job command for a job user does not own.");
				}
				return Boolean.TRUE;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch(RemoveException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Upper-cases architecture and OS before the lookup, so "x86"/"linux" and "X86"/"LINUX" run
	 * the same query; returns the first match's id or -1 when none.
	 */
	public Integer getPlatformID(Login login, PlatformLightValue value)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				PlatformLocalHome home = PlatformUtil.getLocalHome();
				// A null architecture or OS throws when upper-cased; that exception is logged and
				// rethrown like the others.
				Collection col = home.findByArchitectureAndOS(value.getArchitecture().toUpperCase(),value.getOs().toUpperCase());
				int platformids = col.size();
				if(platformids<1) return new Integer(-1);
				Iterator it = col.iterator();
				Object obj = it.next();
				if(obj instanceof PlatformLocal)
				{
					PlatformLocal loc = (PlatformLocal)obj;
					return loc.getId();
				}
				else
					return new Integer(-1);
			}	
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}

	/**
	 * Returns every stored platform as a light value, or an empty array when there are none.
	 */
	public PlatformLightValue[] getPlatforms(Login login)throws Exception
	{
		if(LoginHelper.checkForPermission(Permissions.JobControl,login))
		{
			try
			{
				PlatformLocalHome home = PlatformUtil.getLocalHome();
				Collection col = home.findAll();
				Iterator it = col.iterator();
				PlatformLightValue[] values = new PlatformLightValue[col.size()];
				PlatformLocal local = null;
				for(int x=0;x<col.size();x++)
				{
					local = (PlatformLocal)it.next();
					values[x] = local.getPlatformLightValue();
				}
				return values;
			}
			catch(NamingException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (FinderException e)
			{
				logger.error("Exception",e);
				throw e;
			}
			catch (Exception e)
			{
				logger.error("Exception",e);
				throw e;
			}
		}
		throw new Exception("Invalid login!  Either the user doesn't exist or the user does not have the necessary permission.");
	}
	
	/**
	 * Adds a listener to the shared static list unless an equal one is already there, so
	 * registering twice still gives one notification per job event.
	 */
	public void registerCallback(JobCallback callto)
	{
		if(!callBacks.contains(callto))
			callBacks.add(callto);
	}
	
	public void unregisterCallback(JobCallback callto)
	{
		// Removes the first equal listener; an unregistered listener leaves the list unchanged.
		callBacks.remove(callto);
	}
}

/*
 * Servlet that takes an uploaded job description file and turns it into stored job records. It
 * also acts as the callback object the XML parser drives while reading that file. doGet serves an
 * upload form. doPost, and doPut through it, takes each multipart field named Job and hands its
 * stream to an XMLJobParser built around a fresh JobSubmit. The JobControl methods depend on state
 * set by earlier calls: getUserID sets the Login that every bean call passes, and createJob sets
 * the job the add methods attach to, so they only work in that order.
 */
package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.interfaces.CommandData;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.FilData;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobData;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformData;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementData;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue;
import edu.byu.cs.ncl.dogma3.xml.XMLJobParser;
import edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.log4j.Logger;

public class JobSubmit extends HttpServlet implements JobControl{
    private static final long serialVersionUID = 1L;
    static Logger logger = Logger.getLogger(JobSubmit.class);
    
    /**
     * Credentials given through setUser and setPassword; getUserID turns them into userid and
     * login.
     */
    private String user = null;
    private String password = null;
    /**
     * Job entity stored by createJob; addFile, addPart, addCommand and addRequirement read its id,
     * so they need createJob to have run first on this instance.
     */
    private JobLocal job = null;
    /**
     * Cached result of getUserID; null means it has not been looked up yet or the lookup failed.
     */
    private Integer userid = null;
    /**
     * Bean every JobControl method goes through; it is created once per instance in the
     * constructor.
     */
    private UserInterfaceLocal userInt = null;
    private Login login = null;
    
    public JobSubmit(){
        // If the JNDI lookup or the create call fails, the error is only printed and userInt stays
        // null.
        try{
            UserInterfaceLocalHome home = UserInterfaceUtil.getLocalHome();
            userInt = home.create();
        }catch(NamingException n){
            n.printStackTrace();
        }catch(CreateException e){
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        logger.debug("Job Submit");
        // Only multipart bodies are parsed; anything else, including a null request, falls to the
        // 400 branch.
        if(request != null && FileUpload.isMultipartContent(request)){
            DiskFileUpload reciever = new DiskFileUpload();
            // Upload items too large to keep in memory are written under the JVM temp directory
            // rather than held on the heap.
            File temp = new File(System.getProperty("java.io.tmpdir"));
            try{
                reciever.setRepositoryPath(temp.getAbsolutePath());
                
                List items = reciever.parseRequest(request);
                Iterator iter = items.iterator();
                while(iter.hasNext()){
                    FileItem item = (FileItem)iter.next();
                    // Field names match case-insensitively, and other fields such as the form's
                    // submit button are skipped; several Job fields in one request are each parsed
                    // in turn.
                    if(item.getFieldName().equalsIgnoreCase("Job")){
                        // Each file gets a new JobSubmit as the parser's callback, so credentials,
                        // login and job never carry over between files or requests, and this
                        // servlet instance's fields stay untouched.
                        XMLJobParser parser = new XMLJobParser(new JobSubmit());
                        InputStream in = item.getInputStream();
                        try{
                            parser.AddJob(in);
                        }finally{
                            // Closing the stream and deleting the item run even when parsing
                            // throws, so the temp storage behind the upload is released either
                            // way.
                            in.close();
                            item.delete();
                        }
                    }
                }
            }catch(FileUploadException e){
                // Upload parsing errors give a 500 and return before the success page is written.
                logger.error("File upload exception", e);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                return;
            }catch(Exception e){
                // Any failure while parsing or storing the job lands here; the early return skips
                // the success page.
                logger.error("Caught exception",e);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                return;
            }
            
            // Reached only when every Job field was parsed without an exception.
            response.setStatus(HttpServletResponse.SC_OK);
        }else{
            // Requests that are not multipart get a 400 and return before the success page.
            response.getWriter().println("We only accept job files.");
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        // The confirmation page is written only on the success path.
        response.getWriter().print("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n" + 
            "<html>\n" + 
            "<head>\n" + 
            "<title>Dogma 3</title>\n" + 
            "<meta name=\"GENERATOR\" content=\"Quanta Plus\"/>\n" + 
            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\"/>\n" + 
            "</head>\n" + 
            "<body>\n" + 
            "<h2>Job Submitted</h2>\n" +
            "</body>\n" + 
            "</html>\n");
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        PrintWriter writer = response.getWriter();
        response.setStatus(HttpServletResponse.SC_OK);
        // The form posts multipart data to /jobsubmit with a file field named Job, the name doPost
        // looks for.
        writer.print("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n" + 
                "<html>\n" + 
                "<head>\n" + 
                "<title>Dogma 3</title>\n" + 
                "<meta name=\"GENERATOR\" content=\"Quanta Plus\"/>\n" + 
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\"/>\n" + 
                "</head>\n" + 
                "<body>\n" + 
                "<h2>Select the file you wish to upload</h2>\n" +
                "<FORM action=\"/jobsubmit\" method=\"POST\" enctype=\"multipart/form-data\">\n" +
                "<input type=\"file\" name=\"Job\"/>\n" +
                "<input type=\"submit\" name=\"$Submit\" value=\"Submit\"/>\n" +
                "</FORM>\n" +
                "</body>\n" + 
                "</html>\n");
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doPut(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doPut(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // PUT is handled exactly like POST, so it must also carry a multipart body.
        doPost(request, response);
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#setUser(java.lang.String)
     */
    public void setUser(String user) {
        this.user = user;
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#setPassword(java.lang.String)
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#getUserID()
     */
    public int getUserID() {
        // The lookup runs once per instance; a failure leaves userid null, so the method returns
        // -1 and the next call tries again.
        if(userid==null){
            try{
                userid = userInt.getUserID(user,password);
                // The Login built from the id and password is passed as the first argument of
                // every later bean call.
                login = new Login(userid.intValue(),password);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return (userid!=null)?userid.intValue():-1;
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#createJob(edu.byu.cs.ncl.dogma3.interfaces.JobData)
     */
    public boolean createJob(JobData job) throws Exception {
        // No primary key is given; the key comes back in the value the bean returns. userid comes
        // from getUserID, and a null status defaults to Command.stop.
        JobLightValue val = new JobLightValue(null,
                userid,job.getDescription(), 
                job.getOutputurl(),
                job.getTimeLimit(),
                job.getPartTimeLimit(),
                job.getStatus()==null?Command.stop:job.getStatus(),
                null, null);
        logger.debug("Createing job with \n" + val);
        val = userInt.createJob(login, val);
        
        try {
            JobLocalHome home = JobUtil.getLocalHome();
            // The entity is found by the returned key and kept in job so the add methods can use
            // its id.
            this.job = home.findByPrimaryKey(val.getPrimaryKey());
        } catch (NamingException e) {
            throw e;
        } catch (FinderException e) {
            throw e;
        }
        
        
        if(val!=null){
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#addFile(edu.byu.cs.ncl.dogma3.interfaces.FilData)
     */
    public boolean addFile(FilData file) throws Exception {
        FilLightValue val = new FilLightValue(null,file.getName(),file.getUrl(),file.getHash());
        logger.debug("Adding file " + val);
        val = userInt.createFile(login, file.getFilLightValue());
        
        // The stored file's id is wrapped in a one-element array and associated with the current
        // job.
        Integer ids[] = {val.getId()};
        userInt.associateFiles(login, job.getId(), ids);
        
        if(val!=null){
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#addPart(java.lang.String, edu.byu.cs.ncl.dogma3.interfaces.FilData)
     */
    public boolean addPart(String args, FilData fil) throws Exception {
        // The part references its file by id, resolved from the file's URL through getFileID; the
        // remaining part fields are left null.
        PartLightValue val = userInt.createJobPart(login, 
                new PartLightValue(null,job.getId(),null,null,null,null,
                args, userInt.getFileID(login,fil.getUrl()), null));
        
        if(val!=null){
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#addCommand(edu.byu.cs.ncl.dogma3.interfaces.CommandData)
     */
    public boolean addCommand(CommandData command) throws Exception {
        // The command is tied to the current job and to the platform id carried in the command
        // data.
        CommandLightValue val = new CommandLightValue(job.getId(), 
                command.getPlatformid(), command.getCommand());
        logger.debug("Adding command\n" + val);
        val = userInt.createJobCommand(login,val);
        if(val!=null){
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#addRequirement(edu.byu.cs.ncl.dogma3.interfaces.RequirementData)
     */
    public boolean addRequirement(RequirementData requirement)
            throws Exception {
        // The requirement is created unattached, with no id; the next step links it to the job.
        RequirementLightValue val = new RequirementLightValue(null,
                requirement.getDescription(),requirement.getType(),requirement.getValue());
        val = userInt.createRequirement(login, val);
        
        Integer ids[] = {val.getId()};
        // Linking passes the single new id as a one-element array.
        userInt.setJobRequirements(login, job.getId(), ids);
        
        if(val!=null){
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#getPlatformID(edu.byu.cs.ncl.dogma3.interfaces.PlatformData)
     */
    public int getPlatformID(PlatformData platform) throws Exception {
        // Delegates to the bean with the current login; the bean's Integer result is returned as
        // an int.
        return userInt.getPlatformID(login, platform.getPlatformLightValue());
    }

    /* (non-Javadoc)
     * @see edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl#submit()
     */
    public boolean submit() throws Exception {
        // Nothing remains to do here: each add call has already stored its record, so submission
        // always reports success.
        return true;
    }
}

/*
 * Client-side proxy that turns local method calls into SOAP operations on a remote service, one
 * operation per public method. Every operation except getUserID first checks the stored Login and
 * returns null if none has been set. Otherwise it builds a positional parameter array with the
 * Login first and the caller's arguments after it. It then passes the operation name and that
 * array to the inherited AxisSoapCall and casts the untyped result to the declared return type.
 * RegisterClasses maps the value and key classes to qualified XML names so Axis can serialize them
 * as beans. setLogin must be called before any guarded operation, and the same Login is reused by
 * every later call.
 */
package edu.byu.cs.ncl.dogma3.stubs;

import edu.byu.cs.ncl.dogma3.client.network.SoapClient;
import edu.byu.cs.ncl.dogma3.control.Login;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.CommandPK;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.GroupLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartPK;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.UserLightValue;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.log4j.Logger;

public class UserFunctions extends SoapClient implements Serializable {
	
	/**
	 * Shared by all instances; being static, it is not part of an instance's serialized state.
	 */
	static Logger logger = Logger.getLogger(UserFunctions.class);
    	
    /**
     * Sent as the first parameter of every guarded call. It stays null until setLogin is called,
     * and while null those calls return null without contacting the service.
     */
    private Login login = null;

    public UserFunctions() {}

    /**
     * Hands the service endpoint to SoapClient; login is still null afterwards, so setLogin is
     * needed before guarded calls.
     */
    public UserFunctions(String endpoint)
    {
        super(endpoint);
    }

    /**
     * Registers an Axis bean serializer and deserializer for each listed class on the given Call,
     * keyed by a qualified name, so objects of these types can be written into and read from SOAP
     * messages through their bean properties. A type not registered on that Call cannot be sent or
     * returned as a bean. Each mapping repeats the same three steps, so adding a type means
     * repeating them with its class and the XML name the service expects.
     */
    public void RegisterClasses(Call call)
    {
        // Every qualified name below uses this namespace; it must match the service's namespace or
        // the mapped types will not be recognized.
        String nameSpace = "http://dogma3.ncl.cs.byu.edu";
        QName qName;
        Class cls;

        qName = new QName(nameSpace, "Login");
        cls = Login.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);

        qName = new QName(nameSpace, "FilLightValue");
        cls = FilLightValue.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "JobLightValue");
        cls = JobLightValue.class;
		call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "RequirementLightValue");
        cls = RequirementLightValue.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "PartLightValue");
        cls = PartLightValue.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "UserLightValue");
        cls = UserLightValue.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "PermissionsLightValue");
        cls = PermissionLightValue.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "GroupLightValue");
        cls = GroupLightValue.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "PlatformLightValue");
        cls = PlatformLightValue.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "CommandLightValue");
        cls = CommandLightValue.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        // The key classes are mapped the same way as the value classes, so they can also travel as
        // bean parameters or results.
        qName = new QName(nameSpace, "PartPK");
        cls = PartPK.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
        qName = new QName(nameSpace, "CommandPK");
        cls = CommandPK.class;
        call.registerTypeMapping(cls, qName,
                                 BeanSerializerFactory.class,
                                 BeanDeserializerFactory.class);
    
    }

	/**
	 * Returns the service's FilLightValue. A null result means either that no Login is set or that
	 * the service returned nothing. A result of any other type fails the cast with
	 * ClassCastException.
	 */
	public FilLightValue createFile(FilLightValue data) {
		if(login == null){
			return null;
		}
		
		// Parameters are positional: Login first, then the argument, matching the operation's
		// signature on the service.
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = data;
		Object ret = AxisSoapCall("createFile", params);
		
		return (FilLightValue) ret;
	}

	/**
	 * Because the guard returns null without a call, callers cannot tell "no Login" apart from a
	 * null service result.
	 */
	public Boolean deleteFile(Integer id) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = id;
		Object ret = AxisSoapCall("deleteFile", params);
		return (Boolean) ret;
	}

	/**
	 * The only operation with no Login guard and no Login parameter. Name and password are the two
	 * parameters, so it can be called before setLogin.
	 */
	public Integer getUserID(String name, String password) {
		Object[] params = new Object[2];
		params[0] = name;
		params[1] = password;
		Object ret = AxisSoapCall("getUserID", params);
	
		return (Integer)ret;
	}

	public Integer getFileID(String url) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = url;
		Object ret = AxisSoapCall("getFileID", params);
		
		return (Integer) ret;
	}

	/**
	 * Looks the job up by both description and output URL, sent in that order after the Login.
	 */
	public Integer getJobID(String description, String outputurl) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[3];
		params[0] = login;
		params[1] = description;
		params[2] = outputurl;
		Object ret = AxisSoapCall("getJobID", params);
		
		return (Integer)ret;
	}

	/**
	 * The id array is forwarded as one parameter, unchanged; a null or empty array is passed on as
	 * given, and the Boolean is whatever the service answers.
	 */
	public Boolean associateFiles(Integer jobid, Integer[] fileids) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[3];
		params[0] = login;
		params[1] = jobid;
		params[2] = fileids;
		Object ret = AxisSoapCall("associateFiles", params);
		
		return (Boolean)ret;
	}

	/**
	 * Same three-parameter layout as associateFiles: Login, job id, then the file id array.
	 */
	public Boolean disassociateFiles(Integer jobid, Integer[] fileids) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[3];
		params[0] = login;
		params[1] = jobid;
		params[2] = fileids;
		Object ret = AxisSoapCall("disassociateFiles", params);
		
		return (Boolean)ret;
	}

	public JobLightValue createJob(JobLightValue data) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = data;
		Object ret = AxisSoapCall("createJob", params);
		
		return (JobLightValue) ret;
	}

	public Boolean deleteJob(Integer id) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = id;
		Object ret = AxisSoapCall("deleteJob", params);
		
		return (Boolean)ret;
	}

	/**
	 * Takes no arguments of its own, so the parameter array holds only the Login. The result is
	 * cast to an array, and a non-array result throws ClassCastException.
	 */
	public JobLightValue[] getJobs() {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[1];
		params[0] = login;
		Object ret = AxisSoapCall("getJobs", params);
		
		return (JobLightValue[])ret;
	}

	public FilLightValue[] getFiles() {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[1];
		params[0] = login;
		Object ret = AxisSoapCall("getFiles", params);
		
		return (FilLightValue[])ret;
	}

	/**
	 * The whole RequirementLightValue is sent as the lookup key, so it relies on that class being
	 * mapped in RegisterClasses.
	 */
	public Integer getRequirementID(RequirementLightValue value) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = value;
		Object ret = AxisSoapCall("getRequirementID", params);

		return (Integer) ret;
	}

	public RequirementLightValue[] getRequirements() {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[1];
		params[0] = login;
		Object ret = AxisSoapCall("getRequirements", params);
		
		return (RequirementLightValue[])ret;
	}

	public RequirementLightValue createRequirement(RequirementLightValue value) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = value;
		Object ret = AxisSoapCall("createRequirement", params);
	
		return (RequirementLightValue) ret;
	}

	public Boolean deleteRequirement(Integer id) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = id;
		Object ret = AxisSoapCall("deleteRequirement", params);
		
		return (Boolean)ret;
	}

	/**
	 * Uses the same layout as associateFiles: Login, job id, then the requirement id array as a
	 * single parameter.
	 */
	public Boolean setJobRequirements(Integer jobid, Integer[] requirements) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[3];
		params[0] = login;
		params[1] = jobid;
		params[2] = requirements;
		Object ret = AxisSoapCall("setJobRequirements", params);
		
		return (Boolean)ret;
	}

	public Boolean removeJobRequirements(Integer jobid, Integer[] requirements) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[3];
		params[0] = login;
		params[1] = jobid;
		params[2] = requirements;
		Object ret = AxisSoapCall("removeJobRequirements", params);
		
		return (Boolean)ret;
	}

	public PartLightValue createJobPart(PartLightValue value) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = value;
		Object ret = AxisSoapCall("createJobPart", params);
		
		return (PartLightValue)ret;
	}

	/**
	 * Identifies the part by the whole value object rather than by an id, so PartLightValue must
	 * be mapped in RegisterClasses for the request to serialize.
	 */
	public Boolean deleteJobPart(PartLightValue value) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = value;
		Object ret = AxisSoapCall("deleteJobPart", params);
		
		return (Boolean)ret;
	}

	public CommandLightValue createJobCommand(CommandLightValue value) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = value;
		Object ret = AxisSoapCall("createJobCommand", params);
		
		return (CommandLightValue)ret;
	}

	/**
	 * Like deleteJobPart, this sends the full CommandLightValue as the identifier and returns the
	 * service's Boolean.
	 */
	public Boolean deleteJobCommand(CommandLightValue value) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = value;
		Object ret = AxisSoapCall("deleteJobCommand", params);
		
		return (Boolean)ret;
	}

	public Integer getPlatformID(PlatformLightValue value) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = value;
		Object ret = AxisSoapCall("getPlatformID", params);
		
		return (Integer)ret;
	}

	public PlatformLightValue[] getPlatforms() {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[1];
		params[0] = login;
		Object ret = AxisSoapCall("getPlatforms", params);
		
		return (PlatformLightValue[])ret;
	}

	/**
	 * Each job-scoped getter sends exactly two parameters, the Login and the job id, and casts the
	 * reply to the matching array type.
	 */
	public RequirementLightValue[] getJobRequirements(Integer jobid) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = jobid;
		Object ret = AxisSoapCall("getJobRequirements", params);
		
		return (RequirementLightValue[])ret;
	}

	public PartLightValue[] getJobParts(Integer jobid) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = jobid;
		Object ret = AxisSoapCall("getJobParts", params);
		
		return (PartLightValue[])ret;
	}
	
	public CommandLightValue[] getJobCommands(Integer jobid) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = jobid;
		Object ret = AxisSoapCall("getJobCommands", params);
		
		return (CommandLightValue[])ret;
	}

	/**
	 * Has no effect; it returns immediately.
	 */
	public static void main(String[] args) {
		return;
	}

	public Login getLogin() {
		return login;
	}

	/**
	 * Replaces the Login used by every later guarded call. Passing null makes those calls return
	 * null again without reaching the service.
	 */
	public void setLogin(Login login) {
		this.login = login;
	}

	/**
	 * Sends the edited job and returns the service's copy, so callers should use the returned
	 * value rather than the one they passed in.
	 */
	public JobLightValue editJob(JobLightValue value) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = value;
		Object ret = AxisSoapCall("editJob", params);
		
		return (JobLightValue)ret;
	}
	
	/**
	 * Batch form of createFile: the whole array is one parameter, and the reply is cast to an
	 * array rather than a single value.
	 */
	public FilLightValue[] createFiles(FilLightValue[] files) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = files;
		Object ret = AxisSoapCall("createFiles", params);
		
		return (FilLightValue[])ret;
	}
	
	/**
	 * Batch form of createJobPart with the same layout. A null reply from the service comes back
	 * as null.
	 */
	public PartLightValue[] createJobParts(PartLightValue[] pvals) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = pvals;
		Object ret = AxisSoapCall("createJobParts", params);
		
		return (PartLightValue[])ret;
	}

	/**
	 * Batch form of createJobCommand; the CommandLightValue mapping in RegisterClasses covers the
	 * array elements.
	 */
	public CommandLightValue[] createJobCommands(CommandLightValue[] cvals) {
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = cvals;
		Object ret = AxisSoapCall("createJobCommands", params);
		
		return (CommandLightValue[])ret;
	}
	
	/**
	 * Fetches one job by id and casts the reply to JobLightValue. Like every guarded call, it
	 * returns null when no Login is set.
	 */
	public JobLightValue getJob(Integer id){
		if(login == null){
			return null;
		}
		
		Object[] params = new Object[2];
		params[0] = login;
		params[1] = id;
		Object ret = AxisSoapCall("getJob", params);
		
		return (JobLightValue)ret;
	}
}

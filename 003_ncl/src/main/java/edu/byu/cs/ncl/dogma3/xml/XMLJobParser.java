package edu.byu.cs.ncl.dogma3.xml;

import edu.byu.cs.ncl.dogma3.interfaces.CommandData;
import edu.byu.cs.ncl.dogma3.interfaces.FilData;
import edu.byu.cs.ncl.dogma3.interfaces.JobData;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformData;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementData;
import edu.byu.cs.ncl.dogma3.xml.interfaces.JobControl;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a job file and hands its contents to a JobControl. The file looks like this:
 *
 * <pre>
 * &lt;job user="user" password="user" description="echo test"
 *      outputurl="http://localhost:8080/uploadcatcher" timelimit="3600" parttimelimit="600" status="1"&gt;
 *   &lt;file name="in1.txt" url="http://localhost:8080/files/in1.txt" hash="..."/&gt;
 *   &lt;part args="1" input="http://localhost:8080/files/in1.txt"/&gt;
 *   &lt;part args="2"/&gt;
 *   &lt;command os="LINUX" arch="X86" command="echo "/&gt;
 *   &lt;requirement description="memory" type="memory" value="256"/&gt;
 * &lt;/job&gt;
 * </pre>
 *
 * status is optional (the JobControl picks its default). A part's input names a file of the job by
 * its url; a part without input gets the "null" file. The callbacks run in this order: setUser,
 * setPassword, getUserID, createJob, addFile for each file, addPart for each part, getPlatformID
 * and addCommand for each command (none for a platform the server does not know, id -1),
 * addRequirement for each requirement, and submit.
 */
public class XMLJobParser {
	private JobControl control;

	public XMLJobParser(JobControl control) {
		this.control = control;
	}

	public void AddJob(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		Element job = factory.newDocumentBuilder().parse(in).getDocumentElement();
		if (!"job".equals(job.getTagName()))
			throw new Exception("Not a job file: the root element is " + job.getTagName());

		control.setUser(job.getAttribute("user"));
		control.setPassword(job.getAttribute("password"));
		if (control.getUserID() < 0)
			throw new Exception("Unknown user or wrong password: " + job.getAttribute("user"));

		control.createJob(new JobData(null, null, job.getAttribute("description"), job.getAttribute("outputurl"),
				integer(job, "timelimit"), integer(job, "parttimelimit"), integer(job, "status"), null, null));

		NodeList files = job.getElementsByTagName("file");
		for (int x = 0; x < files.getLength(); x++)
			control.addFile(file((Element) files.item(x)));

		NodeList parts = job.getElementsByTagName("part");
		for (int x = 0; x < parts.getLength(); x++) {
			Element part = (Element) parts.item(x);
			control.addPart(part.getAttribute("args"), input(files, part.getAttribute("input")));
		}

		NodeList commands = job.getElementsByTagName("command");
		for (int x = 0; x < commands.getLength(); x++) {
			Element command = (Element) commands.item(x);
			int platform = control.getPlatformID(new PlatformData(null, command.getAttribute("os"), command.getAttribute("arch")));
			if (platform != -1)
				control.addCommand(new CommandData(null, new Integer(platform), command.getAttribute("command")));
		}

		NodeList requirements = job.getElementsByTagName("requirement");
		for (int x = 0; x < requirements.getLength(); x++) {
			Element requirement = (Element) requirements.item(x);
			control.addRequirement(new RequirementData(null, requirement.getAttribute("description"),
					requirement.getAttribute("type"), requirement.getAttribute("value")));
		}

		control.submit();
	}

	private static FilData file(Element file) {
		return new FilData(null, file.getAttribute("name"), file.getAttribute("url"), file.getAttribute("hash"));
	}

	/**
	 * The job's file with this url; a url the job does not list stands for itself, named by its
	 * last path segment, with no hash (""); no url gives the "null" file.
	 */
	private static FilData input(NodeList files, String url) {
		if (url.length() == 0)
			return new FilData(null, "null", "null", "null");
		for (int x = 0; x < files.getLength(); x++) {
			Element file = (Element) files.item(x);
			if (url.equals(file.getAttribute("url")))
				return file(file);
		}
		return new FilData(null, url.substring(url.lastIndexOf('/') + 1), url, "");
	}

	private static Integer integer(Element e, String name) {
		String value = e.getAttribute(name).trim();
		return value.length() == 0 ? null : Integer.valueOf(value);
	}
}

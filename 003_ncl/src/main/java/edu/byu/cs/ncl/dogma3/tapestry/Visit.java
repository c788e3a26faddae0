/*
 * Keeps the state of one browser session between requests, held by Tapestry as the visit and read
 * and written by the pages. Border reads userID and hasPermission to choose its tabs, and stores
 * the clicked tab in activeTabName through selectTab. The part, file and command vectors are
 * handed out and replaced whole, so pages change them in place.
 */
package edu.byu.cs.ncl.dogma3.tapestry;

import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * The Tapestry visit of one browser session: who is logged in and with which permissions, the job
 * being looked at on the Jobs page, and the parts, files and commands of the job being built on
 * the Submit page.
 */
public class Visit implements Serializable {
	private static final long serialVersionUID = 1L;
	static Logger logger = Logger.getLogger(Visit.class);

	private String username = null;
	private String password = null;
	/**
	 * Null until set; Border shows only the Home tab while it is null.
	 */
	private Integer userID = null;
	private String activeTabName = null;
	private boolean problem = false;
	/**
	 * Holds PermissionLightValue objects; filled by addPermission and emptied by clearPermissions,
	 * with no check for duplicates.
	 */
	private Vector permissions = new Vector();

	private Integer currentJob = null;
	/**
	 * Held as given; the array is not copied on set or on get.
	 */
	private double[][] currentJobData = null;
	private Double currentJobTotalHours = null;
	private Integer currentJobAverageNodes = null;

	private Vector parts = new Vector();
	private Vector files = new Vector();
	private Vector commands = new Vector();

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getUserID() {
		return userID;
	}

	public void setUserID(Integer userID) {
		this.userID = userID;
	}

	public String getActiveTabName() {
		return activeTabName;
	}

	public void setActiveTabName(String activeTabName) {
		this.activeTabName = activeTabName;
	}

	public boolean isProblem() {
		return problem;
	}

	public void setProblem(boolean problem) {
		this.problem = problem;
	}

	public void clearPermissions() {
		permissions.clear();
	}

	public void addPermission(PermissionLightValue permission) {
		permissions.add(permission);
	}

	/**
	 * True if one of the user's permissions has this id (an id of control.Permissions).
	 */
	public boolean hasPermission(Integer id) {
		// Scans every permission and compares ids with equals, so an Integer equal in value
		// matches even when it is a different object; an empty list, as before any addPermission,
		// gives false.
		for (Iterator it = permissions.iterator(); it.hasNext();) {
			if (((PermissionLightValue) it.next()).getId().equals(id))
				return true;
		}
		return false;
	}

	public void PrintPermissions() {
		// Logs at info level, using the Vector's own toString of the permission values.
		logger.info("Permissions of user " + username + " (" + userID + "): " + permissions);
	}

	public Integer getCurrentJob() {
		return currentJob;
	}

	public void setCurrentJob(Integer currentJob) {
		this.currentJob = currentJob;
	}

	public double[][] getCurrentJobData() {
		return currentJobData;
	}

	public void setCurrentJobData(double[][] currentJobData) {
		this.currentJobData = currentJobData;
	}

	public Double getCurrentJobTotalHours() {
		return currentJobTotalHours;
	}

	public void setCurrentJobTotalHours(Double currentJobTotalHours) {
		this.currentJobTotalHours = currentJobTotalHours;
	}

	public Integer getCurrentJobAverageNodes() {
		return currentJobAverageNodes;
	}

	public void setCurrentJobAverageNodes(Integer currentJobAverageNodes) {
		this.currentJobAverageNodes = currentJobAverageNodes;
	}

	public Vector getParts() {
		// Returns this same Vector, so changes the caller makes are kept in the visit without a
		// call to setParts.
		return parts;
	}

	public void setParts(Vector parts) {
		this.parts = parts;
	}

	public Vector getFiles() {
		return files;
	}

	public void setFiles(Vector files) {
		this.files = files;
	}

	public Vector getCommands() {
		return commands;
	}

	public void setCommands(Vector commands) {
		this.commands = commands;
	}
}

package edu.byu.cs.ncl.dogma3.tapestry;

import edu.byu.cs.ncl.dogma3.control.Permissions;

import java.util.List;
import java.util.Vector;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IRequestCycle;

/**
 * The frame of every page: a tab for each page the visit's permissions open, the tab named by
 * visit.activeTabName marked, and the page itself below them.
 */
public class Border extends BaseComponent {

	public List getTabs() {
		Visit visit = (Visit) getPage().getVisit();
		List tabs = new Vector();
		tabs.add("Home");
		if (visit.getUserID() == null)
			return tabs;
		if (visit.hasPermission(Permissions.JobControl) || visit.hasPermission(Permissions.AllJobControl)) {
			tabs.add("Jobs");
			tabs.add("Submit");
		}
		if (visit.hasPermission(Permissions.AllJobControl))
			tabs.add("Files");
		if (visit.hasPermission(Permissions.NodeControl))
			tabs.add("Nodes");
		if (visit.hasPermission(Permissions.PermissionsControl))
			tabs.add("Permissions");
		tabs.add("ChangePassword");
		return tabs;
	}

	public void selectTab(IRequestCycle cycle) {
		String tab = (String) cycle.getServiceParameters()[0];
		((Visit) getPage().getVisit()).setActiveTabName(tab);
		cycle.activate(tab);
	}
}

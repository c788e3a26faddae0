/*
 * Adds nothing to BasicShell; the constructor passes the Config straight to it.
 */
package edu.byu.cs.guided.search.visualize;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.shell.basicshell.BasicShell;

public class TraceVisualizationPanelShell extends BasicShell {
	public TraceVisualizationPanelShell(Config c) {
		super(c);
	}
}

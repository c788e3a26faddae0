/*
 * Node selection by index, view refresh, and visualization info keyed by class, then method.
 */
package edu.byu.cs.guided.search.visualize;

import java.util.Map;

public interface DebuggerControls {
    public void setCurrentNode(int index);

    public void updateView(boolean keepAnalyzed);

    public Map<String, Map<String, MethodVisualizationInfo>> getClassVisualizationInfo();
}

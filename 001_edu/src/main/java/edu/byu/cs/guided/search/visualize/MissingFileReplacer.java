/*
 * Takes a string map of methods missing source files and returns a string map.
 */
package edu.byu.cs.guided.search.visualize;

import java.util.Map;

public interface MissingFileReplacer {
    public Map<String, String> replaceMissingFiles(Map<String, String> methodsMissingSourceFiles);
}

/*
 * Per-method data: the BCEL method, its instruction handles, and a TreeMap from bytecode offset to
 * source line, iterated in ascending offset order.
 */
package edu.byu.cs.guided.search.visualize;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.MethodGen;

public class MethodVisualizationInfo {
    public MethodGen mg;

    public List<InstructionHandle> instructions;

    // map from instruction offset to line number
    public Map<Integer,Integer> bytecodeToSourceLineMap = new TreeMap<Integer,Integer>();
}

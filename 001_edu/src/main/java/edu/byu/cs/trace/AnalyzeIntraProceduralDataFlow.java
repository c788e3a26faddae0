package edu.byu.cs.trace;

import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.dependency.data.BasicBlock;
import edu.byu.cs.analysis.dependency.data.BasicBlocksOfMethod;
import edu.byu.cs.analysis.dependency.data.FlowSets;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.bcel.verifier.structurals.ControlFlowGraph;

/**
 * Built once per analyzed method. The basic blocks and reaching definitions are computed in the
 * constructor, so bb is ready as soon as the object exists.
 */
public class AnalyzeIntraProceduralDataFlow 
{

	/**
	 * This is class responsible for perfroming the analysis procedural data flow
	 * for all the statements in the class
	 */
	AnalyzeMethod am; //this is the analyze method class
	BasicBlocksOfMethod bb;
	
	
	/**
	 * Constructor
	 */
	public AnalyzeIntraProceduralDataFlow(AnalyzeMethod am) {
		this.am = am;
		//created an instance of the basicBlockForm of the method
		bb = new BasicBlocksOfMethod(new ControlFlowGraph(am.getMethodGen()), am.getMethodGen());
		// Must follow block construction, and getGenSet and getFlowSet read its results.
		bb.computeReachingDefinitions();
	}	
	
	/**
	 * This method returns back a collection that need to be merged together in a particular fashion.
	 * @return
	 * 
	 * This version of the function is used as the function that contains all the definitions to be merged 
	 * together using the complex Rule that we have created. Here all the variables that are passed become the
	 * Leaf nodes in the Expression tree that we have built for this algorithm. 
	 */
	public ArrayList<ArrayList<Integer>> runAnalysisForConditionalStatments(Integer location, ArrayList<VariableInfo> vars)
	{		
		//this is the place where we get the actual lookup for the genSet
		HashMap< String , ArrayList<Integer> > genVarLookup = bb.getGenSet();
		//get the reaching definitions of the variables at this location
		return getBasicBlockForConditionalStatement(location, bb, genVarLookup, vars);		
	}
	
	/**
	 * This is a convinience method that computes the set of Defintions that actually influence the given variable 
	 * @param position
	 * @param bb
	 * @param genVarLookup
	 * @param variables
	 * @return
	 */
	protected ArrayList<ArrayList<Integer>> getBasicBlockForConditionalStatement(Integer position, BasicBlocksOfMethod bb, HashMap< String , ArrayList<Integer> > genVarLookup, ArrayList<VariableInfo> variables)
	{
		BasicBlock mainBlock = bb.getBasicBlock(position);
		FlowSets fs = bb.getFlowSet(mainBlock);
		ArrayList<ArrayList<Integer>> variableDefs = new ArrayList<ArrayList<Integer>>();
		for(int varIndex = 0; varIndex < variables.size(); varIndex++)
		{
			ArrayList<Integer> reachingDefs = new ArrayList<Integer>();
			VariableInfo vi = variables.get(varIndex);
			Object name = vi.getVariableName();
			Object type = vi.getVariableType();
			// Gen set keys are the variable name followed directly by its type, with no separator.
			String index = name.toString().concat(type.toString());
			if(genVarLookup.containsKey(index))
			{
				ArrayList<Integer> defs = genVarLookup.get(index);
				//keep the definitions that are in the in set or the out set of the block
				for(int defIndex = 0; defIndex < defs.size(); defIndex++)
				{
					// A definition counts if it is in the block's in set or out set, so
					// definitions made inside the block containing position are included.
					if(fs.getInSet().contains(defs.get(defIndex)) || fs.getOutSet().contains(defs.get(defIndex)))
					{
						reachingDefs.add(defs.get(defIndex));
					}	
				}	
			}
			// Returns one list per input variable, in the same order. A list is empty when the
			// variable has no definitions or none of them reach this block.
			variableDefs.add(reachingDefs);
		} 
		return variableDefs;		
	}
}

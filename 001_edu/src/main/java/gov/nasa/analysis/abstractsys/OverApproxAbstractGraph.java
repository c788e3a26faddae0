package gov.nasa.analysis.abstractsys;

import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.dependency.ControlLocation;
import edu.byu.cs.trace.AbstractGraph;
import edu.byu.cs.trace.AbstractMethod;
import edu.byu.cs.trace.AnalysisNode;
import edu.byu.cs.trace.AnalysisTree;
import edu.byu.cs.trace.InstructionSequence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Edges come from a depth-first walk over the BCEL control flow graph of each method, linking only
 * positions that are nodes of the analysis tree.
 */
public class OverApproxAbstractGraph extends AbstractGraph {

	private Set<Integer> 				     Visited = new HashSet<Integer>();
	/**
	 * Maps a tree node position to the positions walked since the previous tree node, itself
	 * included.
	 */
	private HashMap<Integer, Set<Integer>>   blockAbsGraph = new HashMap<Integer,Set<Integer>>();
	/**
	 * Keyed by class name joined to method name; holds the first tree node reached from method
	 * entry.
	 */
	HashMap<String, Integer> startNodeIds = new HashMap<String, Integer> ();
	
	public OverApproxAbstractGraph(HashMap<String, AbstractMethod> analysis, Vector<InstructionSequence> outputSequence) {
		super(analysis, outputSequence);	
	}

	/**
	 * Nodes must exist before edges, because edges are drawn only between positions the tree
	 * already holds.
	 */
	public void performAnalysis() {
		addNodesToAbstractGraph();
		addEdgesToAbstractGraph();
	}	
	
	/**
	 * 1. Traverses all the abstract methods. 
	 * 2. Put the dependency information in the abstract method. 
	 * 3. Put the synchronization nodes in the abstract tree. 
	 * 4. Taking care of the start node.
	 */
	protected void addNodesToAbstractGraph(){
		super.addNodesToAbstractGraph();
	}
	
	/**
	 * 1. Add all the nodes to the analysis trees based on the dependency and 
	 * synch information present in the abstract method.
	 * 2. The tree contains only those nodes that are shared with threads as well 
	 * as the ones that are used as control flow statements for reaching some shared
	 * variables, and synchronization statments are dealt with.
	 * 3. It also adds the start node to the tree.
	 * @param absMethod --- abstract method
	 * @param at --- the analysis tree associated with this method 
	 */
	protected void analyzeTheAbstractMethod(AbstractMethod absMethod, AnalysisTree at){
		addControlDependenceNodes(absMethod,at);
		addDataDependenceNodes(absMethod,at);
		addSynchronizationLocations(absMethod,at);
		
		// After all nodes have been added, add the start node if not present.
		int startNode = absMethod.getAnalyzeMethod().getMethodGen().getInstructionList().getStart().getPosition();
		// The entry instruction is always a node, so the walk starting there finds it with parent
		// -1 and records it in startNodeIds.
		at.addNodeInTree(startNode);
		
		// Add the java source line numbers from the class object of the where the
		// method is defined. 
		bytecodeToJavaSource.setJavaSourceLineNumbers(absMethod.getAbstractMethodInfo().getMethodGen(),at);
		
	}
	
	/**
	 * Goes through the absMethod and finds the control dependence information 
	 * between the locations. 
	 * @param absMethod
	 */
	protected void addControlDependenceNodes(AbstractMethod absMethod, AnalysisTree at){
		
		HashMap<Integer,ArrayList<ControlLocation>>  controlDependence = absMethod.getControlDependenceInfo();
		
		HashMap<Integer,ArrayList<VariableInfo>>  controlVariables = absMethod.getVariablesOfControlDependent();
		
		Iterator<Integer> controlItr = controlDependence.keySet().iterator();
		
		
		// the purpose of this loop is to populate the nodes in the tree.
		// First iterate over all the control dependent statements. 
		while(controlItr.hasNext()){
			Integer key = controlItr.next();
			
			ArrayList<ControlLocation> children = controlDependence.get(key);
			at.addNodeInTree(key);
			for(int childIndex=0;childIndex<children.size();childIndex++){
				ControlLocation cl = children.get(childIndex);
				
				// Every control position needs an entry here; a missing one stops the loop with an
				// exception.
				ArrayList<VariableInfo> vars = controlVariables.get(cl.getControlPosition());
				
				for(int varIndex=0;varIndex<vars.size();varIndex++){
					// Constant operands have no defining position to add.
					if(vars.get(varIndex).getVariableType().toString().equals("__CONSTANT_VAL__")){
						continue;
					}
					int nodePosition = vars.get(varIndex).getPositionOfVariable();
					
					at.addNodeInTree(nodePosition);
				}
			}
		}
	}
	
	/**
	 * Goes through all nodes in the analysis trees and constructs the edges from one node to another based on the 
	 * Control flow graph.
	 */
	protected void addEdgesToAbstractGraph(){
		Iterator<String> output = outputTrees.keySet().iterator();
		
		while(output.hasNext()){
			AnalysisTree at = outputTrees.get(output.next());
			
			addEdgesToGraph(at);
		}
		
		
	}
	
	protected void addEdgesToGraph(AnalysisTree at){
		String identifier = at.getClassName().concat(at.getMethodName());
		// Trees without a matching abstract method get no edges.
		if(abstractMethods.containsKey(identifier)){
			AbstractMethod abs = abstractMethods.get(identifier);
				MethodGen mg = abs.getAbstractMethodInfo().getMethodGen();
				ControlFlowGraph cfg = new ControlFlowGraph(mg);
				InstructionContext startContext    = cfg.contextOf(mg.getInstructionList().getStart());
				// Per-method scratch state; positions left from another method would cut this
				// search short.
				Visited.clear();
				blockAbsGraph.clear();
				
				depthFirstSearch(startContext, -1, at, abs,new HashSet<Integer>());
		}
	}
	
	/**
	 * 1. Does depth first search based on the context. 
	 * 2. The search provides all necessary information about the flow of the 
	 * execution through the control flow graph. 
	 * 3. Using this order of traversal, depth first search, and adding all the 
	 * necessary fields --- one can construct the required analysis tree. 
	 * 
	 * @param ic --- In BCEL this describes the current state of the execution flow 
	 * @param parent --- Parent of the current sequence of calls. 
	 * @param at --- the tree on which the search will be performed
	 */
	protected void depthFirstSearch(InstructionContext ic, int parent,AnalysisTree at, AbstractMethod abs,HashSet<Integer> basicBlocks){
		int position  = ic.getInstruction().getPosition();
		AnalysisNode an = at.getNode(position);
		
		// At a tree node: link it from the previous tree node, make it the new parent, and record
		// the positions walked since then as its block. A node seen before adds them to its block
		// and ends the walk there.
		if(an != null){
			 if(parent!=-1){
				 addIntraProceduralEdges(at,at.getNode(parent),position,abs);
		     }
			 else{
					String identifier = at.getClassName().concat(at.getMethodName());
					startNodeIds.put(identifier, position);
				}
			parent = position;
			basicBlocks.add(position);
			if(Visited.contains(position)){
				blockAbsGraph.get(position).addAll(basicBlocks);
				basicBlocks.clear();
				return;
			}
			blockAbsGraph.put(position, new HashSet<Integer>(basicBlocks));
			basicBlocks.clear();
		}
		else{
			basicBlocks.add(position);
		}
		
		// On a revisit, the parent is linked to every recorded node whose block holds this
		// position. Example: parent 10, position 14 seen in the block of node 20, gives edge 10 to
		// 20.
		if(Visited.contains(position)){
			basicBlocks.remove(position);
			Iterator<Integer> blocksItr = blockAbsGraph.keySet().iterator();
			while(blocksItr.hasNext()){
				Integer key = blocksItr.next();
				Set<Integer> vals = blockAbsGraph.get(key);
				if(vals.contains(position)){
					// create an edge from parent to key
					addIntraProceduralEdges(at,at.getNode(parent), key, abs);
				}
				}
			return;
		}
		
		Visited.add(position);
		
		// Recursion depth grows with path length through the method.
		for(InstructionContext succ: ic.getSuccessors()){
			depthFirstSearch(succ,parent,at,abs,basicBlocks);
		}
		
	}
}

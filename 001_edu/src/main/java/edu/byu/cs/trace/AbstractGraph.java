/*
 * Builds a graph from an execution trace and per-method analysis results, with one AnalysisTree
 * per method, keyed by class name concatenated with method name. performAnalysis runs two phases
 * in order. addNodesToAbstractGraph walks the trace and creates each method's nodes from
 * control-dependence, data-dependence and synchronization information, building callee trees for
 * return values on the way. addEdgesToAbstractGraph then links every node: call edges go to other
 * trees, intra-procedural edges are chosen from CFG reachability with dominance and post-dominance
 * sets, and back edges go to callers. The getters read the resulting trees, the start node and the
 * start key.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.InstructionNode;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.dependency.ControlDependency;
import edu.byu.cs.analysis.dependency.ControlLocation;
import edu.byu.cs.analysis.instruction.m_MONITORENTER;
import edu.byu.cs.analysis.instruction.m_MONITOREXIT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class AbstractGraph {

	/*
	 * Contains the input analysis info
	 */
	protected
	HashMap<String,AbstractMethod> abstractMethods;

	/**
	 * The trace in execution order; the start node built for entry i is tagged with the class and
	 * method of entry i+1.
	 */
	protected
	Vector<InstructionSequence> outputSequence;

	/*
	 * Instance variables
	 */
	protected
	HashMap<String,AnalysisTree> outputTrees;

	/**
	 * Filled only while handling the first trace entry, so it holds at most one node.
	 */
	protected
	ArrayList<AnalysisNode> startingNodes;

	/**
	 * Key of the first trace entry's method; stays empty when the trace is empty.
	 */
	protected
	String startIndex;

	protected
	ByteCodeToJavaSourceMap bytecodeToJavaSource;

	/**
	 * Maps a callee tree's index to the caller tree's index and the caller position where the
	 * callee's return value is used; read by addBackEdge.
	 */
	protected
    HashMap<String, HashMap<String, Integer>> mapBackTrees;

	public AbstractGraph(HashMap<String,AbstractMethod> analysis, Vector<InstructionSequence> outputSequence) {
		abstractMethods = analysis;
		this.outputSequence = outputSequence;
		outputTrees = new HashMap<String,AnalysisTree>();
		startingNodes = new ArrayList<AnalysisNode>();
		startIndex = new String("");
		bytecodeToJavaSource = new ByteCodeToJavaSourceMap();
		mapBackTrees = new HashMap<String, HashMap<String, Integer>>();
	}

	public HashMap<String,AbstractMethod> getAnalysisInfo() {
		return abstractMethods;
	}

	public ArrayList<AnalysisNode> getStartNodes() {
		return startingNodes;
	}

	public String getStartTreeIndex() {
		return startIndex;
	}

	public HashMap<String, AnalysisTree> getOutputTrees() {
		return outputTrees;
	}

	public void setOutputTrees(HashMap<String, AnalysisTree> outputTrees) {
		this.outputTrees = outputTrees;
	}

	/**
	 * Flattens the nodes of all trees into one list, in no defined order.
	 */
	public List<AnalysisNode> getAllNodes() {
		ArrayList<AnalysisNode> allNodes = new ArrayList<AnalysisNode>();
		Iterator<String>	strItr	= outputTrees.keySet().iterator();
		while(strItr.hasNext()) {
			AnalysisTree at	= outputTrees.get(strItr.next());
			HashMap<Integer, AnalysisNode> nodes = at.getNodes();
			Iterator<Integer> nodeItr	= nodes.keySet().iterator();
			while(nodeItr.hasNext()) {
				AnalysisNode an = nodes.get(nodeItr.next());
				allNodes.add(an);
			}
		}
		return allNodes;
	}

	public int getNumberOfTotalNodes() {
		Iterator<String>	strItr	= outputTrees.keySet().iterator();
		int total	= 0;
		while(strItr.hasNext()) {
			total	+= outputTrees.get(strItr.next()).getNodes().size();
		}
		return total;
	}

	public int getNumberOfTotalEdges() {
		Iterator<String>	strItr	= outputTrees.keySet().iterator();
		int total	= 0;
		while(strItr.hasNext()) {
			total	+= outputTrees.get(strItr.next()).getEdges().size();
		}
		return total;
	}

	/**
	 * All nodes must exist before edges are drawn, since edge creation looks up callee trees in
	 * outputTrees and scans each tree's full node set.
	 */
	public void performAnalysis() {
		addNodesToAbstractGraph();
		addEdgesToAbstractGraph();
	}

	/*
	 * Iterate through the output trace
	 * Incrementally construct the graph
	 */
	protected
	void addNodesToAbstractGraph() {
		for(int seqIndex = 0; seqIndex < outputSequence.size(); seqIndex++) {
			String className = outputSequence.get(seqIndex).getClassName();
			String methodName	= outputSequence.get(seqIndex).getMethodName();
			// The key has no separator, matching the keys of abstractMethods and outputTrees.
			String index	=	className.concat(methodName);
			Integer	loc = outputSequence.get(seqIndex).getStartPC();
			AnalysisTree at = new AnalysisTree(className, methodName);
			// Every entry but the last gets a start node tagged with the next entry's class and
			// method; addEdgesToGraph turns it into a call edge when that method has a tree.
			if(seqIndex < outputSequence.size()-1) {
				at.addNodeInTree(loc, outputSequence.get(seqIndex + 1).getClassName(), outputSequence.get(seqIndex + 1).getMethodName());
			} else {
				at.addNodeInTree(loc);
			}
			// Entries for methods without analysis info get no stored tree; a later entry for the
			// same method replaces the earlier tree.
			if(abstractMethods.containsKey(index)) {
				AbstractMethod absMethod	=	abstractMethods.get(index);
				analyzeTheAbstractMethod(absMethod, at);
				outputTrees.put(index, at);
			}
			if(seqIndex == 0) {
				/*
				 * The first instruction of the first method in the trace is the starting node
				 */
				AnalysisNode an	= at.getNode(getStartNodes(at));
				startingNodes.add(an);
				startIndex	=	index;
			}
		}
	} /* end of adding nodes into the graph */


	/*
	 * Once all nodes are done, add edges
	 */
	protected
	void addEdgesToAbstractGraph() {
		Iterator<String> output	=	outputTrees.keySet().iterator();
		while(output.hasNext()) {
			AnalysisTree at	=	outputTrees.get(output.next());
			HashMap<Integer, AnalysisNode> nodes	=	at.getNodes();
			Iterator<Integer>	nodeItr	=	nodes.keySet().iterator();
			while(nodeItr.hasNext()) {
				Integer	key	=	nodeItr.next();
				// Each node's position is the source from which addEdgesToGraph draws its outgoing
				// edges.
				addEdgesToGraph(at, nodes.get(key).getPosition());
			}
		}
	}

	/*
	 * Keep the first node as starting node
	 */
	protected
	int getStartNodes(AnalysisTree at) {
		// Returns the position of the method's first bytecode instruction, or -1 when the method
		// has no analysis info.
		String index	=	at.getClassName().concat(at.getMethodName());
		if(abstractMethods.containsKey(index)) {
			AbstractMethod	absMethod	=	abstractMethods.get(index);
			int position =	absMethod.getAbstractMethodInfo().mg.getInstructionList().getStart().getPosition();
			return position;
		}
		return -1;
	}

	/*
	 * Add nodes to graph
	 */
	protected
	void analyzeTheAbstractMethod(AbstractMethod	absMethod, AnalysisTree at) {
		/*
		 * Create nodes for control-dependent nodes
		 */
		addControlDependenceNodes(absMethod, at);

		/*
		 * Data-Dependence Nodes
		 */
		addDataDependenceNodes(absMethod, at);

		/*
		 * Add Synchronization locations
		 */
		addSynchronizationLocations(absMethod, at);

		// Added after the synchronization step, so the start node alone never causes lock and
		// unlock nodes to be added.
		int startNode	=	absMethod.am.getMethodGen().getInstructionList().getStart().getPosition();
		at.addNodeInTree(startNode);
		/*
		 * Add java source line numbers
		 */
		bytecodeToJavaSource.setJavaSourceLineNumbers(absMethod.getAbstractMethodInfo().mg, at);
	}

	/*
	 * Add the nodes which have any synchronization points
	 */
	protected
	void addSynchronizationLocations(AbstractMethod	absMethod, AnalysisTree at) {
		Iterator<Integer>	nodeItr	=	at.nodes.keySet().iterator();
		HashMap<Integer, ArrayList<Integer>> lockingPairs	=	absMethod.getLockingPairs();
		// Positions are copied out before any synchronization node is added, so only nodes from
		// the control- and data-dependence steps are tested.
		ArrayList<Integer>	nodePos	=	new ArrayList<Integer>();
		while(nodeItr.hasNext()) {
			AnalysisNode	an	=	at.nodes.get(nodeItr.next());
			nodePos.add(an.pos);
		}
		// A node lying on a path from a lock acquire to one of its releases turns both into nodes:
		// with lock 10, node 15 and unlock 30, paths 10 to 15 and 15 to 30 add nodes 10 and 30.
		for(int nodeIndex = 0; nodeIndex < nodePos.size(); nodeIndex++) {
			Iterator<Integer> lockItr = lockingPairs.keySet().iterator();
			while(lockItr.hasNext()) {
				Integer lockAcq = lockItr.next();
				if(absMethod.existsPath(lockAcq, nodePos.get(nodeIndex).intValue())) {
					ArrayList<Integer>	unlocks	= lockingPairs.get(lockAcq);
					for(int unlockIndex = 0; unlockIndex < unlocks.size(); unlockIndex++) {
						if(absMethod.existsPath(nodePos.get(nodeIndex).intValue(), unlocks.get(unlockIndex).intValue())) {
							addLockingSynchronizationNode(lockAcq, at, absMethod);
							addLockingSynchronizationNode(unlocks.get(unlockIndex).intValue(), at, absMethod);
						}
					}
				}
			}
		}
	}

	/**
	 * Labels the instruction at lockPos as a lock or an unlock of the object taken from the
	 * monitor instruction; any other instruction ends the process.
	 */
	protected
	void addLockingSynchronizationNode(int lockPos, AnalysisTree at, AbstractMethod absMethod) {
		InstructionNode insn	=	absMethod.getAbstractMethodInfo().getControlPathAnalysisInfo().get(lockPos);
		VariableInfo lockObj	=	null;
		String locking	=	new String();
		if(insn.getInst() instanceof m_MONITORENTER) {
			m_MONITORENTER	enter	=	(m_MONITORENTER)insn.getInst();
			lockObj	=	enter.getNameAndType();
			locking	=	"__LOCK__";
		} else if(insn.getInst() instanceof m_MONITOREXIT) {
			m_MONITOREXIT	exit	=	(m_MONITOREXIT)insn.getInst();
			lockObj	=	exit.getNameAndType();
			locking	=	"__UNLOCK__";
		} else {
			System.err.println("It is not a synchronization operation");
			System.exit(1);
		}
		at.addSynchronizationNodeInTree(lockPos, lockObj, locking);
	}

	/*
	 * Data-Dependence Nodes
	 */
	protected
	void addDataDependenceNodes(AbstractMethod absMethod, AnalysisTree at) {
		// For each use position, every reaching location that holds definitions becomes a node,
		// and each of its definitions is checked for a callee's return value.
		HashMap<Integer,ArrayList<Integer>> reachingLocs	=	absMethod.secondaryReachingVars;
		HashMap<Integer,ArrayList<VariableInfo>>	reachingDef	=	absMethod.reachingVariableDefs;
		/*
		 * Number of keys is the number of nodes
		 */
		Iterator<Integer> ir	=	reachingLocs.keySet().iterator();
		while(ir.hasNext()) {
			Integer	key	= ir.next();
			ArrayList<Integer> rLocs	=	reachingLocs.get(key);
			for(int locIndex = 0; locIndex < rLocs.size(); locIndex++) {
				if(reachingDef.containsKey(rLocs.get(locIndex))) {
					ArrayList<VariableInfo> defs	=	reachingDef.get(rLocs.get(locIndex));
					at.addNodeInTree(rLocs.get(locIndex));
					for(int defIndex = 0; defIndex < defs.size(); defIndex++) {
						VariableInfo	defVar	=	defs.get(defIndex);
						/*
						 * Call analysis method here
						 */
						analyzeAnotherMethod(absMethod, at, defVar, rLocs.get(locIndex));
					}
				}
			}
		}
		/*
		 * It is possible that some variables do not have any uses
		 */
		Iterator<Integer> reItr	=	reachingDef.keySet().iterator();
		// Second pass adds a node at every non-null definition, including those that no use
		// reaches.
		while(reItr.hasNext()) {
			ArrayList<VariableInfo>	vars	=	reachingDef.get(reItr.next());
			for(int varIndex = 0; varIndex < vars.size(); varIndex++) {
				if(vars.get(varIndex) != null) {
					VariableInfo	oneVar	=	vars.get(varIndex);
					at.addNodeInTree(oneVar.getPositionOfVariable());
				}
			}
		}
	}

	/**
	 * Only a definition named RETURN_ELEMENT whose type value is a key of otherFunctions is
	 * followed; that type value also serves as the node position, tagged with the callee's class
	 * and method.
	 */
	protected
	void analyzeAnotherMethod(AbstractMethod absMethod, AnalysisTree at, VariableInfo defVar, Integer rLocation) {
		if(defVar.getVariableName().toString().equals("RETURN_ELEMENT") && 
				absMethod.otherFunctions.containsKey(defVar.getVariableType())) {
			AnalyzeReturnValueForFunction	arvff	=	absMethod.otherFunctions.get(defVar.getVariableType());
			String className	=	arvff.getClassName();
			String methodName	=	arvff.getMethodName();
			String index	=	className.concat(methodName);
			at.addNodeInTree((Integer)defVar.getVariableType(),className,methodName);
			// When the callee has analysis info, its tree is built right away by recursing through
			// analyzeTheAbstractMethod, and it replaces any tree stored under the same key.
			if(abstractMethods.containsKey(index)) {
				AbstractMethod otherabsMethod	=	abstractMethods.get(index);
				AnalysisTree analysisTree = new AnalysisTree(className, methodName);
				analyzeTheAbstractMethod(otherabsMethod, analysisTree);
				outputTrees.put(index, analysisTree);
				// Records where the return value is used in this tree so addBackEdge can link the
				// callee's nodes back to it; a later caller of the same callee overwrites this
				// entry.
				HashMap<String, Integer> returnVal = new HashMap<String, Integer>();
				returnVal.put(at.index, rLocation);
				mapBackTrees.put(analysisTree.index, returnVal);
			}
		}
	}

	/*
	 * Create nodes for control-dependent nodes and their children
	 */
	protected
	void addControlDependenceNodes(AbstractMethod absMethod, AnalysisTree at) {
		// Every control-dependence key becomes a node, and each controlling position it lists
		// becomes a conditional node carrying its variables and conditional expression; either
		// lookup yields null when a position has no entry.
		HashMap<Integer, ArrayList<ControlLocation>> controlDependence	= absMethod.controlDependenceInfo;
		HashMap<Integer, ArrayList<VariableInfo>> controlVariables = absMethod.variablesOfControlDependent;
		/*
		 * key - parent and array - children
		 */
		Iterator<Integer> controlitr = controlDependence.keySet().iterator();
		while (controlitr.hasNext()) {
			Integer key = controlitr.next();
			ArrayList<ControlLocation> children	=	controlDependence.get(key);
			at.addNodeInTree(key);
			for(int childIndex = 0; childIndex < children.size(); childIndex++) {
				ControlLocation cl	=	children.get(childIndex);
				ArrayList<VariableInfo> vars = controlVariables.get(cl.getControlPosition());
				at.addCondNodeInTree(cl.getControlPosition(), vars, absMethod.getAbstractMethodInfo().conditionalExpressions.get(cl.getControlPosition()));
			}
		}
	}

	/*
	 *****************************************************************************************************************
	 * Methods used for adding Edges in the abstract graph
	 * addEdgesToAbstractGraph
	 * (1) addEdgesToGraph
	 * (2) addCallEdge
	 * (3) addIntraProceduralEdges
	 * (4) addBackEdge
	 *****************************************************************************************************************
	 */
	protected
	void addCallEdge(AnalysisTree at, AnalysisNode inputNode) {
		// addEdgesToGraph calls this only after confirming that this key is in outputTrees; the
		// edge goes to the callee method's start position in the other tree.
		AnalysisTree otherAT	=	outputTrees.get(inputNode.getClassName().concat(inputNode.getMethodName()));
		int startPos	=	abstractMethods.get(otherAT.index).startPos;
		/**
		 * Edge between trees
		 */
		at.addEdgeToAnotherTree(inputNode.getPosition(), startPos, otherAT.index);
	}

	protected
	void addIntraProceduralEdges(AnalysisTree at, AnalysisNode inputNode, Integer target, AbstractMethod absMethod) {
		/*
		 * If starting node is inside an "if" or "loop"
		 */
		if(inputNode.condVal != null) {
			ControlDependency	cd	=	absMethod.getOverallControlDependenceInfo();
			List<ControlLocation> control	=	cd.getControlDependentNode(target);
			for(int controlIndex = 0; controlIndex < control.size(); controlIndex++) {
				ControlLocation	cl	=	control.get(controlIndex);
				if(cl.getControlPosition() == inputNode.getPosition()) {
					if(cl.getBranchConditionVal() == 0) {
						at.addCondEdgeInTree(inputNode.getPosition(), target, "F");
					} else {
						at.addCondEdgeInTree(inputNode.getPosition(), target, "T");
					}
					return;
				}
			}
		} else {
			// A node with no condition value gets a plain, unlabelled edge.
			at.addEdgeInTree(inputNode.getPosition(), target);
		}
	}

	protected
	void addBackEdge(AnalysisTree at, AnalysisNode inputNode) {
		// Only trees built for a callee's return value have entries; the node gets an edge to the
		// use location in each recorded caller tree.
		if (mapBackTrees.containsKey(at.index)) {
			HashMap<String, Integer>	myMap	=	mapBackTrees.get(at.index);
			Iterator<String>	strItr	=	myMap.keySet().iterator();
			while(strItr.hasNext()) {
				String	key	=	strItr.next();
				Integer val	=	myMap.get(key);
				at.addEdgeToAnotherTree(inputNode.getPosition(), val, key);
			}
		}
	}

	/*
	 * Draw edges starting from Node at nodeLoc
	 * Check the path in CFG and at the meet point
	 * Keep draw an edge with the ending node where condition is always met
	 */
	protected
	void addEdgesToGraph(AnalysisTree at, int nodeLoc) {

		// Stays false when no intra-procedural edge is added, which is the only case in which back
		// edges are tried.
		boolean addedAnEdge						= false;

		HashMap<Integer,AnalysisNode> nodes		= at.getNodes();

		AbstractMethod absMethod =	abstractMethods.get(at.getClassName().concat(at.getMethodName()));

		AnalysisNode inputNode = nodes.get(nodeLoc);

		// A call site whose callee has a tree gets only the call edge and no intra-procedural
		// edges. One without a callee tree is linked like any other node.
		if(inputNode.getClassName() != null && outputTrees.containsKey(inputNode.getClassName().concat(inputNode.getMethodName()))) {
			addCallEdge(at, inputNode);
			return;
		}

		Iterator<Integer> nodeItr = nodes.keySet().iterator();

		while(nodeItr.hasNext()) {
			AnalysisNode nOne	=	nodes.get(nodeItr.next());
			Iterator<Integer> otherItr	=	nodes.keySet().iterator();
			// The body runs at most once per candidate y; each break moves on to the next
			// candidate.
			while(true) {
				boolean	found	=	true;
				int y	=	nOne.getPosition();
				if(nodeLoc == y) {
					break;
				}
				// Candidates that the CFG distance matrix marks as unreachable from nodeLoc with
				// Integer.MAX_VALUE get no edge.
				int xIndex	=	absMethod.getAbstractMethodInfo().bcpm.positionToIndexMap.get(nodeLoc).intValue();
				int yIndex	=	absMethod.getAbstractMethodInfo().bcpm.positionToIndexMap.get(y).intValue();
				if(absMethod.getAbstractMethodInfo().bcpm.distanceMatrix.getValue(xIndex, yIndex) == Integer.MAX_VALUE) {
					break;
				}
				// otherItr is created fresh for each nOne, so every other node is tried as z
				// against that candidate.
				while(otherItr.hasNext()) {
					AnalysisNode nTwo	=	nodes.get(otherItr.next());
					if(nOne == nTwo) {
						continue;
					}
					else {
						int	z	=	nTwo.getPosition();
						if((y == z) || (nodeLoc == y) || (nodeLoc == z)) {
							continue;
						} else {
							Set<Integer> vals	=	(Set) absMethod.pds.getDominanceSet().get(nodeLoc);
							Set<Integer> otherVals	=	(Set) absMethod.pds.getDominanceSet().get(y);
							Set<Integer> yVals		=	(Set) absMethod.dom.getDominanceSet().get(y);
							Set<Integer> xVals		=	(Set) absMethod.dom.getDominanceSet().get(nodeLoc);
							// A third node z rejects y when z is in y's dominance set but not in
							// nodeLoc's, or in nodeLoc's post-dominance set but not in y's. For
							// example, with nodeLoc 4, y 20 and z 12, if 12 is in the dominance
							// set of 20 but not in that of 4, no edge from 4 to 20 is added.
							if((yVals.contains(z) && !xVals.contains(z)) || (vals.contains(z) && !otherVals.contains(z))) {
								found	=	false;
								break;
							}
						}
					}
				}
				if(found) {
					addIntraProceduralEdges(at, inputNode, y, absMethod);
					addedAnEdge	=	true;
				}
				break;
			}
		}

		if(!addedAnEdge) {
			if(outputSequence.contains(at.className.concat(at.methodName).concat(new Integer(nodeLoc).toString()))) {
				return;
			}
			// A node that got no intra-procedural edge is linked to the caller locations where
			// this tree's return value is used.
			addBackEdge(at, inputNode);
		}
	} /* End of adding edges */

	/**
	 * For each tree whose class is in listOfClasses, reads source lines from path plus the package
	 * directories plus the class's source file name. For example, path src/, package a.b and file
	 * C.java give src/a/b/C.java. path needs its trailing separator, because none is inserted.
	 */
	protected
	void addJavaSourceLines(HashMap<String,AnalyzeClass>	listOfClasses, String path) {
		Iterator<String>	itree	=	outputTrees.keySet().iterator();
		while(itree.hasNext()) {
			String key	=	itree.next();
			AnalysisTree at	=	outputTrees.get(key);

			if(listOfClasses.containsKey(at.getClassName())) {
				AnalyzeClass aClazz	=	listOfClasses.get(at.getClassName());

				String	packageName	=	aClazz.getJavaClass().getPackageName();
				packageName	=	packageName.replace(".", "/");
				String fileName = path.concat(packageName+"/"+aClazz.getJavaClass().getSourceFileName());
				bytecodeToJavaSource.setJavSourceLines(fileName, at);
			}
		}
	}
}

package edu.byu.cs.search.heuristic;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.search.heuristic.location.ProgramLocation;
import edu.byu.cs.search.heuristic.location.ProgramLocationAnalyzer;
import edu.byu.cs.search.heuristic.pefca.PolymorphicCallGraph;
import edu.byu.cs.search.heuristic.pefca.RapidTypeAnalysis;
import edu.byu.cs.search.heuristic.pefca.ReducedCallGraph;
import edu.byu.cs.search.heuristic.pefca.callNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ReturnInstruction;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * This is a publicly available class used by the search package.  The distance heuristic for
 * the basic FSM algorithm is called directly by the search.  This class initializes all program
 * data structures needed for computing heuristic values, and computes a distance matrix for
 * all known program locations to all others.  This distance matrix is used by the search
 * to direct the move search heuristic algorithm.
 * 
 * {@link ProgramLocationAnalyzer}
 */
public class OrigFSMDistanceHeuristic {

	/** All class hierarchy information for this application */
	SuperAndSubClasses superAndSubClasses;

	/** The polymorphic call graph for this application */
	PolymorphicCallGraph polymorphicCallGraph;

	/** All the AnalyzeClass objects for every class for this application */
	HashMap<String, AnalyzeClass> sourceProgram;

	/** The name of the main class for this application */
	String mainClassName;

	/** The program location analyzer. */
	ProgramLocationAnalyzer pla;

	/** The rapid type analysis object built from the polymorphic call graph. */
	RapidTypeAnalysis rta;

	/** The reduced call graph for this program, starting at main. */
	ReducedCallGraph rcg;


	/** The names of all classes inside this program */
	ArrayList<String> classNames;

	/** A matrix of the distances of each program location to every other */
	DistanceMatrix distanceMatrix;

	/** A HashMap from class names to HashMaps. The key of each of these HashMaps
	 * is a method name.  The value is a HashMap from each instruction position inside that method to a corresponding
	 * index used inside the distance matrix.  Each index represents a program location in the
	 * Java program.*/
	HashMap<String, HashMap<String, HashMap<Integer, Integer>>> indexOfPositions;

	/** HashMap of class name plus method name to ArrayList of instruction contexts of all the invoke points of that method */
	HashMap<String, ArrayList<InstructionContext>> invokePoints;

	/** HashMap of class name plus method name to ArrayList of instruction contexts of all the return points of that method */
	HashMap<String, ArrayList<InstructionContext>> returnPoints;

	int total = 0;


	/**
	 * Builds only the analysis structures. computeDistanceEstimates must run before
	 * getHeuristicValue or getIndex, because the index map and the matrix are empty until then.
	 */
	public OrigFSMDistanceHeuristic(ArrayList<JavaClass> jc, HashMap<String, AnalyzeClass> sourceProgram, String mainClassName, ProgramLocationAnalyzer pla){

	    System.out.println("Coming to the FSM DistanceHeuristic");
		
		indexOfPositions = new HashMap<String, HashMap<String,HashMap<Integer, Integer>>>();
		invokePoints = new HashMap<String, ArrayList<InstructionContext>>();
		returnPoints = new HashMap<String, ArrayList<InstructionContext>>();


		this.superAndSubClasses = new SuperAndSubClasses(jc);
		this.sourceProgram = sourceProgram;


		this.classNames = new ArrayList<String>();
		// Every supplied class, not just the source classes, counts as part of the program.
		// updateMatrix and getHeuristicValue use this list to tell program classes from library
		// ones.
		for(int classIndex = 0; classIndex < jc.size(); classIndex++)
		{
			classNames.add(jc.get(classIndex).getClassName());
		}
		this.pla = pla;
		this.mainClassName = mainClassName;


		// Each analysis is built from the one before it: the call graph, then rapid type analysis,
		// then the reduced call graph.
		this.polymorphicCallGraph = new PolymorphicCallGraph(superAndSubClasses, sourceProgram, classNames, mainClassName);
		this.rta = new RapidTypeAnalysis(polymorphicCallGraph, mainClassName);
		this.rcg = new ReducedCallGraph(rta);
	}

	/**
	 * Builds the distance matrix from the instructions of all live methods and the call edges between them,
	 *   and then computes the shortest path estimates.
	 */

	public void computeDistanceEstimates()
	{
		// The first pass only hands out indices, because DistanceMatrix needs its full size before
		// any edge can be set. For example, live methods with 3 and 5 instructions get indices 0-2
		// and 3-7, and total ends at 8.
		int total = 0;
		HashMap<String, callNode> callNodes = rcg.getLiveNodes();
		Iterator<String> callNodeKeys = callNodes.keySet().iterator();

		// This loop computes the total number of locations in the entire app. This is used to
		// compute the size of the distance matrix
		while(callNodeKeys.hasNext())
		{
			callNode cn = callNodes.get(callNodeKeys.next());
			if(sourceProgram.containsKey(cn.getClassName()))
			{
				AnalyzeClass ac = sourceProgram.get(cn.getClassName());

				if(ac.getMethods().containsKey(cn.getMethodName()))
				{
					AnalyzeMethod am = ac.getMethods().get(cn.getMethodName());

					// Abstract and interface methods get no indices. Both passes must skip the
					// same methods, or getIndex fails in the second pass.
					if(am == null || am.getMethodGen().isAbstract() || am.getMethodGen().isInterface())
						continue;
					total = updateIndexOfPositions(cn.getClassName(), cn.getMethodName(), am.getMethodGen(), total);
				}
			}
		}

		System.out.println("The total is " + total);
		distanceMatrix = new DistanceMatrix(total);


		// The second pass must finish before the call-edge loop. updateMatrix records the invoke
		// and return points that addReturnEdgeInMatrix reads.
		callNodeKeys = callNodes.keySet().iterator();

		while(callNodeKeys.hasNext())
		{
			callNode cn = callNodes.get(callNodeKeys.next());
			if(sourceProgram.containsKey(cn.getClassName()))
			{
				AnalyzeClass ac = sourceProgram.get(cn.getClassName());

				if(ac.getMethods().containsKey(cn.getMethodName()))
				{
					AnalyzeMethod am = ac.getMethods().get(cn.getMethodName());

					if(am == null || am.getMethodGen().isAbstract() || am.getMethodGen().isInterface())
						continue;
					updateMatrix(cn.getClassName(), cn.getMethodName(), am.getMethodGen());
				}
			}
		}

		// Add the call edges into callees and the return edges back to the instructions after each call.
		HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> callEdges = rcg.getCallEdges();

		// Call edges map a caller node id to an invoke position, and that position to the callee
		// node ids.
		Iterator<Integer> it = callEdges.keySet().iterator();

		while(it.hasNext())
		{
			Integer parentNode = it.next();

			HashMap<Integer, ArrayList<Integer>> callTargets = callEdges.get(parentNode);

			callNode parent = rcg.getCallNode(parentNode);

			Iterator<Integer> pos = callTargets.keySet().iterator();

			while(pos.hasNext())
			{
				Integer position = pos.next();

				ArrayList<Integer> actualTargets = callTargets.get(position);

				for(int targetIndex = 0; targetIndex < actualTargets.size(); targetIndex++)
				{
					int succ = actualTargets.get(targetIndex);

					callNode succParent = rcg.getCallNode(succ);

					addCallEdgeInMatrix(parent.getClassName(), parent.getMethodName(), position, succParent.getClassName(), succParent.getMethodName());
					// Each callee reached from an invoke gets both an edge into its first
					// instruction and edges from its returns back to the caller.
					addReturnEdgeInMatrix(parent.getClassName(), parent.getMethodName(), position, succParent.getClassName(), succParent.getMethodName());
				}
			}
		}
	
		// This runs last, so shortest paths see every intra-method, call and return edge.
		distanceMatrix.computeShortestPathEstimates();
	}



	/**
	 * Updates the matrix entries with the relevant call edges.
	 * 
	 * @param sourceClassName - name of the calling class, as from the CallNode object
	 * @param sourceMethodName - name of the calling method, as from the CallNode object
	 * @param sourcePosition - the position/index of the specific calling instruction
	 * @param targetClassName - the class name for one of the callee methods of the invoke instruction
	 * @param targetMethodName - method name of one of the callee methods of the invoke instruction
	 * 
	 * {@link #computeDistanceEstimates()}
	 */
	public void addCallEdgeInMatrix(String sourceClassName, String sourceMethodName, Integer sourcePosition, String targetClassName, String targetMethodName)
	{
		// Adds one weight-1 edge from the invoke instruction to the callee's first instruction. A
		// callee outside sourceProgram adds nothing.
		if(sourceProgram.containsKey(targetClassName) && sourceProgram.get(targetClassName).getMethods().containsKey(targetMethodName))
		{
			// Check for target class and target method names from this CallNode being in this projects code.
			// If not, we won't have relevant distance information.
			AnalyzeMethod am = sourceProgram.get(targetClassName).getMethods().get(targetMethodName);

			MethodGen targetMg = am.getMethodGen();
			// Check for Interface and abstract target methods -- If so, we won't have relevant distance info
			// both  from instructions inside this method or to this method
			if(targetMg.isAbstract() || targetMg.isInterface())
				return;

			int targetStartPosition = targetMg.getInstructionList().getStart().getPosition();

			int i = getIndex(sourceClassName, sourceMethodName, sourcePosition);
			int j = getIndex(targetClassName, targetMethodName, targetStartPosition);

			// Indices for the parent and child
			// Update the matrix between the two using an index
			distanceMatrix.setValue(i,j, 1);
		}
	}

	/**
	 * Adds weight-1 edges from every return instruction of the callee to each successor of the
	 * matching invoke in the caller.
	 */
	public void addReturnEdgeInMatrix(String sourceClassName, String sourceMethodName, Integer sourcePosition, String targetClassName, String targetMethodName)
	{		 
		if(sourceProgram.containsKey(targetClassName) && sourceProgram.get(targetClassName).getMethods().containsKey(targetMethodName))
		{
			// Check for target class and target method names from this CallNode being in this projects code.
			// If not, we won't have relevant distance information.
			AnalyzeMethod am = sourceProgram.get(targetClassName).getMethods().get(targetMethodName);

			MethodGen targetMg = am.getMethodGen();
			// Skip target methods that are both abstract and interface methods
			if(targetMg.isAbstract() && targetMg.isInterface())
				return;

			// If there is no return point in the target method, we don't care
			if(!returnPoints.containsKey(targetClassName.concat(targetMethodName)))
				return;  // We don't have those return point data structs for this method
			ArrayList<InstructionContext> allRet = returnPoints.get(targetClassName.concat(targetMethodName));

			for(int retIndex = 0; retIndex < allRet.size(); retIndex++)
			{
				int retPosition = allRet.get(retIndex).getInstruction().getPosition();
				int i = getIndex(targetClassName, targetMethodName, retPosition);

				// Next, let's get the invoke point from the source method node..
				if(invokePoints.containsKey(sourceClassName.concat(sourceMethodName)))
				{
					ArrayList<InstructionContext> allRetTarget = invokePoints.get(sourceClassName.concat(sourceMethodName));
					for(int targetIndex = 0; targetIndex < allRetTarget.size(); targetIndex++)
					{
						// This picks out the invoke context at the call's position. An int
						// compared with the Integer unboxes it, so values are compared rather than
						// references.
						if(allRetTarget.get(targetIndex).getInstruction().getPosition() == sourcePosition)
						{
							InstructionContext succ = allRetTarget.get(targetIndex);
							// The successors of the invoke are the instructions that run after the
							// call comes back.
							for(InstructionContext child : succ.getSuccessors())
							{
								int position = child.getInstruction().getPosition();
								int j = getIndex(sourceClassName, sourceMethodName, position);
								distanceMatrix.setValue(i, j, 1);
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Adds weight-1 edges along the method's control flow graph. An invoke gets a direct weight-2
	 * edge to its successors only when the invoked class is outside classNames. Otherwise flow
	 * continues only through the callee's call and return edges.
	 */
	public void updateMatrix(String sourceClassName, String sourceMethodName, MethodGen mg)
	{
		int i, j;
		ControlFlowGraph cfg = new ControlFlowGraph(mg);
		InstructionContext[] ic = cfg.contextsOf(mg.getInstructionList().getInstructionHandles());

		ArrayList<InstructionContext> allInvoke = new ArrayList<InstructionContext>();
		ArrayList<InstructionContext> allReturn = new ArrayList<InstructionContext>();

		for(int contextIndex = 0; contextIndex < ic.length; contextIndex++)
		{
			InstructionContext parent = ic[contextIndex];

			// 1 means there's an out-edge from this location to the other;
			// 2 means the invoked class isn't part of this program (library class)

			i = getIndex(sourceClassName, sourceMethodName, parent.getInstruction().getPosition());

			// We have to keep a list of which Instruction Contexts are invoke points and return points
			// per method, so we'll make our own, here.
			if(parent.getInstruction().getInstruction() instanceof InvokeInstruction)
			{
				allInvoke.add(parent);
			}

			if(parent.getInstruction().getInstruction() instanceof ReturnInstruction)
			{
				allReturn.add(parent);
			}

			for(InstructionContext succ : parent.getSuccessors())
			{
				if(!(parent.getInstruction().getInstruction() instanceof InvokeInstruction))
				{
					j = getIndex(sourceClassName, sourceMethodName, succ.getInstruction().getPosition());
					distanceMatrix.setValue(i, j, 1);
				}
				else
				{
					// Invoke instructions only get a direct out edge to their successors when
					// the invoked class is not part of this program.
					InvokeInstruction invk = (InvokeInstruction) parent.getInstruction().getInstruction();
					// The invoked class name is compared against classNames to decide whether the
					// call leaves the program.
					String className = invk.getLoadClassType(mg.getConstantPool()).toString();

					j = getIndex(sourceClassName, sourceMethodName, succ.getInstruction().getPosition());
					// We have no data for the invoked class, so the call is treated as an edge of cost 2
					// to the successor.
					if(!classNames.contains(className))
						distanceMatrix.setValue(i, j, 2);
				}
			}
		}

		// Replaces any earlier entry stored under the same concatenated key.
		invokePoints.put(sourceClassName.concat(sourceMethodName), allInvoke);
		returnPoints.put(sourceClassName.concat(sourceMethodName), allReturn);
	}

	/**
	 * Looks up the current location's row in the distance matrix, and finds the location's distance to the target location.
	 * 
	 * @param current - the current program location
	 * @param target - the target program location
	 * 
	 * @return the distance from current to target, or Integer.MAX_VALUE if the current class is not part of this program
	 * 
	 * {@link #distanceMatrix}
	 */

	public int getHeuristicValue(ProgramLocation current, ProgramLocation target)
	{

		// Only the current class is checked. The target, and the current method and position, must
		// already be indexed or getIndex throws.
		if(classNames.contains(current.getClassName()))
		{

			// Get the matrix value
			int i = getIndex(current.getClassName(), current.getMethodIndex(), current.getLocation());
			int j = getIndex(target.getClassName(), target.getMethodIndex(), target.getLocation());

			// compute the distance heuristic from the info in the matrix
			return distanceMatrix.getValue(i, j);

		}
		else
			return Integer.MAX_VALUE;
	}

	/**
	 * 
	 * @param className - the class name for this instruction
	 * @param methodName - the method name for this instruction
	 * @param position - the integer representing the position of this instruction in the method
	 * 
	 * @return integer index for that instruction
	 */
	public int getIndex(String className, String methodName, int position){
		// Throws NullPointerException if the class, method or position was never indexed, either
		// through a chained get on null or by unboxing a null Integer.
		return indexOfPositions.get(className).get(methodName).get(position);
	}

	/**
	 * Updates the indexOfPositions data structure to hold integer indices for each position in each method.
	 * These integer indices represent the locations in the distance matrix.
	 * 
	 * @param className - the class name of the method
	 * @param methodName - the method name
	 * @param mg - the method whose instruction positions are indexed
	 * @param totalSoFar - the next free index
	 * @return the next free index after this method's positions
	 */
	public int updateIndexOfPositions(String className, String methodName, MethodGen mg, int totalSoFar){

		// Existing maps are reused, so every method of one class shares a single per-class map.
		HashMap<String, HashMap<Integer, Integer>> methods =null;

		if(!indexOfPositions.containsKey(className))
			methods = new HashMap<String, HashMap<Integer, Integer>>();
		else
			methods = indexOfPositions.get(className);

		HashMap<Integer, Integer> positions = null;
		if(!methods.containsKey(methodName))
			positions = new HashMap<Integer, Integer>();
		else
			positions = methods.get(methodName);

		// Bytecode offsets have gaps but the indices do not. For example, positions 0, 1 and 4
		// with totalSoFar 10 map to 10, 11 and 12, and the method returns 13.
		int[] allPos =  mg.getInstructionList().getInstructionPositions();

		for(int posIndex = 0; posIndex < allPos.length; posIndex++)
		{
			positions.put(allPos[posIndex], totalSoFar);
			totalSoFar++;

		}

		methods.put(methodName, positions);
		indexOfPositions.put(className, methods);

		return totalSoFar;
	}

}

package edu.byu.cs.search.heuristic.efca;

import edu.byu.cs.search.heuristic.DistanceMatrix;
import edu.byu.cs.trace.sets.KeyLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.bcel.generic.ATHROW;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.RET;
import org.apache.bcel.generic.ReturnInstruction;
import org.apache.bcel.generic.Type;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Per-method summary for one bytecode method. Distances live in a DistanceMatrix indexed by
 * instruction order, and results are keyed by bytecode position; byteCodePositionMap translates
 * between the two.
 */
public class SummaryMethod {
	/** maps the bytecode position of each instruction to its index into the instructionContext array */
	protected HashMap<Integer, Integer> byteCodePositionMap = new HashMap<Integer, Integer>();
	/**
	 * Bytecode offset of the first instruction, not a matrix index.
	 */
	protected Integer startPosition;

	protected DistanceMatrix distanceMatrix;
	/** contains the
	 * bytecode positions of all the return statements and throw statements*/
	protected ArrayList<Integer> returnPoints = new ArrayList<Integer>();
	/** contains all the InstructionContext that are invoke instructions. */
	protected ArrayList<InstructionContext> invokePoints = new ArrayList<InstructionContext>();
	/** contains a list of all the bytecode positions of join points, and the class type of it */
	protected HashMap<Integer, String> joinPoints = new HashMap<Integer, String>();

	/** Contains the position, and the distanceToEnd value for each of the instructions that are within this method. */
	protected HashMap<Integer, Integer> dEnd = new HashMap<Integer, Integer>();

	/** Maps an instruction position → program location identifier → distance to that location. */
	protected HashMap<Integer, HashMap<String, Integer>> dError = new HashMap<Integer, HashMap<String,Integer>>();


	public void print() {
		Iterator<Integer> it = dError.keySet().iterator();
		while(it.hasNext()) {
			Integer i = it.next();
			HashMap<String, Integer> error = dError.get(i);
			Iterator<String> errorKeys = error.keySet().iterator();
			System.out.println("Location: " + i.intValue());
			while(errorKeys.hasNext()){
				String val = errorKeys.next();
				Integer finalval = error.get(val);
				System.out.print(val + ":" + finalval + "\t");
			}
			System.out.println();
		}

	}

	/** constructor that takes in a methodgen and takes all values that are relavant from the controlflowgraph 
	 * constructor to initialize 
	 * 
	 * @param methodGen
	 * @param cfg
	 */
	public SummaryMethod(MethodGen methodGen , ControlFlowGraph cfg) 
	{
		int contextIndex;
		InstructionContext[] ic;
		Integer index, position;
		/** get the instructionContext of every instruction in the method */
		ic=cfg.contextsOf(methodGen.getInstructionList().getInstructionHandles());
		/** get the starting position*/
		startPosition=methodGen.getInstructionList().getStart().getPosition();

		for(contextIndex=0; contextIndex < ic.length ; contextIndex++)
		{
			index=new Integer(contextIndex);
			position=new Integer(ic[contextIndex].getInstruction().getPosition());
			byteCodePositionMap.put(position,index);
			// RET and ATHROW count as exits alongside returns, so dEnd measures the distance to
			// any way out of the method.
			if(ic[contextIndex].getInstruction().getInstruction() instanceof ReturnInstruction || ic[contextIndex].getInstruction().getInstruction() instanceof RET || ic[contextIndex].getInstruction().getInstruction() instanceof ATHROW)
			{
				returnPoints.add(position);
			}
			else if(ic[contextIndex].getInstruction().getInstruction() instanceof InvokeInstruction)
			{
				invokePoints.add(ic[contextIndex]);
			}
		}

		// The matrix is sized by the number of instruction contexts. Rows and columns are context
		// indexes, so callers must convert bytecode positions with getIndexOfPosition first.
		distanceMatrix= new DistanceMatrix(ic.length);
	}

	public int getIndexOfPosition(int position) 
	{
		Integer pos=new Integer(position);
		// A position that is not the start of an instruction in this method has no entry, and
		// unboxing the null throws NullPointerException.
		return byteCodePositionMap.get(pos).intValue();
	}

	/** returns a list of all the invoke contexts in this summary method */
	public ArrayList<InstructionContext> getInvokeContexts()
	{
		return invokePoints;
	}
	/** returns the start position index */
	public int getStartPosition() 
	{
		return startPosition;
	}

	public void addJoinNode(InstructionContext context, ConstantPoolGen cpg) 
	{
		Integer position=context.getInstruction().getPosition();
		InvokeInstruction invokeInstruction=((InvokeInstruction)context.getInstruction().getInstruction());
		// Keyed by the invoke's bytecode position; the value is the referenced class type name.
		// Re-adding the same position replaces it.
		joinPoints.put(position, invokeInstruction.getLoadClassType(cpg).toString());
	}

	public String IsJoinInstruction(Integer position) 
	{
		// Null means the position is not a recorded join point.
		if(joinPoints.containsKey(position)){return joinPoints.get(position);}

		return null;
	}

	public void setValuesInDistanceMatrix(int i, int j, int value) 
	{

		distanceMatrix.setValue(i,j, value);	
	}

	public void computeShortestPathEstimates() {
		distanceMatrix.computeShortestPathEstimates();

	}

	public void computeBoundedMaxPathEstimates() 
	{
		distanceMatrix.computeBoundedMaxPathEstimates();

	}

	/**
	 * Stores, for each position, the smallest matrix distance to any return point. If the method
	 * has no return points, the value stays Integer.MAX_VALUE.
	 */
	public void dEndValues() {
		Iterator<Integer> it = byteCodePositionMap.keySet().iterator();

		while(it.hasNext()){
			Integer nextPosition=it.next();
			Integer nextIndex=byteCodePositionMap.get(nextPosition);
			int finalVal=Integer.MAX_VALUE;
			int numberOfReturnPoint = returnPoints.size();

			for(int retPointIndex=0; retPointIndex < numberOfReturnPoint ; retPointIndex ++){
				int returnPosition = returnPoints.get(retPointIndex).intValue();
				int returnPositionIndex = byteCodePositionMap.get(returnPosition).intValue();

				int val = distanceMatrix.getValue(nextIndex, returnPositionIndex);
				if(val < finalVal) finalVal=val;		
			}

			dEnd.put(nextPosition, finalVal);
		}			
	}


	/**
	 * stores for each position the largest finite distance to a return point,
	 * or Integer.MAX_VALUE if no return point is reachable
	 */
	public void dEndValuesMaxBound() {
		Iterator<Integer> it = byteCodePositionMap.keySet().iterator();

		while(it.hasNext()){
			Integer nextPosition=it.next();
			Integer nextIndex=byteCodePositionMap.get(nextPosition);
			// -1 means no finite distance has been seen yet; any value from 0 up to below
			// MAX_VALUE replaces it.
			int finalVal=-1;
			int numberOfReturnPoint = returnPoints.size();

			for(int retPointIndex=0; retPointIndex < numberOfReturnPoint ; retPointIndex ++){
				int returnPosition = returnPoints.get(retPointIndex).intValue();
				int returnPositionIndex = byteCodePositionMap.get(returnPosition).intValue();
				int val = distanceMatrix.getValue(nextIndex, returnPositionIndex);

				if(val > finalVal && val < Integer.MAX_VALUE) finalVal=val;		
			}

			if(finalVal != -1){
				dEnd.put(nextPosition, finalVal);
			}
			else{
				dEnd.put(nextPosition, Integer.MAX_VALUE);
			}
		}
	}


	//get distance to end for each valuation
	public int getDistanceToEnd(int position) 
	{

		// Positions outside this method, or positions before dEnd is filled, report
		// Integer.MAX_VALUE.
		if(dEnd.containsKey(position)){
			return dEnd.get(position).intValue();
		}
		else return Integer.MAX_VALUE;
	}

	//Get distance to error locations from the given position.
	public HashMap<String, Integer> getDistanceToErrorLocs(int position) {
		if(dError.containsKey(position)){
			return dError.get(position);
		}
		// Null until dLocalErrorValues has stored a map for this position.
		return null;
	}

	/**
	 * @param position
	 * @param errorLoc
	 * @param distanceVal
	 */
	private void setDistanceToErrorLocs(int position, String errorLoc, int distanceVal) {
		// Only positions that already have a map are updated, so dLocalErrorValues must run before
		// dErrorValues; other positions are silently skipped.
		if(dError.containsKey(position)){
			dError.get(position).put(errorLoc, distanceVal);
		}
	}

	/**
	 * Builds a fresh map for every position, replacing earlier dError entries. Locations in
	 * another class or method, or at a position that is not an instruction here, get
	 * Integer.MAX_VALUE.
	 */
	public void dLocalErrorValues(ArrayList<KeyLocation> pls,String classIndex ,String methodIndex) {
		Iterator<Integer> it = byteCodePositionMap.keySet().iterator();
		while(it.hasNext()) {
			Integer nextPosition=it.next();
			Integer nextIndex=byteCodePositionMap.get(nextPosition);
			HashMap<String, Integer> pl = new HashMap<String, Integer>();
			for(int pIndex = 0; pIndex < pls.size(); pIndex++){
				String plIdentifier = pls.get(pIndex).getLocationIdenfier();
				//pIndex is the index into the ArrayList. pls.get(pIndex) is a KeyLocation object from the ArrayList
				if(pls.get(pIndex).getClassName().equals(classIndex) && pls.get(pIndex).getMethodName().equals(methodIndex)) {
					if(byteCodePositionMap.containsKey(pls.get(pIndex).getPosition())) {
						int otherIndex = byteCodePositionMap.get(pls.get(pIndex).getPosition()).intValue();
						pl.put(plIdentifier , distanceMatrix.getValue(nextIndex, otherIndex));	
					}
					else {
						pl.put(plIdentifier , Integer.MAX_VALUE);
					}
				}
				else {
					pl.put(plIdentifier , Integer.MAX_VALUE);
				}
				// Because the put happens inside the loop, an empty pls stores no map for this
				// position.
				dError.put(nextPosition, pl);
			}
		}
	}

	/**
	 * For each instruction and each call site k that it reaches, the distance to error location j
	 * through k is d(instruction, k) + d_k(j). For example, 3 to the call plus 4 inside the callee
	 * stores 7, replacing any earlier value for j.
	 */
	public void dErrorValues(HashMap<InstructionContext, HashMap<String, Integer>> nonLocalVals) {
		// An empty map leaves dError unchanged.
		if(nonLocalVals.size() == 0)
			return;

		Iterator<Integer> it = byteCodePositionMap.keySet().iterator();

		while(it.hasNext()){
			Integer instructionPosition = it.next();
			int instructionIndex = byteCodePositionMap.get(instructionPosition).intValue();

			Iterator<InstructionContext> contextIterator = nonLocalVals.keySet().iterator();

			// this is getting the k's
			while(contextIterator.hasNext()){
				InstructionContext icIndex = contextIterator.next();
				int icPosition = icIndex.getInstruction().getPosition();
				// Every call site key must be an instruction of this method, or the unboxing
				// throws NullPointerException.
				int icIndexIntoMatrix = byteCodePositionMap.get(icPosition).intValue();

				int distanceToCall = distanceMatrix.getValue(instructionIndex, icIndexIntoMatrix);
				// this part will check to see if distanceToCall == IntegerMax, and if it does, we will ignore.
				if(distanceToCall < Integer.MAX_VALUE){

					HashMap<String, Integer> errorVal = nonLocalVals.get(icIndex);
					// for each of the k's we have, we will look at the different j's that exist in the list for each of the k.
					Iterator<String> prog = errorVal.keySet().iterator();

					while(prog.hasNext()){
						String errorLoc = prog.next();
						int distanceToError = errorVal.get(errorLoc).intValue();
						
						// Both operands are below MAX_VALUE here. Adding MAX_VALUE would wrap to a
						// negative distance.
						if(distanceToError < Integer.MAX_VALUE){
							int finalDistanceToError = distanceToCall + distanceToError;
							setDistanceToErrorLocs(instructionPosition, errorLoc, finalDistanceToError);
						}
					}
				}
			}
		}
	}

	public int getValueBetweenTwoPoints(int i, int j) {
		// Positions outside this method give Integer.MAX_VALUE instead of an exception.
		if(byteCodePositionMap.containsKey(i) && byteCodePositionMap.containsKey(j)) {
			return distanceMatrix.getValue(byteCodePositionMap.get(i), byteCodePositionMap.get(j));
		}
		return Integer.MAX_VALUE;

	}

	/** this will return the index of the method that the InvokeInstruction is calling. this does not take into
	 * account itself.  
	 * @param context : is the Instructioncontext that is the InvokeInstruction
	 * @param methodGen : is the MethodGen class containing MethodGen.MethodName
	 * @return
	 */
	public String getUniqueMethodIndexOfCallee(InstructionContext context, MethodGen methodGen) 
	{
		InvokeInstruction invk=(InvokeInstruction) context.getInstruction().getInstruction();
		String index=invk.getMethodName(methodGen.getConstantPool());

		// A call to start is keyed as run, so it matches the run method's key built by
		// getIndexOfCaller.
		if(index.equals("start")) {
			index = "run";
		}

		Type[] bcelTypes=invk.getArgumentTypes(methodGen.getConstantPool());
		
		for(int argIndex=0 ; argIndex<bcelTypes.length ; argIndex++) {
			String strType=bcelTypes[argIndex].toString();
			// Argument type names are appended with no separator. For example, foo(int, String)
			// becomes "foointjava.lang.String".
			index=index.concat(strType);
		}
		
		return index;
	}

	/** this will return the index of the method that the InvokeInstruction is calling, prefixed by its class. 
	 * @param context : is the Instructioncontext that is the InvokeInstruction
	 * @param methodGen : is the MethodGen class containing MethodGen.MethodName
	 * @return
	 */
	public String getIndexOfCallee(InstructionContext context, MethodGen methodGen) 
	{
		InvokeInstruction invk=(InvokeInstruction) context.getInstruction().getInstruction();
		String index=invk.getLoadClassType(methodGen.getConstantPool()).toString();
		
		String methodName=getUniqueMethodIndexOfCallee(context, methodGen);
		
		// Class type name followed by the method key, in the same format getIndexOfCaller builds
		// for the method being called.
		return index.concat(methodName);
	}

	/** this will return the index of the method that contains this control-flow-graph. 
	 * @param methodGen : is the MethodGen class containing MethodGen.MethodName
	 * @return
	 */
	public String getIndexOfCaller(MethodGen methodGen) 
	{
		
		// Class name, method name and argument types, concatenated to match the keys from
		// getIndexOfCallee.
		String index=methodGen.getClassName();
		index=index.concat(methodGen.getName());
		
		Type[] bcelTypes=methodGen.getArgumentTypes();
		
		for(int argIndex=0 ; argIndex<bcelTypes.length ; argIndex++) 
		{
			String strType=bcelTypes[argIndex].toString();
			index=index.concat(strType);
		}
		
		return index;
	}

	public DistanceMatrix getDistanceMatrix() {
		return distanceMatrix;
	}

}

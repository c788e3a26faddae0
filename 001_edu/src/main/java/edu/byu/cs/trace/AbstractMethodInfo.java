/*
 * Walks the BCEL control flow graph of one method depth-first from its first instruction and
 * builds, for each position reached through successors, an InstructionNode carrying a modeled
 * operand stack, held locks, a pop count and locals. Along the way it records positions and edges
 * in a ByteCodePositionMap, notes the mnemonic of each if instruction, groups positions by the
 * lock acquire location active at them, and pushes placeholder stack entries for invoke results.
 * runAnalysis must run first, because the later queries (branch operands, invoke arguments, stored
 * values, returns that reach the end) read the InstructionNode of an instruction's predecessors
 * from controlPathAnalysis and look at the top of its stack. Several unsupported cases print a
 * message and end the JVM with System.exit.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.analysis.InstructionNode;
import edu.byu.cs.analysis.LockInfo;
import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.dependency.ControlLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.IFEQ;
import org.apache.bcel.generic.IFGE;
import org.apache.bcel.generic.IFGT;
import org.apache.bcel.generic.IFLE;
import org.apache.bcel.generic.IFLT;
import org.apache.bcel.generic.IFNE;
import org.apache.bcel.generic.IFNONNULL;
import org.apache.bcel.generic.IFNULL;
import org.apache.bcel.generic.IF_ACMPEQ;
import org.apache.bcel.generic.IF_ACMPNE;
import org.apache.bcel.generic.IF_ICMPEQ;
import org.apache.bcel.generic.IF_ICMPGE;
import org.apache.bcel.generic.IF_ICMPGT;
import org.apache.bcel.generic.IF_ICMPLE;
import org.apache.bcel.generic.IF_ICMPLT;
import org.apache.bcel.generic.IF_ICMPNE;
import org.apache.bcel.generic.INVOKESTATIC;
import org.apache.bcel.generic.IfInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

public class AbstractMethodInfo{
	Method m;
	MethodGen mg;
	ControlFlowGraph cfg;
	/**
	 * Positions already expanded by depthFirstSearch; a revisit only records the edge, which keeps
	 * loops in the graph from recursing forever.
	 */
	Set<Integer> visitedNodes;
	
	ByteCodePositionMap bcpm;
	
	/**
	 * Maps each visited position to the InstructionNode built for it on the first path that
	 * reached it; later paths to the same position do not replace it.
	 */
	HashMap<Integer, InstructionNode> controlPathAnalysis;
	
	/**
	 * Invoke position to the argument values found on a predecessor's stack, receiver first for
	 * non-static calls; filled by anlayzeInvokeStatements.
	 */
	HashMap<Integer, ArrayList<VariableInfo>> invokeStArgs;
	
	/**
	 * If-instruction position to its BCEL mnemonic, filled during the search.
	 */
	HashMap<Integer, String> conditionalExpressions;
	
	/**
	 * Lock acquire location to the distinct positions whose NodeInfo reported that location, in
	 * order of first visit.
	 */
	HashMap<Integer, ArrayList<Integer>> lockUnlockPairs;

	/**
	 * Takes both the MethodGen and the classfile Method from the AnalyzeMethod; the graph and
	 * position map are built from the MethodGen and its constant pool.
	 */
	public AbstractMethodInfo(AnalyzeMethod am) {
		mg = am.getMethodGen();
		m = am.getJavaMethod();
		visitedNodes = new HashSet<Integer>();
		cfg =new ControlFlowGraph(mg);
		bcpm = new ByteCodePositionMap(cfg.getInstructionContexts(), mg.getConstantPool());
		controlPathAnalysis = new HashMap<Integer, InstructionNode>();
		invokeStArgs = new HashMap<Integer, ArrayList<VariableInfo>>();
		conditionalExpressions = new HashMap<Integer, String>();
		lockUnlockPairs = new HashMap<Integer, ArrayList<Integer>>();
	}
	
	/**
	 * Leaves m null, so getJavaMethod returns null for objects built this way.
	 */
	public AbstractMethodInfo(MethodGen mg){
		this.mg = mg;
		visitedNodes = new HashSet<Integer>();
		cfg = new ControlFlowGraph(mg);
		bcpm  = new ByteCodePositionMap(cfg.getInstructionContexts(), mg.getConstantPool());
		controlPathAnalysis = new HashMap<Integer, InstructionNode>();
		invokeStArgs = new HashMap<Integer, ArrayList<VariableInfo>>();
		conditionalExpressions = new HashMap<Integer, String>();
		lockUnlockPairs = new HashMap<Integer, ArrayList<Integer>>();
		
	}

	public Method getJavaMethod() {
		return m;
	}

	public MethodGen getMethodGen(){
		return mg;
	}
	
	public ControlFlowGraph getbcelCFG(){
		return cfg;
	}
	
	public boolean existsPath( int nodeA, int nodeB){
		return bcpm.existsPath(nodeA, nodeB);
	}
	
	public HashMap<Integer, InstructionContext> getInstructionContexts(){
		return bcpm.getInstructionContexts();
	}
	
	public HashMap<Integer, ArrayList<Integer>> getPredecessors(){
		return bcpm.getPredecessors();
	}

	/**
	 * Returns null unless the search reached position and it holds an if instruction; val is
	 * handed to the ConditionalNode unchanged.
	 */
	public ConditionalNode getConditionalExpression(Integer position, Integer val) {
		ConditionalNode cn =null;
		if(controlPathAnalysis.containsKey(position)){
			InstructionContext ic = bcpm.getContextOf(position);
			if(ic.getInstruction().getInstruction() instanceof IfInstruction){
				IfInstruction ii = (IfInstruction) ic.getInstruction().getInstruction();
				cn = new ConditionalNode(ii, val);
			}
		}
		return cn;
	}

	/**
	 * Reads the stack of each predecessor of the control instruction; every predecessor writes the
	 * same key, so the operands from the last predecessor with a deep enough stack win. Returns
	 * null if the control position was never visited or no predecessor had enough stack entries.
	 */
	public ArrayList<VariableInfo> analyzeVariablesThatAffectControlStatement(
			ControlLocation control) {
		HashMap<Integer, ArrayList<VariableInfo>> varsAffectCond = new HashMap<Integer, ArrayList<VariableInfo>>();
		if(controlPathAnalysis.containsKey(control.getControlPosition())){
			InstructionContext ic = bcpm.getContextOf(control.getControlPosition());
			ArrayList<Integer> preds = bcpm.getPredsOf(ic.getInstruction().getPosition());
			for(int predIndex =0; predIndex < preds.size(); predIndex++){
				InstructionContext predContext = bcpm.getContextOf(preds.get(predIndex));
				InstructionHandle ihPred = predContext.getInstruction();
				InstructionNode predNode = controlPathAnalysis.get(ihPred.getPosition());
				varsAffectCond =
					  checkConditionalStatement(ic.getInstruction(), predNode.getNodeInfo(), varsAffectCond);
			}
			
			return varsAffectCond.get(control.getControlPosition());
			
		}
		else return null;
	}
	
	/**
	 * Called with the NodeInfo of each newly visited instruction; an acquire location of -1 means
	 * no lock is held and nothing is recorded. Example: nodes at 10 and 14 both reporting acquire
	 * location 7 give 7 -> [10, 14].
	 */
	public void checkSynchronizationStatements(NodeInfo nodeInfo){
		Integer lockAcq = nodeInfo.getLockAcquireLocation();
		if(lockAcq.intValue() != -1){
			ArrayList<Integer> unlocks;
			if(lockUnlockPairs.containsKey(lockAcq)){
				unlocks = lockUnlockPairs.get(lockAcq);
			}
			else{
				unlocks = new ArrayList<Integer>();
			}
			
			if(!unlocks.contains(nodeInfo.getPosition())){
				unlocks.add(Integer.valueOf(nodeInfo.getPosition()));
				// The put matters for a freshly created list; for an existing one it stores the
				// same list again.
				lockUnlockPairs.put(lockAcq, unlocks);
			}
		}
	}
	
	public HashMap<Integer, ArrayList<Integer>> getLockUnlockPairs(){
		return lockUnlockPairs;
	}
	
	/**
	 * For each invoke point and each of its predecessors, reads arguments from that predecessor's
	 * stack, so a later predecessor overwrites an earlier one's entry. Every predecessor needs a
	 * node in controlPathAnalysis, so this belongs after runAnalysis.
	 */
	public void anlayzeInvokeStatements(){
		Iterator<Integer> it = bcpm.getInvokePoints().iterator();
		while(it.hasNext()){
			Integer pos = it.next();
			ArrayList<Integer> preds = bcpm.getPredsOf(pos);
			for(int predIndex =0; predIndex < preds.size(); predIndex++){
				InstructionContext predContext = bcpm.getContextOf(preds.get(predIndex));
				InstructionHandle ihPred = predContext.getInstruction();
				InstructionNode predNode = controlPathAnalysis.get(ihPred.getPosition());
				analyzeArguments(predNode.getNodeInfo(), bcpm.getContextOf(pos));
			}
		}
	}
	
	public HashMap<Integer, ArrayList<VariableInfo>> getArguments(){
		return invokeStArgs;
	}

	/**
	 * Collects the stack values passed as arguments to the invoke statement
	 * and records them by the position of the invoke statement.
	 * @param prevNI node info of the predecessor instruction
	 * @param current the invoke instruction context
	 */
	private void analyzeArguments(NodeInfo prevNI,
			InstructionContext current) {
		ArrayList<VariableInfo> argList = new ArrayList<VariableInfo>();
		InvokeInstruction invk = (InvokeInstruction) current.getInstruction().getInstruction();
		int argNum = invk.getArgumentTypes(mg.getConstantPool()).length;
		//non static invocations have first param as object reference
		if(!(invk instanceof INVOKESTATIC)){argNum++;}
		// If the modeled stack holds fewer entries than the call needs, nothing is stored for this
		// position.
		if(prevNI.getStackFrame().size() >= argNum){
			ArrayList<VariableInfo> stack = prevNI.getStackFrame();
			// Takes the argNum topmost entries from deepest to top, so the receiver comes first.
			// Example: stack [x, obj, a1, a2] and a virtual call with two arguments give argNum 3,
			// indices 1, 2, 3 and the list [obj, a1, a2].
			for(int counter =0; counter < argNum; counter++){
				VariableInfo vi = stack.get(stack.size() - (argNum -counter));
				// An entry whose variable name is an Integer is recorded as VariableInfo(null,
				// null) instead of itself.
				if(vi.getVariableName() instanceof Integer){
					argList.add(new VariableInfo(null, null));
				}
				else{
					argList.add(vi);
				}
			}
			invokeStArgs.put(current.getInstruction().getPosition(), argList);
		}
	}

	/**
	 * Returns the top stack entry of each predecessor of the store at location, one per
	 * predecessor, so a store reached by two paths yields two values.
	 */
	public ArrayList<VariableInfo> analyzeStoreInstruction(Integer location) {
		ArrayList<VariableInfo> retVals = new ArrayList<VariableInfo>();
		ArrayList<Integer> preds = bcpm.getPredsOf(location);
		for(int predIndex =0; predIndex < preds.size(); predIndex++){
			InstructionNode predIN = controlPathAnalysis.get(preds.get(predIndex));
			retVals.add(predIN.getNodeInfo().getLastStackElement());
		}
		return retVals;
	}
	
	//checks the stack of each predecessor of the return points
	//to determine which return values reach the end of the method
	public ArrayList<Integer>  analyzeReturnStatements(Integer val, ConditionalNode condExp){
		ArrayList<Integer> returnValsReachingEnd = new ArrayList<Integer>();
		Iterator<Integer> it = bcpm.getRetPoints().iterator();
		while(it.hasNext()){
			Integer pos = it.next();
			ArrayList<Integer> preds = bcpm.getPredsOf(pos);
			for(int predIndex =0; predIndex < preds.size(); predIndex++){
				InstructionContext predContext = bcpm.getContextOf(preds.get(predIndex));
				InstructionHandle ihPred = predContext.getInstruction();
				InstructionNode predNode = controlPathAnalysis.get(ihPred.getPosition());
				// The predecessor's position, not the return instruction's, is what gets reported.
				checkReturnStatement(predNode.getNodeInfo(), preds.get(predIndex), val, condExp,returnValsReachingEnd);
			}
		}
		
		return returnValsReachingEnd;
	}
	
	public ArrayList<Integer> checkReturnStatement(NodeInfo ni, Integer position, Integer retVal, ConditionalNode condExp,
			ArrayList<Integer> returnValsReachingEnd){
		
		// Only a non-empty stack whose top entry is named by an Integer constant is considered;
		// any other top adds nothing.
		if(ni.getStackFrame().size() >0){
			Object lastElement = ni.getLastStackElement().getVariableName();
			if(lastElement instanceof Integer){
				Integer val =(Integer) lastElement;
				// Only IF_ICMPEQ and IFNE are handled; any other branch ends the JVM. The branch
				// taken (1) keeps values equal to retVal for IF_ICMPEQ and different ones for IFNE.
				if((condExp.getIfInstruction() instanceof IF_ICMPEQ) ||
						condExp.getIfInstruction() instanceof IFNE){
					// Example: IFNE with branch condition 0 and retVal 0 adds position when the
					// constant on the stack is 0; with branch condition 1 it adds it for any
					// constant other than 0. A branch condition other than 0 or 1 adds nothing.
					if(condExp.getBranchCond().intValue() == (condExp.getIfInstruction() instanceof IFNE ? 0 : 1)){
							if(val.intValue() == retVal.intValue()){
								returnValsReachingEnd.add(position);
							}
					}
					else if(condExp.getBranchCond().intValue() == (condExp.getIfInstruction() instanceof IFNE ? 1 : 0)){
						if(val.intValue() != retVal.intValue()){
							
							returnValsReachingEnd.add(position);
						}
					}
				}
				else{
					System.err.println("Currently unsported ifCondition: Finish implementation" +
							"in AbstractMethodInfo class checkReturnStatement");
					System.exit(1);
				}
					
			}
		}
		
		return returnValsReachingEnd;
	}
	
	
	public HashMap<Integer, InstructionNode> getControlPathAnalysisInfo(){
		return controlPathAnalysis;
	}
	
	public void runAnalysis(){
		startRunningAnalysis();	
		//must make sure that this is the last method called in the analysis, or how can
		//we be sure that the path length information is correct
		bcpm.computePathDistances();
	}
	/**
	 * Runs the analysis; path distances are only computed when
	 * computePaths is true.
	 */
	public void runAnalysis(boolean computePaths){
		if(computePaths){
			runAnalysis();
		}
		else{
			startRunningAnalysis();
		}
	}

	/**
	 * Seeds the search at the first instruction with an empty stack, no locks, a pop count of 0
	 * and no locals; the root is searched with a null parent context.
	 */
	private void startRunningAnalysis() {
		assert(cfg != null);
		
		//this assumes that the search is going to be performed on a single 
		//method, will need to update if analysis crosses boundaries.
		InstructionContext startContext =
					cfg.contextOf(mg.getInstructionList().getStart());
		
		NodeInfo nodeInfo = new NodeInfo(new ArrayList<VariableInfo>(), new ArrayList<LockInfo>(), 0,
				new HashMap<Integer, Object>(), startContext.getInstruction().getPosition());
		
		InstructionNode iNode = new InstructionNode(startContext, mg, nodeInfo);
		depthFirstSearch(startContext, null, iNode, mg);
	}
	
	//will call depth first search on the control flow graph computed by
	//bcel
	protected void depthFirstSearch(InstructionContext current, 
			InstructionContext parentContext,
			InstructionNode parent,
			MethodGen mg){
		//this has already been visited in the analysis,
		//update the edge map and return
		if(visitedNodes.contains(current.getInstruction().getPosition())){
			bcpm.updateMatrix(parentContext, current);
			return;
		}
		else{
			//we have not visited this node
			bcpm.updateMap(current);
			bcpm.updateMatrix(parentContext, current);
			visitedNodes.add(current.getInstruction().getPosition());
			controlPathAnalysis.put(current.getInstruction().getPosition(), parent);
			checkConditionalExpression(current);
			checkSynchronizationStatements(parent.getNodeInfo());
			
			// Each successor gets a new NodeInfo built from the parent's stack, locks, pop count
			// and locals and tagged with the successor's own position.
			for(InstructionContext succ : current.getSuccessors()){
				bcpm.updateEdges(current, succ);
				NodeInfo parentNI = parent.getNodeInfo();
				NodeInfo nodeInfo = new NodeInfo(parentNI.getStackFrame(), parentNI.getCurrentLocks(),
						parentNI.getNumToPop(), parentNI.getOtherLocalVariables(), succ.getInstruction().getPosition());
				InstructionNode ni = new InstructionNode(succ,mg, nodeInfo);
				// For an invoke successor, placeholders for its results are pushed onto the new
				// node before that node is searched.
				if(succ.getInstruction().getInstruction() instanceof InvokeInstruction){
					InvokeInstruction invk = (InvokeInstruction) succ.getInstruction().getInstruction();
					handleReturnFromInvokeStatements(invk,ni, succ.getInstruction().getPosition());
				}
				depthFirstSearch(succ, current, ni, mg);
			}
		}
	}
	
	/**
	 * Records each if instruction by its BCEL mnemonic, for example if_icmpge; an IfInstruction
	 * outside the listed kinds ends the JVM.
	 */
	protected void checkConditionalExpression(InstructionContext ic){
		
		//check to see if a conditional statement, if so then update the map of conditional expressions
		if(ic.getInstruction().getInstruction() instanceof IfInstruction){
			String expression = "";
			Integer pos = ic.getInstruction().getPosition();
			Instruction instr = ic.getInstruction().getInstruction();
			
			if(instr instanceof IF_ICMPGE ||
			   instr instanceof IF_ICMPNE ||
			   instr instanceof IF_ICMPEQ ||
			   instr instanceof IF_ICMPGT ||
			   instr instanceof IFEQ ||
			   instr instanceof IFNE ||
			   instr instanceof IFNULL || 
			   instr instanceof IF_ICMPLE ||
			   instr instanceof IF_ICMPLT ||
			   instr instanceof IFGE ||
			   instr instanceof IFGT ||
			   instr instanceof IFLE ||
			   instr instanceof IFLT ||
			   instr instanceof IFNONNULL ||
		       instr instanceof IF_ACMPEQ ||
		       instr instanceof IF_ACMPNE){
				
					expression = instr.getName();
			   }
			
			else{
				System.err.println("Unknown or Unhandled If Instruction: AbstractMethodInfo checkConditionalExpression");
				System.exit(1);
			}
			
			conditionalExpressions.put(pos, expression);
		}
	}
	
	public HashMap<Integer, String> getConditionalExpression(){
		return conditionalExpressions;
	}
	
	//will do an analysis of if statements to see what values
	//need to be found in the previous lines in the map
	protected HashMap<Integer, ArrayList<VariableInfo>>  checkConditionalStatement(InstructionHandle ih, NodeInfo ni,
			HashMap<Integer, ArrayList<VariableInfo>> varsAffectCond){
		// Two-operand branches take the top two stack entries, topmost first: with stack [a, b, c]
		// an if_icmplt records [c, b].
		boolean twoValues = comparesTwoValues(ih);
		if(twoValues){
			ArrayList<VariableInfo> vars = new ArrayList<VariableInfo>();
			ArrayList<VariableInfo> obs = ni.getStackFrame();
			// A stack that is too shallow records nothing, leaving any entry already stored for
			// this position in place.
			if(obs.size() >= 2){
				for(int counter =0; counter < 2; counter++){
					vars.add(obs.get(obs.size() -(1 + counter)));
				}
				varsAffectCond.put(ih.getPosition(), vars);
			}
		}
		else{
			ArrayList<VariableInfo> vars = new ArrayList<VariableInfo>();
			ArrayList<VariableInfo> obs = ni.getStackFrame();
			// One-operand branches first add a marker for the implied operand, constant 0 for the
			// zero tests and the reference null for IFNULL and IFNONNULL, then the top stack
			// entry; stack [a, b] under IFEQ gives [constant 0, b].
			if(compareWithZero(ih)){
				vars.add(new VariableInfo(Integer.valueOf(0), "__CONSTANT_VAL__"));
			}
			else{
				vars.add(new VariableInfo("null", "__REFERENCE__"));
			}
			if(obs.size() >= 1){
				for(int counter =0; counter < 1; counter++){
					vars.add(obs.get(obs.size() -(1 +counter)));
				}
				varsAffectCond.put(ih.getPosition(), vars);
			}
		}
		
		return varsAffectCond;
	}

	/**
	 * Decides by how many stack slots the branch pops: 2 means two values, 1 means one; any other
	 * count ends the JVM.
	 */
	private boolean comparesTwoValues(InstructionHandle ih) {
		int consumeStack = ih.getInstruction().consumeStack(mg.getConstantPool());
		if(consumeStack == 2)
				return true;
		else if(consumeStack==1)
			return false;
		else{
			System.err.println(" The conditional statement"+ih.toString()+"\t"+
					"The number consumed by the stack is :"+ consumeStack);
			System.exit(1);
			return false;
		}
	}
	
	/**
	 * Reached only for one-operand branches; any instruction other than the two null tests and the
	 * six zero tests ends the JVM.
	 */
	private boolean compareWithZero(InstructionHandle ih){
		if(ih.getInstruction() instanceof IFNULL || 
				ih.getInstruction() instanceof IFNONNULL)
			return false;
		else if(ih.getInstruction() instanceof IFEQ ||
				ih.getInstruction() instanceof IFNE ||
				ih.getInstruction() instanceof IFGE ||
				ih.getInstruction() instanceof IFGT ||
				ih.getInstruction() instanceof IFLE ||
				ih.getInstruction() instanceof IFLT)
			return true;
		else{
			System.err.println("only testing comparisons with zero and " +
					"null values for if statements");
			System.exit(1);
			return false;
		}
	}

	//pushes a placeholder element on the stack for each value the invoke produces
	protected void handleReturnFromInvokeStatements(InvokeInstruction invk, InstructionNode in, Integer position){
		// produceStack is 0 for a void call, so nothing is pushed, and 2 for a long or double
		// result, giving two placeholders; each placeholder carries the invoke's position.
		int produceStack = invk.produceStack(mg.getConstantPool());
		for(int stackIndex =0; stackIndex < produceStack; stackIndex++){
			VariableInfo vi = new VariableInfo("RETURN_ELEMENT", position);
			in.getNodeInfo().addElementToStack(vi);
		}
	}

	/**
	 * Class name and method key of an invoke target, built by getInvokeInformation.
	 */
	class InvokeInfo{
		String className;
		String methodName;
		
		public InvokeInfo(String className, String methodName){
			this.className = className;
			this.methodName = methodName;
		}
		
		public String getInvokeClassName(){
			return className;
		}
		
		public String getInvokeMethodName(){
			return methodName;
		}
		
		
	}
	
	/**
	 * Returns null when location does not hold an invoke; otherwise the referenced class type as a
	 * string and the key from getMethodIndex.
	 */
	public InvokeInfo getInvokeInformation(Integer location) {
		InstructionContext ic = bcpm.getContextOf(location);
		if(ic.getInstruction().getInstruction() instanceof InvokeInstruction){
			InvokeInstruction ii = 
				(InvokeInstruction) ic.getInstruction().getInstruction();
			InvokeInfo retInvoke = new 
				InvokeInfo(ii.getLoadClassType(mg.getConstantPool()).toString(),
						getMethodIndex(ii, mg));
			return retInvoke;
		}
		return null;
	}

	/**
	 * Builds a key from the method name followed directly by each argument type string, with no
	 * separators: foo(int, String) becomes foointjava.lang.String.
	 */
	private String getMethodIndex(InvokeInstruction ii, MethodGen mg) {
		String methodIndex = ii.getMethodName(mg.getConstantPool());
		int args = ii.getArgumentTypes(mg.getConstantPool()).length;
		Type[] lstArgs = ii.getArgumentTypes(mg.getConstantPool());
		for(int argIndex=0; argIndex<args; argIndex++){
			String strType = lstArgs[argIndex].toString();
			methodIndex = methodIndex.concat(strType);
		}
		return methodIndex;
	}
	
	

}

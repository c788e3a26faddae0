package edu.byu.cs.trace;

import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.analysis.InstructionNode;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.dependency.ControlDependency;
import edu.byu.cs.analysis.dependency.ControlLocation;
import edu.byu.cs.analysis.dependency.DominanceSet;
import edu.byu.cs.analysis.dependency.PostDominanceSet;
import edu.byu.cs.analysis.dependency.PostDominanceTree;
import edu.byu.cs.analysis.instruction.m_ArithmeticInstruction;
import edu.byu.cs.analysis.instruction.m_PUTFIELD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.bcel.verifier.structurals.ControlFlowGraph;

/**
 * AbstractMethod is the abstraction model of a given method.
 * It runs the control dependence and data flow analysis passes
 * for the method and collects the control dependent locations,
 * the variables affecting them and their reaching definitions
 * to build the abstract method model.
 */
public class AbstractMethod 
{
	/** A place holder for the class name */
	String className; 
	/** A place holder for the method name */
	String methodName;
	/** A pointer to the analyze object */
	AnalyzeMethod am;
	/** A resident control flow graph*/
	ControlFlowGraph cfg;
	/** Control dependence object computed for the method*/	
	ControlDependency cd;
	/** A placeholder for abstraction information for the method*/
	AbstractMethodInfo abstractMethodInfo;
	/** Repository for visited control points*/
	Set<Integer> visitedControlPoints; 
	/** Map which stores the return value analysis of invoked functions by instruction location*/
	HashMap<Integer,AnalyzeReturnValueForFunction> otherFunctions;
	/** Data structure which stores control dependent information for the method*/
	HashMap<Integer,ArrayList<ControlLocation>> controlDependenceInfo;
	/** Overall map which holds the control dependent statements and variables affecting it*/
	HashMap<Integer,ArrayList<VariableInfo>> variablesOfControlDependent;
	/** Reaching definitions for every variable used */
	HashMap<Integer,ArrayList<VariableInfo>> reachingVariableDefs;
	/** Variables that feed into the reachingDefs for the the variableOfControlDependent vars*/
	HashMap<Integer,ArrayList<Integer>> secondaryReachingVars;
	/** A set of interesting locations in the method*/
	ArrayList<Integer> interestingLocs;
	/** A post-dominance set for the method*/
	PostDominanceSet pds;
	/** A dominance set for the method*/
	DominanceSet dom;
	/** Starting position of the method which is always the first instruction*/
	Integer startPos;
	/** Pointer to an Intra Procedure object for an instance of the method*/ 
	AnalyzeIntraProceduralDataFlow aipdf;
	
	/**
	 * Constructor taking in the analyze method as param
	 * @param am The analyze method object for the method 
	 */
	public AbstractMethod(String className,String methodName,AnalyzeMethod am) {
		super();
		this.className = className;
		this.methodName = methodName;
		this.am = am;
		//Build control flow graph for the method 
		this.cfg = new ControlFlowGraph(this.am.getMethodGen());
		//Build the postDominanceSet
		this.pds = new PostDominanceSet(cfg,this.am.getMethodGen());
		this.pds.buildSet(); 
		//We then build the dominance set 
		dom = new DominanceSet(this.cfg,this.am.getMethodGen());
		dom.buildSet(); 
		//We now build the post-dominanceTree 
		PostDominanceTree pdt = new PostDominanceTree(this.pds);
		// The tree is built from the already built post-dominance set, and ControlDependency needs
		// both the built tree and the set, so these steps must keep this order.
		pdt.buildTree(); 
		//Now we compute the control dependency graph
		this.cd = new ControlDependency(pdt,pds);
		this.cd.computeControlDependency();
		//We now create the abstract method information object
		this.abstractMethodInfo= new AbstractMethodInfo(am);
		this.abstractMethodInfo.runAnalysis();
		this.visitedControlPoints = new HashSet<Integer>(); 
		this.otherFunctions = new HashMap<Integer,AnalyzeReturnValueForFunction>();
		this.controlDependenceInfo = new HashMap<Integer,ArrayList<ControlLocation>>();
		this.variablesOfControlDependent = new HashMap<Integer,ArrayList<VariableInfo>>();
		this.reachingVariableDefs = new HashMap<Integer,ArrayList<VariableInfo>>();
		this.secondaryReachingVars = new HashMap<Integer,ArrayList<Integer>>();
		this.interestingLocs = new ArrayList<Integer>();
		//Intra procedural data flow analysis module used for all conditional statements analysis
		this.aipdf= new AnalyzeIntraProceduralDataFlow(am);
	}
	/**
	 * 	Returns a pointer to the analyze method object for the given method
	 * @return analyze method for the method
	 */
	public AnalyzeMethod getAnalyzeMethod() {
		return this.am;
	}
	/**
	 * Returns the abstract method information for the given method  
	 * @return abstracted method information object
	 */
	public AbstractMethodInfo getAbstractMethodInfo() {
		return this.abstractMethodInfo;
	}
	/**
	 * Function to return the control dependence information 
	 * for the given method 
	 * @return control dependence information object
	 */
	public HashMap<Integer,ArrayList<ControlLocation>> getControlDependenceInfo() {
		// The field itself is returned, so changes made by the caller affect this object.
		return this.controlDependenceInfo;
	}
	/**
	 * Function to return the variables that affect the Control flow/dependence  
	 * @return hashmap which has the variable info for each control location
	 */
	public HashMap<Integer,ArrayList<VariableInfo>> getVariablesOfControlDependent() {
		// The field itself is returned, so changes made by the caller affect this object.
		return this.variablesOfControlDependent;
	}
	/**
	 * Body of function to run analysis off the given location 
	 * in the method specified.
	 * @param position location to start the analysis from
	 */
	public void runAnalysisOnSequenceLocation(Integer position) {
		//We analyze which control dependent locations affect the given location 
		buildSequence(position);	
		// startPos stays null until this call sets it, so it has to run before the print below.
		checkForStartNodes();
		DebugTrace.printString(this.startPos.toString());
	}
	/**
	 * Function to return the control dependence information 
	 * for the instance of the abstract method
	 * @return control dependence information object
	 */
	public ControlDependency getOverallControlDependenceInfo() {
		return this.cd;
	}
	/** Function to analyze the information in the control dependence for the 
	* location specified in the function*/
	private void buildSequence(Integer location)  {
		DebugTrace.printString("this is about building the sequence");
		List<ControlLocation> control = this.cd.getControlDependentNode(location);
		ArrayList<ControlLocation> controlInfo= new ArrayList<ControlLocation>(); 
		for(int i = 0; i < control.size(); i++) {
			//We check every element that is control dependent  
			ControlLocation cl = control.get(i);
			//We extract the conditional statement and we look for variables that affect this conditional  
			ArrayList<VariableInfo> vars = this.abstractMethodInfo.analyzeVariablesThatAffectControlStatement(cl); 
			// Without the variables of a control statement the analysis cannot go on, so the whole
			// process stops here.
			if(vars == null) {
				System.err.println("vars is null");
				System.exit(1);
			}
			// Keyed by control position, so a later visit to the same position replaces the
			// earlier list.
			this.variablesOfControlDependent.put(cl.getControlPosition(), vars);
			//Also we need the actual control statement as well 
			ConditionalNode condExp = this.abstractMethodInfo.getConditionalExpression(cl.getControlPosition(),cl.getBranchConditionVal());
			controlInfo.add(control.get(i)); 
			//Every control dependent position is added as an interesting location 
			int controlPos = control.get(i).getControlPosition();
			addToInterestingLocs(controlPos);
			//Now we check if this has been checked before or not 
			if (!this.visitedControlPoints.contains(cl.getControlPosition())) {
				// Marking the point before recursing stops a cycle of control dependences from
				// recursing forever. Each control point is expanded only once per object, so a
				// later runAnalysisOnSequenceLocation call skips points an earlier call already
				// expanded.
				this.visitedControlPoints.add(cl.getControlPosition());
				handleControlDependendentInfo(cl.getControlPosition(), cl.getBranchConditionVal(), vars,condExp);
				buildSequence(cl.getControlPosition());
			}
		}
		// Only locations with at least one control dependence get a key; other locations are left
		// out of the map.
		if (controlInfo.size() > 0) {
			this.controlDependenceInfo.put(location, controlInfo);
		}
		DebugTrace.printString("done building the sequence");
	}
	/**
	 * Here we handle control dependent information: the definitions of the
	 * variables controlling the conditional statement are analyzed and each
	 * definition location is followed with a further sequence analysis.
	 * @param condLoc location of the conditional statement 
	 * @param branchVal branch condition value of the control location
	 * @param vars the variables controlling the conditional statement
	 * @param condExp the conditional expression of the statement
	 */
	private void handleControlDependendentInfo(Integer condLoc,Integer branchVal, ArrayList<VariableInfo> vars,ConditionalNode condExp) {
		//We perform analysis for the vars that controll this branch node and find the actual definition locations 
		ArrayList<ArrayList<Integer>> varDefs = this.aipdf.runAnalysisForConditionalStatments(condLoc, vars); 
		//We now handle the variable Definitions info 
		handleVariableDefs(vars, varDefs,condExp,condLoc);
		for(int i=0; i<varDefs.size(); i++) {
			for(int j=0; j<varDefs.get(i).size(); j++) {
				// Each definition location is analyzed in turn for its own control dependences.
				// The recursion ends because buildSequence only expands control points not yet
				// visited.
				Integer loc = varDefs.get(i).get(j);
				//Then we add it as a reaching definition for the conditional statement 
				if(this.reachingVariableDefs.containsKey(condLoc)) {	
					ArrayList<VariableInfo> raching =  this.reachingVariableDefs.get(condLoc);
				}
				else {
					ArrayList<VariableInfo> reaching = new ArrayList<VariableInfo>();
					InstructionNode in = this.abstractMethodInfo.getControlPathAnalysisInfo().get(loc);
					// Only a PUTFIELD definition creates the entry for condLoc. Once an entry
					// exists, later definitions leave it as it is, so the first PUTFIELD found is
					// kept.
					if(in.getInst() instanceof m_PUTFIELD) {
						m_PUTFIELD put = (m_PUTFIELD) in.getInst(); 
						VariableInfo vi = new VariableInfo(put.getNameAndType().getVariableName(),put.getNameAndType().getVariableType());
						vi.addPositionOfVariable(loc);
						reaching.add(vi);
						this.reachingVariableDefs.put(condLoc, reaching);
					DebugTrace.printString(reaching.toString());
					}
				}
				//And now we add to the sequence of traversal for analysis
				buildSequence(loc); 
			}
		}
	}
	/**
	 * This function looks for constants and other variables used 
	 * in the boolean expression 
	 * @param vars
	 * @param varDefs
	 */
	private void handleVariableDefs(ArrayList<VariableInfo> vars,ArrayList<ArrayList<Integer>> varDefs,ConditionalNode condExp,Integer condLoc) {
		// Exactly two variables are required, or the process stops. If neither of the two is a
		// constant, no definitions are analyzed.
		if(vars.size()==2) {
			//For the two var case we check if one of the arguments is a constant value  
			VariableInfo firstVar = vars.get(0); 
			VariableInfo secondVar = vars.get(1); 
			// varDefs is indexed like vars, so the definitions of the non-constant operand are
			// taken from the other index. For a constant, the variable name holds its value as an
			// Integer.
			if(firstVar.getVariableType().toString().equals("__CONSTANT_VAL__")) {
				//If the var is a constant we analyze the defs of the other variable 
				analyzeVariableDefinitions(varDefs.get(1), (Integer)firstVar.getVariableName(),condExp,condLoc);
			}
			else if (secondVar.getVariableType().toString().equals("__CONSTANT_VAL__")) {
				//If the var is a constant we analyze the defs of the other variable 
				analyzeVariableDefinitions(varDefs.get(0), (Integer)secondVar.getVariableName(),condExp,condLoc);
			}
		}
		else {
			System.err.println("The number of vars affecting the conditional statement is not 2");
			System.exit(1); 
		}
	}
	/**
	 * Now we analyze the reaching definitions for this conditional statement and see where they occur.
	 * Call returns are recorded as other functions to analyze and the non-constant operands of 
	 * arithmetic instructions are recorded as reaching variables.
	 * @param reachingDefs
	 * @param constVal
	 * @param condExp
	 * @param condLoc
	 */
	private void analyzeVariableDefinitions(ArrayList<Integer> reachingDefs, Integer constVal,ConditionalNode condExp,Integer condLoc) {
		// This list grows on each pass, and the same list is stored for condLoc every time. After
		// the loop the entry holds every definition location, replacing any list stored by an
		// earlier call for condLoc.
		ArrayList<Integer> reachingLocs = new ArrayList<Integer>(); 
		for(int i=0; i<reachingDefs.size(); i++) {
				reachingLocs.add(reachingDefs.get(i)); //We add the location to the secondaryVars use
				//We add the stores to the set of interesting locations 
				addToInterestingLocs(reachingDefs.get(i));
				//To see what is happening at this STORE instruction we perform data flow 
				ArrayList<VariableInfo> definingElem = this.abstractMethodInfo.analyzeStoreInstruction(reachingDefs.get(i));
				ArrayList<VariableInfo> reachingPos = new ArrayList<VariableInfo>();
				for(int j=0; j<definingElem.size(); j++) {
					//For every defining element we try to check if either it's an arithmetic instruction to see 
					//where it's value come from or some call return which we have to assess 
					VariableInfo vi = definingElem.get(j);
					int varPosition = vi.getPositionOfVariable();
					//We get the actual instruction node containing the definition 
					InstructionNode varInsNode = this.abstractMethodInfo.getControlPathAnalysisInfo().get(varPosition);
					// For a call return, the variable type holds the location of the invoke
					// instruction, which is also used as the key in otherFunctions.
					if(vi.getVariableName().toString().equals("RETURN_ELEMENT")) {
						AbstractMethodInfo.InvokeInfo invokeInfo =  this.abstractMethodInfo.getInvokeInformation((Integer)vi.getVariableType());
						handleInvokeStatement(invokeInfo,constVal,condExp,(Integer)vi.getVariableType());
						reachingPos.add(vi); 
						addToInterestingLocs(vi.getPositionOfVariable()); 
					}
					else if (varInsNode.getInst() instanceof m_ArithmeticInstruction) {
						//Get the instruction 
						m_ArithmeticInstruction art =(m_ArithmeticInstruction) varInsNode.getInst(); 
						// Only operands that are not constants are kept. For example, in x = y + 5
						// only y is tracked.
						ArrayList<VariableInfo> vars = art.getPoppedVars();
						for(int k=0; k<vars.size(); k++)  {
							VariableInfo var = vars.get(k);
							//Only the operands which are not constants are tracked 
							if(!var.getVariableType().toString().equals("__CONSTANT_VAL__")) {
								reachingPos.add(var);
								addToInterestingLocs(var.getPositionOfVariable());
							}
						}
					}
				}
				// Keyed by the store location, so a later analysis of the same store replaces this
				// entry.
				this.reachingVariableDefs.put(reachingDefs.get(i), reachingPos);
				this.secondaryReachingVars.put(condLoc, reachingLocs);
		}
				
	}
	
	//Function to get methods hashmap
	public HashMap<Integer,AnalyzeReturnValueForFunction> getOtherFunctions() {
		return this.otherFunctions;		
	}
	public HashMap<Integer, ArrayList<Integer>> getLockingPairs() {
		return this.abstractMethodInfo.getLockUnlockPairs();
	}
	public boolean existsPath(int nodeA,int nodeB) { 
		return this.abstractMethodInfo.existsPath(nodeA,nodeB);
	}
	//-------------------------------------HANDLE METHOD INVOKE-----------------------------------//
	/*
	*  Function records a return value analysis of the invoked method for the
	*  given instruction location. Missing invoke information is ignored.
	*/
	private void handleInvokeStatement(AbstractMethodInfo.InvokeInfo invokeInfo,Integer constVal,ConditionalNode condExp,Integer instLoc) {
				// Without invoke information no analysis is recorded for this location.
				if(invokeInfo==null) {
					return;
				}
				DebugTrace.printString("The instLoc is ***************: " + instLoc);
				AnalyzeReturnValueForFunction arvff = new AnalyzeReturnValueForFunction(invokeInfo.getInvokeClassName(),invokeInfo.getInvokeMethodName(),constVal,condExp);
				// One analysis is kept per instruction location; a later call for the same
				// location replaces it.
				this.otherFunctions.put(instLoc, arvff);
	}
	//------------------------------------HELPER FUNCTION---------------------------------------//
	/**
	 * Function adds a possibly interesting location index to the list of the 
	 * interesting locations that may be analyzed later. Note We check history before 
	 * adding locations. 
	 * @param location
	 */
	private void addToInterestingLocs(Integer location) {
		// The linear search keeps the list free of duplicates and in order of first insertion.
		if(!this.interestingLocs.contains(location)) {
			this.interestingLocs.add(location);
		}
	}
	
	private void checkForStartNodes() {
		// This is the byte offset of the first instruction in the method's instruction list.
		this.startPos = this.abstractMethodInfo.mg.getInstructionList().getStart().getPosition();
	}
	
	//---------------------------------------Print Method ---------------------------------------//
	
	public void print() {
		System.out.println("The contolDependence Information ****************");
		System.out.println(this.controlDependenceInfo.toString());
		System.out.println("\nThe variables in the Control dependence Information ***********");
		System.out.println(variablesOfControlDependent.toString()+"\n");
		System.out.println("The reaching Definitions of variables *****************");
		System.out.println(reachingVariableDefs.toString()+" \n");
		System.out.println("THe secondary reachng vars ***********************");
		System.out.println(secondaryReachingVars.toString()+"\n");
		System.out.println("The Conditional expressions is **********************");
		System.out.println(abstractMethodInfo.conditionalExpressions.toString()+"\n");
		System.out.println("The Locking and unlocking synchronization operations ****************");
		System.out.println(abstractMethodInfo.lockUnlockPairs.toString()+"\n");
	}
	
	
	
}

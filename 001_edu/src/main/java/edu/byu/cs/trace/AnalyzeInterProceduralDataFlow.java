package edu.byu.cs.trace;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.analysis.InstructionNode;
import edu.byu.cs.analysis.StaticAnalysis;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.instruction.m_PUTFIELD;
import edu.byu.cs.search.heuristic.location.ProgramLocation;
import edu.byu.cs.search.heuristic.pefca.ReducedCallGraph;
import edu.byu.cs.search.heuristic.pefca.callNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.bcel.classfile.Field;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.generic.PUTFIELD;
import org.apache.bcel.generic.PUTSTATIC;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Keys in visitedNodes, classAnalysis, localDataAnalysis and the call graph lookups are the class
 * name followed directly by the method name, with no separator. Every lookup must build the key
 * the same way.
 */
public class AnalyzeInterProceduralDataFlow
{
	
	/**
	 * This class represents the class that will perform the inter procudural ananlysis
	 * for the program
	 */
	ReducedCallGraph rcg;
	StaticAnalysis sa;
	String mainClassName;
	String mainMethodName;
	//HashMap to store for each multiple invoke thing
	//we need to create visited list so that we do not redo the process again and again
	HashMap<String, FormalActualParamMap> visitedNodes;
	/**
	 * Keyed by the receiver type of constructor calls. A later constructor call with the same
	 * receiver type replaces the earlier parameter.
	 */
	HashMap<String, MethodParam> globalVariables;
	
	/*
	 * This is the really important building block for this class. This models the 
	 * parameters for the entire call chain that has been executed.
	 */
	HashMap<String,AbstractMethodInfo> classAnalysis;
	/**
	 * Filled together with classAnalysis in analyzeGivenMethod, so checkVariableDefinition finds
	 * both entries for any analyzed method.
	 */
	HashMap<String, AnalyzeIntraProceduralDataFlow> localDataAnalysis;
	//now i need to also have the map of variable names that i am tracking over here 
	Set<String> visited;
	//method and parameter pairs on the current traverseParams path
	private Set<String> paramsOnPath = new HashSet<String>();
	//a single ArrayList that stores all the locations for the program
	ArrayList<ProgramLocation> otherLocs;
	//build a class name data map which stores all the classes that
	//are runnable and their respective fields
	HashMap<String, ArrayList<VariableInfo>> classGlobals;
	/**
	 * Set by traverseBackwards to the method the latest search started from.
	 */
	String thisClassName;
	String thisMethodName;
	
	/**
	 * Constructor for this class, first the variables are assignmed.
	 * @param rcg
	 * @param sa
	 * @param mainClassName
	 * @param methodName
	 */
	public AnalyzeInterProceduralDataFlow(ReducedCallGraph rcg, StaticAnalysis sa, String mainClassName, String methodName)
	{
		this.rcg = rcg;
		this.sa = sa;
		this.mainClassName = mainClassName;
		mainMethodName = methodName;
		visitedNodes = new HashMap<String, FormalActualParamMap>();
		globalVariables = new HashMap<String, MethodParam>();
		classAnalysis = new HashMap<String, AbstractMethodInfo>();
		localDataAnalysis = new HashMap<String, AnalyzeIntraProceduralDataFlow>();
		visited = new HashSet<String>();
		otherLocs = new ArrayList<ProgramLocation>();
		classGlobals = new HashMap<String, ArrayList<VariableInfo>>();		
	}
	
	/**
	 * Returns null when the method was never analyzed.
	 */
	public AbstractMethodInfo getClazz(String index)
	{
		if(classAnalysis.containsKey(index))
		{
			return classAnalysis.get(index);
		}
		return null;
	}
	
	public ArrayList<ProgramLocation> getOtherLocations()
	{
		return this.getOtherLocs();
	}
	
	public void getNewSetOfInterestingLocations(VariableInfo vi, String currentClassName, String currentMethodName)
	{
		traverseBackwards(vi, currentClassName, currentMethodName);
	}
	
	/**
	 * This is the interface that we need to invoke from PEFCA to work properly.
	 * This method does the Interprocedural analysis for this pathc
	 */
	public void performInteproceduralAnalysis()
	{
		//we need to check the global variables for this program
		checkGlobalVariables();
		
		//need to get the reference to the main method
		AnalyzeMethod mainMethod = getMethodInstance(mainClassName, mainMethodName);
		
		//we need to add global variables to every method that makes a 
		//call to some other method and it has a global variable
		
		//I need to do the interprocedural flow for all the variables
		System.out.println("HERE:"+mainMethodName + "\n");
		// The main method has no caller, so it gets null arguments, empty caller names and
		// position -1. Its own formal/actual map is built from those values.
		analyzeGivenMethod(mainMethod, mainClassName, mainMethodName, null, "", "", -1);
		//once we are done analyzig this method, we need to fit in the global variables
		trackGlobalVariables();
		
		DebugTrace.printString("globalVariables: "+globalVariables.toString());
		
		printFormalActualParameters();
	}

	/**
	 * This method finds all the classes that implement java.lang.Runnable and
	 * stores their fields in classGlobals.
	 */
	private void checkGlobalVariables()
	{
		HashMap<String, AnalyzeClass> listOfClasses =  sa.getClassAnalysis();
		Iterator<String> listItr = listOfClasses.keySet().iterator();
		while(listItr.hasNext())
		{
			String key = listItr.next();
			//get the class info for this class
			AnalyzeClass ac = listOfClasses.get(key);
			//get the DCG for this class; and check if it implements runnable
			JavaClass jc = ac.getJavaClass();
			String[] ic = jc.getInterfaceNames();
			// Sorted in place because binarySearch needs a sorted array. Only the interface names
			// listed for this class are checked.
			Arrays.sort(ic);
			if(Arrays.binarySearch(ic, "java.lang.Runnable") >= 0)
			{
				DebugTrace.printString("Found the runnable ");
				//if it implements runnable check the all the field Info
				Field[] fi  = jc.getFields();
				//build a vectore that has all the parameters saved 
				ArrayList<VariableInfo> vars = new ArrayList<VariableInfo>();
				for(int fIndex = 0; fIndex < fi.length; fIndex++)
				{
					VariableInfo vi = new VariableInfo(fi[fIndex].getName(), fi[fIndex].getType().toString());
					vars.add(vi);
				}
				// Every field of the class is recorded, static or not, under the same class name
				// key that globalsCheck looks up.
				classGlobals.put(key, vars);
				DebugTrace.printString(vars.toString());
			}
		}
		return;
	}
	
	/**
	 * This method prints out all the formal and actual parameters that are
	 * part of this program.
	 */
	public void printFormalActualParameters()
	{
		Iterator<String> it = visitedNodes.keySet().iterator();
		while(it.hasNext())
		{
			String key = it.next();
			FormalActualParamMap fapm = visitedNodes.get(key);
			//print out the formal params and actual params
			ArrayList<MethodParam> param = fapm.formalParams;
			// Only the per-entry output is guarded by debugSwitch. The summary line at the end is
			// printed through printString either way.
			if(DebugTrace.debugSwitch)
			{
				DebugTrace.printString("the Key is : " + key);
				DebugTrace.printString("Formal parameters");
				for(int i = 0; i < param.size(); i++)
					DebugTrace.printString(param.get(i).toString());
			}
			HashMap<CallerInfo, ArrayList<MethodParam>> actualParam = fapm.actualParams;
			Iterator<CallerInfo> itc = actualParam.keySet().iterator();
			while(itc.hasNext())
			{
				CallerInfo ci = itc.next();
				ArrayList<MethodParam> realParams = actualParam.get(ci);
				if(DebugTrace.debugSwitch)
				{
					DebugTrace.printString("\t" + ci.toString());
					for(int j = 0; j < realParams.size(); j++)
						DebugTrace.printString("\t\t" + realParams.get(j).toString());
				}
			}
		}
		DebugTrace.printString("The formalMap is :" + visitedNodes.toString());
	}
	
	/**
	 * This method handles the reference parameters that are passed around as arguments to the 
	 * method that is being analyzed. It builds the formal parameters of the callee and records
	 * the actual parameters passed by the given caller at the given position.
	 * @param callArguments
	 * @param am
	 * @param callerClassName
	 * @param callerMethodName
	 * @param position
	 * @return
	 */
	private FormalActualParamMap handleReferenceParameters(ArrayList<VariableInfo> callArguments, AnalyzeMethod am, String callerClassName, String callerMethodName, Integer position)
	{
		// A new map is built on every call. Merging into an existing entry happens only in the
		// recursive branch of analyzeGivenMethod.
		FormalActualParamMap fapm = new FormalActualParamMap(am.getMethodGen());
		fapm.addActualParameters(callArguments, callerClassName, callerMethodName, position);
		return fapm;
	}

	
	/**
	 * This is the method that is responsible for analyzing the current method and this method is called 
	 * for all the methods that are being called in this example. 
	 */
	@SuppressWarnings("unchecked")
	private void analyzeGivenMethod(AnalyzeMethod am, String currentClassName, String currentMethodName, ArrayList<VariableInfo> callArguments, String callerClassName, String callerMethodName, Integer callPosition)
	{

		//add the current method to the visted nodes List so that we don't visit the graph again and again.
		String index = currentClassName.concat(currentMethodName);
		//need to not add the java.lang; just to prevent unnessary hits for the program that might be present
		//or tracking down for the parameters might give me the entire methods that might exist in java.lang
		if((am == null) || (currentClassName.contains("java.util") || currentClassName.contains("java.lang")))
			return;
		else
		{
			//handle the reference parameters for this method
			DebugTrace.printString("analyzing the method : " + index + " *********************************");
			// Classes whose names contain java.util or java.lang, and methods not found in the
			// static analysis, were skipped above. No map or analysis is stored for them, so later
			// traversals stop there.
			FormalActualParamMap fapm = handleReferenceParameters(callArguments, am, callerClassName,callerMethodName, callPosition);
			DebugTrace.printString("The FormalActualParamMap :" + fapm.formalParams.toString());
			DebugTrace.printString("The ActualParamMap : " + fapm.actualParams.toString());
			
			//add the formal Parameters to a global list to do an interprocedural data analysis afterwards
			visitedNodes.put(index,fapm);
			
			//run the control path analysis and the analysis of the invoke statements for this method
			AbstractMethodInfo acp = new AbstractMethodInfo(am.getMethodGen());
			// The map is already stored in visitedNodes before any callee is visited. A call that
			// leads back to this method, directly or through a cycle, takes the else branch below
			// instead of recursing.
			acp.runAnalysis();
			acp.anlayzeInvokeStatements();
			classAnalysis.put(index, acp);
			
			AnalyzeIntraProceduralDataFlow aipdf = new AnalyzeIntraProceduralDataFlow(am);
			//store the intraprocedural data flow for this method
			localDataAnalysis.put(index, aipdf);
			
			//now that I have the callGraph over here, I need to send out calls to all the other methods to 
			//do a complete analysis over here
			Integer callNodeIndex = rcg.getCallNodeIndex(index);
			// Keys are call positions within this method, and each maps to the call graph indexes
			// of the possible targets. The same key selects the argument list from acp and is
			// stored as the caller position.
			HashMap<Integer, ArrayList<Integer>> callNodes = rcg.getAllCallPoints(callNodeIndex);
			// A method with no outgoing calls ends the walk here.
			if(callNodes == null)
				return;
			Iterator<Integer> it = callNodes.keySet().iterator(); 
			while(it.hasNext())
			{
				Integer key = it.next();
				ArrayList<Integer> callees = callNodes.get(key);
				for(int callIndex =0; callIndex < callees.size(); callIndex++)
				{
					callNode target = rcg.getCallNode(callees.get(callIndex));
					// visitedNodes is never cleared during the walk, so a method reached from a
					// second caller is analyzed only once. Later callers only add their actual
					// parameters.
					if(!visitedNodes.containsKey(target.getClassName().concat(target.getMethodName()))) //this is not the recursive call back to the same method
					{
						AnalyzeMethod method = getMethodInstance(target.getClassName(), target.getMethodName());
						analyzeGivenMethod(method, target.getClassName(), target.getMethodName(), acp.getArguments().get(key), currentClassName, currentMethodName, key);
					}
					//else if the method already exists in the visited list this means we have
					//recursive method calls, need to save all the formal and actual parameters 
					//from here and later
					else
					{
						FormalActualParamMap visitedFAPM = visitedNodes.get(target.getClassName().concat(target.getMethodName()));
						visitedFAPM.addActualParameters(acp.getArguments().get(key), currentClassName, currentMethodName, key);
						
						// The entry was already updated in place, so putting it back under the
						// same key leaves the map as it was.
						visitedNodes.put(target.getClassName().concat(target.getMethodName()), visitedFAPM);
					}
				}
			}
			return;
		}
	}
	
	/**
	 * This method is used to track all the global variables that exist in this version of PEFCA.
	 * Here a look up is made to the initilizers of the classes and the global variables are set 
	 * for the method calls that are being set over here and also track this versus all the parameters
	 * that exists over here
	 */
	private void trackGlobalVariables()
	{
		Iterator<String> it = visitedNodes.keySet().iterator();
		while(it.hasNext())
		{
			String key = it.next();
			//now if we have the <init> being present as the substring, then we need to see the parameters 
			//that have been passed to it. This is direct global variable that can be saved
			if(key.contains("<init>"))
			{
				//we have found a incident where we are calling the init method, get all the parameters
				//that get passed to this function and then check if the variables are loadable i.e like
				//this before invoke function and the variable is not this
				FormalActualParamMap fapm = visitedNodes.get(key);
				// Only constructor entries are read. In each actual list, index 0 is the receiver,
				// and its type becomes the key. Parameters from index 1 on are paired with the
				// formal at the same index, so formal lists must include the receiver slot too.
				HashMap<CallerInfo, ArrayList<MethodParam>> actualParam = fapm.actualParams;
				ArrayList<MethodParam> formalParams = fapm.formalParams;
				Iterator<CallerInfo> ici = actualParam.keySet().iterator();
				while(ici.hasNext())
				{
					ArrayList<MethodParam> mp = actualParam.get(ici.next());
					//if this is a object then per this instruction we have 0th as the references
					//the rest of the parameters are actually parameters that are now being
					MethodParam selfObject = null;
					// An empty actual list leaves selfObject null, and the loop below then does
					// not run.
					if(mp.size() > 0)
					{
						selfObject = mp.get(0);
					}
					for(int paramIndex = 1; paramIndex < mp.size(); paramIndex++)
					{
						MethodParam oneParam = mp.get(paramIndex);
						MethodParam formParam = formalParams.get(paramIndex);
						// Arguments named this on either side are skipped, so passing the receiver
						// along does not register a global.
						if(!oneParam.paramName.equals("this") && !formParam.paramName.equals("this"))
						{
							String typeOfObject = selfObject.paramType;
							//means that we have a non <this> variable present in the 
							//arguments for the method name
							globalVariables.put(typeOfObject, oneParam);
						}
					}					
				}
			}
		}
		// Global entries exist only after the loop above, so they are attached here and not during
		// the call graph walk.
		addGlobalVariables();
	}
	
	/**
	 * There might be multiple methods that we need to add to here. For each method
	 * that that we are going to add global variables to, we need to hash a variable 
	 * list saying which are the global variables for this method
	 * return a list of these methods and the corresponding global Variables
	 */
	private void addGlobalVariables()
	{
		Iterator<String> it = visitedNodes.keySet().iterator();
		while(it.hasNext())
		{
			String key = it.next();
			// Constructors only supply globals and never receive them.
			if(key.contains("<init>"))
				continue;
			Iterator<String> itg = globalVariables.keySet().iterator();
			while(itg.hasNext())
			{
				String itgKey = itg.next();
				MethodParam globalVar = globalVariables.get(itgKey);
				// The key must start with the type name, and the rest must be a method of that type.
				if(key.startsWith(itgKey) && getMethodInstance(itgKey, key.substring(itgKey.length())) != null)
				{
					FormalActualParamMap fapm = visitedNodes.get(key);
					fapm.addGlobalVariables(globalVar);					
				}
			}
		}
	}
	
	/**
	 * @return the otherLocs
	 */
	public ArrayList<ProgramLocation> getOtherLocs() {
		return otherLocs;
	}
	
	/**
	 * Clears the set of visited methods.
	 */
	public void clearVisited() {
		// Only the forward-traversal set is cleared. visitedNodes and the analysis maps stay as
		// they are.
		this.visited.clear();
	}
	
	
	/**
	 * If the current class is a runnable class with tracked fields, every method of that class
	 * is checked for a definition of the given variable.
	 * 
	 * @param vi
	 * @param currentClassName
	 * @param currentMethodName
	 */
	public void globalsCheck(VariableInfo vi, String currentClassName, String currentMethodName)
	{
		//first get all the functions in the currentMethod name
		DebugTrace.printString("First get all the functions in the currentMethod name");
		DebugTrace.printString(vi.getVariableName().toString() + " This is the name");
		DebugTrace.printString(vi.getVariableType().toString() + " this is the type");
		// Only classes found to implement Runnable are searched. In such a class every method is
		// checked, not just the current one, and matches are appended to otherLocs.
		if(classGlobals.containsKey(currentClassName))
		{
			DebugTrace.printString("it contains the class name");
			DebugTrace.printString(currentClassName);
			// Every class in classGlobals came from getClassAnalysis, so this lookup finds it.
			HashMap<String, AnalyzeMethod> methods = sa.getClassAnalysis().get(currentClassName).getMethods();
			Iterator<String> metItr = methods.keySet().iterator();
			while(metItr.hasNext())
			{
				String methodKey = metItr.next();
				checkVariableDefinition(currentClassName, methodKey, vi);
			}
		}
		DebugTrace.printString("The otherLocs is "+otherLocs.toString());
	}
	
	/**
	 * This is the method that traverses the data flow back up the call graph
	 * @param vi
	 * @param currentClassName
	 * @param currentMethodName
	 */
	public void traverseBackwards(VariableInfo vi, String currentClassName, String currentMethodName)
	{
		thisClassName = currentClassName;
		thisMethodName = currentMethodName;
		// Each search starts with an empty result list, so getOtherLocations returns only the
		// locations from the latest call.
		otherLocs.clear();
		DebugTrace.printString("need to check the methods in this function that"
				+ "may lead to another defintion");
		globalsCheck(vi, currentClassName, currentMethodName);
		String index = currentClassName.concat(currentMethodName);
		DebugTrace.printString("TraverseBackwards: index :"+index);
		if(visitedNodes.containsKey(index))
		{
			FormalActualParamMap fapm = visitedNodes.get(index);
			// we need to check to see if any of these parameters match the variables that have to be loaded over here
			ArrayList<MethodParam> formalParams = fapm.formalParams;
			for(int paramIndex = 0; paramIndex < formalParams.size(); paramIndex++)
			{
				MethodParam oneParam = formalParams.get(paramIndex);
				int size = vi.getObjSize();
				DebugTrace.printString("the methodParam is:" + oneParam.toString() + "********************");
				for(int sizeIndex = 0; sizeIndex < size; sizeIndex++)
				{
					String name = vi.getVariableNameAtIndex(sizeIndex).toString();
					String type = vi.getVariableTypeAtIndex(sizeIndex).toString();
					
					DebugTrace.printString("name is: " + name);
					DebugTrace.printString("type is :" + type);
					// Cleared for each name/type pair, so one pair's forward walk does not stop
					// another pair's walk from entering the same methods.
					visited.clear();
					//TODO there might be a problem if i have x=y++ 
					if(oneParam.paramName.equals(name) && oneParam.paramType.equals(type))
					{
						DebugTrace.printString("Found the paramter that matches");
						//now we need to check for the parameters that have the actual param with the same value
						HashMap<CallerInfo, ArrayList<MethodParam>> actualParam = fapm.actualParams;
						Iterator<CallerInfo> itc = actualParam.keySet().iterator();
						while(itc.hasNext())
						{
							CallerInfo ci = itc.next();
							ArrayList<MethodParam> acParam = actualParam.get(ci);
							// Takes each caller's argument at the same position as the matched
							// formal, so every caller's actual list must be at least as long as
							// the formal list.
							MethodParam acP = acParam.get(paramIndex);
							// The argument is first followed further up through the caller's
							// callers, then down into the other callees of the caller.
							traverseParams(vi,ci.className, ci.methodName, acP);
							traverseForwards(acP.paramName, acP.paramType, ci.className, ci.methodName, vi);
						}
					}
				}
			}
		}
	}
	
	/**
	 * This is the method thattraverses the parameters back to the caller function
	 * @param vi
	 * @param className
	 * @param methodName
	 * @param mp
	 */
	public void traverseParams(VariableInfo vi, String className, String methodName, MethodParam mp)
	{
		// This walk stops at methods missing from visitedNodes, with no matching formal, or
		// already on the current path with the same parameter.
		String index = className.concat(methodName);
		String paramKey = index + "#" + mp.paramName + "#" + mp.paramType;
		if(!paramsOnPath.add(paramKey))
			return;
		//get the methodParam Informatiion over here
		if(visitedNodes.containsKey(index))
		{
			FormalActualParamMap fapm = visitedNodes.get(index);
			ArrayList<MethodParam> formalParams = fapm.formalParams;
			for(int paramIndex = 0; paramIndex < formalParams.size(); paramIndex++)
			{
				MethodParam oneParam = formalParams.get(paramIndex);
				if(oneParam.paramName.equals(mp.paramName) && oneParam.paramType.equals(mp.paramType))
				{
					//now we need to check for the parameters that have the actual param with the same value
					HashMap<CallerInfo, ArrayList<MethodParam>> actualParam = fapm.actualParams;
					Iterator<CallerInfo> itc = actualParam.keySet().iterator();
					while(itc.hasNext())
					{
						CallerInfo ci = itc.next();
						ArrayList<MethodParam> acParam = actualParam.get(ci);
						MethodParam acP = acParam.get(paramIndex);
						traverseParams(vi,ci.className, ci.methodName, acP);
						traverseForwards(acP.paramName, acP.paramType, ci.className, ci.methodName, vi);
					}
				}
			}
		}
		paramsOnPath.remove(paramKey);
	}
	
	/**
	 * This is the method that traverses the Data Flow set forward from the current function
	 * @param varName
	 * @param varType
	 * @param className
	 * @param methodName
	 * @param vi
	 */
	public void traverseForwards(String varName, String varType, String className, String methodName, VariableInfo vi)
	{
		DebugTrace.printString("is it coming forward???");
		// Runs before the visited check, so definitions are collected each time this method is
		// reached, even when it was already expanded.
		checkVariableDefinition(className, methodName, vi);
		String index = className.concat(methodName);
		if(visited.contains(index))
			return;
		else
		{
			//add this method to the visited list
			visited.add(index);
			// Only methods analyzed by analyzeGivenMethod are expanded further.
			if(classAnalysis.containsKey(index))
			{
				Integer callNodeIndex = rcg.getCallNodeIndex(index);
				HashMap<Integer, ArrayList<Integer>> callNodes = rcg.getAllCallPoints(callNodeIndex);
				if(callNodes == null)
					return;
				Iterator<Integer> it = callNodes.keySet().iterator(); 
				while(it.hasNext())
				{
					Integer key = it.next();
					ArrayList<Integer> callees = callNodes.get(key);
					DebugTrace.printString(callees.toString());
					for(int callIndex =0; callIndex < callees.size(); callIndex++)
					{
						callNode target = rcg.getCallNode(callees.get(callIndex));
						if(visitedNodes.containsKey(target.getClassName().concat(target.getMethodName())))
						{
							//using the info in thsi call node figure out which of the incoming paramters 
							//(variable and the type) get passed forward to the method this is getting to
							FormalActualParamMap fapm = visitedNodes.get(target.getClassName().concat(target.getMethodName()));
							//now we need to check for the parameters that have the actual param with the same value
							HashMap<CallerInfo, ArrayList<MethodParam>> actualParam = fapm.actualParams;
							Iterator<CallerInfo> itc = actualParam.keySet().iterator();
							while(itc.hasNext())
							{
								CallerInfo ci = itc.next();
								//check if we are in the method name that we are curently searching as the caller
								//if not we need to not do any anlaysis for this particular method.
								if(ci.className.equals(className) && ci.methodName.equals(methodName))
								{
									ArrayList<MethodParam> actParam = actualParam.get(ci);	
									ArrayList<MethodParam> formParam = fapm.formalParams;
									for(int actIndex = 0; actIndex < actParam.size(); actIndex++)
									{
										//testing if the actual variable matches one of the actparam that is in the path;
										//arguments of type java.lang.Object are followed as well
										if(actParam.get(actIndex).paramName.equals(varName) && actParam.get(actIndex).paramType.equals(varType))
										{
											// The callee's formal at the same index becomes the
											// tracked name and type inside the callee.
											traverseForwards(formParam.get(actIndex).paramName,formParam.get(actIndex).paramType,target.getClassName(),target.getMethodName(), vi);
										}
										else if(actParam.get(actIndex).paramType.equals("java.lang.Object"))
										{
											traverseForwards(formParam.get(actIndex).paramName,formParam.get(actIndex).paramType,target.getClassName(),target.getMethodName(), vi);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * This method looks for PUTFIELD and PUTSTATIC definitions of the given variable in the given method
	 * and adds their positions to otherLocs.
	 * @param className
	 * @param methodName
	 * @param vi
	 */
	private void checkVariableDefinition(String className, String methodName, VariableInfo vi)
	{
		String index = className.concat(methodName);
		// Only analyzed methods have definition sets. Any other method adds nothing.
		if(localDataAnalysis.containsKey(index))
		{
			//get the local data flow definitions and then figure out which one of the definitions
			//to figure out which of the definitions are being used over here
			AnalyzeIntraProceduralDataFlow aipdf = localDataAnalysis.get(index);
			AbstractMethodInfo acp = classAnalysis.get(index);
			HashMap<String, ArrayList<Integer>> genSet = aipdf.bb.getGenSet();
			Iterator<String> it = genSet.keySet().iterator();
			while(it.hasNext())
			{
				ArrayList<Integer> vals = genSet.get(it.next());
				for(int valIndex = 0; valIndex < vals.size(); valIndex++)
				{
					//check if this is a valid instruction that meets the prereq requirements for this usage
					if(acp.getControlPathAnalysisInfo().containsKey(vals.get(valIndex)))
					{
						//get the instruction for this particular valIndex
						InstructionContext ic = aipdf.bb.getCertainInstructionContext(vals.get(valIndex));
						if(ic.getInstruction().getInstruction() instanceof PUTFIELD)
						{
							PUTFIELD putContext = (PUTFIELD) ic.getInstruction().getInstruction();
							String name = putContext.getFieldName(acp.mg.getConstantPool());
							String type = putContext.getFieldType(acp.mg.getConstantPool()).toString();
							//check to see if this is the same as the current variable checked for
							if(name.equals(vi.getVariableName().toString()) && type.equals(vi.getVariableType().toString()))
							{
								DebugTrace.printString("Found the variable--------------");
								InstructionNode in = acp.getControlPathAnalysisInfo().get(vals.get(valIndex));
								m_PUTFIELD put = (m_PUTFIELD) in.getInst();
								// objectref is only logged. The recorded location is the bytecode
								// position of the store.
								VariableInfo objectref = put.getNameAndType();
								DebugTrace.printString("Name: " + name + "\tType:" + type);
								DebugTrace.printString("the put object ref is : " + objectref.toString());
								DebugTrace.printString("the location is :"+ ic.getInstruction().getPosition());
								//we add the new entry 
								ProgramLocation loc = new ProgramLocation(className,methodName, ic.getInstruction().getPosition());
								otherLocs.add(loc);
							}
						}
						else if(ic.getInstruction().getInstruction() instanceof PUTSTATIC)
						{
							PUTSTATIC putStatic = (PUTSTATIC)ic.getInstruction().getInstruction();
							String name = putStatic.getFieldName(acp.mg.getConstantPool());
							String type = putStatic.getFieldType(acp.mg.getConstantPool()).toString();
							//check to see if this is the same as the current variable checked for
							if(name.equals(vi.getVariableName().toString()) && type.equals(vi.getVariableType().toString()))
							{
								DebugTrace.printString("Found the variable--------------");
								DebugTrace.printString("Name: " + name + "\tType:" + type);
								DebugTrace.printString("the location is :"+ ic.getInstruction().getPosition());
								//we add the new entry
								ProgramLocation loc = new ProgramLocation(className,methodName, ic.getInstruction().getPosition());
								otherLocs.add(loc);
							}
						}
					}
				}
			}			
		}
	}

	
	/**
	 * Convinience method that gets an instance of the method that is necessary 
	 * @param className
	 * @param methodName
	 * @return
	 */
	private AnalyzeMethod getMethodInstance(String className, String methodName)
	{
		//get the reference to the class
		AnalyzeClass ac = getClassInstance(className);
		//get the reference to the method within the class
		if(ac != null)
		{
			HashMap<String, AnalyzeMethod> listOfMethods = ac.getMethods();
			// Methods are looked up by the same method name string used in keys. The result is
			// null when the class or method is unknown, which analyzeGivenMethod treats as a stop.
			if(listOfMethods.containsKey(methodName))
			{
				AnalyzeMethod am = listOfMethods.get(methodName);
				return am;
			}
		}
		return null;
	}
	
	/**
	 * Convinience method that gets an instance of the class that is necessary 
	 * @param className
	 * @return
	 */
	private AnalyzeClass getClassInstance(String className)
	{
		HashMap<String, AnalyzeClass> listOfClasses =  sa.getClassAnalysis();
		if(listOfClasses.containsKey(className))
		{
			AnalyzeClass ac = listOfClasses.get(className);
			return ac;
		}
		return null;
	}	
}

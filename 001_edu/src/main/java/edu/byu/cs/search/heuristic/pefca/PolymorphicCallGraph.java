package edu.byu.cs.search.heuristic.pefca;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.search.heuristic.SuperAndSubClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Builds a summary for every method reachable from main while the constructor runs.
 * exploredFunctions maps class name plus unique method index to that method's FunctionSummary.
 */
public class PolymorphicCallGraph {
	HashMap<String, AnalyzeClass> sourceProgram;
	SuperAndSubClasses superAndSubClasses;
	HashMap<String, FunctionSummary> exploredFunctions;
	ArrayList<String> classNames;
	
	/**
	 * Constructor which performs the intraprocedural analysis
	 * @param superAndSubClasses information about parent classes and child classes
	 * @param sourceProgram the analyzed classes of the program, keyed by class name
	 * @param classNames the names of the classes in the program
	 * @param mainClassName the index of the class where the main function is located
	 */
	public PolymorphicCallGraph(SuperAndSubClasses superAndSubClasses, HashMap<String, AnalyzeClass> sourceProgram, ArrayList<String> classNames, String mainClassName){
		this.sourceProgram = sourceProgram;
		this.superAndSubClasses = superAndSubClasses;
		this.classNames = classNames;
		this.exploredFunctions = new HashMap<String, FunctionSummary>();
		// All exploration happens here, so the map is complete once the object exists.
		analyzeClass(mainClassName);
	}

	/**
	 * The fixed point algorithm to find the poylmorphic call graph
	 * Start at the main function and find direct calls. Check if the call function belongs to some subclass and find if
	 * there are any further calls in that method
	 * @param className name of the class (mainClass) where program started execution
	 */
	private void analyzeClass(String className) {
    	AnalyzeClass ac;
    	//lookup the main class
    	if(sourceProgram.containsKey(className)){
    		//the class can be found
    		ac = sourceProgram.get(className);
    		//get all the methods in that class
    		HashMap<String,AnalyzeMethod> methods = ac.getMethods();
	    	//search for the main function to analyze
	    	if(methods.containsKey("mainjava.lang.String[]")){
	    		// Method keys are the name followed directly by the parameter types, with no
	    		// separator, so main(String[]) is "mainjava.lang.String[]".
	    		AnalyzeMethod am = methods.get("mainjava.lang.String[]");
	    		String index = ac.getClassName() + am.getUniqueMethodIndex();
	    		evaluateMethod(index, am);
	    	}
	    	else{
	    		//could not find any main function to be analyzed
	    		System.out.println("Did not find the main function in the specified class");
	    		// A missing main ends the process with status 1. A missing main class only prints
	    		// a message and leaves exploredFunctions empty.
	    		System.exit(1);
	    	}
    	}
    	else{
    		//the main class is not part of the source program
    		System.out.println("Did not find main class either");
    	}
    	
	}
	
	
	/**
	 * Evaluate a method. You need to find the direct calls made from here
	 * Repeat the process for any methods which are called.
	 * Use the lookup index to get the call summary. If already present in the hashmap ignore the method
	 * @param lookupIndex prefix which, followed by the unique method index, forms the lookup key
	 */
	private void evaluateMethod(String lookupIndex, AnalyzeMethod am){
		
		//if this method has already been evaluated, do not recompute
		if(exploredFunctions.containsKey(lookupIndex + am.getUniqueMethodIndex()))
			return;

		//create a new summary of the called function
		FunctionSummary fs = new FunctionSummary(am, this.classNames);
		//memoize it so we will never have to repeat the same computation
		String index = am.getMethodGen().getClassName() + am.getUniqueMethodIndex();
		// The summary is stored before its calls are followed. A recursive call that reaches this
		// method again through a matching key then returns at the check above instead of looping.
		exploredFunctions.put(index, fs);
		
		if(fs.invokePoints != null){
			// Callees must be widened before exploreAllTargets reads them. Otherwise overriding
			// and implementing methods are never summarized.
			evaluateSubAndImplementingClasses(fs);
			//use these invoke points to find new functions to check for
			//for all the invoke call points, go into that class and find the methods to call for those invokes
			exploreAllTargets(fs);
		}

	}
	
	/**
	 * Evaluates the call site and all callees of every invoke point of the summary
	 * @param fs
	 */
	private void exploreAllTargets(FunctionSummary fs){
		HashMap<InstructionContext, FunctionCallMap> invokePoints = fs.getInvokePoints();
		//get all the target functions from these points and analyze them
		Iterator<InstructionContext> it = invokePoints.keySet().iterator();
	    while(it.hasNext()){
	    	InstructionContext aContext = it.next();
	    	FunctionCallMap invkPoint = invokePoints.get(aContext);
        	
	    	// This may append inherited versions to the callees list. The loop below then visits
	    	// them as well.
	    	checkSingleDirectTarget(invkPoint.getCallSite(), invkPoint.getCallees());
	    	
	    	// size() is re-read on every pass, so callees appended during this walk are checked
	    	// too.
	    	for(int subTargetIndex = 0; subTargetIndex < invkPoint.getCallees().size(); subTargetIndex++){
	    		checkTarget(invkPoint.getCallees().get(subTargetIndex));
	    	}
	    	
	    }
		
	}
	
	/**
	 * Evaluates the call site itself, falling back to the super classes when the method is not declared in its class
	 * @param tf
	 */
	private void checkSingleDirectTarget(FunctionInfo tf, ArrayList<FunctionInfo> targets){
	    	
    	// Calls into classes that are not in sourceProgram are skipped and get no summary.
    	if(sourceProgram.containsKey(tf.getClassName())){
    		AnalyzeClass ac = sourceProgram.get(tf.getClassName());
    		if(ac != null){
    			HashMap<String, AnalyzeMethod> allM = ac.getMethods();
    			if(allM.containsKey(tf.getMethodName())){
    				//generate a summary of the function
	    			AnalyzeMethod am = allM.get(tf.getMethodName());
	    			if(am != null){
	    				evaluateMethod(ac.getClassName(), am);
	    			}
    			}
    			else{ 
        	    	//this method was not in this class! go up the parent hierarchy.
    				evaluateSuperClasses(ac.getClassName(), tf.getMethodName(), targets);
    			}
    		}
    	}
	}
	
	
	/**
	 * Evaluates the target method if it is declared in its class
	 * @param tf
	 */
	private void checkTarget(FunctionInfo tf){
    	// Unlike checkSingleDirectTarget, there is no super class fallback here. A callee that its
    	// class does not declare is skipped.
    	if(sourceProgram.containsKey(tf.getClassName())){
    		AnalyzeClass ac = sourceProgram.get(tf.getClassName());
    		if(ac != null){
    			HashMap<String, AnalyzeMethod> allM = ac.getMethods();
    			if(allM.containsKey(tf.getMethodName())){
    				//generate a summary of the function
	    			AnalyzeMethod am = allM.get(tf.getMethodName());
	    			if(am != null){
	    				evaluateMethod(ac.getClassName(), am);
	    			}
    			}
    		}
    	}
	}
	
	/**
	 * Adds the overriding and implementing methods to the callees of every invoke point
	 * @param fs
	 */
	private void evaluateSubAndImplementingClasses(FunctionSummary fs){
		//go over each invocation point
		if(fs == null) return;
		
		HashMap<InstructionContext, FunctionCallMap> invokePoints = fs.getInvokePoints();
		Iterator<InstructionContext> ic = invokePoints.keySet().iterator();
	    while(ic.hasNext()){
	    	InstructionContext aContext = ic.next();
	    	FunctionCallMap invkPoint = invokePoints.get(aContext);
	    	
	    	// Sub classes are handled first, then implementing classes. Both append to the same
	    	// callees list with no duplicate check.
	    	invkPoint = evaluateSubClasses(invkPoint.callSite.getClassName(),invkPoint.getCallSite().getMethodName(), invkPoint);
	    	invkPoint = evaluateImplementingClasses(invkPoint);
	    	
	    	//update the hash map
	    	invokePoints.put(aContext, invkPoint);
	    	
	    }
    	        	
	}
	
	/**
	 * Adds the overrides of the method in the sub classes to the callees
	 * @param className
	 * @param methodName
	 * @return
	 */
	private FunctionCallMap evaluateSubClasses(String className, String methodName, FunctionCallMap targets){
		
		// Without hierarchy information, the callees stay as they were.
		if(superAndSubClasses == null) return targets;
		
		//check if this method also occurs in the child classes
		ArrayList<String> subClasses = superAndSubClasses.getChildClasses(className);
		
		
		if(subClasses == null || subClasses.size() == 0){
			return targets;
		}
		
		for(int classesIndex = 0; classesIndex < subClasses.size(); classesIndex++){
			AnalyzeClass subAC = sourceProgram.get(subClasses.get(classesIndex));
			if(subAC != null){
				if(subAC.getMethods().containsKey(methodName)){
					//skip sub classes of this method and analyze this new method
					AnalyzeMethod subAM = subAC.getMethods().get(methodName);
					targets.getCallees().add(new FunctionInfo(subAC.getClassName(), subAM.getUniqueMethodIndex()));
				}
				else{
					//this method does not have an override, check for the sub classes of this sub class
					evaluateSubClasses(subAC.getClassName(), methodName, targets);
				}
			}
		}
		
		return targets;
	}

	
	/**
	 * Adds the methods of the implementing classes of the call site's class to the callees
	 * @param targets the invoke point whose call site is looked up
	 */
	private FunctionCallMap evaluateImplementingClasses(FunctionCallMap targets){
		String lookupIndex = targets.getCallSite().getClassName();
		String secondLookup = targets.getCallSite().getMethodName();
		if(superAndSubClasses == null) return targets;
		
		ArrayList<String> implementingClasses = superAndSubClasses.getImplementingClasses(lookupIndex);
		
		//1. extract the class index to find the set of implementing classes 
		if(implementingClasses == null || implementingClasses.size() == 0){
			return targets;
		}
		
		for(int classesIndex = 0; classesIndex < implementingClasses.size(); classesIndex++){
			//2. for each implementing classes, find its list of methods and test for the string
			AnalyzeClass implAC = sourceProgram.get(implementingClasses.get(classesIndex));
			if(implAC != null){
				//3. if present find this method and add it to the callees
				AnalyzeMethod implAM = implAC.getMethods().get(secondLookup);
				if(implAM != null){
					targets.getCallees().add(new FunctionInfo(implAC.getClassName(), implAM.getUniqueMethodIndex()));
				}
				else{
					//check the super classes of this class
					evaluateSuperClasses(implAC.getClassName(), secondLookup, targets.getCallees());
				}
			}
		}
		return targets;
	}
	

	/**
	 * Appends the nearest declaring super class version along each super class path, climbing past
	 * classes that do not declare the method. Expects superAndSubClasses to be set and
	 * getSuperClasses to return a list, possibly empty.
	 */
	private void evaluateSuperClasses(String classNameIndex, String secondLookup, ArrayList<FunctionInfo> targets){
		ArrayList<String> superClasses = superAndSubClasses.getSuperClasses(classNameIndex);
		for(int i = 0; i < superClasses.size(); i++){
			AnalyzeClass ac = this.sourceProgram.get(superClasses.get(i));
			if(ac != null){
				AnalyzeMethod am = ac.getMethods().get(secondLookup);
        		if(am != null){
            		//found the parent class! add that to the targets
            		targets.add(new FunctionInfo(superClasses.get(i),am.getUniqueMethodIndex()));
            	}
        		else{
        			this.evaluateSuperClasses(ac.getClassName(), secondLookup, targets);
        		}
			}
		}
	}
}///end class

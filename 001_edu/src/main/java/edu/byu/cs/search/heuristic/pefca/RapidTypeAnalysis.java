package edu.byu.cs.search.heuristic.pefca;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.bcel.generic.INVOKESPECIAL;
import org.apache.bcel.generic.INVOKESTATIC;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Rapid type analysis over the summaries of a PolymorphicCallGraph. A virtual call target counts
 * only once its class has been instantiated by a reached constructor; until then the call waits in
 * virtualQ.
 */
public class RapidTypeAnalysis {
	PolymorphicCallGraph pcg;
	ArrayList<FunctionInfo> liveFunctions;
	ArrayList<String> liveClasses;
	ArrayList<callInstance> liveInstances;
	ArrayList<callInstanceInfo> virtualQ;
	
	/**
	 * Runs the analysis starting from the main function of the main class
	 * @param pcg
	 * @param mainClassName
	 */
	public RapidTypeAnalysis(PolymorphicCallGraph pcg, String mainClassName){
		this.liveFunctions = new ArrayList<FunctionInfo>();
		this.liveClasses = new ArrayList<String>();
		this.liveInstances = new ArrayList<callInstance>();
		this.virtualQ = new ArrayList<callInstanceInfo>();
		//analyze the program starting from the main() 
		this.pcg = pcg;
		//main function
		if(this.pcg.exploredFunctions.containsKey(mainClassName+"mainjava.lang.String[]")){
			// If main was never summarized, nothing is analyzed and all lists stay empty.
			analyze(mainClassName, "mainjava.lang.String[]", false);
		}
	}
	
	/**
	 * Returns an arraylist of all the live instances we have collected so far
	 * @return
	 */
	public ArrayList<callInstance> getLiveInstances(){
		return this.liveInstances;
	}
	
	/**
	 * Marks the method as live and follows the calls it makes
	 * @param classNameIndex
	 * @param methodNameIndex
	 */
	private void analyze(String classNameIndex, String methodNameIndex, boolean isBase){
		//check if the method is a constructor
		if(this.isConstructor(methodNameIndex) && !isBase)
			instantiate(classNameIndex, methodNameIndex);
		
		//check if this function has already been seen before
		for(int liveIndex = 0; liveIndex < this.liveFunctions.size(); liveIndex ++){
			FunctionInfo fi = this.liveFunctions.get(liveIndex);
			if(fi.getClassName().equals(classNameIndex)){
				if(fi.getMethodName().equals(methodNameIndex)){
					//do nothing; we have seen this before; 
					//it also invalidates the non base constructor call from above. that's cool
					return;
				}
			}
		}
		//if we have reached this stage that means we have not seen this before
		//register this as a live function
		this.liveFunctions.add(new FunctionInfo(classNameIndex, methodNameIndex));
		
		//now proceed and see what all function calls are made by this call
		//use the polyCallGraph for this
		if(this.pcg.exploredFunctions.containsKey(classNameIndex+methodNameIndex)){
			//get the summary of this function call
			FunctionSummary fs = this.pcg.exploredFunctions.get(classNameIndex+methodNameIndex);
			
			if(fs.invokePoints != null){
				//go through each of the invoke points and find the class names to instantiate (if they are not already of course)
				HashMap<InstructionContext, FunctionCallMap> invokePoints = fs.getInvokePoints();
				Iterator<InstructionContext> it = invokePoints.keySet().iterator();
				while(it.hasNext()){
					InstructionContext ic = it.next();
					//get the function map for this call
					FunctionCallMap callees = invokePoints.get(ic);
					
					//get the subsequent call points and check if the class of these is a live class or not
					if(ic.getInstruction().getInstruction() instanceof INVOKESTATIC || ic.getInstruction().getInstruction() instanceof INVOKESPECIAL || callees.getCallees().size() == 0){
						//go ahead and add these to the livefunctions
						this.addCall(ic, classNameIndex, methodNameIndex, callees.getCallSite().getClassName(), callees.getCallSite().getMethodName());
						
					}
					else{
						//discover the precise target locations
						checkIfClassIsLive(ic, classNameIndex, methodNameIndex, callees.getCallSite().getClassName(), callees.getCallSite().getMethodName());
						
						for(int other = 0; other < callees.getCallees().size(); other++){
							this.checkIfClassIsLive(ic, classNameIndex, methodNameIndex, callees.getCallees().get(other).getClassName(), callees.getCallees().get(other).getMethodName());
						}
					}
					
				}//end of while
			}
		}
	}
	
	/**
	 * Adds the call if the target class is live, otherwise queues it until the class is instantiated
	 * @param ic
	 * @param sourceClass
	 * @param sourceFunction
	 * @param targetClassNameIndex
	 * @param targetMethodNameIndex
	 */
	private void checkIfClassIsLive(InstructionContext ic, String sourceClass, String sourceFunction, String targetClassNameIndex, String targetMethodNameIndex){
		// A class is live only after one of its constructors has gone through analyze as a non
		// base call.
		if(this.liveClasses.contains(targetClassNameIndex)){
			//this class is live, go ahead and add this method into the list of functions to be explored
			this.addCall(ic, sourceClass, sourceFunction, targetClassNameIndex, targetMethodNameIndex);
		}
		else{
			//the class does not have its instance instantiated
			callInstance ci = new callInstance(ic,sourceClass, sourceFunction, targetClassNameIndex, targetMethodNameIndex);
			this.addVirtualMappings(ci, targetClassNameIndex);
		}
		
	}
	
	/**
	 * Queues a call instance until its class becomes live
	 * @param ci
	 * @param className
	 */
	private void addVirtualMappings(callInstance ci, String className){
		// One entry is queued per pending call, so a class can appear many times.
		this.virtualQ.add(new callInstanceInfo(className, ci));
	}
	
	/**
	 * Method which checks if the method under analysis of a constructor
	 * @param methodNameIndex
	 * @return
	 */
	private boolean isConstructor(String methodNameIndex){
		if(methodNameIndex.contains("<init>"))
			return true;
		else return false;
	}
	
	/**
	 * Method when a class is instantiated
	 * @param classNameIndex
	 */
	private void instantiate(String classNameIndex, String methodNameIndex){
		//add this class to the set of live classes
		if(this.liveClasses.contains(classNameIndex))
			return;
		else this.liveClasses.add(classNameIndex);
		
		//check in the virtualQ to see if this instantiation makes any other class live
		ArrayList<callInstance> released = new ArrayList<callInstance>();
		for(int qIndex = this.virtualQ.size() - 1; qIndex >= 0; qIndex--){
			if(this.virtualQ.get(qIndex).getClassName().equals(classNameIndex)){
				//this call instance belongs to this class which is now instantiated. add this call into liveCalls and remove from virtualQ
				//only if it is not already there in the liveInstances
				if(!this.liveInstances.contains(this.virtualQ.get(qIndex).getCallInstance())){
					released.add(this.virtualQ.get(qIndex).getCallInstance());
					this.virtualQ.remove(qIndex);
				}
			}
		}
		for(callInstance rci : released){
			this.addCall(rci.callSite, rci.sourceClass, rci.sourceFunction, rci.targetClassName, rci.targetMethodName);
		}
	}
	
	
	/**
	 * Method adds the call made in the function and analyzes the target
	 * 
	 * @param ic
	 * @param sourceClass
	 * @param sourceFunction
	 * @param targetClassNameIndex
	 * @param targetMethodNameIndex
	 */
	private void addCall(InstructionContext ic, String sourceClass, String sourceFunction, String targetClassNameIndex, String targetMethodNameIndex){
		callInstance ci = new callInstance(ic,sourceClass, sourceFunction, targetClassNameIndex, targetMethodNameIndex);
		// The instance is recorded before analyze. Every call edge is kept even when the target
		// was already live.
		this.liveInstances.add(ci);
		
		analyze(targetClassNameIndex, targetMethodNameIndex,isBaseConstructorCall(ci, sourceFunction));
	}
	
	/**
	 * Base constructor calls are not detected; every call is treated as a non base call
	 * @param ci
	 * @return
	 */
	private boolean isBaseConstructorCall(callInstance ci, String sourceFunction){
		// Because this is always false, every reached constructor call marks its class live,
		// including calls from a sub class constructor.
		return false;
	}
	
	/**
	 * Pairs a queued call with the class whose instantiation releases it.
	 */
	class callInstanceInfo{
		String className;
		callInstance ci;
		
		public callInstanceInfo(String className, callInstance ci){
			this.className = className;
			this.ci = ci;
		}
		
		public String getClassName(){
			return this.className;
		}
	
		public callInstance getCallInstance(){
			return this.ci;
		}
	}
	
}///end class

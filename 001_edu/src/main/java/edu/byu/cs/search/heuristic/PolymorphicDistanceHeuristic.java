/*
 * Builds a distance heuristic for guided search over a program's bytecode, estimating how many
 * steps separate a current program location from a target location. The constructor derives class
 * hierarchy data, a polymorphic call graph, a rapid-type-analysis pruning of it and a reduced call
 * graph holding distances to the trace set's locations. Method summaries are built lazily:
 * evaluateMethod memoizes one SummaryMethod per method, and traverseMethod fills its distance
 * matrix from the control-flow graph, recursing into callees so each call edge is weighted by the
 * callee's start-to-end distance. getHeuristicEstimate answers queries, using one summary alone
 * inside a method and getPath with computeDistance to chain intra-method distances across calls.
 * Subclasses supply computeDistancesBetweenNodes, which turns the edge weights into the distances
 * the summaries later report.
 */
package edu.byu.cs.search.heuristic;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.search.heuristic.efca.SummaryMethod;
import edu.byu.cs.search.heuristic.location.ProgramLocation;
import edu.byu.cs.search.heuristic.pefca.PolymorphicCallGraph;
import edu.byu.cs.search.heuristic.pefca.RapidTypeAnalysis;
import edu.byu.cs.search.heuristic.pefca.ReducedCallGraph;
import edu.byu.cs.search.heuristic.pefca.callNode;
import edu.byu.cs.trace.sets.TraceSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

public abstract class PolymorphicDistanceHeuristic
{
  protected SuperAndSubClasses superAndSubClasses;
  protected PolymorphicCallGraph polymorphicCallGraph;
  protected HashMap<String, AnalyzeClass> sourceProgram;
  protected String mainClassName;
  protected TraceSet traceSet;
  protected RapidTypeAnalysis rta;
  protected ReducedCallGraph rcg;
  /**
   * Memo of summaries keyed by class name plus method index; a null value marks a method that is
   * abstract, an interface method, or whose summary could not be built, and it still counts as
   * explored.
   */
  protected HashMap<String, SummaryMethod> exploredFunctions;
  /**
   * Names of the classes passed to the constructor, in input order; getHeuristicEstimate only
   * builds summaries lazily for methods of these classes.
   */
  protected ArrayList<String> classNames;
  
  public PolymorphicDistanceHeuristic(ArrayList<JavaClass> jc, HashMap<String, AnalyzeClass> sourceProgram, String mainClassName, TraceSet traceSet)    
  {
    DebugSearchHeuristic.printString("Coming to the PolymorphicDistanceHeuristic");
    exploredFunctions = new HashMap<String, SummaryMethod>();
    superAndSubClasses = new SuperAndSubClasses(jc);
    this.sourceProgram = sourceProgram;
    
    classNames =new ArrayList<String>();
    for (int classIndex=0; classIndex<jc.size(); classIndex++)
    {
      classNames.add(jc.get(classIndex).getClassName());
    }
    this.traceSet = traceSet;
   
    this.mainClassName = mainClassName;
    polymorphicCallGraph = new PolymorphicCallGraph(superAndSubClasses, sourceProgram, classNames, mainClassName);
    
    rta = new RapidTypeAnalysis(polymorphicCallGraph, mainClassName);
    
    rcg = new ReducedCallGraph(rta);

    // Distance estimates are computed once here against every location in the trace set, so later
    // queries only read rcg.
    rcg.computeDistanceEstimates(traceSet.getAllLocations());
  }
  
  public ReducedCallGraph getReducedCallGraph()
  {
    return rcg;
  }
  
  public String getMainClassName()
  {
    return mainClassName;
  }
  /**
   * Returns the lookup key of the entry method, which is the method name followed by its parameter
   * type, the same key computeDistanceEstimates looks up.
   */
  public String getMainMethodName()
  {
    return "mainjava.lang.String[]";
  }
  
  /**
   * Starts the summary pass at the main method, which recursively summarizes callees that have a
   * single live call target; a missing main class or main method terminates the JVM with status 1.
   */
  public void computeDistanceEstimates()
  {
    if (sourceProgram.containsKey(mainClassName))
    {   
      AnalyzeClass ac = sourceProgram.get(mainClassName);
      HashMap<String, AnalyzeMethod> methods = ac.getMethods();
      
      if (methods.containsKey("mainjava.lang.String[]"))
      {   
        DebugSearchHeuristic.printString("Found the main method");
        AnalyzeMethod am = methods.get("mainjava.lang.String[]");
        String index = ac.getClassName() + am.getUniqueMethodIndex();
        evaluateMethod(index, am);
      }
      else
      { 
        System.out.println("Did not find the main method");
        System.exit(1);
      }
    }
    else
    { 
      System.out.println("Did not find the main method");
      System.exit(1);
    }
    
  }
  
  /**
   * Memoized entry point: an index already in exploredFunctions returns at once, whether or not
   * its traversal has finished.
   */
  public void evaluateMethod(String index, AnalyzeMethod am)
  {    
    SummaryMethod sm;
    if (exploredFunctions.containsKey(index))
    {   
      return;
    }
    if (!am.getMethodGen().isAbstract() && !am.getMethodGen().isInterface())
    {
      try
      {
        sm = new SummaryMethod(am.getMethodGen(), new ControlFlowGraph(am.getMethodGen()));
      }
      catch (NullPointerException e) 
      {
        sm = null;
      }
    }
    else
    {
      sm = null;
    }
    
    // The entry is stored before traversal so that a recursive call back into this method, through
    // analyzeSpecificFunctionCall, stops at the memo check instead of looping forever.
    exploredFunctions.put(index, sm); 
    traverseMethod(index, am, sm);
    
  }

  /**
   * Fills sm's distance matrix with one weighted edge from each instruction to each of its
   * control-flow successors, then calls the subclass's computeDistancesBetweenNodes and
   * dLocalErrorValues with the trace set's locations.
   */
  public void traverseMethod(String index, AnalyzeMethod am, SummaryMethod sm)
  {
    if ((am.getMethodGen().isAbstract() || am.getMethodGen().isInterface()))
    {
      return;
    }

    MethodGen mg = am.getMethodGen();
    ControlFlowGraph cfg = null;
    
    try
    {
      // A NullPointerException while building the graph leaves the summary's matrix unfilled and
      // skips both distance steps.
      cfg = new ControlFlowGraph(mg);
    }
    catch (NullPointerException e)
    {
      return;
    }

    InstructionContext [] ic = cfg.contextsOf(mg.getInstructionList().getInstructionHandles());
    for (int contextIndex=0; contextIndex<ic.length; contextIndex++)
    {
      // Ordinary instructions cost 1; a call costs the callee's estimated length, with 0 or
      // Integer.MAX_VALUE turned into 2. For example, a call whose single target runs 9 steps from
      // start to end gives an edge of 9 to each successor.
      int distanceVal = 1;
      int i = sm.getIndexOfPosition(ic[contextIndex].getInstruction().getPosition());
      if (ic[contextIndex].getInstruction().getInstruction() instanceof InvokeInstruction)
      {
        distanceVal = analyzeFunctionCall(ic[contextIndex], mg, sm);
        if (distanceVal == Integer.MAX_VALUE || distanceVal == 0)
        {
          distanceVal = 2;
        }
      }
      for (InstructionContext succ:ic[contextIndex].getSuccessors())
      {
        int j = sm.getIndexOfPosition(succ.getInstruction().getPosition());
        sm.setValuesInDistanceMatrix(i, j, distanceVal);
      }
    }
    
    computeDistancesBetweenNodes(sm);
    sm.dLocalErrorValues(traceSet.getAllLocations(), am.getMethodGen().getClassName(), am.getUniqueMethodIndex());    
  }
  
  abstract public void computeDistancesBetweenNodes(SummaryMethod sm);  
        
  /**
   * Looks up the live targets of the call at this instruction in the reduced call graph; a single
   * target is summarized and its length used, while several targets or a null list fall back to a
   * flat cost of 2.
   */
  protected int analyzeFunctionCall(InstructionContext currentContext, MethodGen mg, SummaryMethod sm)
  {
    int distanceVal = Integer.MAX_VALUE;
    Integer parentNode = rcg.getCallNodeIndex(sm.getIndexOfCaller(mg));
    ArrayList<Integer> callTargets = rcg.getLiveCalls(parentNode, currentContext.getInstruction().getPosition());
    if (callTargets != null)
    {
      if (callTargets.size() <= 1)
      {
        callNode target = rcg.getCallNode(callTargets.get(0));
        distanceVal = analyzeSpecificFunctionCall(target.getClassName(), target.getMethodName());
      }
      else
      {
        distanceVal = 2;
      }
    }
    else
    {
      distanceVal = 2;
    }
    return distanceVal;
  }
  
  /**
   * Returns Integer.MAX_VALUE when the class or method is not in sourceProgram or has no summary;
   * otherwise the callee is evaluated first, so it has been traversed unless it is already on the
   * current recursion path.
   */
  protected int analyzeSpecificFunctionCall(String className, String methodIndex)
  {        
    int distanceVal = Integer.MAX_VALUE;
    AnalyzeClass ac = sourceProgram.get(className);
    if (ac != null)
    {
      AnalyzeMethod calleeAM = ac.getMethods().get(methodIndex);
      
      if (calleeAM != null)
      {
        evaluateMethod(className.concat(methodIndex), calleeAM);
        SummaryMethod sumMethod = exploredFunctions.get(className.concat(methodIndex));
        if (sumMethod != null)
        {
          distanceVal = sumMethod.getDistanceToEnd(sumMethod.getStartPosition());
          if (distanceVal == 0 || distanceVal == Integer.MAX_VALUE)
          {
            distanceVal = 2;
          }
        }
      }
    }
    return distanceVal;
  }
  
  /**
   * A call-graph distance of 0 means both locations are in the same method node, so the summary's
   * point-to-point value is used; a finite distance triggers the interprocedural search in
   * getPath.
   */
  public int getHeuristicEstimate(ProgramLocation current, ProgramLocation target)
  {
    // Methods not reached from main during construction get summarized on their first query.
    if (!exploredFunctions.containsKey(current.getClassName() + current.getMethodIndex()))
    {
      if ( classNames.contains(current.getClassName()))                                                             //Only application classes, not jar classes
      {
        if (sourceProgram.containsKey(current.getClassName()))
        {
          AnalyzeClass ac = sourceProgram.get(current.getClassName());
          if (ac != null)
          {
            if (ac.getMethods().containsKey(current.getMethodIndex()))
            {
              AnalyzeMethod am = ac.getMethods().get(current.getMethodIndex());
              if (am != null)
              {
                evaluateMethod(current.getClassName() + current.getMethodIndex(), am);
              }
            }
          }
        }
      }
    }
    int sourceIndex = rcg.getUniqueIndex(current);
    int targetIndex = rcg.getUniqueIndex(target);
    int callGraphDistance = rcg.getDistance(sourceIndex, targetIndex);
    if (callGraphDistance == 0)
    {
      SummaryMethod sm = exploredFunctions.get(current.getClassName().concat(current.getMethodIndex()));
      if (sm != null)
      {
        int heuristicVal = sm.getValueBetweenTwoPoints(current.getLocation(), target.getLocation());
        return heuristicVal;
      }
    }
    if (callGraphDistance < Integer.MAX_VALUE)
    {
      Set<Integer> visitedFunctions = new HashSet<Integer>();
      int value = getPath(current, target, 0, visitedFunctions);
      return value;
    }
    // Here the call-graph distance is Integer.MAX_VALUE, meaning the target is unreachable from
    // current.
    return rcg.getDistance(sourceIndex, targetIndex);
  }
  
  protected SummaryMethod getSummaryMethod(String className, String methodIndex)
  {
    if (exploredFunctions.containsKey(className.concat(methodIndex)))
    {
      return exploredFunctions.get(className.concat(methodIndex));
    }
    return null;    
  }
  
  /**
   * Distance from a location to the end of its method, or a flat 2 when no summary exists for that
   * method.
   */
  public int getDistanceToEndForPoly(ProgramLocation currLoc)
  {
    SummaryMethod sm = exploredFunctions.get(currLoc.getClassName().concat(currLoc.getMethodIndex()));
    if (sm != null)
    {
      int heuristicVal = sm.getDistanceToEnd(currLoc.getLocation());
      return heuristicVal;
    }
    return 2;
  }
  
  /**
   * Searches outward from current's method through its call sites, taking the minimum over each
   * site's targets and then over all sites. visited is shared across the whole search, so each
   * call-graph node is expanded at most once per top-level query, and a revisit returns
   * Integer.MAX_VALUE to cut cycles.
   */
  protected int getPath(ProgramLocation current, ProgramLocation target, int distanceVal, Set<Integer> visited)
  {
    int sourceIndex = rcg.getUniqueIndex(current);
    int targetIndex = rcg.getUniqueIndex(target);    

    if (visited.contains(sourceIndex))
    {
      return Integer.MAX_VALUE;
    }
    visited.add(sourceIndex);
    
    Integer key;
    int counter = -1;
    int finalVal =0;
    int tmpVal;
    ArrayList<Integer> targetSites = null;
    int returnVal;
    // Maps each call site position in the current method to the call-graph node indices it may
    // invoke; the position is later used as the end point within the current method.
    HashMap<Integer, ArrayList<Integer>> callPoints = rcg.getAllCallPoints(sourceIndex);
    if (callPoints != null)
    {
      Iterator<Integer> it = callPoints.keySet().iterator();
      Integer [] allVals = new Integer[callPoints.size()];
      
      while (it.hasNext())
      {
        counter++;
        allVals[counter] = Integer.MAX_VALUE;
        key = it.next();
        targetSites = callPoints.get(key);
        
        if (targetSites.size() <= 1)
        {
          if (rcg.getDistance(targetSites.get(0).intValue(), targetIndex) < Integer.MAX_VALUE)
          {
            int val = computeDistance(targetSites.get(0), targetIndex, current, target, key, distanceVal, visited, finalVal);
            if (val < Integer.MAX_VALUE)
            {
              allVals[counter] = val;
            }
          }
        }
        else
        {
          // Polymorphic site: explored targets get a full cost from computeDistance, unexplored
          // ones a rough one of distanceVal plus the distance to the call site plus the call-graph
          // distance. For example, targets costing 7 and 0+3+2=5 give this site a value of 5.
          Integer [] distances = new Integer[targetSites.size()];
          for (int siteIndex=0; siteIndex<targetSites.size(); siteIndex++)
          {
            distances[siteIndex] = Integer.MAX_VALUE;
            callNode site = rcg.getCallNode(targetSites.get(siteIndex));
            if (site != null)
            {
              if (exploredFunctions.containsKey(site.getClassName().concat(site.getMethodName())))
              {
                int val = computeDistance(targetSites.get(siteIndex), targetIndex, current, target, key, distanceVal, visited, finalVal);
                distances[siteIndex] = val;
              }
              else
              {
                int distanceOnCallGraph = rcg.getDistance(rcg.getCallNodeIndex(site.getClassName().concat(site.getMethodName())), rcg.getCallNodeIndex(target.getClassName().concat(target.getMethodIndex())));
                if (distanceOnCallGraph < Integer.MAX_VALUE)
                {
                  SummaryMethod sourceMethod = getSummaryMethod(current.getClassName(), current.getMethodIndex());
                  tmpVal = (sourceMethod != null) ? sourceMethod.getValueBetweenTwoPoints(current.getLocation(), key) : Integer.MAX_VALUE;
                  if (tmpVal < Integer.MAX_VALUE)
                  {
                    distanceOnCallGraph = distanceVal + tmpVal + distanceOnCallGraph;
                    distances[siteIndex] = distanceOnCallGraph;
                  }
                }
              }
            }
          }
          if (targetSites.size() > 0)
          {
            returnVal = Integer.MAX_VALUE;
            for (int i=0; i<distances.length; i++)
            {
              if (distances[i] < returnVal)
              {              
                returnVal = distances[i];
              }              
            }
            allVals[counter] = returnVal;
          }
        }
      }
      
      // Overall minimum across call sites; Integer.MAX_VALUE if no site leads to the target.
      returnVal = Integer.MAX_VALUE;
      for (int i=0; i<allVals.length; i++)
      {
        if (returnVal > allVals[i])
        {
          returnVal = allVals[i];          
        }
      }

      return returnVal;
    }
    
    return Integer.MAX_VALUE;
  }
  
  /**
   * Cost of reaching target through one call: the distance from current to the call site key, plus
   * either the callee-start-to-target distance when the target is inside this callee, or a
   * recursive getPath from the callee's start. For example, 4 steps to the call and 6 inside the
   * callee give 10 when distanceVal starts at 0.
   */
  protected int computeDistance(Integer targetSiteIndex, int targetIndex, ProgramLocation current, ProgramLocation target, int key, int distanceVal, Set<Integer> visited, int finalVal)
  {
    callNode targetSource = rcg.getCallNode(targetSiteIndex) ;
    SummaryMethod targetSumMethod = getSummaryMethod(targetSource.getClassName(), targetSource.getMethodName());
    if (targetSumMethod != null)
    {
      int startPosition = targetSumMethod.getStartPosition();
      HashMap<String, Integer> errorLocs = targetSumMethod.getDistanceToErrorLocs(startPosition);
      
      SummaryMethod sourceMethod = getSummaryMethod(current.getClassName(), current.getMethodIndex());
      int tmpVal = (sourceMethod != null) ? sourceMethod.getValueBetweenTwoPoints(current.getLocation(), key) : Integer.MAX_VALUE;
      if (tmpVal >= Integer.MAX_VALUE)
      {
        return Integer.MAX_VALUE;
      }
      distanceVal += tmpVal;
      int heuristicVal;
      if (target.getClassName().equals(targetSource.getClassName()) && target.getMethodIndex().equals(targetSource.getMethodName()))
      {          
        // A precomputed distance to an error location with the target's identifier takes priority
        // over the point-to-point value.
        if (errorLocs != null && errorLocs.containsKey(target.getPLIdentifier()))
        { 
          
          heuristicVal = errorLocs.get(target.getPLIdentifier());
        }
        else
        {
          heuristicVal = targetSumMethod.getValueBetweenTwoPoints(startPosition, target.getLocation());
        }
        if (heuristicVal < Integer.MAX_VALUE)
        {
          return heuristicVal + distanceVal;
        }
        else
        {
          return Integer.MAX_VALUE;
        }
      }
      else
      {
        // distanceVal already holds the cost so far and the recursion carries it; finalVal, passed
        // as 0 by getPath, adds nothing.
        int pathCost = getPath(new ProgramLocation(targetSource.getClassName(), targetSource.getMethodName(), startPosition), target, distanceVal, visited);
        if (pathCost < Integer.MAX_VALUE)
        {
          return finalVal + pathCost;
        }
      }
    } 
    return Integer.MAX_VALUE;
  }

}

package edu.byu.cs.trace.sets.refine;

import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.trace.AbstractGraph;
import edu.byu.cs.trace.AnalysisNode;
import edu.byu.cs.trace.InstructionSequence;
import edu.byu.cs.trace.TraceGen;
import edu.byu.cs.trace.sets.KeyLocation;
import edu.byu.cs.trace.sets.SequenceOfLocations;
import edu.byu.cs.trace.sets.TraceSet;
import edu.byu.cs.trace.sets.TraceSetGen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class UpdateTraceSets {

    /**
     * Static, so each addNewLocations call overwrites the value left by the previous call.
     */
    public static String lastStartingTreeIndex;
    public static ArrayList<Vector<InstructionSequence>> finalSeq;
    
    /**
     * Builds traces toward refLoc, then returns the first refined trace set that checkTraceSet can
     * merge into traceSet. If none merges, it splices refLoc into the sequence whose unique index
     * equals indexSeq. Both traceSet and nextTraceSet must hold such a sequence, or the path
     * lookups below fail.
     */
    public static TraceSet addNewLocations(KeyLocation refLoc, TraceSet traceSet, TraceSet nextTraceSet, Integer indexSeq, 
    		TraceGen origTraceGen){
    	
    	
    	TraceGen tg = new TraceGen(refLoc.getClassName(),refLoc.getMethodName(),refLoc.getPosition(), 
    			origTraceGen);
    	HashMap<Integer,ArrayList<Vector<InstructionSequence>>> finalSeqs = tg.getFinalSequences();
    	// Taken from key 0 before buildTheSequences runs.
    	finalSeq = finalSeqs.get(0); // Updated to the new set of locations
    	
        tg.buildTheSequences();
        
        /**
         * Compare the trace set that is being passed with the trace sets built from the
         * tracegen object. If there is a match then return the combined trace set.
         * If there is no match then a new sequence of locations is added to the trace set.
         */
        AbstractGraph ag = tg.getAbstractGraph();
        ArrayList<AnalysisNode> startNodes = ag.getStartNodes();
        lastStartingTreeIndex = ag.getStartTreeIndex();
        HashMap<String, ArrayList<AnalysisNode>> startingNodes = new HashMap<String, ArrayList<AnalysisNode>>();
        startingNodes.put(ag.getStartTreeIndex(), startNodes);
        
        TraceSetGen tsg = new TraceSetGen(null);
        tsg.initializeAnalysisTrees(ag.getOutputTrees(), startingNodes, refLoc);
        
        
        ArrayList<TraceSet> refinedSet = tsg.getTraceSets();
        
        // Only the first refined set that merges is returned; later ones are not tried.
        for(int i=0;i<refinedSet.size();i++){
        	TraceSet rSet = refinedSet.get(i);
        	TraceSet finalTraceSet = checkTraceSet(traceSet,rSet);
        	if(finalTraceSet != null){
        		return finalTraceSet;
        	}
        }
        
        TraceSet newTraceSet = new TraceSet();
        /**
         * Two trace sets are used here: the original one, whose sequence of locations
         * with the given index is replaced, and the next one, which holds the sequence
         * of locations that already covered the next key location.
         */
        TraceSet origTraceSet = traceSet;
        Iterator<SequenceOfLocations> seqItr = origTraceSet.getSeqOfLocations().iterator();
        Iterator<SequenceOfLocations> nextSeqItr = nextTraceSet.getSeqOfLocations().iterator();
        SequenceOfLocations origSLOC= null;
        SequenceOfLocations currentSLOC = null;
        /**
         * Go through the iterator to leave out the original sequence of locations
         */
        while(seqItr.hasNext()){
        	SequenceOfLocations sloc = seqItr.next();
        	// If several sequences carry indexSeq, the last one is kept and none of them is copied
        	// to the new set.
        	if(sloc.getUniqueIndex() == indexSeq){
        		origSLOC = sloc;
        	}else{
            newTraceSet.addSequenceOfLocations(sloc); // These are the other covered locations by the 
            // trace set.
        	}
        }
        
        // This is to get the current sequence of locations which we are pretty much going to add to the
        // trace set.
        while(nextSeqItr.hasNext()){
        	SequenceOfLocations sloc = nextSeqItr.next();
        	// As above, the last match in nextTraceSet wins.
        	if(sloc.getUniqueIndex() == indexSeq){
        		currentSLOC = sloc;
        	}
        }
        
        /*
         * The new sequence takes the leading part of the original sequence that is not
         * covered by the current sequence, then the reference location, then the current sequence.
         */
        
        int origSize = origSLOC.getPath().size();
        int currSize = currentSLOC.getPath().size();
        SequenceOfLocations newSLOC  = new SequenceOfLocations();
        newSLOC.setIndex(indexSeq);
        // Example: original path of 5 and current path of 2 gives midPoint 3. The result is 3
        // original locations, refLoc, then 2 current ones, 6 in all. A negative midPoint copies no
        // original locations.
        int midPoint = origSize - currSize;
        
        for(int slIndex=0; slIndex<midPoint;slIndex++){
        	KeyLocation origK = origSLOC.getPath().get(slIndex);
        	newSLOC.addKeyLocationToPath(origK);
        }
        newSLOC.addKeyLocationToPath(refLoc);
        
        
        for(int slIndex=0;slIndex<currSize;slIndex++){
        	KeyLocation currK = currentSLOC.getPath().get(slIndex);
        	newSLOC.addKeyLocationToPath(currK);
        }
        newTraceSet.addSequenceOfLocations(newSLOC);
        return(newTraceSet);
    }
    
    /**
     * The sequences already have a guaranteed order.
     */

	public static TraceSet checkTraceSet(TraceSet currentTraceSet, TraceSet newTraceSet) {
		// Stays -2 when no synchronization location pairs up, which makes the method return null.
		int index = -2;
		ArrayList<KeyLocation> currentLocs = currentTraceSet.getAllLocations();
		ArrayList<KeyLocation> newLocs = newTraceSet.getAllLocations();
		// 1) Get all synch statements from the newTraceSet
		for(int newIndex=0; newIndex<newLocs.size();newIndex++){
			KeyLocation kl = newLocs.get(newIndex);
			if(kl.isSynchronizationStatement()){
				// Keep the lock object
				
				AnalysisNode an = kl.getAnalysisNode();
				VariableInfo lockObj = an.getLockObject();
				// Compare to the current synch statements
				for(int currentIndex=0;currentIndex<currentLocs.size();currentIndex++){
					KeyLocation cl = currentLocs.get(currentIndex);
					if(cl.isSynchronizationStatement()){
						VariableInfo otherLoc = cl.getAnalysisNode().getLockObject();
						if(lockObj.getVariableType().toString().equals(otherLoc.getVariableType().toString()) &&
								lockObj.getVariableName().toString().equals(otherLoc.getVariableName().toString())
								&& cl.getAnalysisNode().getLockingType().equals("Lock")){
							// Later matches overwrite earlier ones, so the last pairing found
							// decides the insertion point. A match at position 0 gives -1, which
							// puts the new locations first.
							index = currentIndex-1;
						}
					}
				}
			}
		}
		
		// Insert before the last matching lock location.
		// Using index find the trace set.
		
		TraceSet finalTraceSet = new TraceSet();
		SequenceOfLocations sloc = new SequenceOfLocations();
		if(index == -2){
			return null;
		}
		// Example: current [a,b,L,c] with the match at L gives index 1. The result is a, b, all
		// new locations, then L, c.
		for(int currentIndex=0; currentIndex <=index; currentIndex++){
			sloc.addKeyLocationToPath(currentLocs.get(currentIndex));
		}
		for(int newIndex=0; newIndex<newLocs.size();newIndex++){
			sloc.addKeyLocationToPath(newLocs.get(newIndex));
		}
		
		for(int currentIndex=index+1;currentIndex<currentLocs.size();currentIndex++){
			sloc.addKeyLocationToPath(currentLocs.get(currentIndex));
		}
		
		finalTraceSet.addSequenceOfLocations(sloc);
		return finalTraceSet;
	}
}

package edu.byu.cs.analysis.dependency.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Computes IN(B) as the union of OUT of B's predecessors and OUT(B) as gen ∪ (IN − kill),
 * repeating until no OUT changes. For example, gen {10}, kill {3, 10} and IN {3, 5} give OUT {5,
 * 10}.
 */
public class ReachingDefs {
	
	public ReachingDefs(BasicBlocksOfMethod bboM, MethodGen mg, ControlFlowGraph cfg, HashMap<Integer, InstructionContext> reverseLookup)
	{
		//	Initializing the out set
		this.initializeOutSet(bboM);
		// Sets only grow and hold a finite number of positions, so the loop ends.
		boolean change = true;
		
		while(change)
		{
			change = false;
			
			//	Going through all of the basic blocks
			Iterator<Integer> it = bboM.allBasicBlocks.keySet().iterator();
			while(it.hasNext())
			{
				BasicBlock bb = bboM.allBasicBlocks.get(it.next());				
				
				//	Get the Flow set
				FlowSets fs = bboM.flowSets.get(bb);
				Set<Integer> InSet = fs.getInSet();
				
				//	Looking through all of the predecessors of the basic block
				ArrayList<Integer> predecessors = bb.getPredecessors();
				
				for(int predIndex = 0; predIndex < predecessors.size(); predIndex++)
				{
					//	Getting the out set of the predecessor and then adding the elements to the InSet
					BasicBlock predBB = bboM.allBasicBlocks.get(predecessors.get(predIndex));
					
					//	Now we need to get the outset of the predecessor
					FlowSets predFS = bboM.flowSets.get(predBB);
					Set<Integer> predOutSet = predFS.getOutSet();
					
					//	Adding in all of the elements of the out set since we want an union
					InSet.addAll(predOutSet);					
				}
				
				//	Now we got the update IN operation so we can put it in to the flow set and then continue doing stuff
				//	to it.
				fs.setInSet(InSet);
				
				
				//	Dong the out operation calculation
				Set<Integer> oldOut = new HashSet<Integer>();
				// A copy is needed because setOutSet below swaps in a new set. Comparing against
				// the live set would always report no change.
				oldOut.addAll(fs.getOutSet());
				
				//	determining if there are local members that are in the killSet
				Set<Integer> inMinusKill = new HashSet<Integer>();
				
				
				//	This calculation has to be done for val1
				//	Used the in in the way from basicBlock to precess the inset needed for existing data structure
				Set<Integer> bbInSet = InSet;
				
				//	This is the kill set
				Set<Integer> bbKillSet = fs.getKillSet();
				
				//	Looping through the in set to check for operations in the killset
				Iterator<Integer> inS = bbInSet.iterator();
				while(inS.hasNext())
				{
					Integer next = inS.next();
					
					//	If the next element is not in the killset, then we need to add it to the val1
					if(!bbKillSet.contains(next))
					{
						inMinusKill.add(next);						
					}					
				}//end while
				
				Set<Integer> genUnionOther = new HashSet<Integer>();
				genUnionOther.addAll(fs.getGenSet());
				genUnionOther.addAll(inMinusKill);
				
				//	Doing the equality check and resetting the variable and setting the outset for the system				
				fs.setOutSet(genUnionOther);
				bboM.flowSets.put(bb, fs);
				
				//	Determining if instability is there
				if(!oldOut.equals(genUnionOther))
				{
					// One changed OUT forces another full pass over every block.
					change = true;					
				}
				
			}//end while
			
		}//end while
		
	}//end constructor
	
	//	Initializing the out set of the flowSet structure
	protected void initializeOutSet(BasicBlocksOfMethod bboM)
	{
		Iterator<Integer> it = bboM.allBasicBlocks.keySet().iterator();
		
		while(it.hasNext())
		{
			BasicBlock bb = bboM.allBasicBlocks.get(it.next());
			
			FlowSets fs = bboM.flowSets.get(bb);
			
			//	Initializing the out set and then resetting the structures
			Set<Integer> outSet = fs.getOutSet();
			// OUT starts as gen, so definitions can flow to successors on the first pass.
			outSet.addAll(fs.getGenSet());
			fs.setOutSet(outSet);
			bboM.flowSets.put(bb, fs);			
		}		
	}

	public void print()
	{
		System.out.println("done the reaching definitions");
	}

}

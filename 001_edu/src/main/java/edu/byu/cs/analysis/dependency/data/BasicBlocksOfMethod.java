package edu.byu.cs.analysis.dependency.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.bcel.generic.BranchInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Splits a method's instructions into basic blocks keyed by leader position, then computes
 * reaching definitions over them. Flow sets and the gen lookup stay empty until
 * computeReachingDefinitions runs.
 */
public class BasicBlocksOfMethod {
	
	HashMap<Integer, BasicBlock> allBasicBlocks;
	HashMap<BasicBlock, FlowSets> flowSets;
	/**
	 * Keys are a variable name joined to its type string. Each list holds one position per block
	 * that defines that variable, e.g. a variable stored at 4 in one block and at 12 in another
	 * gives [4, 12] in map iteration order.
	 */
	HashMap<String, ArrayList<Integer>> genVarLookup;	//	This HashMap allows us to keep track of the variable names and all the positions in which 
															//	they were 'gen'erated in the program.
	HashMap<Integer, InstructionContext> reverseLookup;
	MethodGen mg;
	ControlFlowGraph cfg;
	ReachingDefs rd;
	
	//	Getter method to return the gen set of the reaching definition algo
	public HashMap<String, ArrayList<Integer>> getGenSet()
	{
		return genVarLookup;
	}
	
	//	Return the certain instruction context
	public InstructionContext getCertainInstructionContext(Integer pos)
	{
		if(reverseLookup.containsKey(pos))
		{
			// Null when no instruction starts at this position.
			return reverseLookup.get(pos);
		}
		
		return null;
	}
	
	//	Returns a certain basic block
	public BasicBlock getBasicBlock(Integer position)
	{
		Iterator<Integer> it = allBasicBlocks.keySet().iterator();
		
		while(it.hasNext())
		{
			BasicBlock bb = allBasicBlocks.get(it.next());
			
			// Any block whose elements include the position matches. Blocks are visited in HashMap
			// order, so the first match found is returned.
			if(position == bb.getLeader() || bb.getAllNodeInBasicBlock().contains(position))
			{
				return bb; 
			}			
		}
		
		return null;
	}
	
	//	Returns the flow set of a certain basic block
	public FlowSets getFlowSet(BasicBlock bb)
	{
		// Null until computeReachingDefinitions has built the flow sets.
		if (flowSets.containsKey(bb))
			return flowSets.get(bb);
		else
			return null;
	}
	
	
	//	We need the methodGen of the method type 
	public BasicBlocksOfMethod(ControlFlowGraph cfg, MethodGen mg) {
		
		//	Set the variables
		this.mg = mg;
		this.cfg = cfg;
		allBasicBlocks = new HashMap<Integer, BasicBlock>();		
		reverseLookup = new HashMap<Integer, InstructionContext>();
		flowSets = new HashMap<BasicBlock, FlowSets>();
		genVarLookup = new HashMap<String, ArrayList<Integer>>();
		
		//	The contexts of all of the instructions
		InstructionContext[] ic = cfg.contextsOf(mg.getInstructionList().getInstructionHandles());
		// Set by a branch and cleared at the end of the same iteration, so only that instruction's
		// successors become new leaders.
		boolean isBranch = false;
				
		BasicBlock currentBlock = null;
		
		//	A backward branch target, such as a loop header, is a leader before the loop below passes it
		for(int contextIndex = 0; contextIndex < ic.length; contextIndex++)
		{
			if(!(ic[contextIndex].getInstruction().getInstruction() instanceof BranchInstruction))
				continue;
			for(InstructionContext succ : ic[contextIndex].getSuccessors())
			{
				int leader = succ.getInstruction().getPosition();
				if(leader > ic[0].getInstruction().getPosition() && leader <= ic[contextIndex].getInstruction().getPosition())
					allBasicBlocks.put(leader, new BasicBlock(leader));
			}
		}
		
		//	Loop through all the instructions
		for(int contextIndex = 0; contextIndex < ic.length; contextIndex++)
		{
			//	Getting the position of the instruction
			int position = ic[contextIndex].getInstruction().getPosition();
			
			//	Add the certain InstructionContext
			reverseLookup.put(position, ic[contextIndex]);			
			
			//	This portion of the code adds to a basic block, if necessary
			//	Check if the instruction is in the basic block
			if(allBasicBlocks.containsKey(position))
			{
				//	The instruction is in a basic block and needs to be added to the edge class
				currentBlock.addEdgesToOtherBasicBlocks(position);
				
				// Reaching a position that is already a leader ends the running block: the running
				// block gets an edge to it and becomes its predecessor, then the new block takes
				// over.
				BasicBlock interBlock = allBasicBlocks.get(position);
				interBlock.addPredecessors(currentBlock.getLeader());
				//	Reset the variables
				currentBlock = interBlock;
			}
			else if (currentBlock != null)
			{
				//	This node needs to be added to the list since it is in the basic block
				currentBlock.addElementsToBasicBlock(position);
			}	
			
			//	Need to determine to create a basic block
			if (contextIndex == 0)
			{
				//	First instruction - need to start a basic block
				int leader = ic[contextIndex].getInstruction().getPosition();
				// Index 0 is handled after the lookup above, so the first instruction is never
				// added to a block before its own block exists.
				BasicBlock bb = new BasicBlock(leader);
								
				//use the stmt as the leader for the basic block						
				currentBlock = bb;
				allBasicBlocks.put(leader, bb);				
			}
			else if(ic[contextIndex].getInstruction().getInstruction() instanceof BranchInstruction)
			{
				isBranch = true;  //	Knowing that a new basic block needs to be connected downstream
			}			
			
			
			// Each successor of a branch, including the fall-through one, becomes a leader. It is
			// registered before the loop reaches that position, which is what lets the check above
			// switch blocks there.
			for(InstructionContext succ : ic[contextIndex].getSuccessors()) 
			{
				if (isBranch)
				{
					//	Start a new basic block
					int leader = succ.getInstruction().getPosition();
					BasicBlock bb = allBasicBlocks.containsKey(leader) ? allBasicBlocks.get(leader) : new BasicBlock(leader);
										
					//	Add the connections of the predecessors and edges					
					bb.addPredecessors(currentBlock.getLeader());
					currentBlock.addEdgesToOtherBasicBlocks(leader);				
					allBasicBlocks.put(leader, bb);
				}
			}
			
			//	Reset the parts
			if (isBranch)
				isBranch = false;
		}
	}
	
	//	Caclulating the gen of the data structure
	protected void generateGenSet(BasicBlock bb, MethodGen mg, ControlFlowGraph cfg, HashMap<Integer, InstructionContext> reverseLookup)
	{
		//	Creating a new FlowSets class and starting 
		FlowSets fs = new FlowSets(bb);
		
		//	Generating the gen set
		fs.generateGenSet(reverseLookup, mg);
		
		//	Adding in to the local structure
		HashMap<String, FlowElement> genSet = fs.getOverallGenSet();
		
		Iterator<String> it = genSet.keySet().iterator();
		
		while(it.hasNext())
		{
			String key = it.next();

			ArrayList<Integer> allPos;
			
			if(genVarLookup.containsKey(key))
			{
				allPos = genVarLookup.get(key);				
			}
			else
			{
				allPos = new ArrayList<Integer>();				
			}
			
			// A block's gen map keeps only one definition per key, so each block adds at most one
			// position per variable here.
			allPos.add(genSet.get(key).getPos());					
			genVarLookup.put(key, allPos);
		}//end while
		
		//	Adding the flowSets to the lookup
		flowSets.put(bb, fs);	
	}
	
	//	Calculating the kill sets of the system
	protected void generateKillSet()
	{
		Iterator<Integer> it = allBasicBlocks.keySet().iterator();
		
		//	Looping through all off the basic blocks
		while(it.hasNext())
		{
			//	Getting the basic block
			BasicBlock bb = allBasicBlocks.get(it.next());
			// Needs generateGenSet to have run for every block first, or fs is null here.
			FlowSets fs = flowSets.get(bb);
			
			//	Looping through all of the local variables
			HashMap<String, FlowElement> genSet = fs.getOverallGenSet();
			Iterator<String> itt = genSet.keySet().iterator();
			
			while(itt.hasNext())
			{
				//	Getting the string equivelant
				String key = itt.next();
				FlowElement current = genSet.get(key);
				
				//	check a GenVarSet
				if(genVarLookup.containsKey(key)) 
				{
                    //	This gets the whole list of all positions in which the variable appears
					ArrayList<Integer> allPos = genVarLookup.get(key);
					
					// A block kills every other block's definition of a variable it also defines.
					// Positions inside this block are skipped because addElementToGenSet already
					// put them in the kill set.
					for(int posIndex = 0; posIndex < allPos.size(); posIndex++)
					{
						//	Only add the thing if it is not in this basic block
						if(!bb.getAllNodeInBasicBlock().contains(allPos.get(posIndex)))
						{
							fs.checkAndToKillSet(new FlowElement(current.name, current.type, allPos.get(posIndex)));
						}
					}															
				}
			}//end while
		}//end while
	}
	
	//	Computing the reaching definitions
	public void computeReachingDefinitions()
	{
		Iterator<Integer> it = allBasicBlocks.keySet().iterator();
		
		//	Looping through all off the basic blocks and computing the gen set
		while(it.hasNext())
		{
			//	Getting a certain basic block
			BasicBlock bb = allBasicBlocks.get(it.next());
			
			//	Generating the gen set per basic block and storing that into the mass FlowSet variable
			generateGenSet(bb, mg, cfg, reverseLookup);
		}//end while
				
		//	Generate the kill sets 
		generateKillSet();
		
		// Order matters: all gen sets must exist before kill sets, since kills read the full
		// genVarLookup, and both must exist before the fixed point runs.
		rd = new ReachingDefs(this, mg, cfg, reverseLookup);		
	}	
}

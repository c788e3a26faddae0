package edu.byu.cs.analysis.dependency.data;

import java.util.ArrayList;

/**
 * One basic block, identified by the bytecode position of its leader. Each list acts as an ordered
 * set of positions, with duplicates dropped on add.
 */
public class BasicBlock {
	
	Integer leader;		//		The leader of the basic block
	ArrayList<Integer> elementsInBasicBlock;  		//		The position of the nodes in the basic blocks
	ArrayList<Integer> edgesToOtherBasicBlocks;		//		The position of the next basic block
	ArrayList<Integer> leadersOfPredecessors;		//		The preds of the basic block

	public BasicBlock(Integer leader) {

		this.leader = leader;		
		elementsInBasicBlock = new ArrayList<Integer>();
		// The leader is always the first element, so the element list alone covers every position
		// in the block.
		elementsInBasicBlock.add(this.leader);
		edgesToOtherBasicBlocks = new ArrayList<Integer>();
		leadersOfPredecessors = new ArrayList<Integer>();		
	}

	//	 Adding the element to the oder inside the basic block
	public void addElementsToBasicBlock(Integer element) {
		
		// The contains check makes each add a linear scan. Elements keep the order they were
		// added, which is the bytecode order the builder walks in.
		if(!elementsInBasicBlock.contains(element))
		{
			elementsInBasicBlock.add(element);
		}//end if
	}


	public void addEdgesToOtherBasicBlocks(Integer edge) {
		
		if(!edgesToOtherBasicBlocks.contains(edge))
		{
			edgesToOtherBasicBlocks.add(edge);
		}
	}
	
	//	The predecessors of the basic block.  The key is the leader
	public ArrayList<Integer> getPredecessors()
	{
		// Returns the live list, so changes made by a caller alter this block's predecessors.
		return this.leadersOfPredecessors;
	}
	
	//	The succcessors of the basic block.  The value is the leader
	public ArrayList<Integer> getSuccessors()
	{
		// Returns the live list of successor leaders, not a copy.
		return this.edgesToOtherBasicBlocks;
	}
	

	public void addPredecessors(Integer pred) {
		
		if(!leadersOfPredecessors.contains(pred))
		{
			leadersOfPredecessors.add(pred);
		}//end if
	}

	public Integer getLeader() {
		
		return leader;
	}	
	
	//	Get all off the node element in the basic block
	public ArrayList<Integer> getAllNodeInBasicBlock()
	{
		return elementsInBasicBlock;
	}
	
	//	Printing the contents of the basic block
	public void print() {
		
		System.out.println("Leader: " + leader.intValue());
		
		for(int elementIndex = 0; elementIndex < elementsInBasicBlock.size(); elementIndex++)
		{
			System.out.print("\t" + elementsInBasicBlock.get(elementIndex));			
		}		
		System.out.println();		
		System.out.println("\t************* The elements of the basic block are ");		
		
		for(int edgeIndex = 0; edgeIndex < edgesToOtherBasicBlocks.size(); edgeIndex++)
		{
			System.out.print("\t" + edgesToOtherBasicBlocks.get(edgeIndex));
		}		
		System.out.println("\n\t The Predecessors of the basic block are ");		
		
		for(int predIndex = 0; predIndex < leadersOfPredecessors.size(); predIndex++)
		{
			System.out.print("\t" + leadersOfPredecessors.get(predIndex));
		}		
		System.out.println("\n DONE \n");		
	}
}

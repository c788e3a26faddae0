/*
 * Models swapping the top two stack words by reading both, removing them and pushing them back in
 * reverse order; a stack shorter than two ends the process.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.SWAP;

public class m_SWAP extends m_Instruction {

  SWAP bcelSWAP;

  public m_SWAP(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    
    int stackSize = nodeInfo.getStackFrame().size(); 
    if(stackSize >= 2){
    	int index = stackSize - 1;
    	VariableInfo elementOne = nodeInfo.getElementAt(index);
    	index--;
    	VariableInfo elementTwo = nodeInfo.getElementAt(index);
    	nodeInfo.removeStackElements(2);
    	// Pushing the old top first leaves it second, so a stack ending a, b becomes b, a.
    	nodeInfo.addElementToStack(elementOne);
    	nodeInfo.addElementToStack(elementTwo);
    }
    else{
    	System.err.println("Dying in the SWAP bytecode : Check the stack size");
    	System.exit(1);
    }
  }
}

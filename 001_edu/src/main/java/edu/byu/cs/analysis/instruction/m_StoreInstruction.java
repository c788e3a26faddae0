/*
 * Models a store into a local variable for the dependency analysis. The constructor copies the
 * simulated stack entries that the store consumes into elementsPopped, then pops them from the
 * node's stack frame. The instruction reports itself as a write.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import java.util.ArrayList;

import org.apache.bcel.classfile.LocalVariable;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LocalVariableGen;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.StoreInstruction;

public class m_StoreInstruction extends m_LocalVariableInstruction {
	StoreInstruction bcelStoreInstruction;
	ArrayList<VariableInfo> elementsPopped;
	
	public m_StoreInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelStoreInstruction = (StoreInstruction) inst;
			
		elementsPopped = new ArrayList<VariableInfo>();
		LocalVariableGen lvg[] = mg.getLocalVariables();
		
		//Get the elements popped off the stack
		int num = bcelStoreInstruction.consumeStack(mg.getConstantPool());
		ArrayList<VariableInfo> stackFrame = nodeInfo.getStackFrame();
		// Walks down from the top of the frame, so the top entry comes first; e.g. a store
		// consuming 2 slots on a frame of 5 takes index 4, then index 3.
		for(int i = 0; i < num; i++) {
			// A frame shallower than the consumed count is skipped rather than failing, so the
			// list can hold fewer than num entries.
			if(stackFrame.size() >= (1 + i))
				elementsPopped.add(stackFrame.get(stackFrame.size() - (1+i)));
		}
		
		LocalVariable lv = mg.getLocalVariableTable(mg.getConstantPool()).getLocalVariable(bcelStoreInstruction.getIndex(),nodeInfo.getPosition());
		if(lv != null) {
			ArrayList<LocalVariableGen> sameIndices = new ArrayList<LocalVariableGen>();
			for(int lvgIndex = 0; lvgIndex < lvg.length; lvgIndex++) {
				if(lvg[lvgIndex].getIndex() == bcelStoreInstruction.getIndex()) {
					sameIndices.add(lvg[lvgIndex]);
				}
			}
		}
		
		// The pop comes after the consumed entries are read, so elementsPopped holds what was on
		// top before this store.
		nodeInfo.removeStackElements(num);
	}

	/**
	 * Dependency analysis flag to indicate that this instruction writes to a local variable
	 */
	@Override
	public boolean isWriteInstruction() {
		return true;
	}
	
	/**
	 * Returns the list built in the constructor, top of stack first; it is empty when the frame
	 * held nothing.
	 */
	public ArrayList<VariableInfo> getElementPopped() {
		return elementsPopped;
	}
}

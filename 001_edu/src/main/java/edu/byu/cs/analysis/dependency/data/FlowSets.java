package edu.byu.cs.analysis.dependency.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.bcel.generic.FieldInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LocalVariableGen;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.PUTFIELD;
import org.apache.bcel.generic.PUTSTATIC;
import org.apache.bcel.generic.StoreInstruction;
import org.apache.bcel.generic.Type;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Reaching-definition sets of one basic block, all holding bytecode positions of definitions.
 * overallGenSet keeps the last definition of each name and type within the block.
 */
public class FlowSets {
	
	BasicBlock bb;
	HashMap<String, FlowElement> overallGenSet;
	Set<Integer> genSet;
	Set<Integer> killSet;
	Set<Integer> InSet;
	Set<Integer> OutSet;
	
	public FlowSets(BasicBlock bb) {
		
		this.bb = bb;  //	Need to know the basic block that this belongs too.
		overallGenSet = new HashMap<String, FlowElement>();
		genSet = new HashSet<Integer>();
		killSet = new HashSet<Integer>();
		InSet = new HashSet<Integer>();
		OutSet = new HashSet<Integer>();		
	}

	
	//	This function generates the gen sets for a basic block
	public void generateGenSet(HashMap<Integer, InstructionContext> reverseLookup, MethodGen mg)
	{
		//	Looping through all of the elements in the basic block
		ArrayList<Integer> basicBlockElements = bb.getAllNodeInBasicBlock();
		
		// Elements are walked in bytecode order, so a later store of the same variable replaces
		// the earlier one in overallGenSet and genSet. Both positions still stay in killSet.
		for(int bbIndex = 0; bbIndex < basicBlockElements.size(); bbIndex++)
		{
			//	Getting the actual instruction to know what to do
			if(reverseLookup.containsKey(basicBlockElements.get(bbIndex)))
			{
				InstructionContext ic = reverseLookup.get(basicBlockElements.get(bbIndex));
				
				//	Looking at the instruction type
				Instruction ins = ic.getInstruction().getInstruction();
				
				//	Checking to see what kind of instruction it is
				if(ins instanceof StoreInstruction)
				{
					//	Adding in the local variable name, type and position
					StoreInstruction store = (StoreInstruction) ins;					
					addStoreInstructionToGenSet(store, ic, basicBlockElements.get(bbIndex), mg);
				}
				else if( ins instanceof PUTFIELD || ins instanceof PUTSTATIC)
				{
					//	Local storage
					FieldInstruction field = (FieldInstruction) ins;
					String fieldName = field.getFieldName(mg.getConstantPool());
					Type fieldType = field.getFieldType(mg.getConstantPool());					
					
					//	Actually adding it to the gen set
					addElementToGenSet(fieldName, fieldType, basicBlockElements.get(bbIndex));					
				}
			}
			else
			{
				System.out.println("There is a problem and cannot find the corresponding basic block");
				// An element with no instruction context ends the whole program rather than
				// skipping the element.
				System.exit(1);
			}			
		}
		
	}
		
	//	Adding a store instruction to the gen set
	public void addStoreInstructionToGenSet(StoreInstruction strIns, InstructionContext ic, Integer basicBlockElement, MethodGen mg)
	{		
		//	Time to find the local variable reference process local variable name and type.
		LocalVariableGen[] lvg = mg.getLocalVariables();
		
		ArrayList<LocalVariableGen> sameIndices = new ArrayList<LocalVariableGen>();
		
		//	Looping through all of the local variables
		for(int lvgIndex = 0; lvgIndex < lvg.length;  lvgIndex++)
		{
			// Matches on slot index alone, ignoring each entry's live range. A slot shared by
			// several local variable entries adds a definition for each, and a slot that matches
			// no entry adds nothing.
			if(lvg[lvgIndex].getIndex() == strIns.getIndex())
			{
				sameIndices.add(lvg[lvgIndex]);

				//	Processing it if it is the same store instruction
				
				//	Get values
				Type varType = lvg[lvgIndex].getType();
				String varName = lvg[lvgIndex].getName();
				
				//	Adding the element to the gen set
				addElementToGenSet(varName, varType, basicBlockElement);
			}			
		}		//	All of the local variable indeces have been now selected		
	}
	
	
	//	Skip all of the things that have exceptions in the type name
	private void addElementToGenSet(String name, Type type, Integer pos) {
		
		// Any type whose name contains "Exception" is left out, so those stores never enter gen or
		// kill.
		if(!type.toString().contains("Exception"))
		{
			FlowElement fe = new FlowElement(name, type, pos);
			 // The key joins name and type, e.g. "x" with int gives "xint". The same name with a
			 // different type is a separate variable.
			 FlowElement previous = overallGenSet.put(name.concat(type.toString()), fe);
			 if(previous != null)
			 {
				 genSet.remove(previous.getPos());
			 }
			 // A block's own definitions also go into kill. OUT still keeps them through gen,
			 // while IN copies of them are dropped.
			 killSet.add(pos);
			 genSet.add(pos);			
		}
	}

	public HashMap<String, FlowElement> getOverallGenSet() {
		return overallGenSet;
	}

	public Set<Integer> getOutSet() {
		
		return OutSet;
	}

		
	//	Setter function for the outset
	public void setOutSet(Set<Integer> OutSet)
	{
		this.OutSet = OutSet;
	}
	
	
	public Set<Integer> getKillSet() {
		
		return killSet;
	}

	public Set<Integer> getGenSet() {
		
		return genSet;
	}

	//	Getter function
	public Set<Integer> getInSet()
	{
		return InSet;
	}
	
	public void setInSet(Set<Integer> InSet)
	{
		this.InSet = InSet;
	}

	//	Going through the kill function and getting the elements
	public void checkAndToKillSet(FlowElement fe) {
		
		// Only the position is used; the name and type of fe are ignored.
		killSet.add(fe.getPos());		
	}

	//	Printing the result to the screen
	public void print() {
		
		System.out.println("\n\n\n********** printing the Gen set ********************");
		
		//	Printing the gen set
		Iterator<String> it = overallGenSet.keySet().iterator();
		
		while(it.hasNext())
		{
			(overallGenSet.get(it.next())).print();			
		}
		
		System.out.println();
		
		System.out.println("*********** printin the kill set ********************");
		
		Iterator<Integer> itt = killSet.iterator();
		
		while(itt.hasNext())
		{
			System.out.print(itt.next().intValue() + "\t");
		}
		
		System.out.println("\n************** printing the out set *****************");
		
		//	print the out set
		Iterator<Integer> itx = OutSet.iterator();
		
		while(itx.hasNext())
		{
			System.out.print(itx.next().intValue() + "\t");
		}
		
		System.out.println();
		System.out.println("****************printing the IN set *******************");
		
		//	Print the in set
		itt = InSet.iterator();
		
		while(itt.hasNext())
		{
			System.out.print(itt.next().intValue() + "\t");
		}
		
		System.out.println();
	}

}

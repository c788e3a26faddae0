package edu.byu.cs.analysis.dependency.data;

import org.apache.bcel.generic.Type;

/**
 * One definition: the variable or field name, its type and the bytecode position of the store.
 */
public class FlowElement {
	
	String name; //local variable name
	Type type; //local variable type
	Integer position; //local variable position in the instruction list
	
	public FlowElement(String name, Type type, Integer position) {
		this.name = name;
		this.type = type;
		this.position = position;
	}

	
	public Integer getPos() {
		
		return this.position;		
	}

	
	//	Quick way to print the flow variable
	public void print() {
		System.out.print("(" + name + " , " + type.toString() + " ,  " + position.intValue() + ")");		
	}	
}

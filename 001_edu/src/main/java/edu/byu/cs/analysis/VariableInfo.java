package edu.byu.cs.analysis;

import java.util.ArrayList;

/**
 * A symbolic value on the modelled operand stack: a name and a type, the bytecode position of the
 * instruction that pushed it, and the chain of objects it is reached through (the owners of a
 * field). Conventions used by the instruction models: a constant is (Integer value,
 * "__CONSTANT_VAL__"), a call result is ("RETURN_ELEMENT", Integer invoke position), an unnamed
 * value is named "__UNKNOWN__".
 */
public class VariableInfo {
	Object variableName;
	Object variableType;
	Integer position;
	/** Owners, outermost first: for a.b.c the chain of c is a, b. */
	ArrayList<Object> objNames = new ArrayList<Object>();
	ArrayList<Object> objTypes = new ArrayList<Object>();

	public VariableInfo(Object variableName, Object variableType) {
		this.variableName = variableName;
		this.variableType = variableType;
	}

	public Object getVariableName() {
		return variableName;
	}

	public Object getVariableType() {
		return variableType;
	}

	/**
	 * Null until a position is given.
	 */
	public Integer getPositionOfVariable() {
		return position;
	}

	public void addPositionOfVariable(Integer position) {
		this.position = position;
	}

	/**
	 * Adds the next owner outwards: owners are added innermost first, as the writers list them.
	 */
	public void addObjectRef(Object name, Object type) {
		objNames.add(0, name);
		objTypes.add(0, type);
	}

	/**
	 * Makes owner the innermost owner of this value, followed by the owners of owner.
	 */
	public void addObjectRef(VariableInfo owner) {
		addObjectRef(owner.variableName, owner.variableType);
		for (int i = owner.getObjSize() - 1; i >= 0; i--) {
			addObjectRef(owner.objNames.get(i), owner.objTypes.get(i));
		}
	}

	public int getObjSize() {
		return objNames.size();
	}

	public Object getVariableNameAtIndex(int index) {
		return objNames.get(index);
	}

	public Object getVariableTypeAtIndex(int index) {
		return objTypes.get(index);
	}

	@Override
	public String toString() {
		String owners = "";
		for (int i = 0; i < objNames.size(); i++) {
			owners = owners.concat(objNames.get(i) + ".");
		}
		return "(" + owners + variableName + " , " + variableType + " , " + position + ")";
	}
}

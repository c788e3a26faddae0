/*
 * Plain holder pairing an object with its type and name strings.
 */
package edu.byu.cs.guided.jpf;

public class ValueObjectInfo {

	public String type;
	public String name;
	public Object object;
	
}

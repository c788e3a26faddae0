// Stand-in for JPF's ArrayLoadInstruction: an array element load.
package gov.nasa.jpf.jvm.bytecode;

public abstract class ArrayLoadInstruction extends ArrayInstruction {
}

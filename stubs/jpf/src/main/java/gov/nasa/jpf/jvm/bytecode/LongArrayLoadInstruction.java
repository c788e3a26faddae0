// Stand-in for JPF's LongArrayLoadInstruction: a long or double array element load.
package gov.nasa.jpf.jvm.bytecode;

public abstract class LongArrayLoadInstruction extends ArrayLoadInstruction {
}

// Stand-in for JPF's LongArrayStoreInstruction: a long or double array element store.
package gov.nasa.jpf.jvm.bytecode;

public abstract class LongArrayStoreInstruction extends ArrayStoreInstruction {
}

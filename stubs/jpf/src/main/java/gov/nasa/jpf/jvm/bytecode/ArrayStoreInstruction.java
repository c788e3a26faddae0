// Stand-in for JPF's ArrayStoreInstruction: an array element store.
package gov.nasa.jpf.jvm.bytecode;

public abstract class ArrayStoreInstruction extends ArrayInstruction {
}

// Stand-in for JPF's StaticFieldInstruction: getstatic/putstatic.
package gov.nasa.jpf.jvm.bytecode;

public abstract class StaticFieldInstruction extends FieldInstruction {
}

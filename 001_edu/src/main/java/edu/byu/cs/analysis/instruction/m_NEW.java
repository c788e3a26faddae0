/*
 * Models object creation by pushing one unnamed entry whose type is the class named in the
 * constant pool; nothing is popped.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.NEW;

public class m_NEW extends m_Instruction {

  NEW bcelNEW;

  /** NEW: The instruction creates a class instance. REF: type
   * OBJECTREF
   * */
  public m_NEW(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelNEW = (NEW) inst;
    String varName = "__UNKNOWN__";
    String varType = bcelNEW.getLoadClassType(mg.getConstantPool()).toString();
    VariableInfo vi = new VariableInfo(varName, varType);
    // Pushed directly rather than through produceStack, because NEW produces exactly one reference
    // word.
    nodeInfo.addElementToStack(vi);
  }
}

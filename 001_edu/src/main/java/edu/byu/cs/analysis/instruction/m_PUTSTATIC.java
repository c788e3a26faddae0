/*
 * Models a static field store: the constructor pops the value, one word or two for long and
 * double, with no object reference underneath, and flags itself as a static write.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.PUTSTATIC;

public class m_PUTSTATIC extends m_FieldInstruction {

  PUTSTATIC bcelPUTSTATIC;

  public m_PUTSTATIC(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelPUTSTATIC = (PUTSTATIC) inst;
    int num = bcelPUTSTATIC.consumeStack(mg.getConstantPool());
    nodeInfo.removeStackElements(num);
  }

  public boolean isStaticField() {
    return true;
  }

  public boolean isWriteInstruction() {
    return true;
  }
}

/*
 * Models an instance field store: the constructor remembers the object reference being written to,
 * exposed through getNameAndType, then pops the value and that reference.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.PUTFIELD;

public class m_PUTFIELD extends m_FieldInstruction {

  PUTFIELD bcelPUTFIELD;
  VariableInfo objectRef;

  public m_PUTFIELD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelPUTFIELD = (PUTFIELD) inst;
    int num = bcelPUTFIELD.consumeStack(mg.getConstantPool());
    // The stack may hold fewer elements than the instruction consumes
    if (nodeInfo.getStackFrame().size() >= num) {
      // consumeStack is the value's word count plus one; an int field on a five-entry stack gives
      // num 2 and index 3.
      int numElement = nodeInfo.getStackFrame().size() - num;
      objectRef = nodeInfo.getStackFrame().get(numElement);
    }
    nodeInfo.removeStackElements(num);
  }

  public VariableInfo getNameAndType() {
    return objectRef;
  }

  public boolean isWriteInstruction() {
    return true;
  }
}

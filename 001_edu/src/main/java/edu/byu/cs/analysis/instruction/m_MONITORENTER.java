/*
 * Models entering a monitor: the constructor records the object on top of the simulated stack as
 * the current lock, together with the node's position, then pops that operand. getNameAndType
 * returns the locked element.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MONITORENTER;
import org.apache.bcel.generic.MethodGen;

public class m_MONITORENTER extends m_Instruction {

  MONITORENTER bcelMONITORENTER;
  VariableInfo element;

  public m_MONITORENTER(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelMONITORENTER = (MONITORENTER) inst;
    // On an empty stack no lock is recorded and element stays null.
    if (nodeInfo.getStackFrame().size() > 0) {
      element = nodeInfo.getElementAt(nodeInfo.getStackFrame().size() - 1);
      nodeInfo.addCurrentLock(element, nodeInfo.getPosition());
    }
    int num = bcelMONITORENTER.consumeStack(mg.getConstantPool());
    nodeInfo.removeStackElements(num);
  }

  public boolean isMonitorInstruction() {
    return true;
  }

  public boolean isMonitorEnterInstruction() {
    return true;
  }

  public VariableInfo getNameAndType() {
    return element;
  }
}

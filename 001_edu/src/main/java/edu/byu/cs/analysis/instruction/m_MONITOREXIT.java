/*
 * Models leaving a monitor: the constructor takes the top stack element as the released lock,
 * clears the current lock in NodeInfo and pops the operand; getNameAndType returns the element.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MONITOREXIT;
import org.apache.bcel.generic.MethodGen;

public class m_MONITOREXIT extends m_Instruction {

  MONITOREXIT bcelMONITOREXIT;
  VariableInfo element;

  public m_MONITOREXIT(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelMONITOREXIT = (MONITOREXIT) inst;
    if (nodeInfo.getStackFrame().size() > 0) {
      element = nodeInfo.getElementAt(nodeInfo.getStackFrame().size() - 1);
      nodeInfo.removeCurrentLock();
    }
    // When the released reference has no known name, the element from getLockAcquisitionLocation
    // replaces it if one exists; with an empty stack element stays null and this step is skipped.
    if (element != null && element.getVariableName().equals("__UNKNOWN__")) {

      VariableInfo secondary = nodeInfo.getLockAcquisitionLocation();
      if (secondary != null) {
        element = secondary;
      }
    }
    int num = bcelMONITOREXIT.consumeStack(mg.getConstantPool());
    nodeInfo.removeStackElements(num);
  }

  public boolean isMonitorInstruction() {
    return true;
  }

  public boolean isMonitorExitInstruction() {
    return true;
  }

  public VariableInfo getNameAndType() {
    return element;
  }
}

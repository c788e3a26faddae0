/*
 * Models discarding two stack words, either two single-word values or one long or double, by
 * removing two simulated entries.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.POP2;

public class m_POP2 extends m_StackInstruction {

  POP2 bcelPOP2;

  public m_POP2(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelPOP2 = (POP2) inst;
    int num = bcelPOP2.consumeStack(mg.getConstantPool());
    nodeInfo.removeStackElements(num);
  }
}

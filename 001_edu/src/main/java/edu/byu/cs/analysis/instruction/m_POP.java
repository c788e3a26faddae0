/*
 * Models discarding the top stack word: the constructor removes as many simulated entries as BCEL
 * says POP consumes, which is one.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.POP;

public class m_POP extends m_StackInstruction {

  POP bcelPOP;

  public m_POP(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelPOP = (POP) inst;
    int num = bcelPOP.consumeStack(mg.getConstantPool());
    nodeInfo.removeStackElements(num);
  }
}

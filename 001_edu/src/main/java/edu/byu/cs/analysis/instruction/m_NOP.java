/*
 * Models the no-op instruction; the constructor only keeps the cast BCEL instruction and leaves
 * the simulated stack as it was.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.NOP;

public class m_NOP extends m_Instruction {

  NOP bcelNOP;

  public m_NOP(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelNOP = (NOP) inst;
  }
}

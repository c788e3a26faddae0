/*
 * Models returning from a subroutine; the constructor only keeps the cast BCEL instruction and
 * does not change the simulated stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.RET;

public class m_RET extends m_Instruction {

  RET bcelRET;

  public m_RET(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelRET = (RET) inst;
  }
}

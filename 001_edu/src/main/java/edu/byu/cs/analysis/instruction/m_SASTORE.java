/*
 * Models storing a short array element; this constructor only keeps the cast BCEL instruction and
 * does not touch the simulated stack itself.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.SASTORE;

public class m_SASTORE extends m_ArrayInstruction {

  SASTORE bcelSASTORE;

  public m_SASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelSASTORE = (SASTORE) inst;
  }
}

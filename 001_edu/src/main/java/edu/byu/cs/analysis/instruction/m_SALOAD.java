/*
 * Models loading a short array element; this constructor only keeps the cast BCEL instruction and
 * does not touch the simulated stack itself.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.SALOAD;

public class m_SALOAD extends m_ArrayInstruction {

  SALOAD bcelSALOAD;

  public m_SALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelSALOAD = (SALOAD) inst;
  }
}

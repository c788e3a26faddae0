/*
 * Models a void method return; the constructor only keeps the cast BCEL instruction, since an
 * empty return pops nothing from the simulated stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.RETURN;

public class m_RETURN extends m_Instruction {

  RETURN bcelRETURN;

  public m_RETURN(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelRETURN = (RETURN) inst;
  }
}

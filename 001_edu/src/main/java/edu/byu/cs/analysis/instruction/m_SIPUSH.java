/*
 * Models pushing a short constant: the constructor pushes one entry whose name slot holds the
 * constant's numeric value and whose type is tagged as SIPUSH.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.SIPUSH;

public class m_SIPUSH extends m_Instruction {

  SIPUSH bcelSIPUSH;

  public m_SIPUSH(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelSIPUSH = (SIPUSH) inst;
	nodeInfo.addElementToStack(new VariableInfo(bcelSIPUSH.getValue(), "__SIPUSH__"));
  }
  
}

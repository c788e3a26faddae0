/*
 * Models the long logical shift-right, pushing a placeholder entry tagged as an LUSHR result for
 * each stack word BCEL reports produced.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LUSHR;
import org.apache.bcel.generic.MethodGen;

public class m_LUSHR extends m_ArithmeticInstruction {

  LUSHR bcelLUSHR;

  public m_LUSHR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelLUSHR = (LUSHR) inst;
    // A long result is two words, so two entries are pushed; this constructor pops no operands
    // itself.
    int produceNum = bcelLUSHR.produceStack(mg.getConstantPool());
    for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
      VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LUSHR__");
      nodeInfo.addElementToStack(vi);
    }
  }
}

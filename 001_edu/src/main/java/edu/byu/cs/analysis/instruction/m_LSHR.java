/*
 * Models the long arithmetic shift-right, pushing a placeholder entry tagged as an LSHR result for
 * each stack word BCEL reports produced.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LSHR;
import org.apache.bcel.generic.MethodGen;

public class m_LSHR extends m_ArithmeticInstruction {

  LSHR bcelLSHR;

  public m_LSHR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelLSHR = (LSHR) inst;
    // A long result is two words, so two entries are pushed; this constructor pops no operands
    // itself.
    int produceNum = bcelLSHR.produceStack(mg.getConstantPool());
    for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
      VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LSHR__");
      nodeInfo.addElementToStack(vi);
    }
  }
}

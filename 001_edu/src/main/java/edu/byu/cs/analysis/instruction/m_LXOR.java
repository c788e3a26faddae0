/*
 * Models long bitwise exclusive-or, pushing a placeholder entry tagged as an LXOR result for each
 * stack word BCEL reports produced.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LXOR;
import org.apache.bcel.generic.MethodGen;

public class m_LXOR extends m_ArithmeticInstruction {

  LXOR bcelLXOR;

  public m_LXOR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelLXOR = (LXOR) inst;
    // The long result is two words, so two entries are pushed; this constructor pops no operands
    // itself.
    int produceNum = bcelLXOR.produceStack(mg.getConstantPool());
    for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
      VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LXOR__");
      nodeInfo.addElementToStack(vi);
    }
  }
}

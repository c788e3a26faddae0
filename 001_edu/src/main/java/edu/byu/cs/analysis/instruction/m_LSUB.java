/*
 * Models long subtraction, pushing a placeholder entry tagged as an LSUB result for each stack
 * word BCEL reports produced.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LSUB;
import org.apache.bcel.generic.MethodGen;

public class m_LSUB extends m_ArithmeticInstruction {

  LSUB bcelLSUB;

  public m_LSUB(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelLSUB = (LSUB) inst;
    // The long difference is two words, so two entries are pushed; this constructor pops no
    // operands itself.
    int produceNum = bcelLSUB.produceStack(mg.getConstantPool());
    for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
      VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LSUB__");
      nodeInfo.addElementToStack(vi);
    }
  }
}

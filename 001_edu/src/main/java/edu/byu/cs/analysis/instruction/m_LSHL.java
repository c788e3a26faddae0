/*
 * Models the long shift-left for the stack simulation, pushing a placeholder entry tagged as an
 * LSHL result for each stack word BCEL reports produced.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LSHL;
import org.apache.bcel.generic.MethodGen;

public class m_LSHL extends m_ArithmeticInstruction {

  LSHL bcelLSHL;

  public m_LSHL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelLSHL = (LSHL) inst;
	// BCEL counts a long result as two words, so this loop pushes two entries; this constructor
	// pops no operands itself.
	int produceNum = bcelLSHL.produceStack(mg.getConstantPool());
    for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
      VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LSHL__");
      nodeInfo.addElementToStack(vi);
    }
  }
}

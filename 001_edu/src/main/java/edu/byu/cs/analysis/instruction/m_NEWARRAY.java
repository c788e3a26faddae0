/*
 * Models creating a one-dimensional primitive array: pops the length, then pushes an unnamed entry
 * typed with the array type BCEL derives from the element type code.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.NEWARRAY;

public class m_NEWARRAY extends m_Instruction {

  NEWARRAY bcelNEWARRAY;

  public m_NEWARRAY(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelNEWARRAY = (NEWARRAY) inst;
    // One word for the length; the result is a single reference word.
    int num = bcelNEWARRAY.consumeStack(mg.getConstantPool());
    nodeInfo.removeStackElements(num);
    int produceNum = bcelNEWARRAY.produceStack(mg.getConstantPool());
    VariableInfo vi = new VariableInfo("__UNKNOWN__", bcelNEWARRAY.getType().toString());
    for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
      nodeInfo.addElementToStack(vi);
    }
  }
}

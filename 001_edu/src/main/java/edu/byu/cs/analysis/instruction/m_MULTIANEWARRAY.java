/*
 * Models creating a multidimensional array: pops one count per dimension, then pushes an unnamed
 * entry carrying the array type from the constant pool.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MULTIANEWARRAY;
import org.apache.bcel.generic.MethodGen;

public class m_MULTIANEWARRAY extends m_Instruction {

  MULTIANEWARRAY bcelMULTIANEWARRAY;

  public m_MULTIANEWARRAY(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelMULTIANEWARRAY = (MULTIANEWARRAY) inst;
    // consumeStack equals the dimension count, so allocating new int[3][4] pops two counts.
    int num = bcelMULTIANEWARRAY.consumeStack(mg.getConstantPool());
    nodeInfo.removeStackElements(num);
    VariableInfo vi = new VariableInfo("__UNKNOWN__", bcelMULTIANEWARRAY.getType(mg.getConstantPool()).toString());
    // The array reference is one word, so one entry is pushed.
    int produceNum = bcelMULTIANEWARRAY.produceStack(mg.getConstantPool());
    for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
      nodeInfo.addElementToStack(vi);
    }
  }
}

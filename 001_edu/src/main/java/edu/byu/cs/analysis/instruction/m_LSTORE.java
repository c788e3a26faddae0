/*
 * Models a long store into a local slot by popping from the simulated stack as many words as BCEL
 * says LSTORE consumes.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LSTORE;
import org.apache.bcel.generic.MethodGen;

public class m_LSTORE extends m_StoreInstruction {

  LSTORE bcelLSTORE;

  public m_LSTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelLSTORE = (LSTORE) inst;
    // A long value occupies two words, so num is 2.
    int num = bcelLSTORE.consumeStack(mg.getConstantPool());
    nodeInfo.removeStackElements(num);
  }
}

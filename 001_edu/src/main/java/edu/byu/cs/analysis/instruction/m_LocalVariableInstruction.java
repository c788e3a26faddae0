/*
 * Shared base for instructions that address a local variable slot, such as m_LoadInstruction; it
 * only keeps the instruction cast to BCEL's LocalVariableInstruction and leaves the simulated
 * stack unchanged.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LocalVariableInstruction;
import org.apache.bcel.generic.MethodGen;

public class m_LocalVariableInstruction extends m_Instruction {

  LocalVariableInstruction bcelLocalVariableInstruction;

  public m_LocalVariableInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelLocalVariableInstruction = (LocalVariableInstruction) inst;
  }
}

/*
 * Models a local-variable load: the constructor pushes an entry describing the loaded variable
 * onto the simulated stack. Its name and type come from the method's local variable table when an
 * entry covers this slot at the node's position. Otherwise it gets an unknown name and the
 * instruction's own type. The same VariableInfo object is pushed once per produced stack word.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import java.util.ArrayList;

import org.apache.bcel.classfile.LocalVariable;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LoadInstruction;
import org.apache.bcel.generic.LocalVariableGen;
import org.apache.bcel.generic.MethodGen;

public class m_LoadInstruction extends m_LocalVariableInstruction {

  LoadInstruction bcelLoadInstruction;
  Object typeAndName;

  public m_LoadInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
    super(inst, nodeInfo, mg);
    bcelLoadInstruction = (LoadInstruction) inst;

    // One word for int, float or reference loads, two for long and double.
    int produceNum = bcelLoadInstruction.produceStack(mg.getConstantPool());

    LocalVariableGen[] lvg = mg.getLocalVariables();

    // Local variable live at this slot and position, if the table has one
    LocalVariable lv;
    lv = mg.getLocalVariableTable(mg.getConstantPool()).getLocalVariable(bcelLoadInstruction.getIndex(),
        nodeInfo.getPosition());

    if (lv != null) {
      // Several table entries can share one slot when their scopes differ, so candidates are
      // narrowed by slot and then matched by name.
      ArrayList<LocalVariableGen> sameIndices = new ArrayList<LocalVariableGen>();

      for (int lvgIndex = 0; lvgIndex < lvg.length; lvgIndex++) {
        if (lvg[lvgIndex].getIndex() == bcelLoadInstruction.getIndex()) {
          sameIndices.add(lvg[lvgIndex]);
        }
      }

      for (int sameIndex = 0; sameIndex < sameIndices.size(); sameIndex++) {
        String varType = sameIndices.get(sameIndex).getType().toString();
        String varName = sameIndices.get(sameIndex).getName();

        if (varName.equals(lv.getName())) {
          VariableInfo vi = new VariableInfo(varName, varType);
          for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
            nodeInfo.addElementToStack(vi);
          }
          // Only the first name match is pushed; if no candidate matches, nothing is pushed at
          // all.
          return;
        }
      }
    } else {
      VariableInfo vi = new VariableInfo("__UNKNOWN__", bcelLoadInstruction.getType(mg.getConstantPool()));
      for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
        nodeInfo.addElementToStack(vi);
      }
    }
  }

  public Object getNameAndType() {
    return typeAndName;
  }

  public boolean isReadInstruction() {
    return true;
  }
}

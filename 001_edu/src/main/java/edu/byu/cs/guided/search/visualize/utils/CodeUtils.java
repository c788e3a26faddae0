package edu.byu.cs.guided.search.visualize.utils;

import edu.byu.cs.guided.search.visualize.MethodVisualizationInfo;
import edu.byu.cs.guided.search.visualize.SourcePaneCodeListingInfo;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.LocalVariable;
import org.apache.bcel.classfile.LocalVariableTable;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.BranchInstruction;
import org.apache.bcel.generic.CPInstruction;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.FieldInstruction;
import org.apache.bcel.generic.IINC;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.LineNumberGen;
import org.apache.bcel.generic.LoadInstruction;
import org.apache.bcel.generic.LocalVariableInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ReferenceType;
import org.apache.bcel.generic.StoreInstruction;

/**
 * Some convenience methods for working with bytecode.
 * 
 */
public class CodeUtils {

	/**
	 * @param absPathToClassFile
	 *            The absolute path to the .class file
	 * @return A map from method name to the method visualization
	 *         information (which contains, for each method, the line number
	 *         mappings).
	 */
	public static Map<String, MethodVisualizationInfo> getMethodVisualizationInfo(
			String absPathToClassFile) throws IOException {
		// Results are keyed by method name alone, so overloaded methods overwrite one another and
		// the last one in getMethods order wins.
		ClassParser cp = new ClassParser(absPathToClassFile);
		JavaClass javaClass = cp.parse();
		Method[] m = javaClass.getMethods();

		// The return value of this method-- a mapping from each method name
		// to its visualization information.
		HashMap<String, MethodVisualizationInfo> methodToLineNumberMappings = new HashMap<String, MethodVisualizationInfo>();
		for (int i = 0; i < m.length; i++) {
			MethodVisualizationInfo mvi = new MethodVisualizationInfo();

			MethodGen mg = new MethodGen(m[i], javaClass.getClassName(),
					new ConstantPoolGen(m[i].getConstantPool()));

			LineNumberGen[] lineNumberGens = mg.getLineNumbers();
			InstructionHandle[] instrList = mg.getInstructionList() == null ? new InstructionHandle[0]
					: mg.getInstructionList().getInstructionHandles();

			// Keyed by bytecode offset and kept sorted. A second line entry at the same offset
			// replaces the first.
			TreeMap<Integer, Integer> byteCodeToSourceLineMap = new TreeMap<Integer, Integer>();
			for (int j = 0; j < lineNumberGens.length; j++) {
				InstructionHandle instr = lineNumberGens[j].getInstruction();

				// The line number in the source code
				Integer sourceLine = lineNumberGens[j].getSourceLine();

				// The "bytecode position", i.e. the position in the bytecode
				// string
				Integer byteCodePos = instr.getPosition();
				byteCodeToSourceLineMap.put(byteCodePos, sourceLine);
			}
			mvi.bytecodeToSourceLineMap = byteCodeToSourceLineMap;
			mvi.instructions = Arrays.asList(instrList);
			mvi.mg = mg;

			methodToLineNumberMappings.put(mg.getName(), mvi);
		}

		return methodToLineNumberMappings;
	}

	/**
	 * Keys are the class-file paths exactly as given. An IOException on any file aborts the whole
	 * call.
	 */
	public static Map<String, Map<String, MethodVisualizationInfo>> getClassVisualizationInfo(
			Collection<String> collection) throws IOException {
		HashMap<String, Map<String, MethodVisualizationInfo>> classToMethodToLineNumberMappings = new HashMap<String, Map<String, MethodVisualizationInfo>>();
		for (Iterator<String> iterator = collection.iterator(); iterator
				.hasNext();) {
			String classfile = iterator.next();
			Map<String, MethodVisualizationInfo> methodToLineNumberMappings = getMethodVisualizationInfo(classfile);
			classToMethodToLineNumberMappings.put(classfile,
					methodToLineNumberMappings);
		}
		return classToMethodToLineNumberMappings;
	}

	/**
	 * Groups instructions by source line. Instructions that come before any line entry land under
	 * line -1. When two methods share a line number, one entry serves both, and its
	 * methodVisualizationInfo is whichever method the HashMap iteration reaches first.
	 */
	public static HashMap<Integer, SourcePaneCodeListingInfo> getSourcePaneCodeListingInfo(
			Map<String, MethodVisualizationInfo> methodToLineNumberMappings) {
		HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToBytecodeListingMap = new HashMap<Integer, SourcePaneCodeListingInfo>();
		for (Iterator<String> iterator = methodToLineNumberMappings.keySet()
				.iterator(); iterator.hasNext();) {
			String methodName = iterator.next();
			MethodVisualizationInfo mvi = methodToLineNumberMappings
					.get(methodName);
			int lastlinenum = -1;
			for (int i = 0; i < mvi.instructions.size(); ++i) {
				InstructionHandle instruction = mvi.instructions.get(i);

				// The tree map is indexed by position so that it can be
				// readily looked up to find different
				// lines.
				int position = instruction.getPosition();

				// If it returns a line number, get the code for that line
				// number
				Integer linenum = mvi.bytecodeToSourceLineMap.get(position);
				if (linenum == null) {
					// If we couldn't find a bytecode position for a source
					// line, just assume that it's all on the same line where it
					// was previously found.
					linenum = lastlinenum;
				} else {
					lastlinenum = linenum;
				}
				// Get the spcli for this source line-- it's ok if it doesn't
				// exist yet.
				SourcePaneCodeListingInfo spcli = sourceLineToBytecodeListingMap
						.get(linenum);
				if (spcli == null) {
					spcli = new SourcePaneCodeListingInfo();
					spcli.methodVisualizationInfo = mvi;
				}
				sourceLineToBytecodeListingMap.put(linenum, spcli);
			}

		}
		return sourceLineToBytecodeListingMap;
	}

	/**
	 * The mnemonic is padded to 9 characters plus a space, and operands to 70 characters. A branch
	 * shows a five-digit offset, for example "00012 (iload_1)". In BCEL, field and invoke
	 * instructions are also CPInstructions, so they must be tested before the CPInstruction case.
	 */
	public static String getFormattedMnemonics(MethodGen mg,
			InstructionHandle instructionHandle) {
		Instruction instruction = instructionHandle.getInstruction();
		ConstantPoolGen constantPoolGen = mg.getConstantPool();
		DecimalFormat myFormatter = new DecimalFormat("00000");
		PrintfFormat formatmnemonic = new PrintfFormat("%-9s ");
		PrintfFormat formatoperands = new PrintfFormat("%-70s");

		String opcode = formatmnemonic.sprintf(instruction.getName());
		if (instruction instanceof FieldInstruction) {
			FieldInstruction instr = (FieldInstruction) instruction;
			String fieldname = instr.getFieldName(constantPoolGen);
			opcode += formatoperands.sprintf(fieldname);
		} else if (instruction instanceof BranchInstruction) {
			BranchInstruction instr = (BranchInstruction) instruction;
			InstructionHandle target = instr.getTarget();
			String targetPos = myFormatter.format(target.getPosition());
			opcode += formatoperands
					.sprintf(targetPos + " ("
							+ target.getInstruction().getName() + ")");
		} else if (instruction instanceof InvokeInstruction) {
			InvokeInstruction instr = (InvokeInstruction) instruction;
			String method = instr.getMethodName(constantPoolGen);
			String signature = instr.getSignature(constantPoolGen);
			ReferenceType reftype = instr.getReferenceType(constantPoolGen);
			opcode += formatoperands.sprintf(reftype + "." + method + ":"
					+ signature);
		} else if (instruction instanceof CPInstruction) {
			// This replaces the whole string with BCEL's own rendering, so the operand column is
			// not padded to 70 here.
			opcode = formatmnemonic.sprintf(instruction.toString(constantPoolGen
					.getConstantPool()));
		} else if (instruction instanceof StoreInstruction
				|| instruction instanceof LoadInstruction) {
			int index = ((LocalVariableInstruction) instruction).getIndex();

			LocalVariableTable localVariableTable = mg
					.getLocalVariableTable(constantPoolGen);
			// The name is looked up by slot index and by this instruction's offset, because a slot
			// can hold different variables over the method.
			LocalVariable var = localVariableTable.getLocalVariable(index,
					instructionHandle.getPosition());

			// It's possible that the store was at a different location,
			// but the variable index is the same and the variable was
			// initialized previously. Search for the variable
			// definition by index.
			if (var == null) {
				// The fallback accepts only a single table entry for this index. With two or more
				// entries, no name is shown.
				int entryIndex = -1;
				LocalVariable[] lvt = localVariableTable
						.getLocalVariableTable();
				for (int i = 0; i < localVariableTable.getTableLength(); ++i)
					if (lvt[i].getIndex() == index) {
						// If there were multiple local variable entries
						// with the same index, assume we haven't found
						// anything and stop the search.
						if (entryIndex != -1) {
							entryIndex = -1;
							break;
						}
						entryIndex = i;
					}

				// If we found one, get the entry. We won't be worried
				// about the extent of the range-- we'll just say that all
				// usages of this index are mapped to this variable.
				if (entryIndex != -1)
					var = lvt[entryIndex];
			}

			if (var != null) {
				opcode += formatoperands.sprintf("(" + var.getName() + ")");
			}
		} else if (instruction instanceof IINC) {
			String incr = Integer.toString(((IINC) instruction).getIncrement());
			opcode += formatoperands.sprintf(incr);
		} else
			opcode += formatoperands.sprintf("");
		return opcode;
	}

}

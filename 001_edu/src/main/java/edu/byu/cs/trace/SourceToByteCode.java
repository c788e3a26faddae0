/*
 * Maps source locations to InstructionSequence objects and collects them in allSeq, which
 * getSequences returns. One constructor takes class, method and position lists directly and makes
 * one sequence per entry. The other takes class names with source line numbers and finds each
 * class in the static analysis. For every method whose line number table covers the line, it hands
 * the matching table entry and the entry after it to makeInstructionSequence. That method walks
 * the bytecode between the two entries' start offsets and adds a sequence for each invoke
 * instruction it finds.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.AnalyzeMethod;
import edu.byu.cs.analysis.StaticAnalysis;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.bcel.classfile.LineNumber;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

public class SourceToByteCode {
        /**
         * Sequences in creation order, filled by the constructors and makeInstructionSequence.
         */
        Vector<InstructionSequence> allSeq;

    /**
     * The three lists are read in parallel by index, so methodNames and positions must hold at
     * least as many entries as classNames; -1 is passed as the fourth argument for every sequence.
     */
    public SourceToByteCode(Vector<String> classNames, Vector<String> methodNames, Vector<Integer> positions) {
        allSeq = new Vector<InstructionSequence>();
        for (int classIndex = 0; classIndex < classNames.size(); classIndex++) {
            //print the class name before creating its instruction sequence
            DebugTrace.printString(classNames.get(classIndex));
            InstructionSequence is = new InstructionSequence(classNames.get(classIndex), methodNames.get(classIndex), positions.get(classIndex), -1);
            allSeq.add(is);
        }

    }

    /**
     * classNamesError and sourceLines are parallel lists; a class not found in the static analysis
     * is skipped and adds no sequence.
     */
    public SourceToByteCode(Vector<String> classNamesError, Vector<Integer> sourceLines, StaticAnalysis sa) {
        HashMap<String, AnalyzeClass> classAnalysis = sa.getClassAnalysis();
        allSeq = new Vector<InstructionSequence>();
        for (int classNameIndex = 0; classNameIndex < classNamesError.size(); classNameIndex++) {
            if (classAnalysis.containsKey(classNamesError.get(classNameIndex))) {
                AnalyzeClass ac = classAnalysis.get(classNamesError.get(classNameIndex));
                HashMap<String, AnalyzeMethod> allMethods = ac.getMethods();
                Iterator<String> it = allMethods.keySet().iterator();
                while (it.hasNext()) {
                    AnalyzeMethod am = allMethods.get(it.next());
                    LineNumber[] ln = am.getMethodGen().getLineNumberTable(am.getMethodGen().getConstantPool()).getLineNumberTable();
                    boolean inRange = false;
                    int srcLineNum = sourceLines.get(classNameIndex);
                    if (ln.length > 0) {
                        // Uses the lowest and highest table entries as the method's line span; this is
                        // only a filter before the exact match below.
                        int minLine = ln[0].getLineNumber();
                        int maxLine = minLine;
                        for (LineNumber entry : ln) {
                            minLine = Math.min(minLine, entry.getLineNumber());
                            maxLine = Math.max(maxLine, entry.getLineNumber());
                        }
                        if (minLine <= srcLineNum && maxLine >= srcLineNum) {
                            inRange = true;
                        }
                    }

                    // Every table entry equal to the line is used, since one source line can have
                    // several entries, and each gives its own span. The last entry has no
                    // follower, so null is passed and the span runs to the end of the method.
                    if (inRange) {
                        for (int lineNumberIndex = 0; lineNumberIndex < ln.length; lineNumberIndex++) {
                            if (ln[lineNumberIndex].getLineNumber() == srcLineNum) {
                                if (lineNumberIndex == (ln.length - 1)) {
                                    makeInstructionSequence(ac.getClassName(), am.getUniqueMethodIndex(), ln[lineNumberIndex], null, am.getMethodGen());
                                } else {
                                    LineNumber nextLn = ln[lineNumberIndex + 1];
                                    makeInstructionSequence(ac.getClassName(), am.getUniqueMethodIndex(), ln[lineNumberIndex], nextLn, am.getMethodGen());
                                }

                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Collects invoke instructions whose bytecode offsets run from lnCurrent's start PC up to, but
     * not including, lnNext's start PC. For example, with entries at offsets 0 and 5 and an invoke
     * at offset 2, one sequence with position 2 is added. methodName is stored as the sequence's
     * method name, and the real name from mg is set separately.
     */
    public void makeInstructionSequence(String className, String methodName, LineNumber lnCurrent, LineNumber lnNext, MethodGen mg) {
        InstructionList lst = mg.getInstructionList();
        ControlFlowGraph cfg = new ControlFlowGraph(mg);
        // Contexts come back in instruction-list order, which the start and stop tests below rely
        // on.
        InstructionContext[] ic = cfg.contextsOf(lst.getInstructionHandles());
        boolean foundInitial = false;
        for (int contextIndex = 0; contextIndex < ic.length; contextIndex++) {
            Integer currentPosition = ic[contextIndex].getInstruction().getPosition();
            if (currentPosition == lnCurrent.getStartPC()) {
                foundInitial = true;
            }
            if (foundInitial) {
                if (lnNext != null) {
                    // Returning here stops at the first instruction of the next line, so it and
                    // every later instruction are left out.
                    if (currentPosition == lnNext.getStartPC()) {
                        return;
                    }
                }
                //add the instruction sequence
                if (ic[contextIndex].getInstruction().getInstruction() instanceof InvokeInstruction) {
                    InstructionSequence is = new InstructionSequence(className, methodName, ic[contextIndex].getInstruction().getPosition(), -1);
                    is.setActualMethodName(mg.getName());
                    allSeq.add(is);
                }
            }
        }
    }

    public Vector<InstructionSequence> getSequences() {
        return allSeq;
    }

}

/*
 * Static helpers over Java PathFinder's VM model: one escapes text for markup output, one copies
 * the operand-stack slots of a thread's top frame into a list of ints, and one maps a bytecode
 * instruction to how many operand-stack slots it pops. The methods share no state and need no call
 * order. The stack list and the slot count both work in single 32-bit slots, so a long or double
 * value counts as two entries in each.
 */
package edu.byu.cs.guided.jpf;

import gov.nasa.jpf.jvm.bytecode.AALOAD;
import gov.nasa.jpf.jvm.bytecode.AASTORE;
import gov.nasa.jpf.jvm.bytecode.ACONST_NULL;
import gov.nasa.jpf.jvm.bytecode.ALOAD;
import gov.nasa.jpf.jvm.bytecode.ANEWARRAY;
import gov.nasa.jpf.jvm.bytecode.ARETURN;
import gov.nasa.jpf.jvm.bytecode.ARRAYLENGTH;
import gov.nasa.jpf.jvm.bytecode.ASTORE;
import gov.nasa.jpf.jvm.bytecode.ATHROW;
import gov.nasa.jpf.jvm.bytecode.BALOAD;
import gov.nasa.jpf.jvm.bytecode.BASTORE;
import gov.nasa.jpf.jvm.bytecode.BIPUSH;
import gov.nasa.jpf.jvm.bytecode.CALOAD;
import gov.nasa.jpf.jvm.bytecode.CASTORE;
import gov.nasa.jpf.jvm.bytecode.CHECKCAST;
import gov.nasa.jpf.jvm.bytecode.D2F;
import gov.nasa.jpf.jvm.bytecode.D2I;
import gov.nasa.jpf.jvm.bytecode.D2L;
import gov.nasa.jpf.jvm.bytecode.DADD;
import gov.nasa.jpf.jvm.bytecode.DALOAD;
import gov.nasa.jpf.jvm.bytecode.DASTORE;
import gov.nasa.jpf.jvm.bytecode.DCMPG;
import gov.nasa.jpf.jvm.bytecode.DCMPL;
import gov.nasa.jpf.jvm.bytecode.DCONST;
import gov.nasa.jpf.jvm.bytecode.DDIV;
import gov.nasa.jpf.jvm.bytecode.DIRECTCALLRETURN;
import gov.nasa.jpf.jvm.bytecode.DLOAD;
import gov.nasa.jpf.jvm.bytecode.DMUL;
import gov.nasa.jpf.jvm.bytecode.DNEG;
import gov.nasa.jpf.jvm.bytecode.DREM;
import gov.nasa.jpf.jvm.bytecode.DRETURN;
import gov.nasa.jpf.jvm.bytecode.DSTORE;
import gov.nasa.jpf.jvm.bytecode.DSUB;
import gov.nasa.jpf.jvm.bytecode.DUP;
import gov.nasa.jpf.jvm.bytecode.DUP2;
import gov.nasa.jpf.jvm.bytecode.DUP2_X1;
import gov.nasa.jpf.jvm.bytecode.DUP2_X2;
import gov.nasa.jpf.jvm.bytecode.DUP_X1;
import gov.nasa.jpf.jvm.bytecode.DUP_X2;
import gov.nasa.jpf.jvm.bytecode.EXECUTENATIVE;
import gov.nasa.jpf.jvm.bytecode.F2D;
import gov.nasa.jpf.jvm.bytecode.F2I;
import gov.nasa.jpf.jvm.bytecode.F2L;
import gov.nasa.jpf.jvm.bytecode.FADD;
import gov.nasa.jpf.jvm.bytecode.FALOAD;
import gov.nasa.jpf.jvm.bytecode.FASTORE;
import gov.nasa.jpf.jvm.bytecode.FCMPL;
import gov.nasa.jpf.jvm.bytecode.FCONST;
import gov.nasa.jpf.jvm.bytecode.FDIV;
import gov.nasa.jpf.jvm.bytecode.FLOAD;
import gov.nasa.jpf.jvm.bytecode.FMUL;
import gov.nasa.jpf.jvm.bytecode.FNEG;
import gov.nasa.jpf.jvm.bytecode.FREM;
import gov.nasa.jpf.jvm.bytecode.FRETURN;
import gov.nasa.jpf.jvm.bytecode.FSTORE;
import gov.nasa.jpf.jvm.bytecode.FSUB;
import gov.nasa.jpf.jvm.bytecode.GETFIELD;
import gov.nasa.jpf.jvm.bytecode.GETSTATIC;
import gov.nasa.jpf.jvm.bytecode.GOTO;
import gov.nasa.jpf.jvm.bytecode.GOTO_W;
import gov.nasa.jpf.jvm.bytecode.I2B;
import gov.nasa.jpf.jvm.bytecode.I2C;
import gov.nasa.jpf.jvm.bytecode.I2D;
import gov.nasa.jpf.jvm.bytecode.I2F;
import gov.nasa.jpf.jvm.bytecode.I2L;
import gov.nasa.jpf.jvm.bytecode.I2S;
import gov.nasa.jpf.jvm.bytecode.IADD;
import gov.nasa.jpf.jvm.bytecode.IALOAD;
import gov.nasa.jpf.jvm.bytecode.IAND;
import gov.nasa.jpf.jvm.bytecode.IASTORE;
import gov.nasa.jpf.jvm.bytecode.ICONST;
import gov.nasa.jpf.jvm.bytecode.IDIV;
import gov.nasa.jpf.jvm.bytecode.IFEQ;
import gov.nasa.jpf.jvm.bytecode.IFGE;
import gov.nasa.jpf.jvm.bytecode.IFGT;
import gov.nasa.jpf.jvm.bytecode.IFLE;
import gov.nasa.jpf.jvm.bytecode.IFLT;
import gov.nasa.jpf.jvm.bytecode.IFNE;
import gov.nasa.jpf.jvm.bytecode.IFNONNULL;
import gov.nasa.jpf.jvm.bytecode.IFNULL;
import gov.nasa.jpf.jvm.bytecode.IF_ACMPEQ;
import gov.nasa.jpf.jvm.bytecode.IF_ACMPNE;
import gov.nasa.jpf.jvm.bytecode.IF_ICMPEQ;
import gov.nasa.jpf.jvm.bytecode.IF_ICMPGE;
import gov.nasa.jpf.jvm.bytecode.IF_ICMPGT;
import gov.nasa.jpf.jvm.bytecode.IF_ICMPLE;
import gov.nasa.jpf.jvm.bytecode.IF_ICMPLT;
import gov.nasa.jpf.jvm.bytecode.IF_ICMPNE;
import gov.nasa.jpf.jvm.bytecode.IINC;
import gov.nasa.jpf.jvm.bytecode.ILOAD;
import gov.nasa.jpf.jvm.bytecode.IMUL;
import gov.nasa.jpf.jvm.bytecode.INEG;
import gov.nasa.jpf.jvm.bytecode.INSTANCEOF;
import gov.nasa.jpf.jvm.bytecode.INVOKECG;
import gov.nasa.jpf.jvm.bytecode.INVOKECLINIT;
import gov.nasa.jpf.jvm.bytecode.INVOKEINTERFACE;
import gov.nasa.jpf.jvm.bytecode.INVOKESPECIAL;
import gov.nasa.jpf.jvm.bytecode.INVOKESTATIC;
import gov.nasa.jpf.jvm.bytecode.INVOKEVIRTUAL;
import gov.nasa.jpf.jvm.bytecode.IOR;
import gov.nasa.jpf.jvm.bytecode.IREM;
import gov.nasa.jpf.jvm.bytecode.IRETURN;
import gov.nasa.jpf.jvm.bytecode.ISHL;
import gov.nasa.jpf.jvm.bytecode.ISHR;
import gov.nasa.jpf.jvm.bytecode.ISTORE;
import gov.nasa.jpf.jvm.bytecode.ISUB;
import gov.nasa.jpf.jvm.bytecode.IUSHR;
import gov.nasa.jpf.jvm.bytecode.IXOR;
import gov.nasa.jpf.jvm.bytecode.InvokeInstruction;
import gov.nasa.jpf.jvm.bytecode.JSR;
import gov.nasa.jpf.jvm.bytecode.JSR_W;
import gov.nasa.jpf.jvm.bytecode.L2D;
import gov.nasa.jpf.jvm.bytecode.L2F;
import gov.nasa.jpf.jvm.bytecode.L2I;
import gov.nasa.jpf.jvm.bytecode.LADD;
import gov.nasa.jpf.jvm.bytecode.LALOAD;
import gov.nasa.jpf.jvm.bytecode.LAND;
import gov.nasa.jpf.jvm.bytecode.LASTORE;
import gov.nasa.jpf.jvm.bytecode.LCMP;
import gov.nasa.jpf.jvm.bytecode.LCONST;
import gov.nasa.jpf.jvm.bytecode.LDC;
import gov.nasa.jpf.jvm.bytecode.LDC2_W;
import gov.nasa.jpf.jvm.bytecode.LDC_W;
import gov.nasa.jpf.jvm.bytecode.LDIV;
import gov.nasa.jpf.jvm.bytecode.LLOAD;
import gov.nasa.jpf.jvm.bytecode.LMUL;
import gov.nasa.jpf.jvm.bytecode.LNEG;
import gov.nasa.jpf.jvm.bytecode.LOOKUPSWITCH;
import gov.nasa.jpf.jvm.bytecode.LOR;
import gov.nasa.jpf.jvm.bytecode.LREM;
import gov.nasa.jpf.jvm.bytecode.LRETURN;
import gov.nasa.jpf.jvm.bytecode.LSHL;
import gov.nasa.jpf.jvm.bytecode.LSHR;
import gov.nasa.jpf.jvm.bytecode.LSTORE;
import gov.nasa.jpf.jvm.bytecode.LSUB;
import gov.nasa.jpf.jvm.bytecode.LUSHR;
import gov.nasa.jpf.jvm.bytecode.LXOR;
import gov.nasa.jpf.jvm.bytecode.MONITORENTER;
import gov.nasa.jpf.jvm.bytecode.MONITOREXIT;
import gov.nasa.jpf.jvm.bytecode.MULTIANEWARRAY;
import gov.nasa.jpf.jvm.bytecode.NATIVERETURN;
import gov.nasa.jpf.jvm.bytecode.NEW;
import gov.nasa.jpf.jvm.bytecode.NEWARRAY;
import gov.nasa.jpf.jvm.bytecode.NOP;
import gov.nasa.jpf.jvm.bytecode.POP;
import gov.nasa.jpf.jvm.bytecode.POP2;
import gov.nasa.jpf.jvm.bytecode.PUTFIELD;
import gov.nasa.jpf.jvm.bytecode.PUTSTATIC;
import gov.nasa.jpf.jvm.bytecode.RET;
import gov.nasa.jpf.jvm.bytecode.RETURN;
import gov.nasa.jpf.jvm.bytecode.RUNSTART;
import gov.nasa.jpf.jvm.bytecode.SALOAD;
import gov.nasa.jpf.jvm.bytecode.SASTORE;
import gov.nasa.jpf.jvm.bytecode.SIPUSH;
import gov.nasa.jpf.jvm.bytecode.SWAP;
import gov.nasa.jpf.jvm.bytecode.TABLESWITCH;
import gov.nasa.jpf.jvm.bytecode.WIDE;
import gov.nasa.jpf.vm.Instruction;
import gov.nasa.jpf.vm.StackFrame;
import gov.nasa.jpf.vm.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static methods and no fields, so nothing needs setting up before any call.
 */
public class Utils {

	/**
	 * Escapes the four markup characters so the text can sit inside element content or a
	 * double-quoted attribute. A null input gives an empty string. The single quote is left as is.
	 * Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
	 */
	public static String encodeSpecialChars(String text) {
		// Null is caught before the loop so that text.length() is never called on it.
		if (text == null)
			return "";
		// The result is built up one piece per input character; an empty input skips the loop and
		// returns this empty string.
		String rv = "";
		// special and replace are parallel arrays: the character at index k is swapped for the
		// entity at the same index, so both must keep the same length and order.
		char[] special = new char[] { '<', '>', '&', '"' };
		String[] replace = new String[] { "&lt;", "&gt;", "&amp;", "&quot;" };
		for (int i = 0; i < text.length(); i++) {
			boolean is_special = false;
			char c = text.charAt(i);
			// The four specials are scanned in order, and '&' is treated like the others, so text
			// that already holds an entity such as &lt; comes out as &amp;lt;.
			for (int k = 0; k < special.length; k++) {
				if (c == special[k]) {
					rv += replace[k];
					is_special = true;
					// Stopping at the first match means at most one replacement is appended per
					// input character.
					break;
				}
			}
			// A character that matched none of the four is copied unchanged, including the single
			// quote and any non-ASCII character.
			if (is_special == false) {
				rv += text.charAt(i);
			}
		}
		return rv;

	}
	
	/**
	 * Reads every operand-stack slot of ti's top frame as an int, leaving out the local variables,
	 * so a long or double shows up as two entries. ti must have a current frame, since the result
	 * of getTopFrame is used without a check.
	 */
	public static List<Integer> getOperandStack(ThreadInfo ti) {
		List<Integer> rv = new ArrayList<Integer>();
		
		StackFrame top_frame = ti.getTopFrame();
		int top_position = top_frame.getTopPos();

		// the operand stack starts above the local variables,
		// so this computation gives the current stack height
		int stack_base = top_frame.getLocalVariableCount();
		// Worked example: 3 locals and a top position of 4 give 4 - 3 + 1 = 2 slots; with an empty
		// operand stack the top position is 2, so size is 0 and an empty list is returned.
		int size = top_position - stack_base + 1; 
		for (int i = 0 ; i < size ; i++) {
			// peek(i) reads i slots below the top, so list index 0 is the top slot and the last
			// entry is the bottom of the operand stack.
			rv.add(ti.getTopFrame().peek(i));
		}
		
		return rv;
	}

	/**
	 * Maps an instruction to the number of operand-stack slots it pops, with long and double
	 * operands counting two slots each: DADD pops two doubles for 4, and LSHL pops a long plus an
	 * int shift distance for 3. Pushes are not counted, so loads and constants give 0. -1 marks
	 * call-related, native and direct-call instructions and MULTIANEWARRAY, for which no fixed
	 * count is kept here. The first matching instanceof branch decides the result.
	 */
	public static int getStackSlotCount(Instruction instr) {
		int numslots = 0;
		if ((instr instanceof AALOAD)) {
			numslots = (2);  // there are 2 slots used to perform execution
		} else if ((instr instanceof AASTORE)) {
			// AASTORE pops the array reference, the index and the value: 3.
			numslots = (3);
		} else if ((instr instanceof ACONST_NULL)) {
			numslots = (0);
		} else if ((instr instanceof ALOAD)) {
			numslots = (0);
		} else if ((instr instanceof ANEWARRAY)) {
			numslots = (1);
		} else if ((instr instanceof ARETURN)) {
			numslots = (1);
		} else if ((instr instanceof ARRAYLENGTH)) {
			numslots = (1);
		} else if ((instr instanceof ASTORE)) {
			numslots = (1);
		} else if ((instr instanceof ATHROW)) {
			numslots = (1);
		} else if ((instr instanceof BALOAD)) {
			numslots = (2);
		} else if ((instr instanceof BASTORE)) {
			numslots = (3);
		} else if ((instr instanceof BIPUSH)) {
			numslots = (0);
		} else if ((instr instanceof CALOAD)) {
			numslots = (2);
		} else if ((instr instanceof CASTORE)) {
			numslots = (3);
		} else if ((instr instanceof CHECKCAST)) {
			numslots = (1);
		} else if ((instr instanceof D2F)) {
			// Conversions from double read one double value, which fills 2 slots.
			numslots = (2);
		} else if ((instr instanceof D2I)) {
			numslots = (2);
		} else if ((instr instanceof D2L)) {
			numslots = (2);
		} else if ((instr instanceof DADD)) {
			// Binary double arithmetic pops two doubles at 2 slots each.
			numslots = (4);
		} else if ((instr instanceof DALOAD)) {
			numslots = (2);
		} else if ((instr instanceof DASTORE)) {
			// The array reference and the index take one slot each and the double value takes two.
			numslots = (4);
		} else if ((instr instanceof DCMPG)) {
			numslots = (4);
		} else if ((instr instanceof DCMPL)) {
			numslots = (4);
		} else if ((instr instanceof DCONST)) {
			numslots = (0);
		} else if ((instr instanceof DDIV)) {
			numslots = (4);
		} else if ((instr instanceof DIRECTCALLRETURN)) {
			// -1 means no fixed count is recorded for this instruction, so callers must test for
			// it before using the value as a slot count.
			numslots = (-1);
		} else if ((instr instanceof DLOAD)) {
			numslots = (0);
		} else if ((instr instanceof DMUL)) {
			numslots = (4);
		} else if ((instr instanceof DNEG)) {
			numslots = (2);
		} else if ((instr instanceof DREM)) {
			numslots = (4);
		} else if ((instr instanceof DRETURN)) {
			numslots = (2);
		} else if ((instr instanceof DSTORE)) {
			numslots = (2);
		} else if ((instr instanceof DSUB)) {
			numslots = (4);
		} else if ((instr instanceof DUP_X1)) {
			numslots = (2);
		} else if ((instr instanceof DUP_X2)) {
			numslots = (3);
		} else if ((instr instanceof DUP)) {
			numslots = (1);
		} else if ((instr instanceof DUP2_X1)) {
			numslots = (3);
		} else if ((instr instanceof DUP2_X2)) {
			numslots = (4);
		} else if ((instr instanceof DUP2)) {
			numslots = (2);
		} else if ((instr instanceof F2D)) {
			// F2D, F2I and F2L read a single one-slot float; the two-slot result that F2D and F2L
			// push is not counted.
			numslots = (1);
		} else if ((instr instanceof F2I)) {
			numslots = (1);
		} else if ((instr instanceof F2L)) {
			numslots = (1);
		} else if ((instr instanceof FADD)) {
			numslots = (2);
		} else if ((instr instanceof FALOAD)) {
			numslots = (2);
		} else if ((instr instanceof FASTORE)) {
			numslots = (3);
		} else if ((instr instanceof FCMPL)) {
			numslots = (2);
		} else if ((instr instanceof FCONST)) {
			numslots = (0);
		} else if ((instr instanceof FDIV)) {
			numslots = (2);
		} else if ((instr instanceof FLOAD)) {
			numslots = (0);
		} else if ((instr instanceof FMUL)) {
			numslots = (2);
		} else if ((instr instanceof FNEG)) {
			numslots = (1);
		} else if ((instr instanceof FREM)) {
			numslots = (2);
		} else if ((instr instanceof FRETURN)) {
			numslots = (1);
		} else if ((instr instanceof FSTORE)) {
			numslots = (1);
		} else if ((instr instanceof FSUB)) {
			numslots = (2);
		} else if ((instr instanceof GETFIELD)) {
			numslots = (1);
		} else if ((instr instanceof GETSTATIC)) {
			numslots = (0);
		} else if ((instr instanceof GOTO_W)) {
			numslots = (0);
		} else if ((instr instanceof GOTO)) {
			numslots = (0);
		} else if ((instr instanceof I2B)) {
			numslots = (1);
		} else if ((instr instanceof I2C)) {
			numslots = (1);
		} else if ((instr instanceof I2D)) {
			// I2D and I2L read one int slot; the wider value they push is not part of the count.
			numslots = (1);
		} else if ((instr instanceof I2F)) {
			numslots = (1);
		} else if ((instr instanceof I2L)) {
			numslots = (1);
		} else if ((instr instanceof I2S)) {
			numslots = (1);
		} else if ((instr instanceof IADD)) {
			numslots = (2);
		} else if ((instr instanceof IALOAD)) {
			numslots = (2);
		} else if ((instr instanceof IAND)) {
			numslots = (2);
		} else if ((instr instanceof IASTORE)) {
			numslots = (3);
		} else if ((instr instanceof ICONST)) {
			numslots = (0);
		} else if ((instr instanceof IDIV)) {
			numslots = (2);
		} else if ((instr instanceof IF_ACMPEQ)) {
			numslots = (2);
		} else if ((instr instanceof IF_ACMPNE)) {
			numslots = (2);
		} else if ((instr instanceof IF_ICMPEQ)) {
			numslots = (2);
		} else if ((instr instanceof IF_ICMPGE)) {
			numslots = (2);
		} else if ((instr instanceof IF_ICMPGT)) {
			numslots = (2);
		} else if ((instr instanceof IF_ICMPLE)) {
			numslots = (2);
		} else if ((instr instanceof IF_ICMPLT)) {
			numslots = (2);
		} else if ((instr instanceof IF_ICMPNE)) {
			numslots = (2);
		} else if ((instr instanceof IFEQ)) {
			numslots = (1);
		} else if ((instr instanceof IFGE)) {
			numslots = (1);
		} else if ((instr instanceof IFGT)) {
			numslots = (1);
		} else if ((instr instanceof IFLE)) {
			numslots = (1);
		} else if ((instr instanceof IFLT)) {
			numslots = (1);
		} else if ((instr instanceof IFNE)) {
			numslots = (1);
		} else if ((instr instanceof IFNONNULL)) {
			numslots = (1);
		} else if ((instr instanceof IFNULL)) {
			numslots = (1);
		} else if ((instr instanceof IINC)) {
			numslots = (0);
		} else if ((instr instanceof ILOAD)) {
			numslots = (0);
		} else if ((instr instanceof IMUL)) {
			numslots = (2);
		} else if ((instr instanceof INEG)) {
			numslots = (1);
		} else if ((instr instanceof INSTANCEOF)) {
			numslots = (1);
		} else if ((instr instanceof INVOKECG)) {
			numslots = (-1);
		} else if ((instr instanceof INVOKECLINIT)) {
			numslots = (-1);
		} else if ((instr instanceof InvokeInstruction)) {
			numslots = (-1);
		} else if ((instr instanceof INVOKEINTERFACE)) {
			numslots = (-1);
		} else if ((instr instanceof INVOKESPECIAL)) {
			numslots = (-1);
		} else if ((instr instanceof INVOKESTATIC)) {
			numslots = (-1);
		} else if ((instr instanceof INVOKEVIRTUAL)) {
			numslots = (-1);
		} else if ((instr instanceof EXECUTENATIVE)) {
			numslots = (-1);
		} else if ((instr instanceof IOR)) {
			numslots = (2);
		} else if ((instr instanceof IREM)) {
			numslots = (2);
		} else if ((instr instanceof IRETURN)) {
			numslots = (1);
		} else if ((instr instanceof ISHL)) {
			numslots = (2);
		} else if ((instr instanceof ISHR)) {
			numslots = (2);
		} else if ((instr instanceof ISTORE)) {
			numslots = (1);
		} else if ((instr instanceof ISUB)) {
			numslots = (2);
		} else if ((instr instanceof IUSHR)) {
			numslots = (2);
		} else if ((instr instanceof IXOR)) {
			numslots = (2);
		} else if ((instr instanceof JSR_W)) {
			numslots = (0);
		} else if ((instr instanceof JSR)) {
			numslots = (0);
		} else if ((instr instanceof L2D)) {
			numslots = (2);
		} else if ((instr instanceof L2F)) {
			numslots = (2);
		} else if ((instr instanceof L2I)) {
			numslots = (2);
		} else if ((instr instanceof LADD)) {
			numslots = (4);
		} else if ((instr instanceof LALOAD)) {
			numslots = (2);
		} else if ((instr instanceof LAND)) {
			numslots = (4);
		} else if ((instr instanceof LASTORE)) {
			// The array reference, the index and a two-slot long: 4.
			numslots = (4);
		} else if ((instr instanceof LCMP)) {
			// LCMP compares two longs: 2 + 2 slots.
			numslots = (4);
		} else if ((instr instanceof LCONST)) {
			numslots = (0);
		} else if ((instr instanceof LDC_W)) {
			numslots = (0);
		} else if ((instr instanceof LDC)) {
			numslots = (0);
		} else if ((instr instanceof LDC2_W)) {
			numslots = (0);
		} else if ((instr instanceof LDIV)) {
			numslots = (4);
		} else if ((instr instanceof LLOAD)) {
			numslots = (0);
		} else if ((instr instanceof LMUL)) {
			numslots = (4);
		} else if ((instr instanceof LNEG)) {
			numslots = (2);
		} else if ((instr instanceof LOOKUPSWITCH)) {
			numslots = (1);
		} else if ((instr instanceof LOR)) {
			numslots = (4);
		} else if ((instr instanceof LREM)) {
			numslots = (4);
		} else if ((instr instanceof LRETURN)) {
			numslots = (2);
		} else if ((instr instanceof LSHL)) {
			// Long shifts pop a two-slot long and a one-slot int shift distance: 3.
			numslots = (3);
		} else if ((instr instanceof LSHR)) {
			numslots = (3);
		} else if ((instr instanceof LSTORE)) {
			numslots = (2);
		} else if ((instr instanceof LSUB)) {
			numslots = (4);
		} else if ((instr instanceof LUSHR)) {
			numslots = (3);
		} else if ((instr instanceof LXOR)) {
			numslots = (4);
		} else if ((instr instanceof MONITORENTER)) {
			numslots = (1);
		} else if ((instr instanceof MONITOREXIT)) {
			numslots = (1);
		} else if ((instr instanceof MULTIANEWARRAY)) {
			// MULTIANEWARRAY pops one count per dimension, so no single number fits and -1 is
			// used.
			numslots = (-1);
		} else if ((instr instanceof NATIVERETURN)) {
			numslots = (-1);
		} else if ((instr instanceof NEW)) {
			// NEW allocates without popping anything, whereas NEWARRAY pops its length.
			numslots = (0);
		} else if ((instr instanceof NEWARRAY)) {
			numslots = (1);
		} else if ((instr instanceof NOP)) {
			numslots = (0);
		} else if ((instr instanceof POP)) {
			numslots = (1);
		} else if ((instr instanceof POP2)) {
			numslots = (2);
		} else if ((instr instanceof PUTFIELD)) {
			// PUTFIELD is counted as the object reference plus one value slot.
			numslots = (2);
		} else if ((instr instanceof PUTSTATIC)) {
			numslots = (1);
		} else if ((instr instanceof RET)) {
			// RET takes its return address from a local variable, not from the stack.
			numslots = (0);
		} else if ((instr instanceof RETURN)) {
			// A void RETURN pops nothing, whereas IRETURN pops 1 and LRETURN or DRETURN pop 2.
			numslots = (0);
		} else if ((instr instanceof RUNSTART)) {
			numslots = (-1);
		} else if ((instr instanceof SALOAD)) {
			numslots = (2);
		} else if ((instr instanceof SASTORE)) {
			numslots = (3);
		} else if ((instr instanceof SIPUSH)) {
			numslots = (0);
		} else if ((instr instanceof SWAP)) {
			// SWAP reads the top two slots.
			numslots = (2);
		} else if ((instr instanceof TABLESWITCH)) {
			numslots = (1);
		} else if ((instr instanceof WIDE)) {
			// WIDE only prefixes another instruction and has no operand slots of its own.
			numslots = (0);
		}
		// An instruction that matched no branch also returns 0, the same value as a real zero-slot
		// instruction such as NOP.
		return numslots;
	}
}

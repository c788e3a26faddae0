/*
 * Wraps one bytecode instruction of a method under analysis. The constructor takes the instruction
 * out of a BCEL InstructionContext, builds this node's own NodeInfo from the one given, and then
 * lets the instruction's accept call back into the visit methods. BCEL's accept calls the empty
 * category visits for the instruction's superclasses and interfaces first and its concrete visit
 * last. Each concrete visit builds the matching m_ wrapper from bcelInst, ni and mg and stores it
 * in aInst. Callers read results through getInst, getNodeInfo and getMethodGen, and may record
 * further NodeInfo values with addtoList, which debug and toString print as numbered stack-frame
 * blocks.
 */
package edu.byu.cs.analysis;

import edu.byu.cs.analysis.instruction.m_AALOAD;
import edu.byu.cs.analysis.instruction.m_AASTORE;
import edu.byu.cs.analysis.instruction.m_ACONST_NULL;
import edu.byu.cs.analysis.instruction.m_ALOAD;
import edu.byu.cs.analysis.instruction.m_ANEWARRAY;
import edu.byu.cs.analysis.instruction.m_ARETURN;
import edu.byu.cs.analysis.instruction.m_ARRAYLENGTH;
import edu.byu.cs.analysis.instruction.m_ASTORE;
import edu.byu.cs.analysis.instruction.m_ATHROW;
import edu.byu.cs.analysis.instruction.m_BALOAD;
import edu.byu.cs.analysis.instruction.m_BASTORE;
import edu.byu.cs.analysis.instruction.m_BIPUSH;
import edu.byu.cs.analysis.instruction.m_BREAKPOINT;
import edu.byu.cs.analysis.instruction.m_CALOAD;
import edu.byu.cs.analysis.instruction.m_CASTORE;
import edu.byu.cs.analysis.instruction.m_CHECKCAST;
import edu.byu.cs.analysis.instruction.m_D2F;
import edu.byu.cs.analysis.instruction.m_D2I;
import edu.byu.cs.analysis.instruction.m_D2L;
import edu.byu.cs.analysis.instruction.m_DADD;
import edu.byu.cs.analysis.instruction.m_DALOAD;
import edu.byu.cs.analysis.instruction.m_DASTORE;
import edu.byu.cs.analysis.instruction.m_DCMPG;
import edu.byu.cs.analysis.instruction.m_DCMPL;
import edu.byu.cs.analysis.instruction.m_DCONST;
import edu.byu.cs.analysis.instruction.m_DDIV;
import edu.byu.cs.analysis.instruction.m_DLOAD;
import edu.byu.cs.analysis.instruction.m_DMUL;
import edu.byu.cs.analysis.instruction.m_DNEG;
import edu.byu.cs.analysis.instruction.m_DREM;
import edu.byu.cs.analysis.instruction.m_DRETURN;
import edu.byu.cs.analysis.instruction.m_DSTORE;
import edu.byu.cs.analysis.instruction.m_DSUB;
import edu.byu.cs.analysis.instruction.m_DUP;
import edu.byu.cs.analysis.instruction.m_DUP2;
import edu.byu.cs.analysis.instruction.m_DUP2_X1;
import edu.byu.cs.analysis.instruction.m_DUP2_X2;
import edu.byu.cs.analysis.instruction.m_DUP_X1;
import edu.byu.cs.analysis.instruction.m_DUP_X2;
import edu.byu.cs.analysis.instruction.m_F2D;
import edu.byu.cs.analysis.instruction.m_F2I;
import edu.byu.cs.analysis.instruction.m_F2L;
import edu.byu.cs.analysis.instruction.m_FADD;
import edu.byu.cs.analysis.instruction.m_FALOAD;
import edu.byu.cs.analysis.instruction.m_FASTORE;
import edu.byu.cs.analysis.instruction.m_FCMPG;
import edu.byu.cs.analysis.instruction.m_FCMPL;
import edu.byu.cs.analysis.instruction.m_FCONST;
import edu.byu.cs.analysis.instruction.m_FDIV;
import edu.byu.cs.analysis.instruction.m_FLOAD;
import edu.byu.cs.analysis.instruction.m_FMUL;
import edu.byu.cs.analysis.instruction.m_FNEG;
import edu.byu.cs.analysis.instruction.m_FREM;
import edu.byu.cs.analysis.instruction.m_FRETURN;
import edu.byu.cs.analysis.instruction.m_FSTORE;
import edu.byu.cs.analysis.instruction.m_FSUB;
import edu.byu.cs.analysis.instruction.m_GETFIELD;
import edu.byu.cs.analysis.instruction.m_GETSTATIC;
import edu.byu.cs.analysis.instruction.m_GOTO;
import edu.byu.cs.analysis.instruction.m_GOTO_W;
import edu.byu.cs.analysis.instruction.m_I2B;
import edu.byu.cs.analysis.instruction.m_I2C;
import edu.byu.cs.analysis.instruction.m_I2D;
import edu.byu.cs.analysis.instruction.m_I2F;
import edu.byu.cs.analysis.instruction.m_I2L;
import edu.byu.cs.analysis.instruction.m_I2S;
import edu.byu.cs.analysis.instruction.m_IADD;
import edu.byu.cs.analysis.instruction.m_IALOAD;
import edu.byu.cs.analysis.instruction.m_IAND;
import edu.byu.cs.analysis.instruction.m_IASTORE;
import edu.byu.cs.analysis.instruction.m_ICONST;
import edu.byu.cs.analysis.instruction.m_IDIV;
import edu.byu.cs.analysis.instruction.m_IFEQ;
import edu.byu.cs.analysis.instruction.m_IFGE;
import edu.byu.cs.analysis.instruction.m_IFGT;
import edu.byu.cs.analysis.instruction.m_IFLE;
import edu.byu.cs.analysis.instruction.m_IFLT;
import edu.byu.cs.analysis.instruction.m_IFNE;
import edu.byu.cs.analysis.instruction.m_IFNONNULL;
import edu.byu.cs.analysis.instruction.m_IFNULL;
import edu.byu.cs.analysis.instruction.m_IF_ACMPEQ;
import edu.byu.cs.analysis.instruction.m_IF_ACMPNE;
import edu.byu.cs.analysis.instruction.m_IF_ICMPEQ;
import edu.byu.cs.analysis.instruction.m_IF_ICMPGE;
import edu.byu.cs.analysis.instruction.m_IF_ICMPGT;
import edu.byu.cs.analysis.instruction.m_IF_ICMPLE;
import edu.byu.cs.analysis.instruction.m_IF_ICMPLT;
import edu.byu.cs.analysis.instruction.m_IF_ICMPNE;
import edu.byu.cs.analysis.instruction.m_IINC;
import edu.byu.cs.analysis.instruction.m_ILOAD;
import edu.byu.cs.analysis.instruction.m_IMPDEP1;
import edu.byu.cs.analysis.instruction.m_IMPDEP2;
import edu.byu.cs.analysis.instruction.m_IMUL;
import edu.byu.cs.analysis.instruction.m_INEG;
import edu.byu.cs.analysis.instruction.m_INSTANCEOF;
import edu.byu.cs.analysis.instruction.m_INVOKEINTERFACE;
import edu.byu.cs.analysis.instruction.m_INVOKESPECIAL;
import edu.byu.cs.analysis.instruction.m_INVOKESTATIC;
import edu.byu.cs.analysis.instruction.m_INVOKEVIRTUAL;
import edu.byu.cs.analysis.instruction.m_IOR;
import edu.byu.cs.analysis.instruction.m_IREM;
import edu.byu.cs.analysis.instruction.m_IRETURN;
import edu.byu.cs.analysis.instruction.m_ISHL;
import edu.byu.cs.analysis.instruction.m_ISHR;
import edu.byu.cs.analysis.instruction.m_ISTORE;
import edu.byu.cs.analysis.instruction.m_ISUB;
import edu.byu.cs.analysis.instruction.m_IUSHR;
import edu.byu.cs.analysis.instruction.m_IXOR;
import edu.byu.cs.analysis.instruction.m_JSR;
import edu.byu.cs.analysis.instruction.m_JSR_W;
import edu.byu.cs.analysis.instruction.m_L2D;
import edu.byu.cs.analysis.instruction.m_L2F;
import edu.byu.cs.analysis.instruction.m_L2I;
import edu.byu.cs.analysis.instruction.m_LADD;
import edu.byu.cs.analysis.instruction.m_LALOAD;
import edu.byu.cs.analysis.instruction.m_LAND;
import edu.byu.cs.analysis.instruction.m_LASTORE;
import edu.byu.cs.analysis.instruction.m_LCMP;
import edu.byu.cs.analysis.instruction.m_LCONST;
import edu.byu.cs.analysis.instruction.m_LDC;
import edu.byu.cs.analysis.instruction.m_LDC2_W;
import edu.byu.cs.analysis.instruction.m_LDC_W;
import edu.byu.cs.analysis.instruction.m_LDIV;
import edu.byu.cs.analysis.instruction.m_LLOAD;
import edu.byu.cs.analysis.instruction.m_LMUL;
import edu.byu.cs.analysis.instruction.m_LNEG;
import edu.byu.cs.analysis.instruction.m_LOOKUPSWITCH;
import edu.byu.cs.analysis.instruction.m_LOR;
import edu.byu.cs.analysis.instruction.m_LREM;
import edu.byu.cs.analysis.instruction.m_LRETURN;
import edu.byu.cs.analysis.instruction.m_LSHL;
import edu.byu.cs.analysis.instruction.m_LSHR;
import edu.byu.cs.analysis.instruction.m_LSTORE;
import edu.byu.cs.analysis.instruction.m_LSUB;
import edu.byu.cs.analysis.instruction.m_LUSHR;
import edu.byu.cs.analysis.instruction.m_LXOR;
import edu.byu.cs.analysis.instruction.m_MONITORENTER;
import edu.byu.cs.analysis.instruction.m_MONITOREXIT;
import edu.byu.cs.analysis.instruction.m_MULTIANEWARRAY;
import edu.byu.cs.analysis.instruction.m_NEW;
import edu.byu.cs.analysis.instruction.m_NEWARRAY;
import edu.byu.cs.analysis.instruction.m_NOP;
import edu.byu.cs.analysis.instruction.m_POP;
import edu.byu.cs.analysis.instruction.m_POP2;
import edu.byu.cs.analysis.instruction.m_PUTFIELD;
import edu.byu.cs.analysis.instruction.m_PUTSTATIC;
import edu.byu.cs.analysis.instruction.m_RET;
import edu.byu.cs.analysis.instruction.m_RETURN;
import edu.byu.cs.analysis.instruction.m_SALOAD;
import edu.byu.cs.analysis.instruction.m_SASTORE;
import edu.byu.cs.analysis.instruction.m_SIPUSH;
import edu.byu.cs.analysis.instruction.m_SWAP;
import edu.byu.cs.analysis.instruction.m_TABLESWITCH;

import java.util.ArrayList;

import org.apache.bcel.generic.AALOAD;
import org.apache.bcel.generic.AASTORE;
import org.apache.bcel.generic.ACONST_NULL;
import org.apache.bcel.generic.ALOAD;
import org.apache.bcel.generic.ANEWARRAY;
import org.apache.bcel.generic.ARETURN;
import org.apache.bcel.generic.ARRAYLENGTH;
import org.apache.bcel.generic.ASTORE;
import org.apache.bcel.generic.ATHROW;
import org.apache.bcel.generic.AllocationInstruction;
import org.apache.bcel.generic.ArithmeticInstruction;
import org.apache.bcel.generic.ArrayInstruction;
import org.apache.bcel.generic.BALOAD;
import org.apache.bcel.generic.BASTORE;
import org.apache.bcel.generic.BIPUSH;
import org.apache.bcel.generic.BREAKPOINT;
import org.apache.bcel.generic.BranchInstruction;
import org.apache.bcel.generic.CALOAD;
import org.apache.bcel.generic.CASTORE;
import org.apache.bcel.generic.CHECKCAST;
import org.apache.bcel.generic.CPInstruction;
import org.apache.bcel.generic.ConstantPushInstruction;
import org.apache.bcel.generic.ConversionInstruction;
import org.apache.bcel.generic.D2F;
import org.apache.bcel.generic.D2I;
import org.apache.bcel.generic.D2L;
import org.apache.bcel.generic.DADD;
import org.apache.bcel.generic.DALOAD;
import org.apache.bcel.generic.DASTORE;
import org.apache.bcel.generic.DCMPG;
import org.apache.bcel.generic.DCMPL;
import org.apache.bcel.generic.DCONST;
import org.apache.bcel.generic.DDIV;
import org.apache.bcel.generic.DLOAD;
import org.apache.bcel.generic.DMUL;
import org.apache.bcel.generic.DNEG;
import org.apache.bcel.generic.DREM;
import org.apache.bcel.generic.DRETURN;
import org.apache.bcel.generic.DSTORE;
import org.apache.bcel.generic.DSUB;
import org.apache.bcel.generic.DUP;
import org.apache.bcel.generic.DUP2;
import org.apache.bcel.generic.DUP2_X1;
import org.apache.bcel.generic.DUP2_X2;
import org.apache.bcel.generic.DUP_X1;
import org.apache.bcel.generic.DUP_X2;
import org.apache.bcel.generic.ExceptionThrower;
import org.apache.bcel.generic.F2D;
import org.apache.bcel.generic.F2I;
import org.apache.bcel.generic.F2L;
import org.apache.bcel.generic.FADD;
import org.apache.bcel.generic.FALOAD;
import org.apache.bcel.generic.FASTORE;
import org.apache.bcel.generic.FCMPG;
import org.apache.bcel.generic.FCMPL;
import org.apache.bcel.generic.FCONST;
import org.apache.bcel.generic.FDIV;
import org.apache.bcel.generic.FLOAD;
import org.apache.bcel.generic.FMUL;
import org.apache.bcel.generic.FNEG;
import org.apache.bcel.generic.FREM;
import org.apache.bcel.generic.FRETURN;
import org.apache.bcel.generic.FSTORE;
import org.apache.bcel.generic.FSUB;
import org.apache.bcel.generic.FieldInstruction;
import org.apache.bcel.generic.FieldOrMethod;
import org.apache.bcel.generic.GETFIELD;
import org.apache.bcel.generic.GETSTATIC;
import org.apache.bcel.generic.GOTO;
import org.apache.bcel.generic.GOTO_W;
import org.apache.bcel.generic.GotoInstruction;
import org.apache.bcel.generic.I2B;
import org.apache.bcel.generic.I2C;
import org.apache.bcel.generic.I2D;
import org.apache.bcel.generic.I2F;
import org.apache.bcel.generic.I2L;
import org.apache.bcel.generic.I2S;
import org.apache.bcel.generic.IADD;
import org.apache.bcel.generic.IALOAD;
import org.apache.bcel.generic.IAND;
import org.apache.bcel.generic.IASTORE;
import org.apache.bcel.generic.ICONST;
import org.apache.bcel.generic.IDIV;
import org.apache.bcel.generic.IFEQ;
import org.apache.bcel.generic.IFGE;
import org.apache.bcel.generic.IFGT;
import org.apache.bcel.generic.IFLE;
import org.apache.bcel.generic.IFLT;
import org.apache.bcel.generic.IFNE;
import org.apache.bcel.generic.IFNONNULL;
import org.apache.bcel.generic.IFNULL;
import org.apache.bcel.generic.IF_ACMPEQ;
import org.apache.bcel.generic.IF_ACMPNE;
import org.apache.bcel.generic.IF_ICMPEQ;
import org.apache.bcel.generic.IF_ICMPGE;
import org.apache.bcel.generic.IF_ICMPGT;
import org.apache.bcel.generic.IF_ICMPLE;
import org.apache.bcel.generic.IF_ICMPLT;
import org.apache.bcel.generic.IF_ICMPNE;
import org.apache.bcel.generic.IINC;
import org.apache.bcel.generic.ILOAD;
import org.apache.bcel.generic.IMPDEP1;
import org.apache.bcel.generic.IMPDEP2;
import org.apache.bcel.generic.IMUL;
import org.apache.bcel.generic.INEG;
import org.apache.bcel.generic.INSTANCEOF;
import org.apache.bcel.generic.INVOKEINTERFACE;
import org.apache.bcel.generic.INVOKESPECIAL;
import org.apache.bcel.generic.INVOKESTATIC;
import org.apache.bcel.generic.INVOKEVIRTUAL;
import org.apache.bcel.generic.IOR;
import org.apache.bcel.generic.IREM;
import org.apache.bcel.generic.IRETURN;
import org.apache.bcel.generic.ISHL;
import org.apache.bcel.generic.ISHR;
import org.apache.bcel.generic.ISTORE;
import org.apache.bcel.generic.ISUB;
import org.apache.bcel.generic.IUSHR;
import org.apache.bcel.generic.IXOR;
import org.apache.bcel.generic.IfInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.JSR;
import org.apache.bcel.generic.JSR_W;
import org.apache.bcel.generic.JsrInstruction;
import org.apache.bcel.generic.L2D;
import org.apache.bcel.generic.L2F;
import org.apache.bcel.generic.L2I;
import org.apache.bcel.generic.LADD;
import org.apache.bcel.generic.LALOAD;
import org.apache.bcel.generic.LAND;
import org.apache.bcel.generic.LASTORE;
import org.apache.bcel.generic.LCMP;
import org.apache.bcel.generic.LCONST;
import org.apache.bcel.generic.LDC;
import org.apache.bcel.generic.LDC2_W;
import org.apache.bcel.generic.LDC_W;
import org.apache.bcel.generic.LDIV;
import org.apache.bcel.generic.LLOAD;
import org.apache.bcel.generic.LMUL;
import org.apache.bcel.generic.LNEG;
import org.apache.bcel.generic.LOOKUPSWITCH;
import org.apache.bcel.generic.LOR;
import org.apache.bcel.generic.LREM;
import org.apache.bcel.generic.LRETURN;
import org.apache.bcel.generic.LSHL;
import org.apache.bcel.generic.LSHR;
import org.apache.bcel.generic.LSTORE;
import org.apache.bcel.generic.LSUB;
import org.apache.bcel.generic.LUSHR;
import org.apache.bcel.generic.LXOR;
import org.apache.bcel.generic.LoadClass;
import org.apache.bcel.generic.LoadInstruction;
import org.apache.bcel.generic.LocalVariableInstruction;
import org.apache.bcel.generic.MONITORENTER;
import org.apache.bcel.generic.MONITOREXIT;
import org.apache.bcel.generic.MULTIANEWARRAY;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.NEW;
import org.apache.bcel.generic.NEWARRAY;
import org.apache.bcel.generic.NOP;
import org.apache.bcel.generic.POP;
import org.apache.bcel.generic.POP2;
import org.apache.bcel.generic.PUTFIELD;
import org.apache.bcel.generic.PUTSTATIC;
import org.apache.bcel.generic.PopInstruction;
import org.apache.bcel.generic.PushInstruction;
import org.apache.bcel.generic.RET;
import org.apache.bcel.generic.RETURN;
import org.apache.bcel.generic.ReturnInstruction;
import org.apache.bcel.generic.SALOAD;
import org.apache.bcel.generic.SASTORE;
import org.apache.bcel.generic.SIPUSH;
import org.apache.bcel.generic.SWAP;
import org.apache.bcel.generic.Select;
import org.apache.bcel.generic.StackConsumer;
import org.apache.bcel.generic.StackInstruction;
import org.apache.bcel.generic.StackProducer;
import org.apache.bcel.generic.StoreInstruction;
import org.apache.bcel.generic.TABLESWITCH;
import org.apache.bcel.generic.TypedInstruction;
import org.apache.bcel.generic.UnconditionalBranch;
import org.apache.bcel.generic.VariableLengthInstruction;
import org.apache.bcel.generic.Visitor;
import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * A generic instruction node, represents one byte code instruction.
 */
public class InstructionNode implements Visitor {

  /**
   * Read only by toString, whose output starts with this context's own text.
   */
  protected InstructionContext ic;
  /**
   * The method the instruction belongs to. It is handed unchanged to each m_ wrapper the visit
   * methods build and is returned by getMethodGen.
   */
  protected MethodGen mg;
  /**
   * A NodeInfo object built in the constructor rather than the caller's instance. The same
   * reference is passed to the m_ wrapper, so getNodeInfo and the wrapper are given one object.
   */
  protected NodeInfo ni;
  /**
   * Set by the concrete visit method that accept reaches. It stays null until then, so getInst
   * returns null if no assigning visit ran.
   */
  protected m_Instruction aInst;
  /**
   * The raw BCEL instruction. It is the very object accept passes as the visit argument, which is
   * why the visit methods use this field and ignore their parameter.
   */
  protected Instruction bcelInst;
  /**
   * NodeInfo values added through addtoList, kept in insertion order with duplicates kept. Only
   * debug and toString read them.
   */
  protected ArrayList<NodeInfo> otherNodeInfo;

  /**
   * Both instCon and anodeInfo are dereferenced before any check, so neither may be null.
   */
  public InstructionNode(InstructionContext instCon, MethodGen amg, NodeInfo anodeInfo) {
    this.ic = instCon;
    this.mg = amg;
    // The context yields an InstructionHandle, and the handle yields the instruction itself.
    // accept is later called on that instruction.
    Instruction inst = instCon.getInstruction().getInstruction();
    // A non-null Pos decides which NodeInfo constructor runs. With a position, the new object also
    // carries the current locks and that position.
    if (anodeInfo.Pos != null) {
      ni =
          new NodeInfo(
              anodeInfo.getStackFrame(), anodeInfo.getCurrentLocks(), anodeInfo.getNumToPop(),
              anodeInfo.getOtherLocalVariables(), anodeInfo.getPosition());
    } else {
      // Without a position, only the stack frame, pop count and other local variables are passed.
      // Locks and position are left to whatever the three-argument constructor sets.
      ni =
          new NodeInfo(
              anodeInfo.getStackFrame(), anodeInfo.getNumToPop(),
              anodeInfo.getOtherLocalVariables());
    }
    // bcelInst, ni and mg must all be assigned before accept below, because each concrete visit
    // reads them to build the wrapper. Dispatching first would pass a null instruction to the m_
    // constructor.
    bcelInst = inst;
    // The list starts empty for each node and is filled only later, through addtoList.
    this.otherNodeInfo = new ArrayList<>();
    // dispatches to the matching visitXXX method, which sets aInst
    inst.accept(this);
  }

  public MethodGen getMethodGen() {
    return mg;
  }

  /**
   * Returns the node's own NodeInfo built in the constructor, not the instance that was passed in.
   */
  public NodeInfo getNodeInfo() {
    return ni;
  }

  /**
   * Appends without checking for null or duplicates. The position in the list becomes the index
   * that debug and toString print.
   */
  public void addtoList(NodeInfo nodeInfo) {
    this.otherNodeInfo.add(nodeInfo);
  }

  /**
   * The concrete m_ class matches the BCEL instruction type; for example, an IADD yields an
   * m_IADD.
   */
  public m_Instruction getInst() {
    return aInst;
  }

  /**
   * Prints to standard output one block for each entry of otherNodeInfo. Each block is headed by
   * the entry's index and lists the entry's stack frame one VariableInfo per line. Nothing is
   * printed when the list is empty.
   */
  public void debug() {
    for (int i = 0; i < otherNodeInfo.size(); i++) {
      ArrayList<VariableInfo> stacks = otherNodeInfo.get(i).getStackFrame();
      System.out.println("****** " + i + "******************");
      for (int j = 0; j < stacks.size(); j++) {
        System.out.println(stacks.get(j).toString());
      }
      System.out.println("****************");
    }
  }

  @Override
  public String toString() {
    String retVal = "";
    // The result starts with the verifier context's text. With no recorded NodeInfo, that text is
    // the whole result.
    retVal = this.ic.toString();
    for (int i = 0; i < otherNodeInfo.size(); i++) {
      ArrayList<VariableInfo> stacks = otherNodeInfo.get(i).getStackFrame();
      // Example: one recorded entry whose stack holds two values gives the context text, then
      // "****** 0******************", two value lines, and a closing rule of asterisks, each of
      // those four followed by a newline.
      retVal = retVal.concat("****** " + i + "******************\n");

      for (int j = 0; j < stacks.size(); j++) {
        retVal = retVal.concat(stacks.get(j).toString() + "\n");
      }
      // This closing rule has seventeen asterisks, one more than the rule debug prints, so the two
      // outputs differ in that line.
      retVal = retVal.concat("*****************\n");
    }
    return retVal;
  }

  /**
   * Each concrete visit follows one pattern: it wraps bcelInst, ni and mg in the m_ class named
   * after the instruction and stores the result in aInst. Only one concrete visit runs for each
   * accept call.
   */
  @Override
  public void visitAALOAD(AALOAD instruction) {
    m_AALOAD l = new m_AALOAD(bcelInst, ni, mg);
    aInst = l;
  }

  @Override
  public void visitAASTORE(AASTORE instruction) {
    m_AASTORE l = new m_AASTORE(bcelInst, ni, mg);
    aInst = l;
  }

  @Override
  public void visitACONST_NULL(ACONST_NULL instruction) {
    m_ACONST_NULL mconst = new m_ACONST_NULL(bcelInst, ni, mg);
    aInst = mconst;
  }

  @Override
  public void visitALOAD(ALOAD instruction) {
    m_ALOAD maload = new m_ALOAD(bcelInst, ni, mg);
    aInst = maload;
  }

  @Override
  public void visitANEWARRAY(ANEWARRAY instruction) {
    m_ANEWARRAY mnew = new m_ANEWARRAY(bcelInst, ni, mg);
    aInst = mnew;
  }

  @Override
  public void visitARETURN(ARETURN instruction) {
    m_ARETURN mreturn = new m_ARETURN(bcelInst, ni, mg);
    aInst = mreturn;
  }

  @Override
  public void visitARRAYLENGTH(ARRAYLENGTH instruction) {
    m_ARRAYLENGTH marr = new m_ARRAYLENGTH(bcelInst, ni, mg);
    aInst = marr;
  }

  @Override
  public void visitASTORE(ASTORE instruction) {
    m_ASTORE mstore = new m_ASTORE(bcelInst, ni, mg);
    aInst = mstore;
  }

  @Override
  public void visitATHROW(ATHROW instruction) {
    m_ATHROW at = new m_ATHROW(bcelInst, ni, mg);
    aInst = at;
  }

  /**
   * Category visits such as this one build nothing. BCEL's accept calls them before the concrete
   * visit, so only the concrete method decides aInst.
   */
  @Override
  public void visitAllocationInstruction(AllocationInstruction arg0) {
  }

  /**
   * An IADD, for instance, reaches this method first and visitIADD later in the same accept call.
   * Anything assigned to aInst here would be overwritten.
   */
  @Override
  public void visitArithmeticInstruction(ArithmeticInstruction arg0) {
  }

  /**
   * Array loads and stores such as IALOAD pass through here. The element-type visit that follows
   * builds the wrapper.
   */
  @Override
  public void visitArrayInstruction(ArrayInstruction arg0) {
  }

  /**
   * The JVM uses BALOAD for both byte and boolean arrays, so this one wrapper covers both element
   * types.
   */
  @Override
  public void visitBALOAD(BALOAD instruction) {
    m_BALOAD l = new m_BALOAD(bcelInst, ni, mg);
    aInst = l;
  }

  /**
   * Like BALOAD, BASTORE serves both byte and boolean arrays.
   */
  @Override
  public void visitBASTORE(BASTORE instruction) {
    m_BASTORE l = new m_BASTORE(bcelInst, ni, mg);
    aInst = l;
  }

  /**
   * BIPUSH carries its signed byte operand, in the range -128 to 127, inside the instruction that
   * is passed here as bcelInst.
   */
  @Override
  public void visitBIPUSH(BIPUSH instruction) {
    m_BIPUSH mb = new m_BIPUSH(bcelInst, ni, mg);
    aInst = mb;
  }

  /**
   * BREAKPOINT is a reserved JVM opcode. It still gets its own wrapper, so getInst is not null for
   * it.
   */
  @Override
  public void visitBREAKPOINT(BREAKPOINT instruction) {
    m_BREAKPOINT mb = new m_BREAKPOINT(bcelInst, ni, mg);
    aInst = mb;
  }

  /**
   * Runs ahead of the goto, if, jsr and switch visits. The concrete branch visit sets aInst.
   */
  @Override
  public void visitBranchInstruction(BranchInstruction arg0) {
  }

  @Override
  public void visitCALOAD(CALOAD arg0) {
    m_CALOAD l = new m_CALOAD(bcelInst, ni, mg);
    aInst = l;
  }

  @Override
  public void visitCASTORE(CASTORE instruction) {
    m_CASTORE l = new m_CASTORE(bcelInst, ni, mg);
    aInst = l;
  }

  /**
   * CHECKCAST's accept also passes through the load-class, exception-thrower, stack and
   * constant-pool category visits before this one.
   */
  @Override
  public void visitCHECKCAST(CHECKCAST instruction) {
    m_CHECKCAST c = new m_CHECKCAST(bcelInst, ni, mg);
    aInst = c;
  }

  /**
   * Constant-pool instructions such as field access, invokes, LDC and NEW pass through here. Their
   * pool index stays in bcelInst for the wrapper.
   */
  @Override
  public void visitCPInstruction(CPInstruction arg0) {
  }

  /**
   * BIPUSH, SIPUSH and the ICONST, LCONST, FCONST and DCONST families reach this method before
   * their own visits.
   */
  @Override
  public void visitConstantPushInstruction(ConstantPushInstruction arg0) {
  }

  /**
   * The x2y conversions such as I2L reach this method before the concrete visit that builds the
   * wrapper.
   */
  @Override
  public void visitConversionInstruction(ConversionInstruction arg0) {
  }

  @Override
  public void visitD2F(D2F instruction) {
    m_D2F d2f = new m_D2F(bcelInst, ni, mg);
    aInst = d2f;

  }

  /**
   * D2I saturates: NaN gives 0, and values beyond the int range give Integer.MIN_VALUE or
   * Integer.MAX_VALUE.
   */
  @Override
  public void visitD2I(D2I instruction) {
    m_D2I d2i = new m_D2I(bcelInst, ni, mg);
    aInst = d2i;
  }

  @Override
  public void visitD2L(D2L instruction) {
    m_D2L d2l = new m_D2L(bcelInst, ni, mg);
    aInst = d2l;
  }

  @Override
  public void visitDADD(DADD instruction) {
    m_DADD ma = new m_DADD(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitDALOAD(DALOAD instruction) {
    m_DALOAD l = new m_DALOAD(bcelInst, ni, mg);
    aInst = l;
  }

  @Override
  public void visitDASTORE(DASTORE instruction) {
    m_DASTORE l = new m_DASTORE(bcelInst, ni, mg);
    aInst = l;
  }

  /**
   * DCMPG and DCMPL differ only when an operand is NaN, where DCMPG pushes 1 and DCMPL pushes -1,
   * so each has its own wrapper.
   */
  @Override
  public void visitDCMPG(DCMPG instruction) {
    m_DCMPG dc = new m_DCMPG(bcelInst, ni, mg);
    aInst = dc;
  }

  @Override
  public void visitDCMPL(DCMPL instruction) {
    m_DCMPL dc = new m_DCMPL(bcelInst, ni, mg);
    aInst = dc;
  }

  /**
   * One BCEL class stands for both dconst_0 and dconst_1, so the pushed value is held in bcelInst,
   * not in the class type.
   */
  @Override
  public void visitDCONST(DCONST instruction) {
    m_DCONST md = new m_DCONST(bcelInst, ni, mg);
    aInst = md;
  }

  @Override
  public void visitDDIV(DDIV instruction) {
    m_DDIV ma = new m_DDIV(bcelInst, ni, mg);
    aInst = ma;
  }

  /**
   * BCEL models dload_0 through dload_3 as DLOAD with an index, so this one visit handles each
   * form.
   */
  @Override
  public void visitDLOAD(DLOAD instruction) {
    m_DLOAD miload = new m_DLOAD(bcelInst, ni, mg);
    aInst = miload;
  }

  @Override
  public void visitDMUL(DMUL instruction) {
    m_DMUL ma = new m_DMUL(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitDNEG(DNEG instruction) {
    m_DNEG ma = new m_DNEG(bcelInst, ni, mg);
    aInst = ma;
  }

  /**
   * The DREM result takes the sign of the dividend; for example, -7.5 remainder 2 gives -1.5.
   */
  @Override
  public void visitDREM(DREM instruction) {
    m_DREM ma = new m_DREM(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitDRETURN(DRETURN instruction) {
    m_DRETURN mreturn = new m_DRETURN(bcelInst, ni, mg);
    aInst = mreturn;
  }

  @Override
  public void visitDSTORE(DSTORE instruction) {
    m_DSTORE mstore = new m_DSTORE(bcelInst, ni, mg);
    aInst = mstore;
  }

  @Override
  public void visitDSUB(DSUB instruction) {
    m_DSUB ma = new m_DSUB(bcelInst, ni, mg);
    aInst = ma;
  }

  /**
   * DUP through DUP2_X2 each get their own wrapper, since each copies or inserts a different
   * number of stack slots.
   */
  @Override
  public void visitDUP(DUP instruction) {
    m_DUP mdup = new m_DUP(bcelInst, ni, mg);
    aInst = mdup;
  }

  /**
   * On a long or double, DUP2 copies one two-slot value; otherwise it copies two one-slot values.
   */
  @Override
  public void visitDUP2(DUP2 instruction) {
    m_DUP2 mdup2 = new m_DUP2(bcelInst, ni, mg);
    aInst = mdup2;
  }

  @Override
  public void visitDUP2_X1(DUP2_X1 instruction) {
    m_DUP2_X1 mdup = new m_DUP2_X1(bcelInst, ni, mg);
    aInst = mdup;
  }

  @Override
  public void visitDUP2_X2(DUP2_X2 instruction) {
    m_DUP2_X2 mdup2 = new m_DUP2_X2(bcelInst, ni, mg);
    aInst = mdup2;
  }

  @Override
  public void visitDUP_X1(DUP_X1 instruction) {
    m_DUP_X1 mdup = new m_DUP_X1(bcelInst, ni, mg);
    aInst = mdup;
  }

  @Override
  public void visitDUP_X2(DUP_X2 instruction) {
    m_DUP_X2 mdup = new m_DUP_X2(bcelInst, ni, mg);
    aInst = mdup;
  }

  /**
   * Instructions that can throw, such as IDIV or ATHROW, reach this method before their concrete
   * visit.
   */
  @Override
  public void visitExceptionThrower(ExceptionThrower arg0) {
  }

  @Override
  public void visitF2D(F2D instruction) {
    m_F2D f2d = new m_F2D(bcelInst, ni, mg);
    aInst = f2d;
  }

  @Override
  public void visitF2I(F2I instruction) {
    m_F2I f2i = new m_F2I(bcelInst, ni, mg);
    aInst = f2i;
  }

  @Override
  public void visitF2L(F2L instruction) {
    m_F2L f2l = new m_F2L(bcelInst, ni, mg);
    aInst = f2l;
  }

  @Override
  public void visitFADD(FADD instruction) {
    m_FADD ma = new m_FADD(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitFALOAD(FALOAD instruction) {
    m_FALOAD l = new m_FALOAD(bcelInst, ni, mg);
    aInst = l;

  }

  @Override
  public void visitFASTORE(FASTORE instruction) {
    m_FASTORE l = new m_FASTORE(bcelInst, ni, mg);
    aInst = l;
  }

  /**
   * As with the double pair, FCMPG and FCMPL differ only in the result for NaN operands.
   */
  @Override
  public void visitFCMPG(FCMPG instruction) {
    m_FCMPG dc = new m_FCMPG(bcelInst, ni, mg);
    aInst = dc;
  }

  @Override
  public void visitFCMPL(FCMPL instruction) {
    m_FCMPL dc = new m_FCMPL(bcelInst, ni, mg);
    aInst = dc;
  }

  /**
   * FCONST covers fconst_0, fconst_1 and fconst_2, so the value is read from the instruction
   * rather than its type.
   */
  @Override
  public void visitFCONST(FCONST instruction) {
    m_FCONST mfcon = new m_FCONST(bcelInst, ni, mg);
    aInst = mfcon;
  }

  @Override
  public void visitFDIV(FDIV instruction) {
    m_FDIV ma = new m_FDIV(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitFLOAD(FLOAD instruction) {
    m_FLOAD miload = new m_FLOAD(bcelInst, ni, mg);
    aInst = miload;
  }

  @Override
  public void visitFMUL(FMUL instruction) {
    m_FMUL ma = new m_FMUL(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitFNEG(FNEG instruction) {
    m_FNEG ma = new m_FNEG(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitFREM(FREM instruction) {
    m_FREM ma = new m_FREM(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitFRETURN(FRETURN instruction) {
    m_FRETURN mreturn = new m_FRETURN(bcelInst, ni, mg);
    aInst = mreturn;
  }

  @Override
  public void visitFSTORE(FSTORE instruction) {
    m_FSTORE mstore = new m_FSTORE(bcelInst, ni, mg);
    aInst = mstore;
  }

  @Override
  public void visitFSUB(FSUB instruction) {
    m_FSUB ma = new m_FSUB(bcelInst, ni, mg);
    aInst = ma;
  }

  /**
   * GETFIELD, PUTFIELD, GETSTATIC and PUTSTATIC pass through here before their concrete visits.
   */
  @Override
  public void visitFieldInstruction(FieldInstruction arg0) {
  }

  /**
   * Shared by field and invoke instructions; like the other category visits, it is left empty.
   */
  @Override
  public void visitFieldOrMethod(FieldOrMethod arg0) {
  }

  @Override
  public void visitGETFIELD(GETFIELD instruction) {
    m_GETFIELD mfield = new m_GETFIELD(bcelInst, ni, mg);
    aInst = mfield;
  }

  @Override
  public void visitGETSTATIC(GETSTATIC instruction) {
    m_GETSTATIC mgetstatic = new m_GETSTATIC(bcelInst, ni, mg);
    aInst = mgetstatic;

  }

  /**
   * GOTO and GOTO_W are separate BCEL classes with 16-bit and 32-bit offsets, so each reaches its
   * own visit and wrapper.
   */
  @Override
  public void visitGOTO(GOTO instruction) {
    m_GOTO mgoto = new m_GOTO(bcelInst, ni, mg);
    aInst = mgoto;

  }

  @Override
  public void visitGOTO_W(GOTO_W instruction) {
    m_GOTO_W mgotow = new m_GOTO_W(bcelInst, ni, mg);
    aInst = mgotow;

  }

  /**
   * Reached before visitGOTO or visitGOTO_W within the same accept call.
   */
  @Override
  public void visitGotoInstruction(GotoInstruction arg0) {
  }

  /**
   * I2B, I2C and I2S narrow an int. I2C zero-extends while the other two sign-extend; for example,
   * 200 becomes -56 under I2B.
   */
  @Override
  public void visitI2B(I2B instruction) {
    m_I2B i2b = new m_I2B(bcelInst, ni, mg);
    aInst = i2b;

  }

  @Override
  public void visitI2C(I2C arg0) {
    m_I2C i2c = new m_I2C(bcelInst, ni, mg);
    aInst = i2c;

  }

  @Override
  public void visitI2D(I2D instruction) {
    m_I2D i2d = new m_I2D(bcelInst, ni, mg);
    aInst = i2d;

  }

  @Override
  public void visitI2F(I2F instruction) {
    m_I2F i2f = new m_I2F(bcelInst, ni, mg);
    aInst = i2f;

  }

  @Override
  public void visitI2L(I2L instruction) {
    m_I2L i2l = new m_I2L(bcelInst, ni, mg);
    aInst = i2l;

  }

  @Override
  public void visitI2S(I2S instruction) {
    m_I2S i2s = new m_I2S(bcelInst, ni, mg);
    aInst = i2s;

  }

  @Override
  public void visitIADD(IADD instruction) {
    m_IADD ma = new m_IADD(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitIALOAD(IALOAD instruction) {
    m_IALOAD l = new m_IALOAD(bcelInst, ni, mg);
    aInst = l;
  }

  @Override
  public void visitIAND(IAND instruction) {
    m_IAND ma = new m_IAND(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitIASTORE(IASTORE instruction) {
    m_IASTORE l = new m_IASTORE(bcelInst, ni, mg);
    aInst = l;
  }

  /**
   * One BCEL class stands for iconst_m1 through iconst_5, so the value -1 to 5 comes from the
   * instruction, not its type.
   */
  @Override
  public void visitICONST(ICONST instruction) {
    m_ICONST vICONST = new m_ICONST(bcelInst, ni, mg);
    aInst = vICONST;

  }

  /**
   * IDIV truncates toward zero, so -7 / 2 gives -3. It throws ArithmeticException on a zero
   * divisor, which is why it also passes through visitExceptionThrower.
   */
  @Override
  public void visitIDIV(IDIV instruction) {
    m_IDIV ma = new m_IDIV(bcelInst, ni, mg);
    aInst = ma;

  }

  /**
   * The single-operand ifs compare the popped int with zero. The branch target is held inside
   * bcelInst.
   */
  @Override
  public void visitIFEQ(IFEQ instruction) {
    m_IFEQ mif = new m_IFEQ(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIFGE(IFGE instruction) {
    m_IFGE mif = new m_IFGE(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIFGT(IFGT instruction) {
    m_IFGT mif = new m_IFGT(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIFLE(IFLE instruction) {
    m_IFLE mif = new m_IFLE(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIFLT(IFLT instruction) {
    m_IFLT mif = new m_IFLT(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIFNE(IFNE instruction) {
    m_IFNE mif = new m_IFNE(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIFNONNULL(IFNONNULL instruction) {
    m_IFNONNULL mif = new m_IFNONNULL(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIFNULL(IFNULL instruction) {
    m_IFNULL mif = new m_IFNULL(bcelInst, ni, mg);
    aInst = mif;

  }

  /**
   * Compares two references by identity, unlike IF_ICMPEQ, which compares two ints.
   */
  @Override
  public void visitIF_ACMPEQ(IF_ACMPEQ instruction) {
    m_IF_ACMPEQ mif = new m_IF_ACMPEQ(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIF_ACMPNE(IF_ACMPNE instruction) {
    m_IF_ACMPNE mif = new m_IF_ACMPNE(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIF_ICMPEQ(IF_ICMPEQ instruction) {
    m_IF_ICMPEQ mif = new m_IF_ICMPEQ(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIF_ICMPGE(IF_ICMPGE instruction) {
    m_IF_ICMPGE mif = new m_IF_ICMPGE(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIF_ICMPGT(IF_ICMPGT instruction) {
    m_IF_ICMPGT mif = new m_IF_ICMPGT(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIF_ICMPLE(IF_ICMPLE instruction) {
    m_IF_ICMPLE mif = new m_IF_ICMPLE(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIF_ICMPLT(IF_ICMPLT instruction) {
    m_IF_ICMPLT mif = new m_IF_ICMPLT(bcelInst, ni, mg);
    aInst = mif;

  }

  @Override
  public void visitIF_ICMPNE(IF_ICMPNE instruction) {
    m_IF_ICMPNE mif = new m_IF_ICMPNE(bcelInst, ni, mg);
    aInst = mif;

  }

  /**
   * IINC changes a local variable in place and leaves the operand stack untouched. Its slot index
   * and constant live in bcelInst.
   */
  @Override
  public void visitIINC(IINC instruction) {
    m_IINC mii = new m_IINC(bcelInst, ni, mg);
    aInst = mii;

  }

  @Override
  public void visitILOAD(ILOAD instruction) {
    m_ILOAD miload = new m_ILOAD(bcelInst, ni, mg);
    aInst = miload;
  }

  /**
   * IMPDEP1 and IMPDEP2 are reserved opcodes, yet each still gets a wrapper here.
   */
  @Override
  public void visitIMPDEP1(IMPDEP1 instruction) {
    m_IMPDEP1 imp = new m_IMPDEP1(bcelInst, ni, mg);
    aInst = imp;
  }

  @Override
  public void visitIMPDEP2(IMPDEP2 instruction) {
    m_IMPDEP2 imp = new m_IMPDEP2(bcelInst, ni, mg);
    aInst = imp;
  }

  @Override
  public void visitIMUL(IMUL instruction) {
    m_IMUL ma = new m_IMUL(bcelInst, ni, mg);
    aInst = ma;

  }

  /**
   * INEG of Integer.MIN_VALUE gives Integer.MIN_VALUE again, because the negation overflows.
   */
  @Override
  public void visitINEG(INEG instruction) {
    m_INEG ma = new m_INEG(bcelInst, ni, mg);
    aInst = ma;

  }

  @Override
  public void visitINSTANCEOF(INSTANCEOF instruction) {
    m_INSTANCEOF i = new m_INSTANCEOF(bcelInst, ni, mg);
    aInst = i;
  }

  /**
   * The four invoke visits each build their own wrapper. The target method is named through the
   * constant-pool index carried by bcelInst.
   */
  @Override
  public void visitINVOKEINTERFACE(INVOKEINTERFACE instruction) {
    m_INVOKEINTERFACE minvoke = new m_INVOKEINTERFACE(bcelInst, ni, mg);
    aInst = minvoke;

  }

  @Override
  public void visitINVOKESPECIAL(INVOKESPECIAL instruction) {
    m_INVOKESPECIAL minvoke = new m_INVOKESPECIAL(bcelInst, ni, mg);
    aInst = minvoke;

  }

  @Override
  public void visitINVOKESTATIC(INVOKESTATIC instruction) {
    m_INVOKESTATIC minvoke = new m_INVOKESTATIC(bcelInst, ni, mg);
    aInst = minvoke;
  }

  @Override
  public void visitINVOKEVIRTUAL(INVOKEVIRTUAL instruction) {
    m_INVOKEVIRTUAL minvoke = new m_INVOKEVIRTUAL(bcelInst, ni, mg);
    aInst = minvoke;

  }

  @Override
  public void visitIOR(IOR instruction) {
    m_IOR ma = new m_IOR(bcelInst, ni, mg);
    aInst = ma;

  }

  /**
   * The IREM result takes the sign of the dividend: -7 % 3 gives -1.
   */
  @Override
  public void visitIREM(IREM instruction) {
    m_IREM ma = new m_IREM(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitIRETURN(IRETURN instruction) {
    m_IRETURN mreturn = new m_IRETURN(bcelInst, ni, mg);
    aInst = mreturn;
  }

  /**
   * Only the low five bits of the shift count are used, so a count of 33 shifts by 1.
   */
  @Override
  public void visitISHL(ISHL instruction) {
    m_ISHL ma = new m_ISHL(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitISHR(ISHR instruction) {
    m_ISHR ma = new m_ISHR(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitISTORE(ISTORE instruction) {
    m_ISTORE mstore = new m_ISTORE(bcelInst, ni, mg);
    aInst = mstore;
  }

  @Override
  public void visitISUB(ISUB instruction) {
    m_ISUB ma = new m_ISUB(bcelInst, ni, mg);
    aInst = ma;
  }

  /**
   * IUSHR fills with zeros from the left, unlike ISHR, which copies the sign bit; for example, -8
   * >>> 28 gives 15.
   */
  @Override
  public void visitIUSHR(IUSHR instruction) {
    m_IUSHR ma = new m_IUSHR(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitIXOR(IXOR instruction) {
    m_IXOR ma = new m_IXOR(bcelInst, ni, mg);
    aInst = ma;
  }

  /**
   * Each conditional branch reaches this method before its concrete visit, such as visitIFEQ.
   */
  @Override
  public void visitIfInstruction(IfInstruction arg0) {
  }

  /**
   * Reached by the four invoke instructions before their own visits.
   */
  @Override
  public void visitInvokeInstruction(InvokeInstruction arg0) {
  }

  /**
   * JSR pushes a return address, which RET later reads back from a local variable.
   */
  @Override
  public void visitJSR(JSR instruction) {
    m_JSR mj = new m_JSR(bcelInst, ni, mg);
    aInst = mj;
  }

  @Override
  public void visitJSR_W(JSR_W instruction) {
    m_JSR_W mj = new m_JSR_W(bcelInst, ni, mg);
    aInst = mj;
  }

  /**
   * Reached by JSR and JSR_W ahead of their concrete visits.
   */
  @Override
  public void visitJsrInstruction(JsrInstruction arg0) {
  }

  @Override
  public void visitL2D(L2D instruction) {
    m_L2D l2d = new m_L2D(bcelInst, ni, mg);
    aInst = l2d;
  }

  @Override
  public void visitL2F(L2F instruction) {
    m_L2F l2f = new m_L2F(bcelInst, ni, mg);
    aInst = l2f;
  }

  @Override
  public void visitL2I(L2I instruction) {
    m_L2I l2i = new m_L2I(bcelInst, ni, mg);
    aInst = l2i;
  }

  @Override
  public void visitLADD(LADD instruction) {
    m_LADD ma = new m_LADD(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLALOAD(LALOAD instruction) {
    m_LALOAD l = new m_LALOAD(bcelInst, ni, mg);
    aInst = l;

  }

  @Override
  public void visitLAND(LAND instruction) {
    m_LAND ma = new m_LAND(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLASTORE(LASTORE instruction) {
    m_LASTORE l = new m_LASTORE(bcelInst, ni, mg);
    aInst = l;
  }

  /**
   * LCMP pushes -1, 0 or 1; for example, comparing 3 with 5 pushes -1.
   */
  @Override
  public void visitLCMP(LCMP instruction) {
    m_LCMP ml = new m_LCMP(bcelInst, ni, mg);
    aInst = ml;
  }

  @Override
  public void visitLCONST(LCONST instruction) {
    m_LCONST ml = new m_LCONST(bcelInst, ni, mg);
    aInst = ml;
  }

  /**
   * LDC loads an int, float, String or class constant. The pool index held in bcelInst selects
   * which one.
   */
  @Override
  public void visitLDC(LDC instruction) {
    m_LDC l = new m_LDC(bcelInst, ni, mg);
    aInst = l;

  }

  /**
   * Not a Visitor method: LDC_W.accept calls visitLDC, so m_LDC models LDC_W too.
   */
  public void visitLDC_W(LDC_W instruction) {
    m_LDC_W l = new m_LDC_W(bcelInst, ni, mg);
    aInst = l;

  }

  /**
   * LDC2_W has an accept of its own, so it arrives here rather than at visitLDC. It loads a long
   * or a double.
   */
  @Override
  public void visitLDC2_W(LDC2_W instruction) {
    m_LDC2_W l = new m_LDC2_W(bcelInst, ni, mg);
    aInst = l;

  }

  @Override
  public void visitLDIV(LDIV instruction) {
    m_LDIV ma = new m_LDIV(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLLOAD(LLOAD instruction) {
    m_LLOAD miload = new m_LLOAD(bcelInst, ni, mg);
    aInst = miload;
  }

  @Override
  public void visitLMUL(LMUL instruction) {
    m_LMUL ma = new m_LMUL(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLNEG(LNEG instruction) {
    m_LNEG ma = new m_LNEG(bcelInst, ni, mg);
    aInst = ma;
  }

  /**
   * LOOKUPSWITCH and TABLESWITCH both pass through visitSelect first. Each keeps its match values
   * and targets in bcelInst.
   */
  @Override
  public void visitLOOKUPSWITCH(LOOKUPSWITCH instruction) {
    m_LOOKUPSWITCH ml = new m_LOOKUPSWITCH(bcelInst, ni, mg);
    aInst = ml;
  }

  @Override
  public void visitLOR(LOR instruction) {
    m_LOR ma = new m_LOR(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLREM(LREM instruction) {
    m_LREM ma = new m_LREM(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLRETURN(LRETURN instruction) {
    m_LRETURN mreturn = new m_LRETURN(bcelInst, ni, mg);
    aInst = mreturn;
  }

  /**
   * LSHL uses the low six bits of the shift count, so shifting by 65 shifts by 1.
   */
  @Override
  public void visitLSHL(LSHL instruction) {
    m_LSHL ma = new m_LSHL(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLSHR(LSHR instruction) {
    m_LSHR ma = new m_LSHR(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLSTORE(LSTORE instruction) {
    m_LSTORE mstore = new m_LSTORE(bcelInst, ni, mg);
    aInst = mstore;
  }

  @Override
  public void visitLSUB(LSUB instruction) {
    m_LSUB ma = new m_LSUB(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLUSHR(LUSHR instruction) {
    m_LUSHR ma = new m_LUSHR(bcelInst, ni, mg);
    aInst = ma;
  }

  @Override
  public void visitLXOR(LXOR instruction) {
    m_LXOR ma = new m_LXOR(bcelInst, ni, mg);
    aInst = ma;

  }

  /**
   * Reached by instructions that may load a class, such as NEW, CHECKCAST, INSTANCEOF and the
   * field and invoke instructions.
   */
  @Override
  public void visitLoadClass(LoadClass arg0) {
  }

  /**
   * The xLOAD instructions reach this method before their concrete visits.
   */
  @Override
  public void visitLoadInstruction(LoadInstruction arg0) {
  }

  /**
   * Loads, stores and IINC pass through here before their own visits.
   */
  @Override
  public void visitLocalVariableInstruction(LocalVariableInstruction arg0) {
  }

  /**
   * When the NodeInfo given to the constructor had a position, ni also carries the current locks,
   * and the monitor wrappers receive it along with everything else.
   */
  @Override
  public void visitMONITORENTER(MONITORENTER instruction) {
    m_MONITORENTER mmon = new m_MONITORENTER(bcelInst, ni, mg);
    aInst = mmon;
  }

  @Override
  public void visitMONITOREXIT(MONITOREXIT instruction) {
    m_MONITOREXIT mmon = new m_MONITOREXIT(bcelInst, ni, mg);
    aInst = mmon;

  }

  /**
   * MULTIANEWARRAY keeps its dimension count in bcelInst and pops that many int sizes when
   * executed.
   */
  @Override
  public void visitMULTIANEWARRAY(MULTIANEWARRAY instruction) {
    m_MULTIANEWARRAY m = new m_MULTIANEWARRAY(bcelInst, ni, mg);
    aInst = m;
  }

  @Override
  public void visitNEW(NEW instruction) {
    m_NEW mnew = new m_NEW(bcelInst, ni, mg);
    aInst = mnew;
  }

  @Override
  public void visitNEWARRAY(NEWARRAY instruction) {
    m_NEWARRAY mnew = new m_NEWARRAY(bcelInst, ni, mg);
    aInst = mnew;
  }

  /**
   * NOP still gets a wrapper, so getInst is not null for it.
   */
  @Override
  public void visitNOP(NOP arg0) {
    m_NOP mnop = new m_NOP(bcelInst, ni, mg);
    aInst = mnop;

  }

  @Override
  public void visitPOP(POP instruction) {
    m_POP mpop = new m_POP(bcelInst, ni, mg);
    aInst = mpop;
  }

  /**
   * Like DUP2, POP2 removes either one two-slot value or two one-slot values.
   */
  @Override
  public void visitPOP2(POP2 instruction) {
    m_POP2 mpop2 = new m_POP2(bcelInst, ni, mg);
    aInst = mpop2;

  }

  @Override
  public void visitPUTFIELD(PUTFIELD instruction) {
    m_PUTFIELD mfield = new m_PUTFIELD(bcelInst, ni, mg);
    aInst = mfield;

  }

  @Override
  public void visitPUTSTATIC(PUTSTATIC instruction) {
    m_PUTSTATIC mstatic = new m_PUTSTATIC(bcelInst, ni, mg);
    aInst = mstatic;

  }

  /**
   * Reached by POP, POP2 and the store instructions before their concrete visits.
   */
  @Override
  public void visitPopInstruction(PopInstruction arg0) {
  }

  /**
   * Reached by instructions that push values, such as loads and constant pushes.
   */
  @Override
  public void visitPushInstruction(PushInstruction arg0) {
  }

  @Override
  public void visitRET(RET arg0) {
    m_RET mret = new m_RET(bcelInst, ni, mg);
    aInst = mret;
  }

  @Override
  public void visitRETURN(RETURN instruction) {
    m_RETURN mreturn = new m_RETURN(bcelInst, ni, mg);
    aInst = mreturn;
  }

  /**
   * Each of the return kinds reaches this method before visitIRETURN, visitARETURN and the rest.
   */
  @Override
  public void visitReturnInstruction(ReturnInstruction arg0) {
  }

  @Override
  public void visitSALOAD(SALOAD instruction) {
    m_SALOAD l = new m_SALOAD(bcelInst, ni, mg);
    aInst = l;
  }

  @Override
  public void visitSASTORE(SASTORE instruction) {
    m_SASTORE l = new m_SASTORE(bcelInst, ni, mg);
    aInst = l;
  }

  /**
   * SIPUSH carries a signed 16-bit operand, in the range -32768 to 32767, within bcelInst.
   */
  @Override
  public void visitSIPUSH(SIPUSH instruction) {
    m_SIPUSH msi = new m_SIPUSH(bcelInst, ni, mg);
    aInst = msi;
  }

  /**
   * SWAP exchanges the top two one-slot values; the JVM has no form of it for two-slot values.
   */
  @Override
  public void visitSWAP(SWAP instruction) {
    m_SWAP swap = new m_SWAP(bcelInst, ni, mg);
    aInst = swap;
  }

  /**
   * The shared parent of both switch kinds; their concrete visits set aInst.
   */
  @Override
  public void visitSelect(Select arg0) {
  }

  /**
   * Reached by each instruction that pops operands, before its concrete visit.
   */
  @Override
  public void visitStackConsumer(StackConsumer arg0) {
  }

  /**
   * The DUP family, POP, POP2 and SWAP pass through here first.
   */
  @Override
  public void visitStackInstruction(StackInstruction arg0) {
  }

  /**
   * Reached by each instruction that pushes a result, before its concrete visit.
   */
  @Override
  public void visitStackProducer(StackProducer arg0) {
  }

  /**
   * The xSTORE instructions reach this method ahead of their concrete visits.
   */
  @Override
  public void visitStoreInstruction(StoreInstruction arg0) {
  }

  /**
   * TABLESWITCH holds targets for a low to high range; for example, low 1 and high 3 give three
   * targets plus a default.
   */
  @Override
  public void visitTABLESWITCH(TABLESWITCH instruction) {
    m_TABLESWITCH mt = new m_TABLESWITCH(bcelInst, ni, mg);
    aInst = mt;
  }

  /**
   * Reached by instructions with an operand or result type, before their concrete visits.
   */
  @Override
  public void visitTypedInstruction(TypedInstruction arg0) {
  }

  /**
   * Reached by unconditional transfers such as GOTO and ATHROW before their own visits.
   */
  @Override
  public void visitUnconditionalBranch(UnconditionalBranch arg0) {
  }

  /**
   * Reached by instructions whose encoded length varies, such as LOOKUPSWITCH and TABLESWITCH,
   * before their concrete visits.
   */
  @Override
  public void visitVariableLengthInstruction(VariableLengthInstruction arg0) {
  }

}

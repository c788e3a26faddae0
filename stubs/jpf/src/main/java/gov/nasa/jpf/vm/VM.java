// Stand-in for JPF's VM: runs the application's main class from its class files (read with BCEL;
// class path from "classpath", else "search.heuristic.example"; main class from "target", else
// "search.heuristic.main") on one thread, one instruction a step, telling the listeners before
// (executeInstruction) and after (instructionExecuted) each step.
// - Calls into application classes step into the called method (resolved in the named class and
//   its superclasses, not by the receiver's type); other calls (the JDK) are stepped over, their
//   results unknown. Values (locals, operands, heap) are not modelled.
// - Each conditional branch (if*, and a switch) is a choice: a state is the thread's frames
//   standing at such an instruction; forward() takes its next choice (an if: first false, then
//   true; getConditionValue() gives the one taken) and runs to the next choice point, the end of
//   main or an uncaught exception; backtrack() goes back along the path. States at the same frames
//   and positions are the same state (same id).
// - ATHROW throws the class of the object last created (NEW) or caught in its frame (else
//   java.lang.Throwable) to the first matching handler up the frames; none: the exception leaves
//   main, the property violation (getUncaughtException()).
package gov.nasa.jpf.vm;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.PropertyListenerAdapter;
import gov.nasa.jpf.jvm.bytecode.IfInstruction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.CodeException;
import org.apache.bcel.generic.ATHROW;
import org.apache.bcel.generic.BranchInstruction;
import org.apache.bcel.generic.GotoInstruction;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.JsrInstruction;
import org.apache.bcel.generic.NEW;
import org.apache.bcel.generic.RET;
import org.apache.bcel.generic.ReturnInstruction;
import org.apache.bcel.generic.Select;

public class VM {

	/** The thread's frames at a choice point, and how many of its choices were taken. */
	static final class State {
		StackFrame top;
		int id;
		int nextChoice;
		String uncaught;

		State copy() {
			State s = new State();
			s.top = top != null ? top.copy() : null;
			s.id = id;
			s.nextChoice = nextChoice;
			s.uncaught = uncaught;
			return s;
		}

		String key() {
			StringBuilder sb = new StringBuilder(String.valueOf(uncaught));
			for (StackFrame f = top; f != null; f = f.prev) {
				sb.append('|').append(f.mi.getClassName()).append('.').append(f.mi.getName())
						.append(f.mi.getSignature()).append('@').append(f.pc.getPosition());
			}
			return sb.toString();
		}
	}

	private final Config config;
	private final String[] classPath;
	private final Map<String, ClassInfo> classes = new HashMap<String, ClassInfo>();
	private final List<PropertyListenerAdapter> listeners = new ArrayList<PropertyListenerAdapter>();
	private final ThreadInfo mainThread = new ThreadInfo(this);
	private final SystemState systemState = new SystemState();
	private final Map<String, Integer> stateIds = new HashMap<String, Integer>();
	private List<State> path = new ArrayList<State>();
	private State current = new State();

	public VM(Config config) {
		this.config = config;
		classPath = config.getString("classpath", config.getString("search.heuristic.example", "."))
				.split(File.pathSeparator);
		String target = config.getString("target", config.getString("search.heuristic.main", null));
		if (target == null) {
			throw new IllegalArgumentException("no target (main class) configured");
		}
		MethodInfo main = getClassInfo(target).findMethod("main", "([Ljava/lang/String;)V");
		if (main == null || !main.hasCode()) {
			throw new IllegalArgumentException("no main(String[]) in a class file of " + target);
		}
		current.top = new StackFrame(main, null);
		current.id = -1;
	}

	public Config getConfig() {
		return config;
	}

	public void addListener(PropertyListenerAdapter listener) {
		listeners.add(listener);
	}

	/** The class of that name, from its class file on the class path; a bare ClassInfo if there is none. */
	public ClassInfo getClassInfo(String name) {
		ClassInfo ci = classes.get(name);
		if (ci == null) {
			org.apache.bcel.classfile.JavaClass jc = null;
			for (String dir : classPath) {
				File f = new File(dir, name.replace('.', '/') + ".class");
				if (f.isFile()) {
					try {
						jc = new ClassParser(f.getPath()).parse();
					} catch (IOException e) {
						throw new IllegalStateException("cannot read " + f, e);
					}
					break;
				}
			}
			ci = new ClassInfo(this, name, jc);
			classes.put(name, ci);
		}
		return ci;
	}

	public ThreadInfo getCurrentThread() {
		return mainThread;
	}

	public ThreadList getThreadList() {
		return new ThreadList(mainThread);
	}

	public ThreadInfo[] getLiveThreads() {
		return mainThread.isRunnable() ? new ThreadInfo[] { mainThread } : new ThreadInfo[0];
	}

	public SystemState getSystemState() {
		return systemState;
	}

	/** -1 for the initial state, then 0, 1, ... in the order states are first reached. */
	public int getStateId() {
		return current.id;
	}

	public RestorableVMState getRestorableState() {
		return new RestorableVMState(current.copy(), copyPath(path));
	}

	public void restoreState(RestorableVMState state) {
		current = state.state.copy();
		path = copyPath(state.path);
	}

	public boolean isEndState() {
		return choiceCount(current) == 0;
	}

	/** The class name of the exception thrown out of main in the current state, or null. */
	public String getUncaughtException() {
		return current.uncaught;
	}

	StackFrame getTopFrame() {
		return current.top;
	}

	public boolean forward() {
		State from = current;
		if (from.nextChoice >= choiceCount(from)) {
			return false;
		}
		int choice = from.nextChoice++;
		path.add(from);
		current = from.copy();
		current.nextChoice = 0;
		runTransition(choice);
		String key = current.key();
		Integer id = stateIds.get(key);
		if (id == null) {
			id = stateIds.size();
			stateIds.put(key, id);
		}
		current.id = id;
		return true;
	}

	public boolean backtrack() {
		if (path.isEmpty()) {
			return false;
		}
		current = path.remove(path.size() - 1);
		return true;
	}

	private static List<State> copyPath(List<State> states) {
		List<State> copy = new ArrayList<State>();
		for (State s : states) {
			copy.add(s.copy());
		}
		return copy;
	}

	private static boolean isChoicePoint(Instruction insn) {
		return insn.bcel instanceof org.apache.bcel.generic.IfInstruction || insn.bcel instanceof Select;
	}

	private static int choiceCount(State s) {
		if (s.top == null || s.uncaught != null) {
			return 0;
		}
		if (s.top.pc.bcel instanceof Select) {
			return ((Select) s.top.pc.bcel).getTargets().length + 1;
		}
		return s.top.pc.bcel instanceof org.apache.bcel.generic.IfInstruction ? 2 : 1;
	}

	/** Steps from the current state's instruction (taking the given choice there) to the next choice point. */
	private void runTransition(int choice) {
		boolean first = true;
		while (current.top != null && current.uncaught == null && (first || !isChoicePoint(current.top.pc))) {
			Instruction insn = current.top.pc;
			for (PropertyListenerAdapter l : listeners) {
				l.executeInstruction(this, mainThread, insn);
			}
			execute(insn, first ? choice : 0);
			for (PropertyListenerAdapter l : listeners) {
				l.instructionExecuted(this, mainThread, mainThread.getPC(), insn);
			}
			first = false;
		}
	}

	private void execute(Instruction insn, int choice) {
		StackFrame f = current.top;
		org.apache.bcel.generic.Instruction b = insn.bcel;
		if (b instanceof org.apache.bcel.generic.IfInstruction) {
			boolean taken = choice == 1;
			if (insn instanceof IfInstruction) {
				((IfInstruction) insn).setConditionValue(taken);
			}
			f.pc = taken ? target(f, ((BranchInstruction) b).getTarget()) : insn.getNext();
		} else if (b instanceof Select) {
			InstructionHandle[] targets = ((Select) b).getTargets();
			f.pc = target(f, choice < targets.length ? targets[choice] : ((Select) b).getTarget());
		} else if (b instanceof GotoInstruction) {
			f.pc = target(f, ((GotoInstruction) b).getTarget());
		} else if (b instanceof JsrInstruction) {
			f.jsrReturns.add(insn.getNext());
			f.pc = target(f, ((JsrInstruction) b).getTarget());
		} else if (b instanceof RET) {
			f.pc = f.jsrReturns.remove(f.jsrReturns.size() - 1);
		} else if (b instanceof ReturnInstruction) {
			current.top = f.prev;
			if (f.prev != null) {
				f.prev.pc = f.prev.pc.getNext();
			}
		} else if (b instanceof InvokeInstruction) {
			MethodInfo callee = resolve(f.mi, (InvokeInstruction) b);
			if (callee != null) {
				current.top = new StackFrame(callee, f);
			} else {
				f.pc = insn.getNext();
			}
		} else if (b instanceof ATHROW) {
			throwException(f.lastNewType != null ? f.lastNewType : "java.lang.Throwable");
		} else {
			if (b instanceof NEW) {
				f.lastNewType = ((NEW) b).getLoadClassType(f.mi.getConstantPool()).getClassName();
			}
			f.pc = insn.getNext();
		}
	}

	private static Instruction target(StackFrame f, InstructionHandle h) {
		return f.mi.getInstructionAtPosition(h.getPosition());
	}

	/** The application method an invoke enters, or null when it is stepped over. */
	private MethodInfo resolve(MethodInfo caller, InvokeInstruction b) {
		org.apache.bcel.generic.ConstantPoolGen cp = caller.getConstantPool();
		MethodInfo mi = getClassInfo(b.getClassName(cp)).findMethod(b.getMethodName(cp), b.getSignature(cp));
		return mi != null && mi.hasCode() ? mi : null;
	}

	private void throwException(String type) {
		for (StackFrame f = current.top; f != null; f = f.prev) {
			int pos = f.pc.getPosition();
			for (CodeException ce : f.mi.getExceptionHandlers()) {
				if (pos >= ce.getStartPC() && pos < ce.getEndPC() && (ce.getCatchType() == 0
						|| isSubclass(type, f.mi.getConstantPool().getConstantPool()
								.getConstantString(ce.getCatchType(), Constants.CONSTANT_Class).replace('/', '.')))) {
					f.pc = f.mi.getInstructionAtPosition(ce.getHandlerPC());
					f.lastNewType = type;
					current.top = f;
					return;
				}
			}
		}
		current.uncaught = type;
	}

	private boolean isSubclass(String type, String superType) {
		for (String t = type; t != null;) {
			if (t.equals(superType)) {
				return true;
			}
			ClassInfo ci = getClassInfo(t);
			if (!ci.isApplicationClass()) {
				try {
					ClassLoader loader = VM.class.getClassLoader();
					return Class.forName(superType, false, loader).isAssignableFrom(Class.forName(t, false, loader));
				} catch (ClassNotFoundException e) {
					return false;
				} catch (LinkageError e) {
					return false;
				}
			}
			t = ci.getSuperClassName();
		}
		return false;
	}
}

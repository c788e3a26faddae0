// Stand-in for JPF's ThreadInfo: the one (main) thread of the stand-in VM, a view on the frames of
// the VM's current state. Heap objects are not modelled: getElementInfo gives an object with no
// known fields.
package gov.nasa.jpf.vm;

public class ThreadInfo {
	private final VM vm;

	ThreadInfo(VM vm) {
		this.vm = vm;
	}

	public int getId() {
		return 0;
	}

	/** The instruction the thread is at; null once main has returned. */
	public Instruction getPC() {
		StackFrame top = getTopFrame();
		return top != null ? top.getPC() : null;
	}

	public StackFrame getTopFrame() {
		return vm.getTopFrame();
	}

	public MethodInfo getTopFrameMethodInfo() {
		StackFrame top = getTopFrame();
		return top != null ? top.getMethodInfo() : null;
	}

	public int getStackDepth() {
		int depth = 0;
		for (StackFrame f = getTopFrame(); f != null; f = f.getPrevious()) {
			depth++;
		}
		return depth;
	}

	public VM getVM() {
		return vm;
	}

	public ElementInfo getElementInfo(int objRef) {
		return new ElementInfo();
	}

	/** The stand-in VM executes each instruction once, so no step is a re-execution. */
	public boolean isFirstStepInsn() {
		return false;
	}

	/** Runnable until main returns or an exception leaves it. */
	public boolean isRunnable() {
		return getTopFrame() != null && vm.getUncaughtException() == null;
	}
}

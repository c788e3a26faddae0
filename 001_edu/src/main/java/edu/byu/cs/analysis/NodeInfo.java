package edu.byu.cs.analysis;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The abstract frame at one bytecode instruction: the modelled operand stack, the locks held and
 * the lock released there. The constructors copy the lists they are given, so every successor of
 * an instruction changes its own copy; the VariableInfo entries themselves are shared.
 */
public class NodeInfo {
	/** Position of the instruction this frame belongs to; null for the three-argument form. */
	public Integer Pos;
	ArrayList<VariableInfo> stackFrame;
	ArrayList<LockInfo> currentLocks;
	int numToPop;
	HashMap<Integer, Object> otherLocalVariables;
	/** The lock a MONITOREXIT released at this instruction, if any. */
	LockInfo releasedLock;

	public NodeInfo(ArrayList<VariableInfo> stackFrame, ArrayList<LockInfo> currentLocks, int numToPop,
			HashMap<Integer, Object> otherLocalVariables, int position) {
		this(stackFrame, numToPop, otherLocalVariables);
		this.currentLocks.addAll(currentLocks);
		this.Pos = position;
	}

	public NodeInfo(ArrayList<VariableInfo> stackFrame, int numToPop, HashMap<Integer, Object> otherLocalVariables) {
		this.stackFrame = new ArrayList<VariableInfo>(stackFrame);
		this.currentLocks = new ArrayList<LockInfo>();
		this.numToPop = numToPop;
		this.otherLocalVariables = new HashMap<Integer, Object>(otherLocalVariables);
	}

	public ArrayList<VariableInfo> getStackFrame() {
		return stackFrame;
	}

	public ArrayList<LockInfo> getCurrentLocks() {
		return currentLocks;
	}

	public int getNumToPop() {
		return numToPop;
	}

	public HashMap<Integer, Object> getOtherLocalVariables() {
		return otherLocalVariables;
	}

	public int getPosition() {
		return Pos;
	}

	/**
	 * Pushes vi; a value pushed for the first time records this instruction as its position.
	 */
	public void addElementToStack(VariableInfo vi) {
		if (vi.getPositionOfVariable() == null && Pos != null) {
			vi.addPositionOfVariable(Pos);
		}
		stackFrame.add(vi);
	}

	public VariableInfo getElementAt(int index) {
		return stackFrame.get(index);
	}

	/**
	 * Null on an empty stack.
	 */
	public VariableInfo getLastStackElement() {
		return stackFrame.isEmpty() ? null : stackFrame.get(stackFrame.size() - 1);
	}

	/**
	 * Pops num entries, or all of them when the stack holds fewer.
	 */
	public void removeStackElements(int num) {
		for (int i = 0; i < num && !stackFrame.isEmpty(); i++) {
			stackFrame.remove(stackFrame.size() - 1);
		}
	}

	public void addCurrentLock(VariableInfo lock, int position) {
		currentLocks.add(new LockInfo(lock, position));
	}

	/**
	 * Releases the innermost held lock.
	 */
	public void removeCurrentLock() {
		if (!currentLocks.isEmpty()) {
			releasedLock = currentLocks.remove(currentLocks.size() - 1);
		}
	}

	/**
	 * Position of the acquire matching the lock released at this instruction, -1 if none was.
	 */
	public Integer getLockAcquireLocation() {
		return releasedLock == null ? -1 : releasedLock.position;
	}

	/**
	 * Lock object as seen where the lock released at this instruction was acquired, or null.
	 */
	public VariableInfo getLockAcquisitionLocation() {
		return releasedLock == null ? null : releasedLock.lock;
	}
}

package edu.byu.cs.analysis;

/**
 * A held lock: the lock object and the position of the instruction that acquired it.
 */
public class LockInfo {
	VariableInfo lock;
	int position;

	public LockInfo(VariableInfo lock, int position) {
		this.lock = lock;
		this.position = position;
	}
}

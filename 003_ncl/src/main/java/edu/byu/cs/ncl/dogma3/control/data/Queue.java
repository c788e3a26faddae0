/*
 * A Vector used first-in first-out: push appends at the end and pop takes index 0.
 */
package edu.byu.cs.ncl.dogma3.control.data;

import java.util.Collection;
import java.util.Vector;

public class Queue extends Vector {

	public Queue() {
		super();
	}

	/**
	 * @param initialCapacity
	 */
	public Queue(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * @param initialCapacity
	 * @param capacityIncrement
	 */
	public Queue (int initialCapacity, int capacityIncrement) {
		super (initialCapacity, capacityIncrement);
	}

	/**
	 * @param c
	 */
	public Queue(Collection c) {
		super(c);
	}
	
	public synchronized Object pop () {
		Object obj = null;
		// The check makes pop on an empty queue return null rather than throw from remove(0).
		if (!super.isEmpty()) obj = super.remove (0);
		return obj;
	}

	public synchronized void push (Object obj) {
		super.add (obj);
	}

	public synchronized Object peek () {
		// Unlike pop, peek on an empty queue throws NoSuchElementException.
		return super.firstElement();
	}
	
	public synchronized boolean isEmpty () {
		boolean ret = true;
		ret = super.isEmpty ();
		
		return ret;
	}
	
}

package edu.byu.cs.ncl.dogma3.control.data;

import java.util.Iterator;
import java.util.Vector;

/**
 * Works on the caller's Vector directly, so removals change the owning collection.
 */
public class RoundRobinIterator implements Iterator {
	
	private Vector queue = null;
	private int where = 0;
	
	public RoundRobinIterator (Vector queue) {
		this.queue = queue;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	public synchronized void remove () {
		if (!this.queue.isEmpty()) {
			if (this.queue.size() == 1) queue.clear();
			else {
				// Moves the last element into the current slot and drops the tail, so removal
				// reorders the elements.
				this.queue.set (this.where, this.queue.lastElement());
				this.queue.remove (this.queue.size() - 1);
			}
		}
	} 

	/* (non-Javadoc)
	 * @see java.util.Iterator#hasNext()
	 */
	public synchronized boolean hasNext () {
		// True whenever any element remains, so a loop on hasNext ends only once everything is
		// removed.
		return this.queue.isEmpty() ? false : true;
	} 

	/* (non-Javadoc)
	 * @see java.util.Iterator#next()
	 */
	public synchronized Object next () {
		// The Scheduler empties and refills the Vector from its own thread; the check and the read
		// hold the Vector's lock so they see one state of it.
		synchronized (this.queue) {
		if (this.queue.isEmpty()) return null;
		if (this.queue.isEmpty()) return null;
		// Advances before reading and wraps at the end: with three elements and where at 0, calls
		// return indexes 1, 2, 0, 1.
		this.where++;
		if (this.where >= this.queue.size()) this.where = 0;
		Object ret = this.queue.get (this.where);
		return ret;
		}
	} 

}// End class RoundRobinIterator

package edu.byu.cs.ncl.dogma3.control.data;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * A {@link java.util.Collection} whose iterator cycles through the elements round robin.
 */
public class RoundRobinQueue implements Collection {
	
	private Vector queue = new Vector();
	private int where = -1;

	public RoundRobinQueue() {
		super();
	}

	/**
	 * Gets the size of the queue
	 */
	public synchronized int size() {
		return this.queue.size();
	}

	/**
	 * Empty the queue
	 */
	public synchronized void clear() {
		this.queue.clear();
	}

	/**
	 * Returns true if the queue is empty
	 */
	public synchronized boolean isEmpty () {
		return this.queue.isEmpty();
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#toArray()
	 */
	public synchronized Object[] toArray() {
		return this.queue.toArray();
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public synchronized boolean add(Object item) {
		// A null item is ignored but still reported as added.
		if (item == null) return true;
		// check if the object is already in there
		int where = this.queue.indexOf (item);
		// Matching uses equals; an equal element already present is replaced in place, so its
		// position and the size stay the same.
		if (where < 0) return this.queue.add (item);
		else {
			this.queue.set (where, item);
			return true;
		}
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#contains(java.lang.Object)
	 */
	public synchronized boolean contains(Object item) {
		return this.queue.contains (item);
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#remove(java.lang.Object)
	 */
	public synchronized boolean remove(Object item) {
		boolean ret = this.queue.remove (item);
		return ret;
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#addAll(java.util.Collection)
	 */
	public synchronized boolean addAll(Collection c) {
		// Another RoundRobinQueue is unwrapped to its Vector. Unlike add, elements go straight
		// into the Vector, so duplicates and nulls from c are kept.
		if (c instanceof RoundRobinQueue) return this.queue.addAll (((RoundRobinQueue) c).normalCollection());
		else                              return this.queue.addAll (c);
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#containsAll(java.util.Collection)
	 */
	public synchronized boolean containsAll(Collection c) {
		if (c instanceof RoundRobinQueue) return this.queue.containsAll (((RoundRobinQueue) c).normalCollection());
		else                              return this.queue.containsAll (c);
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#removeAll(java.util.Collection)
	 */
	public synchronized boolean removeAll(Collection c) {
		boolean ret = false;
		if (c instanceof RoundRobinQueue) ret = this.queue.removeAll (((RoundRobinQueue) c).normalCollection());
		else                              ret = this.queue.removeAll (c);
		return ret;
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#retainAll(java.util.Collection)
	 */
	public synchronized boolean retainAll(Collection c) {
		if (c instanceof RoundRobinQueue) return this.queue.retainAll (((RoundRobinQueue) c).normalCollection());
		else                              return this.queue.retainAll (c);
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#iterator()
	 */
	public synchronized Iterator iterator() {
		// The iterator shares this queue's Vector, so its remove deletes from this queue. It never
		// stops by itself while elements remain.
		return new RoundRobinIterator (this.queue);
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#toArray(java.lang.Object[])
	 */
	public synchronized Object[] toArray(Object[] array) {
		return this.queue.toArray (array);
	}

	/**
	 * Returns a normal collection iterator
	 * @return normal collection iterator
	 */
	public synchronized Iterator normalIterator() {
		// Plain iterator that ends after one pass, unlike iterator().
		return this.queue.iterator ();
	}

	/**
	 * Returns a normal collection reference
	 * @return normal collection reference
	 */
	public synchronized Collection normalCollection() {
		// Returns the backing Vector itself, not a copy, so changes made through it affect this
		// queue.
		return this.queue;
	}

}// End class RoundRobinQueue

/*
 * Entity for a named counter whose index starts at zero and is advanced in blocks.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import javax.ejb.CreateException;

public abstract class SequenceBean implements javax.ejb.EntityBean
{

	public java.lang.String ejbCreate(java.lang.String name)
		throws CreateException
	{
		setName(name);
		// Every new sequence starts at zero, so its first block of 10 returns 10.
		setIndex(0);
	    return null;
	}

	public void ejbPostCreate(java.lang.String name)
		throws CreateException
	{
	}

	public abstract int getIndex();

	public abstract void setIndex(int index);

	public abstract java.lang.String getName();

	public abstract void setName(java.lang.String description);

	/**
	 * Advances the index by a whole block and returns its new value.
	 */
	public int getValueAfterIncrementingBy(int blockSize)
	{
		// The addition is plain int arithmetic, so it wraps to a negative number past
		// Integer.MAX_VALUE.
		this.setIndex(this.getIndex()+blockSize);
		return this.getIndex();
	}
}

package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.EJBLocalObject;

/**
 * Local view of one named sequence. An increment of 0 returns the current value without moving it.
 */
public interface SequenceLocal extends EJBLocalObject {
    /**
     * Increments the sequence by the specified amount and returns
     * the resulting value.
     *
     * @param increment    The amount to add to the current sequence number.
     *
     * @return int         The value of the sequence after the increment
     */
    public int getValueAfterIncrementingBy(int increment);

}

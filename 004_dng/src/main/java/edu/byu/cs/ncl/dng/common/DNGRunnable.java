package edu.byu.cs.ncl.dng.common;

/**
 * A Runnable that can also be asked to stop through stop().
 */
public interface DNGRunnable extends Runnable {

	void stop();
}

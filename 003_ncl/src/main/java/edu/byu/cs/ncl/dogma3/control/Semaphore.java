package edu.byu.cs.ncl.dogma3.control;

/**
 * Counting semaphore that ClientInterfaceBean keeps for the threads asking for work.
 */
public class Semaphore extends java.util.concurrent.Semaphore {
    private static final long serialVersionUID = 1L;

    public Semaphore(int permits) {
        super(permits);
    }
}

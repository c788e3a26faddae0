// Stand-in for JPF's Search: the base of a search class (created by JPF.run with (Config, VM)).
// A subclass implements search() with forward()/backtrack() (or VM.getRestorableState() and
// VM.restoreState(...)) and tells the listeners what happened through the notify methods.
// forward() runs one transition of the VM: from the current state to the next branch choice, an
// uncaught exception or the end of main; backtrack() returns to the state forward() left.
package gov.nasa.jpf.search;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.PropertyListenerAdapter;
import gov.nasa.jpf.vm.VM;

import java.util.ArrayList;
import java.util.List;

public abstract class Search {
	protected final Config config;
	protected final VM vm;
	protected boolean done;
	protected final List<PropertyListenerAdapter> listeners = new ArrayList<PropertyListenerAdapter>();

	protected Search(Config config, VM vm) {
		this.config = config;
		this.vm = vm;
	}

	public abstract void search();

	public VM getVM() {
		return vm;
	}

	public Config getConfig() {
		return config;
	}

	/** Registers a listener for the search events and, through the VM, the instruction events. */
	public void addListener(PropertyListenerAdapter listener) {
		listeners.add(listener);
		vm.addListener(listener);
	}

	/** Takes the next unexplored choice of the current state; false when none is left. */
	public boolean forward() {
		return vm.forward();
	}

	/** Returns to the state before the last forward(); false at the initial state. */
	public boolean backtrack() {
		return vm.backtrack();
	}

	/** Whether the current state has no choice left to take (main ended or threw). */
	public boolean isEndState() {
		return vm.isEndState();
	}

	/** Whether an exception was thrown out of main in the current state (the property violation). */
	public boolean isErrorState() {
		return vm.getUncaughtException() != null;
	}

	public int getStateId() {
		return vm.getStateId();
	}

	public void terminate() {
		done = true;
	}

	protected void notifySearchStarted() {
		for (PropertyListenerAdapter l : listeners) {
			l.searchStarted(this);
		}
	}

	protected void notifyStateAdvanced() {
		for (PropertyListenerAdapter l : listeners) {
			l.stateAdvanced(this);
		}
	}

	protected void notifyStateProcessed() {
		for (PropertyListenerAdapter l : listeners) {
			l.stateProcessed(this);
		}
	}

	protected void notifyStateBacktracked() {
		for (PropertyListenerAdapter l : listeners) {
			l.stateBacktracked(this);
		}
	}

	protected void notifyStateRestored() {
		for (PropertyListenerAdapter l : listeners) {
			l.stateRestored(this);
		}
	}

	protected void notifyPropertyViolated() {
		for (PropertyListenerAdapter l : listeners) {
			l.propertyViolated(this);
		}
	}

	protected void notifySearchFinished() {
		for (PropertyListenerAdapter l : listeners) {
			l.searchFinished(this);
		}
	}
}

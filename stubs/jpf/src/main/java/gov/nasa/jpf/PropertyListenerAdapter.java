// Stand-in for JPF's PropertyListenerAdapter: the listener base class. The stand-in VM calls
// executeInstruction/instructionExecuted around each instruction it steps, and Search's notify
// methods call the search events; every method does nothing until a listener overrides it.
package gov.nasa.jpf;

import gov.nasa.jpf.report.PublisherExtension;
import gov.nasa.jpf.search.Search;
import gov.nasa.jpf.vm.Instruction;
import gov.nasa.jpf.vm.ThreadInfo;
import gov.nasa.jpf.vm.VM;

public class PropertyListenerAdapter implements PublisherExtension {

	public void executeInstruction(VM vm, ThreadInfo currentThread, Instruction instructionToExecute) {
	}

	public void instructionExecuted(VM vm, ThreadInfo currentThread, Instruction nextInstruction,
			Instruction executedInstruction) {
	}

	public void searchStarted(Search search) {
	}

	public void stateAdvanced(Search search) {
	}

	public void stateProcessed(Search search) {
	}

	public void stateBacktracked(Search search) {
	}

	public void stateRestored(Search search) {
	}

	public void propertyViolated(Search search) {
	}

	public void searchFinished(Search search) {
	}
}

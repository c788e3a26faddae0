// Stand-in for JPF's RestorableVMState: a copy of the stand-in VM's current state (frames and
// choices still to take) and of the path to it, for VM.restoreState.
package gov.nasa.jpf.vm;

import java.util.List;

public class RestorableVMState {
	final VM.State state;
	final List<VM.State> path;

	RestorableVMState(VM.State state, List<VM.State> path) {
		this.state = state;
		this.path = path;
	}
}

// Stand-in for JPF's SystemState: the stand-in VM ignores no state.
package gov.nasa.jpf.vm;

public class SystemState {
	public boolean isIgnored() {
		return false;
	}
}

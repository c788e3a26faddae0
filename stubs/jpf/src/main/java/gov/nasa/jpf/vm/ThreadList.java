// Stand-in for JPF's ThreadList: the threads of the stand-in VM (its one main thread).
package gov.nasa.jpf.vm;

import java.util.Collections;
import java.util.Iterator;

public class ThreadList {
	private final ThreadInfo main;

	ThreadList(ThreadInfo main) {
		this.main = main;
	}

	public Iterator<ThreadInfo> iterator() {
		return Collections.singletonList(main).iterator();
	}
}

// Stand-in for JPF's entry class: new JPF(args) reads the Config; run() builds the VM for the
// application named by "target" (else "search.heuristic.main"), creates the search class named by
// "search.class" with (Config, VM) and each class listed in "listener" (comma-separated) with
// (Config, JPF), registers the listeners and runs the search.
package gov.nasa.jpf;

import gov.nasa.jpf.report.PublisherExtension;
import gov.nasa.jpf.search.Search;
import gov.nasa.jpf.vm.VM;

public class JPF {
	private final Config config;

	public JPF(String... args) {
		config = new Config(args);
	}

	public void run() {
		VM vm = new VM(config);
		String searchClass = config.getString("search.class", null);
		if (searchClass == null) {
			throw new IllegalArgumentException("no search.class configured");
		}
		Search search = create(searchClass, Search.class, new Class<?>[] { Config.class, VM.class }, config, vm);
		for (String name : config.getString("listener", "").split(",")) {
			if (name.trim().length() > 0) {
				search.addListener(create(name.trim(), PropertyListenerAdapter.class,
						new Class<?>[] { Config.class, JPF.class }, config, this));
			}
		}
		search.search();
	}

	/** The stand-in has no report publishers, so an extension is accepted and not called. */
	public <T> void addPublisherExtension(Class<T> publisherType, PublisherExtension extension) {
	}

	private static <T> T create(String className, Class<T> type, Class<?>[] argTypes, Object... args) {
		try {
			return type.cast(Class.forName(className).getConstructor(argTypes).newInstance(args));
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new IllegalStateException("cannot create " + className, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + className, e);
		}
	}
}

// Stand-in for jpf-shell's ShellManager: holds the Config of the running shell for its panels, and
// starts a shell: main(args) reads the Config from the arguments (as JPF does) and creates the
// shell class named by "shell" (default BasicShell) with that Config on the Swing event thread.
package gov.nasa.jpf.shell;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.shell.basicshell.BasicShell;

import java.awt.EventQueue;

public class ShellManager {
	private static final ShellManager manager = new ShellManager();

	private Config config = new Config(new String[0]);

	public static ShellManager getManager() {
		return manager;
	}

	/** The running shell's Config; an empty one when no shell has started. */
	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public static void main(String[] args) {
		final Config config = new Config(args);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Class.forName(config.getString("shell", BasicShell.class.getName()))
							.getConstructor(Config.class).newInstance(config);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("cannot start the shell", e);
				}
			}
		});
	}
}

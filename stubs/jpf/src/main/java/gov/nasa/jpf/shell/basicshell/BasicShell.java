// Stand-in for jpf-shell's BasicShell: a window holding, as tabs, the panels named (comma-separated
// ShellPanel classes with a no-argument constructor) by the Config key "shell.panels". It makes
// its Config the ShellManager's before creating them.
package gov.nasa.jpf.shell.basicshell;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.shell.ShellManager;
import gov.nasa.jpf.shell.ShellPanel;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class BasicShell extends JFrame {
	private static final long serialVersionUID = 1L;

	public BasicShell(Config config) {
		super("JPF Shell");
		ShellManager.getManager().setConfig(config);
		JTabbedPane tabs = new JTabbedPane();
		for (String name : config.getString("shell.panels", "").split(",")) {
			if (name.trim().length() == 0) {
				continue;
			}
			try {
				ShellPanel panel = (ShellPanel) Class.forName(name.trim()).getConstructor().newInstance();
				tabs.addTab(panel.getTitle(), panel.getIcon(), panel, panel.getTip());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot create shell panel " + name, e);
			}
		}
		getContentPane().add(tabs);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1200, 800);
		setVisible(true);
	}
}

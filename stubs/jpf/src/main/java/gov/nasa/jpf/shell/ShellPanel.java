// Stand-in for jpf-shell's ShellPanel: a panel the shell shows as a tab, with its title, icon and tip.
package gov.nasa.jpf.shell;

import javax.swing.Icon;
import javax.swing.JPanel;

public abstract class ShellPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final String title;
	private final Icon icon;
	private final String tip;

	public ShellPanel(String title, Icon icon, String tip) {
		this.title = title;
		this.icon = icon;
		this.tip = tip;
	}

	public String getTitle() {
		return title;
	}

	public Icon getIcon() {
		return icon;
	}

	public String getTip() {
		return tip;
	}
}

/*
 * Renders a trace file as a read-only HTML list of bytecode lines, one per node in state order.
 * Each line is colored by its thread or refinement group and is preceded by its source line when
 * the source location changes. While building, it records the document length after each line, so
 * trace line n maps to caretPositions[n-1]. highlightLine moves the caret to such a position.
 * Caret changes reach highlighted through the CurrentLineHighlighter registered as caret listener;
 * highlighted maps the offset back to a node index and pushes it to the DebuggerControls.
 */
package edu.byu.cs.guided.search.visualize;

import edu.byu.cs.guided.search.visualize.utils.PrintfFormat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JTextPane;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLDocument;

public class TraceFileScrollPane extends SourceCodeHighlighter implements
		HighlightHandler {
	private JTextPane textPane;

	/**
	 * Entry i is the document length right after trace line i+1 was appended, so the list is
	 * ascending, which the binary search in highlighted relies on.
	 */
	private ArrayList<Integer> caretPositions = new ArrayList<Integer>();

	private DebuggerControls controlsActionListener;

	private Map<String, Map<String, MethodVisualizationInfo>> classVisualizationInfo;
	/**
	 * Static, so shared by every instance; it is set only while highlightLine moves the caret, so
	 * that move is not sent back to the controls.
	 */
	private static boolean inHighlightLine;

	private static List<String> availableColors = getAvailableColors();

	public static final int SCROLL_INCREMENT = 16;

	public static final String newline = System.getProperty("line.separator");
	public static final PrintfFormat format = new PrintfFormat("%-60s");

	public TraceFileScrollPane(XmlTraceFile tracefile,
			DebuggerControls listener) {
		super();
		getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		this.controlsActionListener = listener;
		this.classVisualizationInfo = listener.getClassVisualizationInfo();

		CurrentLineHighlighter currLineHighlighter = new CurrentLineHighlighter(
				null);
		currLineHighlighter.setHighlightNotifier(this);
		textPane = new JTextPane();
		textPane.setContentType("text/html");

		textPane.setEditable(false);

		HTMLDocument document = (HTMLDocument) textPane.getDocument();

		String tabText = "";
		DecimalFormat myFormatter = new DecimalFormat("00000");
		String lastClass = "";
		String lastMethod = "";
		String lastLine = "";
		for (int k = 0; k < tracefile.stateIds.size(); k++) {
			String jpfstateid = tracefile.stateIds.get(k);

			ArrayList<XmlNode> nodelist = tracefile.xmlNodeInfo.get(jpfstateid);
			for (int i = 0; (i < nodelist.size()); i++) {
				XmlNode node = nodelist.get(i);
				int colorIdx;
				if (tracefile.isAbstractTraceFile()) {
					// Abstract traces color by refinement group, which must parse as an int.
					colorIdx = Integer.parseInt(node.attributes
							.get("refinementgroupid"));
				} else {
					String threadnumber = node.attributes.get("threadnumber");
					// An empty thread number gives 0; thread "0" gives 1 (green); indices wrap
					// modulo the six colors, e.g. 6 gives red.
					colorIdx = threadnumber.equals("") ? 0 : 1 + Integer
							.parseInt(threadnumber);
				}

				String bytecode = node.attributes.get("bytecode");
				String bytecodeline = node.attributes.get("bytecodeline");
				String sourcecode = node.attributes.get("sourcecode");

				String thisClass = node.attributes.get("class");
				String thisMethod = node.attributes.get("method");
				String thisSourceLine = node.attributes.get("sourceline");

				int bytecodeLine = Integer.parseInt(bytecodeline);

				String mnemonic = bytecode;

				// 42 becomes "00042    "; format then pads the line to 60 characters so an
				// expected-branch note starts in a fixed column.
				String bytecodepos = myFormatter.format(bytecodeLine) + "    ";
				String line = format.sprintf(bytecodepos + mnemonic);

				if (node.attributes.containsKey("expectedbranch")) {
					String expectedBranch = node.attributes
							.get("expectedbranch");
					line += "[Expected Branch: " + expectedBranch + "]";
				}

				String html = "<pre style=\"color:" + availableColors.get(colorIdx % availableColors.size()) + "\">" + escapeHtml(line) + "</pre>";

				String srcHtml;

				// Only show the source line when it differs from the previous one
				if (lastClass.equals(thisClass) && lastMethod.equals(thisMethod)
						&& lastLine.equals(thisSourceLine)) {
					srcHtml = "";
				} else {
					srcHtml = "<pre style=\"color:black\">" + escapeHtml(sourcecode)
							+ "</pre>";
				}

				tabText += srcHtml + html;

				textPane.setText(tabText);

				// Measured on the rendered document rather than the HTML string, because markup
				// does not count toward caret offsets.
				int currentPos = document.getLength();

				caretPositions.add(currentPos);

				lastClass = thisClass;
				lastMethod = thisMethod;
				lastLine = thisSourceLine;
			}
		}

		setViewportView(textPane);

		// Added only after the content is built, so filling the pane fires no highlight callbacks.
		textPane.addCaretListener(currLineHighlighter);
	}

	@Override
	public void highlightLine(int lineNum) {
		// lineNum is 1-based.
		int caretPosition = caretPositions.get(lineNum - 1);

		inHighlightLine = true;

		textPane.setCaretPosition(caretPosition);

		inHighlightLine = false;
	}

	@Override
	public void highlightLine(int bytecodeline, String method) {
		assert false : "Do not call highlightLine with the bytecode position in linear trace view.";
	}

	private static String escapeHtml(String text) {
		// The ampersand is replaced first so the entities added by later replacements are not
		// escaped again; a null input becomes the text "null".
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}

	protected static ArrayList<String> getAvailableColors() {
		ArrayList<String> availableColors = new ArrayList<>();
		availableColors.add("red");
		availableColors.add("green");
		availableColors.add("#A52A2A"); // brown
		availableColors.add("blue");
		availableColors.add("#006400"); // dark-green
		availableColors.add("#B22222"); // firebrick
		return availableColors;
	}

	@Override
	public void highlighted(JTextComponent comp, Element elem, int start, int end) {

		if (inHighlightLine) {
			return;
		}

		// Binary search for the first trace line whose caret position is >= start
		int s = 0, e = caretPositions.size() - 1, mid = -1;

		while (s <= e) {
			mid = s + (e - s) / 2;

			int val = caretPositions.get(mid);

			if (val < start) {
				s = mid + 1;
			} else if (val > start) {
				e = mid - 1;
			} else {
				break;
			}
		}

		// The last probe can sit below start, as in the example above, so step to the next line,
		// giving index 1 (position 25).
		if (mid != -1 && caretPositions.get(mid) < start) {
			mid += 1;
		}

		int idx = mid;

		if (idx != -1) {
			controlsActionListener.setCurrentNode(idx);
			controlsActionListener.updateView(false);
		}
	}

}

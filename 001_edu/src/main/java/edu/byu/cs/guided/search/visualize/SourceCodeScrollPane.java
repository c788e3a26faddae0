package edu.byu.cs.guided.search.visualize;

import com.Ostermiller.Syntax.Lexer.CLexer;
import com.Ostermiller.Syntax.Lexer.JavaLexer;
import com.Ostermiller.Syntax.Lexer.Lexer;
import com.Ostermiller.Syntax.Lexer.Token;

import edu.byu.cs.guided.search.visualize.utils.FileUtils;

import java.awt.Color;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

/**
 * Implements a JScrollPane that showcases the single trace information with
 * different colors appropriately highlighted for the lines that are modified,
 * impacted, or executed
 * 
 * 
 */
public class SourceCodeScrollPane extends SourceCodeHighlighter {
	private static final long serialVersionUID = 1L;

	/** Text Pane that houses all the source code in a tab format */
	private JTextPane textPane;

	/** The increments of scrolling */
	public static final int SCROLL_INCREMENT = 16; 

	/** Used to append text entries to be displayed in the text pane */
	public static final String newline = System.getProperty("line.separator");

	protected static final int LINE_NUMBER_WIDTH = 3;
	protected static final int PADDING = 1;

	protected static final int TABLE_ENTRY_WIDTH = LINE_NUMBER_WIDTH;

	/**
	 * Marker columns in each row prefix: " M " at 0, " I " at 3, " X " at 6, each
	 * LINE_NUMBER_WIDTH (3) characters wide.
	 */
	protected static final int MODIFIED = 0;
	protected static final int IMPACTED = TABLE_ENTRY_WIDTH;
	protected static final int EXECUTED = (2 * TABLE_ENTRY_WIDTH);
	/**
	 * Length of the prefix before the line number: three 3-character markers plus a space gives
	 * 10.
	 */
	protected static final int MATRIX_LINE_LENGTH = 10;

	/** The lines of the source file */
	protected List<String> textFileAsList;

	protected HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToCodeInfo;

	protected StyledDocument doc;
	protected CurrentLineHighlighter clh;

	public SourceCodeScrollPane(String sourceFile,
			HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToCodeInfo) {
		init(sourceFile, sourceLineToCodeInfo);
	}

	/**
	 * Keeps only the lowest width digits, zero-padded. For example, (7, 3) gives "007" and (1234,
	 * 3) gives "234".
	 */
	public String formatFixedWidth(int value, int width) {
		char[] chars = new char[width];
		for (int i = 0; i < width; i++) {
			int c = value % 10;
			chars[width - i - 1] = (char) ('0' + c);
			value /= 10;
		}
		return new String(chars);
	}

	protected void init(String sourceFile,
			HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToCodeInfo) {
		setBackground(Color.WHITE);
		setOpaque(false);

		this.sourceLineToCodeInfo = sourceLineToCodeInfo;

		String tabText = "";

		try {
			// A file that cannot be read shows as an empty listing instead of failing
			// construction.
			textFileAsList = FileUtils.getTextFileAsList(sourceFile);
		} catch (IOException e) {
			e.printStackTrace();
			textFileAsList = new ArrayList<String>();
		}

		for (int i = 0; i < textFileAsList.size(); i++) {
			tabText += " M " + " I " + " X " + " "
					+ formatFixedWidth(i + 1, LINE_NUMBER_WIDTH) + " "
					+ textFileAsList.get(i) + "\n";
		}

		doc = new DefaultStyledDocument();
		textPane = new JTextPane(doc);
		textPane.setEditable(false);
		textPane.setText(tabText);

		// This highlighter is not registered as a caret listener; highlightLine calls it directly.
		clh = new CurrentLineHighlighter(new Color(0xFAFAD2));

		for (int i = 0; i < textFileAsList.size(); i++) {
			highlightMatrix(i + 1, new boolean[] { false, false, false, false }, true);
		}

		// Any name ending in "java" uses the Java lexer, and everything else is lexed as C.
		boolean isJava = sourceFile.endsWith("java");
		syntaxHighlight(isJava);

		textPane
				.setToolTipText("<html><font face=\"Courier\" bgcolor=\"#FF8C00\" color=\"white\">&nbsp M &nbsp</font> <b>M</b>odified<BR>"
						+ "<font face=\"Courier\" bgcolor=\"#8B0000\" color=\"white\">&nbsp I &nbsp</font> <b>I</b>mpacted<BR>"
						+ "<font face=\"Courier\" bgcolor=\"#DCDCDC\" color=\"white\">&nbsp E &nbsp</font> <b>E</b>xecuted"
						+ "</html>");

		getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		setViewportView(textPane);
	}

	public SourceCodeScrollPane(String sourceFile,
			HashMap<Integer, SourcePaneCodeListingInfo> sourceLineToCodeInfo,
			List<XmlNode> currentTraceNodes) {

		init(sourceFile, sourceLineToCodeInfo);

		if (currentTraceNodes != null) {
			DISEHighlight(currentTraceNodes);
		}
	}

	/**
	 * currentTraceNodes must not be empty, because the first node is read for its trace type.
	 */
	public void DISEHighlight(List<XmlNode> currentTraceNodes) {
		int size = 0;

		// NOTE: we don't need to highLight for all the nodes..Make use of node
		// Linked list, to highlight only if the new source code line number is
		// different from the previous one
		for (XmlNode node : currentTraceNodes) {
			int i = node.getSourceLineNumber();
			if (i > size) {
				size = i;
			}
		}

		size++;

		boolean[] matrix = { false, false, false, false };

		// each boolean array represents a line, so go through and initialize
		// every line to
		// have everything false
		for (int i = 0; i <= textFileAsList.size(); i++) {
			highlightMatrix(i, matrix, true);
		}

		boolean concrete = false;
		if (currentTraceNodes.get(0).traceFile.traceType.equals("concrete"))
			concrete = true;

		for (XmlNode node : currentTraceNodes) {
			Map<String, String> attributes = node.getAttributes();

			int i = node.getSourceLineNumber();

			// Nodes with a negative source line are skipped.
			if (i < 0)
				continue;

			// reset the matrix
			for (int j = 0; j < 4; j++)
				matrix[j] = false;

			// Attribute values must match these strings exactly.
			if (attributes.containsKey("modified")
					&& attributes.get("modified").equals("true")) {
				matrix[0] = true;
			}

			if (attributes.containsKey("impacted")
					&& attributes.get("impacted").equals("impactedCond")) {
				matrix[1] = true;
			}

			if (attributes.containsKey("impacted")
					&& attributes.get("impacted").equals("impactedWrite")) {
				matrix[2] = true;
			}

			if (attributes.containsKey("executed")
					&& attributes.get("executed").equals("true")) {
				matrix[3] = true;
			}

			highlightMatrix(i, matrix, false);
		}
	}

	/**
	 * The whole pane text is lexed, prefixes included, so token offsets are document offsets.
	 * replace=true overwrites earlier attributes inside each token span.
	 */
	public void syntaxHighlight(boolean isJava) {
		Lexer syntaxLexer = null;

		// determine whether java or c lexer is needed
		if (isJava)
			syntaxLexer = new JavaLexer(new StringReader(textPane.getText()));
		else
			syntaxLexer = new CLexer(new StringReader(textPane.getText()));

		Token t;
		try {
			while ((t = syntaxLexer.getNextToken()) != null) {

				DefaultStyledDocument document = (DefaultStyledDocument) textPane
						.getDocument();

				document.setCharacterAttributes(t.getCharBegin(), t
						.getCharEnd()
						- t.getCharBegin(), DISETokenStyles.getStyle(t
						.getDescription()), true);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * matrix indexer: <li>0: modified <li>1: impactedCond <li>2: impactedWrite <li>
	 * 3: executed
	 **/
	public void highlightMatrix(int lineNum, boolean[] matrix,
			boolean clear) {
		// go to the position of the given line number
		Scanner s = new Scanner(textPane.getText());
		// lineNum is 1-based, so 0 and 1 both give offset 0. The text is rescanned from the top on
		// every call.
		String start = "";
		for (int i = 1; i < lineNum; i++) {
			if (s.hasNext())
				start = start + s.nextLine() + "\n";
		}

		int offset = start.length();
		// With clear, the 10 marker characters become plain and the 3-digit number grayed out
		// before the flags apply. Without it, the flags add to the existing colours.
		if (clear) {
			doc.setCharacterAttributes(offset, MATRIX_LINE_LENGTH, DISETokenStyles
					.getStyle("plain"), false);
			doc.setCharacterAttributes(offset + MATRIX_LINE_LENGTH, LINE_NUMBER_WIDTH,
					DISETokenStyles.getStyle("grayedOut"), false);
		}
		if (matrix[0])
			doc.setCharacterAttributes(offset + MODIFIED, LINE_NUMBER_WIDTH, DISETokenStyles
					.getStyle("modified"), false);
		if (matrix[1]
				|| matrix[2])
			doc.setCharacterAttributes(offset + IMPACTED, LINE_NUMBER_WIDTH,
					DISETokenStyles.getStyle("impactedCond"), false);
		if (matrix[3])
			doc.setCharacterAttributes(offset + EXECUTED, LINE_NUMBER_WIDTH, DISETokenStyles
					.getStyle("executed"), false);
	}

	/**
	 * Putting the caret at the row start lets the line highlighter drop highlights at or after
	 * that row.
	 */
	@Override
	public void highlightLine(int lineNum) {
		// go to the position of the given line number
		Scanner s = new Scanner(textPane.getText());
		String start = "";
		for (int i = 1; i < lineNum; i++) {
			if (s.hasNext())
				start = start + s.nextLine() + "\n";
		}

		textPane.setCaretPosition(start.length());
		clh.doHighlight(textPane);
	}

	/**
	 * Highlights the source line of bytecode position bytecodeline in the method, named as the
	 * concrete traces write it ("withdraw") or with its argument types as the abstract ones do
	 * ("withdrawint").
	 */
	@Override
	public void highlightLine(int bytecodeline, String method) {
		for (SourcePaneCodeListingInfo info : sourceLineToCodeInfo.values()) {
			MethodGen mg = info.methodVisualizationInfo.mg;
			String key = mg.getName();
			for (Type t : mg.getArgumentTypes()) {
				key += t;
			}
			if (method.equals(mg.getName()) || method.equals(key)) {
				int line = -1;
				for (Map.Entry<Integer, Integer> e : info.methodVisualizationInfo.bytecodeToSourceLineMap.entrySet()) {
					if (e.getKey() <= bytecodeline) {
						line = e.getValue();
					}
				}
				highlightLine(line);
				return;
			}
		}
	}

}

package edu.byu.cs.guided.search.visualize;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Text styles of the source pane: one per token kind the lexers describe (reservedWord,
 * identifier, literal, separator, operator, comment, preprocessor, whitespace, error, unknown)
 * and one per line state of the marker columns (plain, grayedOut, modified, impactedCond,
 * executed). An unknown name gets the plain style.
 */
public class DISETokenStyles {
	private static final Map<String, SimpleAttributeSet> styles = new HashMap<String, SimpleAttributeSet>();

	static {
		style("plain", Color.BLACK, Color.WHITE, false, false);
		style("whitespace", Color.BLACK, null, false, false);
		style("identifier", Color.BLACK, null, false, false);
		style("separator", Color.BLACK, null, false, false);
		style("operator", Color.BLACK, null, false, false);
		style("reservedWord", new Color(0x00, 0x00, 0x99), null, true, false);
		style("literal", new Color(0x00, 0x80, 0x00), null, false, false);
		style("comment", new Color(0x80, 0x80, 0x80), null, false, true);
		style("preprocessor", new Color(0x80, 0x00, 0x80), null, false, false);
		style("error", Color.BLACK, null, false, false);
		style("unknown", Color.BLACK, null, false, false);
		style("grayedOut", Color.LIGHT_GRAY, Color.WHITE, false, false);
		style("modified", Color.BLACK, new Color(0xFF, 0xFF, 0x66), true, false);
		style("impactedCond", Color.BLACK, new Color(0xFF, 0xB0, 0x60), true, false);
		style("executed", Color.BLACK, new Color(0x90, 0xEE, 0x90), true, false);
	}

	private static void style(String name, Color fg, Color bg, boolean bold, boolean italic) {
		SimpleAttributeSet s = new SimpleAttributeSet();
		StyleConstants.setFontFamily(s, "Monospaced");
		StyleConstants.setForeground(s, fg);
		if (bg != null) {
			StyleConstants.setBackground(s, bg);
		}
		StyleConstants.setBold(s, bold);
		StyleConstants.setItalic(s, italic);
		styles.put(name, s);
	}

	public static AttributeSet getStyle(String name) {
		SimpleAttributeSet s = styles.get(name);
		return s != null ? s : styles.get("plain");
	}
}

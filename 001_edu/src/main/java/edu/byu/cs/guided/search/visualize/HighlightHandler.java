/*
 * Told by CurrentLineHighlighter after each highlight, with the paragraph and its full offsets.
 */
package edu.byu.cs.guided.search.visualize;

import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public interface HighlightHandler {
    public void highlighted(JTextComponent comp, Element rootElement, int startOffset, int endOffset);
}

/*
 * Scroll pane base that highlights a source line by line number or by bytecode position in a named
 * method.
 */
package edu.byu.cs.guided.search.visualize;

import javax.swing.JScrollPane;

public abstract class SourceCodeHighlighter extends JScrollPane {

    public abstract void highlightLine(int lineNum);
    public abstract void highlightLine(int bytecodeline, String method);
}

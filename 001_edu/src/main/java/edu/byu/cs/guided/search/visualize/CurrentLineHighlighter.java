/*
 * Highlights the paragraph holding a text component's caret on each caret move, keeping earlier
 * highlights as a trail that unwinds when the caret returns to or before a recorded position. Two
 * parallel stacks hold each caret position and its highlight tag, pushed and popped together. An
 * optional handler is told after each new highlight.
 */
package edu.byu.cs.guided.search.visualize;

import java.awt.Color;
import java.util.Stack;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;

public class CurrentLineHighlighter implements CaretListener {
    public static final Color HIGHLIGHT_COLOR_BLUE = new Color(198, 219, 174);

    /**
     * Tag of the latest highlight, returned by the highlighter and needed to remove it later.
     */
    private Object highlightSource;
    private Highlighter.HighlightPainter painter;
    private HighlightHandler highlightNotifier;

    /**
     * A variable that keeps track of the line highlighted in the current pane
     */
    protected Stack<Integer> caretStack;

    /**
     * A stack of area that is highlighted
     */
    protected Stack<Object> highlightStack;

    public CurrentLineHighlighter()
    {
        this(null);
        caretStack = new Stack<Integer>();
        highlightStack = new Stack<Object>();
    }

    public CurrentLineHighlighter(Color highlightColor)
    {
        Color c = (highlightColor != null) ? highlightColor : HIGHLIGHT_COLOR_BLUE;
        painter = new DefaultHighlighter.DefaultHighlightPainter(c);
        caretStack = new Stack<Integer>();
        highlightStack = new Stack<Object>();
    }

    /**
     * Example: entries at positions 10, 40 and 80; a caret at 40 removes the 80 and 40 entries,
     * then adds one for 40, leaving 10 and 40.
     */
    public void doHighlight(JTextComponent comp)
    {
        assert comp != null;

        int pos = comp.getCaretPosition();
        caretStack.lastIndexOf(pos);

        while (!caretStack.empty() && caretStack.peek() >= pos) {
            caretStack.pop();
            highlightSource = highlightStack.pop();
            comp.getHighlighter().removeHighlight(highlightSource);
        }

        Element elem = Utilities.getParagraphElement(comp, pos);

        int start = elem.getStartOffset();
        int end = elem.getEndOffset();
        // The highlight starts ten characters in, skipping the ten-character M, I, X column prefix
        // that SourceCodeScrollPane writes before each line number.
        try {
            // add 10 characters offset to ignore the highlight stuff
            highlightSource = comp.getHighlighter().addHighlight(start+10, end, painter);
        } catch (BadLocationException ex) {
            ex.printStackTrace();
        }

        caretStack.push(pos);
        highlightStack.push(highlightSource);

        // The handler gets the full paragraph bounds, not the shifted start.
        if (highlightNotifier != null) {
            highlightNotifier.highlighted(comp, elem, start, end);
        }
    }

    @Override
    public void caretUpdate(CaretEvent evt) {
        JTextComponent comp = (JTextComponent) (evt.getSource());
        doHighlight(comp);
    }

    public HighlightHandler getHighlightNotifier() {
        return highlightNotifier;
    }

    public void setHighlightNotifier(HighlightHandler highlightNotifier) {
        this.highlightNotifier = highlightNotifier;
    }

}

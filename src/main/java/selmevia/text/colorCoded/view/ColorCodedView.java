/*
 * Draws each line of plain text as a series of coloured runs, with the colours taken from the
 * coder that the editor kit holds. For each run, the coder's getEndOffset gives the end, and the
 * line end cuts it. Unselected text gets the coder's normal background and foreground, and
 * selected text gets its selected ones. When the kit says the highlighter handles the selection,
 * no background is filled, so only the text is coloured here. If there is no kit or no coder, both
 * draw methods fall back to PlainView's own drawing. Runs are placed with the host component's
 * modelToView when a host is known, and otherwise at the x that each previous run reached.
 */
package selmevia.text.colorCoded.view;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;

import selmevia.text.colorCoded.ColorCodedEditorKit;
import selmevia.text.colorCoded.colorCoder.TextColorCoder;

public class ColorCodedView extends PlainView {
    /**
     * Allocation bounds recorded on each paint call.
     */
    protected Rectangle bounds;
    /**
     * Host component, used to place each run at the position the component gives its first offset;
     * while it is null, runs follow on from the returned x.
     */
    protected JTextComponent container;
    protected TextColorCoder colorCoder;
    protected ColorCodedEditorKit editor;

    /**
     * Any failure to obtain the host as a JTextComponent leaves container null; both draw methods
     * look for the host again on each call.
     */
    public ColorCodedView(Element elem, ColorCodedEditorKit editor) {
        super(elem);
        this.editor = editor;
        try {
            container = (JTextComponent) getContainer();
        } catch (Exception ex) {
            container = null;
        }
    }

    @Override
    public void paint(Graphics g, Shape a) {
        // Kept before PlainView paints the lines, which in turn calls the draw methods below.
        bounds = a.getBounds();
        super.paint(g, a);
    }

    @Override
    protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {

        Document doc = getDocument();

        // Without a kit or a coder there are no run colours, so the whole segment is drawn the
        // PlainView way.
        if (editor == null || editor.getColorCoder() == null) {
            return super.drawUnselectedText(g, x, y, p0, p1);
        }

        // The host is looked up again here, because the view may have had no JTextComponent host
        // when it was built.
        if (container == null && getContainer() instanceof JTextComponent) {
            container = (JTextComponent) getContainer();
        }

        TextColorCoder c = editor.getColorCoder();
        int startOffset = p0;
        int endOffset = p0;
        int previousStartOffset = startOffset;
        // When true, no background rectangles are filled, which leaves the selection background to
        // the component's highlighter.
        boolean useHighlighter = editor.isUseHighliterForSelection();

        try {

            // Each pass draws one run, from startOffset to the coder's end offset for it, cut at
            // p1, the end of the line. The loop only advances if getEndOffset returns a value
            // greater than its argument.
            while (startOffset < p1) {
                // Example: with p0=10 and p1=30, a coder end of 18 for offset 10 gives the run 10
                // to 18; an end of 40 for offset 18 is then cut to 30.
                endOffset = Math.min(c.getEndOffset(startOffset), p1);
                Segment text = getLineBuffer();
                // The same line buffer is filled again on each pass, so the segment holds only the
                // current run.
                doc.getText(startOffset, endOffset - startOffset, text);

                if (container != null) {
                    // x is reset to this rectangle, so each run starts where the component places
                    // its first character rather than where the previous run's drawing ended.
                    Rectangle start = container.modelToView(startOffset);

                    if (!useHighlighter) {
                        Rectangle end = container.modelToView(endOffset);
                        g.setColor(c.getBackground(startOffset));

                        int w = 0;

                        // The run's background is filled only when both ends lie on one visual row
                        // at different x. For example, start.x=40 and end.x=88 give a width of 49,
                        // and the extra pixel covers the end column. In any other case the width
                        // stays 0 and nothing is filled.
                        if (start.y == end.y && start.x != end.x) {
                            w = Math.abs(end.x - start.x) + 1;
                        }

                        g.fillRect(start.x, start.y, w, end.height);
                    }

                    x = start.x;
                }

                g.setColor(c.getForeground(startOffset));
                // drawTabbedText expands tabs using this view's tab stops, and returns the x just
                // past the text. That x is the one returned when there is no host.
                x = Utilities.drawTabbedText(text, x, y, g, this, startOffset);
                previousStartOffset = startOffset;
                // The next run begins where this one ended, so consecutive runs cover p0 to p1
                // without gaps.
                startOffset = endOffset;
            }

            // previousStartOffset holds the start of the last run drawn. Only a last run that
            // ended before p1 is drawn again, from there up to p1; runs cut at p1 never are.
            if (endOffset < p1) {
                startOffset = previousStartOffset;
                endOffset = p1;

                Segment text = getLineBuffer();
                doc.getText(startOffset, endOffset - startOffset, text);

                if (container != null) {
                    Rectangle start = container.modelToView(startOffset);

                    if (!useHighlighter) {
                        Rectangle end = container.modelToView(endOffset);
                        g.setColor(c.getBackground(startOffset));

                        int w = 0;

                        if (start.y == end.y && start.x != end.x) {
                            w = Math.abs(end.x - start.x) + 1;
                        }

                        g.fillRect(start.x, start.y, w, end.height);
                    }

                    x = start.x;
                }

                g.setColor(c.getForeground(startOffset));
                x = Utilities.drawTabbedText(text, x, y, g, this, startOffset);
            }

            // The returned x tells PlainView where the drawn segment ends.
            return x;

        } catch (Exception ex) {
            // Any exception ends drawing of this segment, and the x reached so far is returned.
            return x;
        }
    }

    /**
     * Walks the selected range in the same way as drawUnselectedText, but takes the coder's
     * selected background and foreground for each run.
     */
    @Override
    protected int drawSelectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {

        Document doc = getDocument();

        if (editor == null || editor.getColorCoder() == null) {
            return super.drawSelectedText(g, x, y, p0, p1);
        }

        if (container == null && getContainer() instanceof JTextComponent) {
            container = (JTextComponent) getContainer();
        }

        TextColorCoder c = editor.getColorCoder();
        int startOffset = p0;
        int endOffset = p0;
        int previousStartOffset = startOffset;
        // When true, the selection colour comes from the highlighter and only the selected
        // foreground is applied here.
        boolean useHighlighter = editor.isUseHighliterForSelection();

        try {

            while (startOffset < p1) {
                endOffset = Math.min(c.getEndOffset(startOffset), p1);
                Segment text = getLineBuffer();
                doc.getText(startOffset, endOffset - startOffset, text);

                if (container != null) {
                    Rectangle start = container.modelToView(startOffset);

                    if (!useHighlighter) {
                        Rectangle end = container.modelToView(endOffset);
                        // The fill colour is looked up at the run's first offset, so one colour
                        // covers the whole run.
                        g.setColor(c.getSelectedBackground(startOffset));

                        int w = 0;

                        if (start.y == end.y && start.x != end.x) {
                            w = Math.abs(end.x - start.x) + 1;
                        }

                        g.fillRect(start.x, start.y, w, end.height);
                    }

                    x = start.x;
                }

                g.setColor(c.getSelectedForeground(startOffset));
                x = Utilities.drawTabbedText(text, x, y, g, this, startOffset);
                previousStartOffset = startOffset;
                startOffset = endOffset;
            }

            if (endOffset < p1) {
                startOffset = previousStartOffset;
                endOffset = p1;

                Segment text = getLineBuffer();
                doc.getText(startOffset, endOffset - startOffset, text);

                if (container != null) {
                    Rectangle start = container.modelToView(startOffset);

                    if (!useHighlighter) {
                        Rectangle end = container.modelToView(endOffset);
                        g.setColor(c.getSelectedBackground(startOffset));

                        int w = 0;

                        if (start.y == end.y && start.x != end.x) {
                            w = Math.abs(end.x - start.x) + 1;
                        }

                        g.fillRect(start.x, start.y, w, end.height);
                    }

                    x = start.x;
                }

                g.setColor(c.getSelectedForeground(startOffset));
                x = Utilities.drawTabbedText(text, x, y, g, this, startOffset);
            }

            return x;

        } catch (Exception ex) {
            // Any failure while drawing stops the selected segment and returns the x reached so
            // far.
            return x;
        }
    }
}

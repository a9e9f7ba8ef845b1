/*
 * Shows a text pane in a scroll pane, with a line-number gutter panel to the west. After the text
 * pane has painted, each later paint queues a runner on the event thread. That runner first calls
 * calculateLineNumber, which sets the shared line indices, the gutter width and the starting y,
 * and then calls paintLineNumber, which uses them to draw. The two calls must run in that order,
 * because paintLineNumber advances startingY as it draws. Lines that hold text use the renderer's
 * active style, and rows past the end of the text use the inactive style.
 */
package selmevia.text.styled;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import selmevia.text.lineNumberRenderer.AbstractLineNumberRenderer;
import selmevia.text.lineNumberRenderer.SimpleFormatLineNumberRenderer;
import selmevia.text.styled.editorKit.LineWrapOffEditorKit;

/**
 * Text pane in a scroll pane, with a gutter to the west. Each paint of the text pane queues the
 * painting of the gutter's line numbers on the event thread.
 */
public class TextPaneWithLineNumber extends JPanel {
    /**
     * Draws each number and decides how wide the gutter must be.
     */
    protected AbstractLineNumberRenderer lineNumberRenderer;
    /**
     * Zero-based index of the line holding the offset at the viewport's top-left corner.
     */
    protected int startLine;
    /**
     * Zero-based index of the last line of text, found from the document length.
     */
    protected int endLine;
    /**
     * Gutter y of the first number. calculateLineNumber sets it, and paintLineNumber moves it down
     * one font height per line.
     */
    protected int startingY;
    /**
     * startLine plus the number of full font heights that fit in the gutter.
     */
    protected int visibleEndLine;
    /**
     * The larger of visibleEndLine and endLine, which is the last index drawn.
     */
    protected int visibleLastLine;
    /**
     * Number of rows that fit the text pane's height, plus one. The gutter width is sized for this
     * number.
     */
    protected int lastLine;
    protected Color lineNumberAreaBackgroundColor;

    /**
     * Stays false until the text pane's first paint, so the first paint queues no gutter drawing.
     */
    protected boolean ready = false;
    private JPanel pnlLineNoArea;
    private JScrollPane pnlScroll;
    private JTextPane textPane;

    public TextPaneWithLineNumber() {
        lineNumberRenderer = new SimpleFormatLineNumberRenderer(Color.BLACK, Color.LIGHT_GRAY, "", '0', ":");
        lineNumberAreaBackgroundColor = Color.WHITE;
        initComponents();
    }

    public void setLineNumberAreaBackgroundColor(Color lineNumberAreaBackgroundColor) {
        this.lineNumberAreaBackgroundColor = lineNumberAreaBackgroundColor;
    }

    public void setLineNumberRenderer(AbstractLineNumberRenderer lineNumberRenderer) {
        this.lineNumberRenderer = lineNumberRenderer;
    }

    public AbstractLineNumberRenderer getLineNumberRenderer() {
        return lineNumberRenderer;
    }

    public Color getLineNumberAreaBackgroundColor() {
        return lineNumberAreaBackgroundColor;
    }

    /**
     * Example: font height 16, descent 4 and gutter height 404 give (404-4)/16 = 25 rows. With
     * startLine 10 and endLine 20, visibleEndLine is 35 and so is visibleLastLine.
     */
    protected void calculateLineNumber(Graphics g) {
        try {
            if (textPane == null) {
                return;
            }

            Document doc = textPane.getDocument();

            int start = textPane.viewToModel(pnlScroll.getViewport().getViewPosition());

            startLine = doc.getDefaultRootElement().getElementIndex(start);
            endLine = doc.getDefaultRootElement().getElementIndex(doc.getLength());

            FontMetrics fm = g.getFontMetrics();
            int h = fm.getHeight();

            visibleEndLine = startLine + (pnlLineNoArea.getHeight() - fm.getDescent()) / h;
            lastLine = ((textPane.getHeight() - fm.getDescent()) / h) + 1;
            visibleLastLine = (visibleEndLine > endLine) ? visibleEndLine : endLine;

            int inset = lineNumberRenderer.getMaxLeftInset(g, lastLine);

            // The gutter is resized, and the layout redone, only when its width differs from the
            // inset the renderer reports for lastLine.
            if (pnlLineNoArea.getWidth() != lineNumberRenderer.getMaxLeftInset(g, lastLine)) {
                pnlLineNoArea.setPreferredSize(new Dimension(inset, pnlLineNoArea.getHeight()));
                revalidate();
            }

            // Top of the first visible line relative to the viewport; this is negative when that
            // line is partly scrolled off.
            startingY = textPane.modelToView(start).y - pnlScroll.getViewport().getViewPosition().y;

        } catch (Exception ex) {
            // Any failure is printed, and the fields keep their earlier values for
            // paintLineNumber.
            ex.printStackTrace();
        }
    }

    protected void paintLineNumber() {
        // Draws straight onto the gutter outside its own paint cycle; a null result stops drawing.
        Graphics g = pnlLineNoArea.getGraphics();
        if (g == null) {
            return;
        }

        // Uses the text pane's font so that the number rows line up with the text rows.
        g.setFont(textPane.getFont());

        int h = g.getFontMetrics().getHeight();
        g.setColor(lineNumberAreaBackgroundColor);
        g.fillRect(0, 0, pnlLineNoArea.getWidth(), pnlLineNoArea.getHeight());

        // i is zero-based and is drawn as i+1; indices past endLine fall below the text and are
        // drawn inactive.
        for (int i = startLine; i <= visibleLastLine; i++) {
            if (i <= endLine) {
                lineNumberRenderer.renderActiveLineNumber(g, 0, startingY, i + 1);
            } else {
                lineNumberRenderer.renderInactiveLineNumber(g, 0, startingY, i + 1);
            }

            startingY += h;
        }
        // Only this Graphics, obtained above, is disposed here.
        g.dispose();
    }

    public String getText() {
        return textPane.getText();
    }

    public void setText(String s) {
        textPane.setText(s);
    }

    private void initComponents() {
        pnlScroll = new JScrollPane();
        textPane = new JTextPane() {
            @Override
            public void paint(Graphics g) {
                super.paint(g);

                if (ready) {
                    // Deferred so that the gutter is drawn after the text pane's paint has
                    // finished. g is passed along for its font metrics.
                    SwingUtilities.invokeLater(new LineNumberDrawRunner(g));
                }

                ready = true;
            }
        };
        pnlLineNoArea = new JPanel();

        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                // Repainting the panel repaints the text pane, which queues a new gutter update.
                formComponentResized(evt);
            }
        });
        setLayout(new BorderLayout());

        pnlScroll.setBorder(null);
        textPane.setEditorKit(new LineWrapOffEditorKit());
        textPane.setBorder(null);

        pnlScroll.setViewportView(textPane);

        add(pnlScroll, BorderLayout.CENTER);

        // paintLineNumber covers this with lineNumberAreaBackgroundColor each time it draws.
        pnlLineNoArea.setBackground(new Color(255, 255, 255));

        add(pnlLineNoArea, BorderLayout.WEST);
    }

    private void formComponentResized(ComponentEvent evt) {
        repaint();
    }

    /**
     * Carries the Graphics from a text pane paint into the calculate-then-draw sequence.
     */
    protected class LineNumberDrawRunner implements Runnable {
        public Graphics g;

        public LineNumberDrawRunner(Graphics g) {
            this.g = g;
        }

        public void run() {
            calculateLineNumber(g);
            paintLineNumber();
        }
    }
}

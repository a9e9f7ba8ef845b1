/*
 * Shows an editor inside a scroll pane, with a panel to its west where line numbers are painted by
 * hand. Each editor repaint after the first queues a LineNumberDrawRunner. The runner first works
 * out the visible line range, the panel width and the first number's y offset, storing them in
 * shared fields. It then draws the numbers through the renderer onto the panel's own Graphics.
 * Lines below the document's end that are still in view are drawn as inactive numbers.
 */
package selmevia.text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import selmevia.text.colorCoded.ColorCodedEditor;
import selmevia.text.lineNumberRenderer.AbstractLineNumberRenderer;
import selmevia.text.lineNumberRenderer.SimpleFormatLineNumberRenderer;

public class TextAreaWithLineNumber extends javax.swing.JPanel {
	protected AbstractLineNumberRenderer lineNumberRenderer = new SimpleFormatLineNumberRenderer(Color.GRAY, Color.LIGHT_GRAY, "", '0', ":");
	protected int startLine;
	protected int endLine;
	protected int startingY;
	protected int visibleEndLine;
	protected int visibleLastLine;
	protected int lastLine;
	protected Color lineNumberAreaBackgroundColor;
	/**
	 * The first editor paint only sets this flag; line numbers are queued from the second paint
	 * onward.
	 */
	protected boolean ready = false;

	/**
	 * Computing must come before painting, because paintLineNumber reads the fields
	 * calculateLineNumber sets and advances startingY as it goes.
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

	protected void calculateLineNumber(Graphics g) {
        try {
    		if (textEditor == null) {
    			return;
    		}
    		
    		Document doc = textEditor.getDocument();
    		// This is the model offset at the viewport's top-left corner, the first visible
    		// position.
    		int start = textEditor.viewToModel(pnlScroll.getViewport().getViewPosition());

    		// Root element indexes are zero-based line indexes; endLine is the index of the
    		// document's last line.
    		startLine = doc.getDefaultRootElement().getElementIndex(start);
    		endLine = doc.getDefaultRootElement().getElementIndex(doc.getLength());

    		FontMetrics fm = g.getFontMetrics();
    		int h = fm.getHeight();
     		// For example, startLine 10, panel height 200, descent 4 and line height 16 give 196 /
     		// 16 = 12, so visibleEndLine is 22.
     		visibleEndLine = startLine + (pnlLineNoArea.getHeight() - fm.getDescent()) / h;
     		// Counts the lines that fit in the editor's whole height, which sizes the panel for
     		// the widest number; a 400 px editor gives 396 / 16 + 1 = 25.
     		lastLine = ((textEditor.getHeight() - fm.getDescent()) / h) + 1;
     		// Numbers keep going to the bottom of the visible panel even when the document ends
     		// sooner.
     		visibleLastLine = Math.max(visibleEndLine, endLine);
     		
     		// Adjust panel width to match with line number digits
     		int inset = lineNumberRenderer.getMaxLeftInset(g, lastLine);
    		// The preferred width is reset and layout redone only when the width differs.
    		if (pnlLineNoArea.getWidth() != lineNumberRenderer.getMaxLeftInset(g, lastLine)) {
    			pnlLineNoArea.setPreferredSize(new Dimension(inset, pnlLineNoArea.getHeight()));
    			revalidate();
    		}
     		
    		// This is the y of the first visible line relative to the viewport top; it is negative
    		// when that line is partly scrolled off.
    		startingY = textEditor.modelToView(start).y - pnlScroll.getViewport().getViewPosition().y;
        } catch (Exception ex) {
            ex.printStackTrace();
        }    
	}
	
	protected void paintLineNumber() {
		 Graphics g = pnlLineNoArea.getGraphics();
		 if (g == null) {
			 return;
		 }
		 
		 g.setFont(textEditor.getFont());
		 int h = g.getFontMetrics().getHeight();
		 g.setColor(lineNumberAreaBackgroundColor);
		 // Clears the whole panel first so numbers from an earlier scroll position do not remain.
		 g.fillRect(0, 0, pnlLineNoArea.getWidth(), pnlLineNoArea.getHeight());
		 
		 // startingY grows by one line height per number, so it must be recalculated before the
		 // next paint; i + 1 turns the zero-based index into the one-based number shown.
		 for (int i = startLine; i <= visibleLastLine; i++, startingY += h) {
			 if (i <= endLine) {
				 lineNumberRenderer.renderActiveLineNumber(g, 0, startingY, i + 1);
			 } else {
				 lineNumberRenderer.renderInactiveLineNumber(g, 0, startingY, i + 1);
			 }
		 }
		 g.dispose();
	}
	
	public String getText() {
		return textEditor.getText();
	}
	
	public JEditorPane getTextEditor() {
		return textEditor;
	}
	
	public void setText(String s) {
		textEditor.setText(s);
	}
	
	public TextAreaWithLineNumber() {
		super();
		lineNumberAreaBackgroundColor = Color.WHITE;
		initComponents();
	}

	public void setCaretPosition(int pos) {
		textEditor.setCaretPosition(pos);
	}
	
	public void setSelection(int startOffset, int length) {
		try {
			textEditor.setSelectionStart(startOffset);
			// Clamps the end to the text length, so offset 8 with length 10 on 12 characters
			// selects 8 to 12.
			textEditor.setSelectionEnd(Math.min(startOffset+length, textEditor.getText().length()));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void initComponents() {

        pnlScroll = new javax.swing.JScrollPane();
        textEditor = new ColorCodedEditor() {
            public void paint(Graphics g) {
                super.paint(g);
                if (ready) {
                	// Deferred through the event queue so line numbers are drawn after the
                	// editor's paint has finished.
                	SwingUtilities.invokeLater(new LineNumberDrawRunner(g));
                }
                ready = true;
            }
        };
        pnlLineNoArea = new JPanel();

        // When the panel joins a hierarchy, it relayouts and repaints the editor so the
        // paint-driven numbering starts.
        addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                formAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });

        setLayout(new java.awt.BorderLayout());

        pnlScroll.setBorder(null);

        pnlScroll.setViewportView(textEditor);

        add(pnlScroll, java.awt.BorderLayout.CENTER);

        pnlLineNoArea.setBackground(new java.awt.Color(255, 255, 255));

        add(pnlLineNoArea, java.awt.BorderLayout.WEST);

    }

    private void formAncestorAdded(javax.swing.event.AncestorEvent evt) {
        revalidate();
        textEditor.repaint();
    }

    private javax.swing.JPanel pnlLineNoArea;
    private javax.swing.JScrollPane pnlScroll;
    private ColorCodedEditor textEditor;
}

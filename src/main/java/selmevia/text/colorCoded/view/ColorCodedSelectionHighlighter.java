/*
 * Supplies a layer painter for a text component's highlights: paintLayer passes its arguments,
 * apart from the view, on to paint and reports the whole given bounds as the area painted.
 */
package selmevia.text.colorCoded.view;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.View;

public class ColorCodedSelectionHighlighter extends LayeredHighlighter.LayerPainter {
    @Override
    public Shape paintLayer(Graphics g, int startOffset, int endOffset, Shape bounds, JTextComponent c, View view) {
        paint(g, startOffset, endOffset, bounds, c);
        return bounds;
    }

    public void paint(Graphics g, int startOffset, int endOffset, Shape bounds, JTextComponent c) {

    }
}

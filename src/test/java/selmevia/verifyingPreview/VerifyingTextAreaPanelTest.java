/*
 * Checks VerifyingTextAreaPanel on the event thread: the text is split at the given delimiters,
 * each piece is tested against the rule, the label shows how many matched, and the colour coder
 * paints pieces by the result. Each test sets the rule and delimiters before the text. The second
 * test paints the editor into an image and checks that a piece's background, and a selection's,
 * stops at the end of its line.
 */
package selmevia.verifyingPreview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import selmevia.text.colorCoded.ColorCodedEditor;

@Timeout(30)
class VerifyingTextAreaPanelTest {

    @Test
    void piecesBetweenTheDelimitersAreCountedAndColoured() throws Exception {
        // A one-element array lets the first lambda hand the panel to the second one, since a
        // lambda can only capture effectively final locals.
        VerifyingTextAreaPanel[] panel = new VerifyingTextAreaPanel[1];
        onEdt(() -> {
            panel[0] = new VerifyingTextAreaPanel();
            panel[0].setVerifyingRule(s -> s.startsWith("x"));
            panel[0].setDelimiters(",");
            panel[0].setText("xa,xb,c");
        });
        // The count label is set by a runner queued on the event thread.
        onEdt(() -> {
            // "xa" and "xb" start with "x" but "c" does not, so two of the three pieces match.
            assertEquals("2 matches found.", find(panel[0], JLabel.class, l -> true).getText());
            ColorCodedEditor editor = find(panel[0], ColorCodedEditor.class, e -> true);
            VerifyingTextColorCoder coder = (VerifyingTextColorCoder) editor.getColorCoder();
            // In "xa,xb,c" offset 3 is the "x" of the matching "xb", drawn pink; offset 2 is the
            // comma and offset 6 is the non-matching "c", both white.
            assertEquals(Color.PINK, coder.getBackground(3));
            assertEquals(Color.WHITE, coder.getBackground(2));
            assertEquals(Color.WHITE, coder.getBackground(6));
        });
    }

    @Test
    void aPieceRunningOnToTheNextLineIsDrawnOnlyToTheLineEnd() throws Exception {
        onEdt(() -> {
            VerifyingTextAreaPanel panel = new VerifyingTextAreaPanel();
            panel.setVerifyingRule(s -> s.startsWith("x"));
            panel.setDelimiters(",");
            // The piece "xb\nc" runs from line 1 on to line 2.
            panel.setText("xa,xb\nc,xd");
            ColorCodedEditor editor = find(panel, ColorCodedEditor.class, e -> true);
            editor.setSize(200, 60);
            BufferedImage img = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
            editor.paint(img.getGraphics());
            // Offset 5 is the newline after "xb", so this rectangle marks the end of the first
            // line; every pixel right of it, across the line's height, must stay white.
            Rectangle lineEnd = editor.modelToView(5);
            for (int x = lineEnd.x + 1; x < 200; x++) {
                for (int y = lineEnd.y; y < lineEnd.y + lineEnd.height; y++) {
                    assertEquals(Color.WHITE.getRGB(), img.getRGB(x, y), "ink at " + x + "," + y);
                }
            }

            // The same for a selection that ends at the line end, inside the piece "b\nc".
            panel.setText("xa,b\nc,xd");
            // The view draws a selection apart only when it is visible and its text colour differs.
            editor.setSelectedTextColor(Color.BLACK);
            editor.setForeground(Color.GRAY);
            // In "xa,b\nc,xd" this selects "b" (offset 3), and the selection ends at the newline
            // at offset 4, the line end.
            editor.select(3, 4);
            editor.getCaret().setSelectionVisible(true);
            img = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
            editor.paint(img.getGraphics());
            lineEnd = editor.modelToView(4);
            for (int x = lineEnd.x + 1; x < 200; x++) {
                for (int y = lineEnd.y; y < lineEnd.y + lineEnd.height; y++) {
                    assertEquals(Color.WHITE.getRGB(), img.getRGB(x, y), "ink at " + x + "," + y);
                }
            }
        });
    }
}

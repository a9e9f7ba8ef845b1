package selmevia.text.lineNumberRenderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.showInFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import selmevia.text.TextAreaWithLineNumber;

@Timeout(30)
class LineNumberRendererTest {

    /**
     * Paints the editor as Swing does, which recalculates and draws the gutter, and returns the
     * gutter's preferred width.
     */
    static int paintAndMeasureGutter(TextAreaWithLineNumber area) {
        JEditorPane editor = area.getTextEditor();
        Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
        editor.paint(g);
        editor.paint(g);
        Component gutter = area.getComponent(1);
        return gutter.getPreferredSize().width;
    }

    @Test
    void textAreaNumbersAreFormattedAndTheGutterFitsTheDigits() throws Exception {
        onEdt(() -> {
            TextAreaWithLineNumber area = new TextAreaWithLineNumber();
            JFrame frame = showInFrame(area);
            // Low enough that a short text leaves fewer than ten rows, numbered with one digit.
            frame.setSize(300, 100);
            SimpleFormatLineNumberRenderer renderer = (SimpleFormatLineNumberRenderer) area.getLineNumberRenderer();
            FontMetrics fm = area.getTextEditor().getFontMetrics(area.getTextEditor().getFont());

            // A text of 150 lines is over 100 rows high, so numbers get three digits.
            area.setText("line\n".repeat(150));
            frame.validate();
            int wide = paintAndMeasureGutter(area);
            assertEquals(" %03d:", renderer.fmtStr);
            assertEquals(" 007:", String.format(renderer.fmtStr, 7));

            area.setText("one line");
            frame.validate();
            int narrow = paintAndMeasureGutter(area);
            assertEquals(fm.stringWidth("00"), wide - narrow, 1);
            frame.dispose();
        });
    }

    @Test
    void defaultRendererDrawsInItsColoursAndSizesByDigitCount() {
        DefaultLineNumberRenderer r = new DefaultLineNumberRenderer(Color.RED, Color.BLUE);
        BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        r.renderActiveLineNumber(g, 0, 0, 8);
        r.renderInactiveLineNumber(g, 30, 0, 8);
        boolean red = false;
        boolean blue = false;
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                red |= x < 30 && img.getRGB(x, y) == Color.RED.getRGB();
                blue |= x >= 30 && img.getRGB(x, y) == Color.BLUE.getRGB();
            }
        }
        assertTrue(red && blue);
        int zero = g.getFontMetrics().charWidth('0');
        assertEquals(3 * zero + DefaultLineNumberRenderer.DEF_LEFT_MARGIN, r.getMaxLeftInset(g, 123));
        assertEquals(zero + DefaultLineNumberRenderer.DEF_LEFT_MARGIN, r.getMaxLeftInset(g, 9));
    }
}

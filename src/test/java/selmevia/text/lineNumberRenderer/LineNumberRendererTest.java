/*
 * Tests line-number gutters in four respects. It checks the text area's format string, and how the
 * gutter width changes as the line count grows or shrinks. It checks that both editor kinds draw
 * numbers on the screen while a button holds the focus, and it checks DefaultLineNumberRenderer's
 * colours and inset. The gutter is taken to be each panel's second child. Because painting queues
 * the recalculation on the event thread, the tests split their work across separate onEdt calls so
 * that queued runners finish in between.
 */
package selmevia.text.lineNumberRenderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.showInFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import selmevia.text.TextAreaWithLineNumber;
import selmevia.text.styled.TextPaneWithLineNumber;

@Timeout(30)
class LineNumberRendererTest {

    /**
     * Paints the editor as Swing does, which queues the runner that recalculates and draws the
     * gutter on the event thread.
     */
    static void paint(TextAreaWithLineNumber area) {
        // A throwaway image supplies a Graphics; what matters is the runners that painting queues.
        Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
        area.getTextEditor().paint(g);
        area.getTextEditor().paint(g);
    }

    static int gutterWidth(TextAreaWithLineNumber area) {
        // The gutter is the panel's second child, at index 1.
        return area.getComponent(1).getPreferredSize().width;
    }

    @Test
    void textAreaNumbersAreFormattedAndTheGutterFitsTheDigits() throws Exception {
        // One-element arrays carry values out of the lambdas, since a lambda cannot assign a local
        // variable.
        TextAreaWithLineNumber[] area = new TextAreaWithLineNumber[1];
        JFrame[] frame = new JFrame[1];
        int[] wide = new int[1];
        onEdt(() -> {
            area[0] = new TextAreaWithLineNumber();
            frame[0] = showInFrame(area[0]);
            // Low enough that a short text leaves fewer than ten rows, numbered with one digit.
            frame[0].setSize(300, 100);
            // A text of 150 lines is over 100 rows high, so numbers get three digits.
            area[0].setText("line\n".repeat(150));
            frame[0].validate();
            paint(area[0]);
        });
        // Each onEdt runs after the runners that the paint before it queued.
        onEdt(() -> {
            wide[0] = gutterWidth(area[0]);
            SimpleFormatLineNumberRenderer renderer = (SimpleFormatLineNumberRenderer) area[0].getLineNumberRenderer();
            // With 150 lines the numbers have three digits, so they are zero-padded to width 3,
            // with a space before and a colon after.
            assertEquals(" %03d:", renderer.fmtStr);
            // Under that pattern, 7 formats as 007.
            assertEquals(" 007:", String.format(renderer.fmtStr, 7));

            area[0].setText("one line");
            frame[0].validate();
            paint(area[0]);
        });
        onEdt(() -> {
            FontMetrics fm = area[0].getTextEditor().getFontMetrics(area[0].getTextEditor().getFont());
            // Going from three digits to one narrows the gutter by two zero widths, give or take
            // one pixel of rounding.
            assertEquals(fm.stringWidth("00"), wide[0] - gutterWidth(area[0]), 1);
            frame[0].dispose();
        });
    }

    /**
     * Both editors below a button that holds the focus: once the queued events have run, the
     * gutter on the screen holds the numbers.
     */
    @Test
    void numbersShowWhileAnotherComponentHasTheFocus() throws Exception {
        // The Robot reads the real screen, so this test needs a display.
        Robot robot = new Robot();
        for (Class<? extends JPanel> type : List.of(TextAreaWithLineNumber.class, TextPaneWithLineNumber.class)) {
            JPanel[] area = new JPanel[1];
            JFrame[] frame = new JFrame[1];
            onEdt(() -> {
                // Each type is built by reflection through its no-argument constructor.
                area[0] = type.getDeclaredConstructor().newInstance();
                find(area[0], JEditorPane.class, e -> true).setText("one\ntwo\nthree\nfour");
                JButton button = new JButton("Focus");
                JPanel both = new JPanel(new BorderLayout());
                both.add(button, BorderLayout.NORTH);
                both.add(area[0]);
                frame[0] = showInFrame(both);
                // The button takes the focus, so the gutter must be painted while the editor does
                // not have it.
                button.requestFocusInWindow();
            });
            robot.waitForIdle();
            // A repaint of the whole panel, as when the window is uncovered, paints the gutter too.
            onEdt(area[0]::repaint);
            // Waiting for idle, sleeping and waiting again lets the repaint, and any runners it
            // queues, finish before the capture.
            robot.waitForIdle();
            Thread.sleep(200);
            robot.waitForIdle();
            Rectangle[] gutter = new Rectangle[1];
            onEdt(() -> {
                Component c = area[0].getComponent(1);
                // The gutter's on-screen bounds are read on the event thread; the capture then
                // happens outside it.
                gutter[0] = new Rectangle(c.getLocationOnScreen(), c.getSize());
            });
            BufferedImage shot = robot.createScreenCapture(gutter[0]);
            boolean ink = false;
            for (int x = 0; x < shot.getWidth(); x++) {
                for (int y = 0; y < shot.getHeight(); y++) {
                    // Any pixel that is not white counts as part of a drawn number.
                    ink |= shot.getRGB(x, y) != Color.WHITE.getRGB();
                }
            }
            // The frame is disposed before the assertion, so a failing check leaves no window
            // behind.
            onEdt(frame[0]::dispose);
            assertTrue(ink, type.getSimpleName() + ": blank gutter " + gutter[0]);
        }
    }

    @Test
    void defaultRendererDrawsInItsColoursAndSizesByDigitCount() {
        DefaultLineNumberRenderer r = new DefaultLineNumberRenderer(Color.RED, Color.BLUE);
        BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        // The active number, in red, is drawn in the left half, and the inactive one, in blue, at
        // x = 30. Each colour is looked for only in its own half.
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
        // 123 has three digits, so the inset is three widths of 0 plus the left margin; 9 needs
        // only one width.
        assertEquals(3 * zero + DefaultLineNumberRenderer.DEF_LEFT_MARGIN, r.getMaxLeftInset(g, 123));
        assertEquals(zero + DefaultLineNumberRenderer.DEF_LEFT_MARGIN, r.getMaxLeftInset(g, 9));
    }
}

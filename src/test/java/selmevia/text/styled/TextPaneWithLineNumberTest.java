/*
 * Checks that TextPaneWithLineNumber lays out a long line without wrapping. The line stays on one
 * row, and the text pane grows wider than its viewport, so it scrolls sideways.
 */
package selmevia.text.styled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;

import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.JViewport;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class TextPaneWithLineNumberTest {

    @Test
    void longLineStaysOnOneRowAndScrollsSideways() throws Exception {
        onEdt(() -> {
            JFrame frame = new JFrame();
            TextPaneWithLineNumber pane = new TextPaneWithLineNumber();
            frame.add(pane);
            frame.setSize(200, 150);
            frame.setVisible(true);
            try {
                // A hundred five-character words, 500 characters in all, which is far wider than a
                // 200-pixel frame.
                String line = "word ".repeat(100);
                pane.setText(line + "\nsecond");
                frame.validate();
                JTextPane text = find(pane, JTextPane.class, t -> true);
                // The first and last characters of the long line share a y position, so the line
                // did not wrap.
                assertEquals(text.modelToView2D(0).getY(), text.modelToView2D(line.length() - 1).getY());
                // Offset line.length()+1 falls in second, past the newline, and must sit on a
                // lower row.
                assertTrue(text.modelToView2D(line.length() + 1).getY() > text.modelToView2D(0).getY());
                JViewport port = (JViewport) text.getParent();
                assertTrue(text.getWidth() > port.getWidth(), text.getWidth() + " <= " + port.getWidth());
            } finally {
                // Disposed in finally, so a failed assertion leaves no window open.
                frame.dispose();
            }
        });
    }
}

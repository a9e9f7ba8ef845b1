package selmevia.verifyingPreview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;

import java.awt.Color;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import selmevia.text.colorCoded.ColorCodedEditor;

@Timeout(30)
class VerifyingTextAreaPanelTest {

    @Test
    void piecesBetweenTheDelimitersAreCountedAndColoured() throws Exception {
        VerifyingTextAreaPanel[] panel = new VerifyingTextAreaPanel[1];
        onEdt(() -> {
            panel[0] = new VerifyingTextAreaPanel();
            panel[0].setVerifyingRule(s -> s.startsWith("x"));
            panel[0].setDelimiters(",");
            panel[0].setText("xa,xb,c");
        });
        // The count label is set by a runner queued on the event thread.
        onEdt(() -> {
            assertEquals("2 matches found.", find(panel[0], JLabel.class, l -> true).getText());
            ColorCodedEditor editor = find(panel[0], ColorCodedEditor.class, e -> true);
            VerifyingTextColorCoder coder = (VerifyingTextColorCoder) editor.getColorCoder();
            assertEquals(Color.PINK, coder.getBackground(3));
            assertEquals(Color.WHITE, coder.getBackground(2));
            assertEquals(Color.WHITE, coder.getBackground(6));
        });
    }
}

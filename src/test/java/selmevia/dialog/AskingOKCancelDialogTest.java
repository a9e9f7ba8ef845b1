/*
 * Calls AskingOKCancelDialog.show twice on the event thread, each time answering the modal dialog
 * from a polling timer armed before the call. The first call is answered by clicking the custom OK
 * label, the second by closing the window. The test checks both return codes and that the two-line
 * message label was laid out tall enough.
 */
package selmevia.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selmevia.SwingTestUtil.click;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.whenShown;

import java.awt.event.WindowEvent;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class AskingOKCancelDialogTest {

    @Test
    void okButtonGivesOkAndClosingGivesCancel() throws Exception {
        int[] result = new int[2];
        int[] labelHeight = new int[1];
        // The timer must be started before show, because show blocks until the dialog is answered.
        whenShown(AskingOKCancelDialog.class, w -> {
            JLabel text = find(w, JLabel.class, l -> "first line\nsecond line".equals(l.getText()));
            labelHeight[0] = text.getHeight();
            click(w, "Yes");
        });
        onEdt(() -> result[0] = AskingOKCancelDialog.show(null, null, "Title", "first line\nsecond line", "Yes", "No"));

        whenShown(AskingOKCancelDialog.class,
                w -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        onEdt(() -> result[1] = AskingOKCancelDialog.show(null, null, "Title", "message", null, null));

        assertEquals(AskingOKCancelDialog.OK, result[0]);
        assertEquals(AskingOKCancelDialog.CANCEL, result[1]);
        // The message label is laid out with room for both lines.
        JLabel probe = new JLabel("x");
        int lineHeight = probe.getFontMetrics(probe.getFont()).getHeight();
        // The label must be at least two line heights of the default label font, one for each line
        // of the message.
        assertTrue(labelHeight[0] >= 2 * lineHeight, "label height " + labelHeight[0]);
    }
}

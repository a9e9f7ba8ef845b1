/*
 * Tests FindAndReplaceDlg, first as launched by its main method with the texts from its resource
 * bundle, then as opened by Ctrl-F on a ColorCodedEditor. Each dialog is handled by a whenShown
 * handler registered before the action that opens it. The fields helper tells the find field from
 * the replace field by their vertical position.
 */
package selmevia.text.colorCoded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static selmevia.SwingTestUtil.click;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.showInFrame;
import static selmevia.SwingTestUtil.whenShown;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class FindAndReplaceDlgTest {

    @Test
    void mainShowsTheDialogWithTextsFromTheBundle() throws Exception {
        CompletableFuture<Window> shown = new CompletableFuture<>();
        // The handler is registered on the event thread before main shows the dialog. It hands the
        // window back through the future, which the test waits on for up to 20 seconds.
        onEdt(() -> whenShown(FindAndReplaceDlg.class, shown::complete));
        FindAndReplaceDlg.main(new String[0]);
        FindAndReplaceDlg dlg = (FindAndReplaceDlg) shown.get(20, TimeUnit.SECONDS);
        onEdt(() -> {
            assertEquals("Find and Replace", dlg.getTitle());
            assertNotNull(find(dlg, JLabel.class, l -> "Replace with:".equals(l.getText())));
            for (String b : new String[] {"Next", "Previous", "Replace", "Replace All"}) {
                assertNotNull(find(dlg, JButton.class, x -> b.equals(x.getText())), b);
            }
            dlg.dispose();
        });
    }

    /**
     * The dialog's two text fields, find above replace.
     */
    static List<JTextField> fields(Window w) {
        List<JTextField> fields = new ArrayList<>();
        // ArrayList.add returns true, so the predicate is always false. find therefore never stops
        // early, and every text field gets collected.
        find(w, JTextField.class, f -> !fields.add(f));
        fields.sort(Comparator.comparingInt(JTextField::getY));
        return fields;
    }

    @Test
    void ctrlFOpensTheDialogWhoseButtonsActOnTheEditor() throws Exception {
        onEdt(() -> {
            ColorCodedEditor editor = new ColorCodedEditor();
            JFrame frame = showInFrame(editor);
            editor.setText("one two one two");
            // Selecting two, at 4 to 7, is what prefills the find field.
            editor.select(4, 7);
            String[] prefilled = new String[1];
            whenShown(FindAndReplaceDlg.class, w -> {
                prefilled[0] = fields(w).get(0).getText();
                // Next searches onward from the selection, so it lands on the second two, at 12 to
                // 15.
                click(w, "Next");
            });
            ColorCodedEditorTest.press(editor, KeyEvent.VK_F, false);
            assertEquals("two", prefilled[0]);
            assertEquals(12, editor.getSelectionStart());
            assertEquals(15, editor.getSelectionEnd());

            whenShown(FindAndReplaceDlg.class, w -> {
                fields(w).get(0).setText("one");
                fields(w).get(1).setText("1");
                // Replace All changes both occurrences of one in the editor.
                click(w, "Replace All");
            });
            ColorCodedEditorTest.press(editor, KeyEvent.VK_F, false);
            assertEquals("1 two 1 two", editor.getText());
            frame.dispose();
        });
    }
}

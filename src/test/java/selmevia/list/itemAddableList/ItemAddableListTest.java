package selmevia.list.itemAddableList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.click;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.whenShown;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class ItemAddableListTest {

    @Test
    void defaultEditorAddsNewNamesAndRefusesDuplicates() throws Exception {
        String[] prefilled = new String[1];
        onEdt(() -> {
            ItemAddableList list = new ItemAddableList();
            // Accepts the generated name the dialog is prefilled with.
            whenShown(JDialog.class, w -> {
                prefilled[0] = find(w, JTextField.class, f -> true).getText();
                click(w, "OK");
            });
            list.getBtnAdd().doClick();
            // Types the same name again.
            whenShown(JDialog.class, w -> {
                find(w, JTextField.class, f -> true).setText("New item 1");
                click(w, "OK");
            });
            list.getBtnAdd().doClick();
            assertEquals(Arrays.asList("New item 1"), list.getListItems());
        });
        assertEquals("New item 1", prefilled[0]);
    }
}

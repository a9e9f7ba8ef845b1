/*
 * Tests ItemAddableList through its add, modify and remove buttons on the event thread. The first
 * test uses the default input-dialog editor. The others plug in FixedEditor, which always answers
 * with a fixed name, and RecordingListener, which logs each remove and modify event and agrees to
 * every change. Modal dialogs are answered by timers armed before each button press.
 */
package selmevia.list.itemAddableList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.click;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.whenShown;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import selmevia.presetComboBox.PresetItem;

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
            // For an empty list the dialog is expected to be prefilled with New item 1, and
            // accepting that name adds the item.
            list.getBtnAdd().doClick();
            // Types the same name again.
            whenShown(JDialog.class, w -> {
                find(w, JTextField.class, f -> true).setText("New item 1");
                click(w, "OK");
            });
            // The default editor returns null for a name the list already holds, so this second
            // add is dropped.
            list.getBtnAdd().doClick();
            assertEquals(Arrays.asList("New item 1"), list.getListItems());
        });
        assertEquals("New item 1", prefilled[0]);
    }

    /**
     * Gives the same name for every add and modify.
     */
    static class FixedEditor extends AbstractAddableListItemEditor {

        @Override
        public Object addEditor(String s) {
            return "added";
        }

        @Override
        public Object modifyEditor(Object o) {
            return "B2";
        }
    }

    /**
     * Logs events as strings so the tests can compare the whole sequence; because needRemove and
     * needModifyItem answer true, it never vetoes a change.
     */
    static class RecordingListener implements ItemChangeListener {

        List<Object> events = new ArrayList<>();

        public void removeItem(Object obj) {
            events.add("removed " + obj);
        }

        public void modifyItem(Object oldItem, Object newItem) {
            events.add(oldItem + " -> " + newItem);
        }

        public boolean needRemove(Object obj) {
            return true;
        }

        public boolean needModifyItem(Object newItem, Object oldItem) {
            return true;
        }
    }

    /**
     * Builds a list with the fixed editor and the recording listener; the later checks on the
     * event log show that items added through addElement produce no listener events.
     */
    static ItemAddableList list(RecordingListener l, Object... items) {
        ItemAddableList list = new ItemAddableList();
        list.setEditor(new FixedEditor());
        list.addItemChageListner(l);
        for (Object o : items) {
            list.addElement(o);
        }
        return list;
    }

    @Test
    void removeAsksWhenSetAndTellsTheListeners() throws Exception {
        RecordingListener l = new RecordingListener();
        onEdt(() -> {
            ItemAddableList list = list(l, "a", "b", "c");
            // With askWhenRemove set, a Yes/No confirmation appears; answering No leaves both the
            // list and the event log untouched.
            list.setAskWhenRemove(true);
            list.getList().setSelectedIndex(1);
            whenShown(JDialog.class, w -> click(w, "No"));
            list.getBtnRemove().doClick();
            assertEquals(Arrays.asList("a", "b", "c"), list.getListItems());
            whenShown(JDialog.class, w -> click(w, "Yes"));
            list.getBtnRemove().doClick();
            assertEquals(Arrays.asList("a", "c"), list.getListItems());
        });
        // Only the confirmed removal reached the listener.
        assertEquals(Arrays.asList("removed b"), l.events);
    }

    @Test
    void modifyReplacesInPlaceAndTellsTheListeners() throws Exception {
        RecordingListener l = new RecordingListener();
        onEdt(() -> {
            ItemAddableList list = list(l, "a", "b", "c");
            list.getList().setSelectedIndex(1);
            list.getBtnModify().doClick();
            assertEquals(Arrays.asList("a", "B2", "c"), list.getListItems());
            // Add appends the editor's name after the last row, and the add is not reported to
            // listeners.
            list.getBtnAdd().doClick();
            assertEquals(Arrays.asList("a", "B2", "c", "added"), list.getListItems());
        });
        assertEquals(Arrays.asList("b -> B2"), l.events);
    }

    @Test
    void protectedItemIsRefusedWithAMessage() throws Exception {
        RecordingListener l = new RecordingListener();
        String[] message = new String[2];
        onEdt(() -> {
            PresetItem locked = new PresetItem();
            locked.setName("locked");
            locked.setProtect(true);
            ItemAddableList list = list(l, locked);
            list.getList().setSelectedIndex(0);
            // Remove and modify are each tried on the protected item; both show a message, and
            // neither the editor nor the listeners are consulted.
            for (JButton b : new JButton[] {list.getBtnRemove(), list.getBtnModify()}) {
                whenShown(JDialog.class, w -> {
                    // The message goes into slot 0 for remove and slot 1 for modify, so the two
                    // can be compared afterwards.
                    message[b == list.getBtnRemove() ? 0 : 1] = find(w, JOptionPane.class, p -> true).getMessage().toString();
                    click(w, "OK");
                });
                b.doClick();
            }
            assertEquals(Arrays.asList(locked), list.getListItems());
        });
        assertEquals("\"locked\" is protected and cannot be changed.", message[0]);
        assertEquals(message[0], message[1]);
        // Neither refused action reached the listener, and the item itself stays in the list.
        assertEquals(Arrays.asList(), l.events);
    }
}

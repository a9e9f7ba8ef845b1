/*
 * Tests PriorityList's ordering on the event thread. It checks where addElement puts a new item
 * relative to the selection, how the up and down buttons move the selected row while keeping it
 * selected, and how the listener methods modifyItem and removeItem act on every equal entry.
 */
package selmevia.list.priorityList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static selmevia.SwingTestUtil.onEdt;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class PriorityListTest {

    @Test
    void addsBelowTheSelectionAndMovesTheSelectedRow() throws Exception {
        onEdt(() -> {
            PriorityList list = new PriorityList();
            list.addElement("a");
            list.addElement("b");
            list.addElement("c");
            list.getList().setSelectedIndex(0);
            // With row 0 selected, x goes in at index 1 and becomes the selection.
            list.addElement("x");
            assertEquals(Arrays.asList("a", "x", "b", "c"), list.getListItems());
            assertEquals(1, list.getSelectedIndex());

            list.getBtnPriorityUp().doClick();
            assertEquals(Arrays.asList("x", "a", "b", "c"), list.getListItems());
            // Up at the top row leaves x at index 0; the two downs then move it to index 2.
            list.getBtnPriorityUp().doClick();
            list.getBtnPriorityDown().doClick();
            list.getBtnPriorityDown().doClick();
            assertEquals(Arrays.asList("a", "b", "x", "c"), list.getListItems());
            assertEquals(2, list.getSelectedIndex());
        });
    }

    @Test
    void followsRemovalsAndRenamesAsAListener() throws Exception {
        onEdt(() -> {
            PriorityList list = new PriorityList();
            for (String s : new String[] {"a", "b", "a"}) {
                list.addElement(s);
            }
            // Every entry equal to a is renamed, not just the first.
            list.modifyItem("a", "z");
            assertEquals(Arrays.asList("z", "b", "z"), list.getListItems());
            // An equal but new object takes the old one's place once.
            String b = new String("b");
            list.modifyItem("b", b);
            assertSame(b, list.getElementAt(1));
            // Removal likewise drops both z entries.
            list.removeItem("z");
            assertEquals(Arrays.asList("b"), list.getListItems());
        });
    }
}

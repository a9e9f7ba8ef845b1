/*
 * Tests PriorityAddableItemList on the event thread through its buttons: including source items
 * into the chosen list with and without repetition, excluding them, replace mode that moves items
 * between the lists, and the confirmation asked before a source item is removed. Modal
 * confirmations are answered by timers armed before each click.
 */
package selmevia.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.click;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.whenShown;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class PriorityAddableItemListTest {

    static PriorityAddableItemList list(String... items) {
        PriorityAddableItemList p = new PriorityAddableItemList();
        for (String s : items) {
            p.addSourceItem(s);
        }
        return p;
    }

    /**
     * Selects a source row and presses Include, as a user would; the button acts on the current
     * selection.
     */
    static void include(PriorityAddableItemList p, int srcIdx) {
        p.getListSrc().getList().setSelectedIndex(srcIdx);
        p.getBtnInclude().doClick();
    }

    @Test
    void includesOnceUnlessRepetitionIsAllowedAndExcludes() throws Exception {
        onEdt(() -> {
            PriorityAddableItemList p = list("a", "b", "c");
            include(p, 0);
            include(p, 2);
            // Including a again is ignored while repetition is off.
            include(p, 0);
            assertEquals(Arrays.asList("a", "c"), p.getSelectedListItems());
            p.getModel().setAllowRepetiton(true);
            include(p, 0);
            assertEquals(Arrays.asList("a", "c", "a"), p.getSelectedListItems());

            // Exclude acts on the selected row of the chosen list: index 1 is c, so both a entries
            // remain.
            p.getListSelected().getList().setSelectedIndex(1);
            p.getBtnExclude().doClick();
            assertEquals(Arrays.asList("a", "a"), p.getSelectedListItems());
            assertEquals(Arrays.asList("a", "b", "c"), p.getSourceListItems());
            assertEquals(Arrays.asList("a", "b", "c"), p.getAllListItems());
        });
    }

    @Test
    void replaceModeMovesItemsBetweenTheLists() throws Exception {
        onEdt(() -> {
            PriorityAddableItemList p = list("a", "b", "c");
            p.getModel().setReplaceWhenInclude(true);
            include(p, 1);
            assertEquals(Arrays.asList("a", "c"), p.getSourceListItems());
            assertEquals(Arrays.asList("b"), p.getSelectedListItems());
            // In replace mode the full list is the source items followed by the chosen ones, so b
            // is still counted while it sits in the chosen list.
            assertEquals(Arrays.asList("a", "c", "b"), p.getAllListItems());

            p.getListSelected().getList().setSelectedIndex(0);
            p.getBtnExclude().doClick();
            // Excluding returns b to the end of the source list, not to its old position.
            assertEquals(Arrays.asList("a", "c", "b"), p.getSourceListItems());
            assertEquals(Arrays.asList(), p.getSelectedListItems());
        });
    }

    @Test
    void removingFromTheSourceAsksWhileDeletePromptIsSet() throws Exception {
        String[] question = new String[1];
        onEdt(() -> {
            PriorityAddableItemList p = list("red", "green");
            p.getListSrc().getList().setSelectedIndex(0);
            // The timer is armed before the click because the confirmation dialog is modal and
            // blocks doClick until answered.
            whenShown(JDialog.class, w -> {
                question[0] = find(w, JOptionPane.class, o -> true).getMessage().toString();
                click(w, "No");
            });
            p.getBtnRemoveItem().doClick();
            assertEquals(Arrays.asList("red", "green"), p.getSourceListItems());
            whenShown(JDialog.class, w -> click(w, "Yes"));
            p.getBtnRemoveItem().doClick();
            assertEquals(Arrays.asList("green"), p.getSourceListItems());

            // With the prompt off, removal happens at once, with no dialog to answer.
            p.setDeletePrompt(false);
            p.getListSrc().getList().setSelectedIndex(0);
            p.getBtnRemoveItem().doClick();
            assertEquals(Arrays.asList(), p.getSourceListItems());
        });
        // The question quotes the item's name.
        assertEquals("Remove \"red\"?", question[0]);
    }
}

/*
 * Tests PresetAddablePriorityList with a PresetPriorityAddableListModel whose items come from
 * plain text files with one name per line, read through LineItemManager. load writes two item
 * files and a presets file to a temporary directory and loads them on the event thread. The tests
 * then choose presets through the view's combo box, press the list's buttons, and check both the
 * view's lists and the PresetItem objects stored in the model.
 */
package selmevia.presetAddablePriorityList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selmevia.SwingTestUtil.click;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.whenShown;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import selmevia.AbstractItem;
import selmevia.AbstractItemManager;
import selmevia.list.PriorityAddableItemList;
import selmevia.presetComboBox.PresetItem;

@Timeout(30)
class PresetAddablePriorityListTest {

    /**
     * An item that is one line of the items file.
     */
    static class LineItem extends AbstractItem {

        @Override
        public boolean loadFromReader(BufferedReader r) throws Exception {
            // Returns false at the end of the file, which makes generateNewItem return null.
            name = r.readLine();
            return name != null;
        }

        @Override
        public boolean saveToWriter(BufferedWriter w) throws Exception {
            w.write(name + "\n");
            return true;
        }
    }

    static class LineItemManager extends AbstractItemManager {

        @Override
        protected AbstractItem generateNewItem(BufferedReader r) throws Exception {
            LineItem i = new LineItem();
            return i.loadFromReader(r) ? i : null;
        }
    }

    @TempDir
    Path dir;

    PresetAddablePriorityList view;
    PresetPriorityAddableListModel model;

    void load() throws Exception {
        Files.writeString(dir.resolve("items1.txt"), "a\nb\n");
        Files.writeString(dir.resolve("items2.txt"), "c\n");
        // Each preset is its name, its protect flag and the count of chosen names, followed by
        // those names. So P1 chooses a and b, the protected Locked chooses c, and P2 chooses a and
        // c.
        Files.writeString(dir.resolve("presets.txt"), "P1\nfalse\n2\na\nb\nLocked\ntrue\n1\nc\nP2\nfalse\n2\na\nc\n");
        onEdt(() -> {
            view = new PresetAddablePriorityList();
            model = new PresetPriorityAddableListModel(new LineItemManager());
            view.setModel(model);
            model.loadAndMergyItems(dir.resolve("items1.txt").toString());
            // Merging the second items file appends c after a and b, giving the three-item source
            // list.
            model.loadAndMergyItems(dir.resolve("items2.txt").toString());
            model.loadPresetItems(dir.resolve("presets.txt").toString());
        });
    }

    static List<String> names(List<Object> items) {
        return items.stream().map(Object::toString).toList();
    }

    /**
     * Reads a preset straight from the model's preset list by index in load order: 0 is P1, 1 is
     * Locked, 2 is P2.
     */
    PresetItem preset(int i) {
        return (PresetItem) model.getPresetModel().getElementAt(i);
    }

    void choose(int i) {
        view.getPresetComboBox().getCbPreset().setSelectedIndex(i);
    }

    @Test
    void choosingAPresetFillsTheSelectedListAndProtectedOnesLockIt() throws Exception {
        load();
        onEdt(() -> {
            PriorityAddableItemList list = view.getList();
            assertEquals(Arrays.asList("a", "b", "c"), names(list.getSourceListItems()));
            // Right after loading, preset 0, P1, is in effect and its names are chosen.
            assertEquals(Arrays.asList("a", "b"), names(list.getSelectedListItems()));

            choose(1);
            assertEquals(Arrays.asList("c"), names(list.getSelectedListItems()));
            // Choosing the protected preset disables the include and priority-up buttons.
            assertFalse(list.getBtnInclude().isEnabled());
            assertFalse(list.getBtnPriorityUp().isEnabled());
            // The item c used by the protected preset is marked protected, while a is not.
            assertTrue(((AbstractItem) list.getSourceListItems().get(2)).isProtected());
            assertFalse(((AbstractItem) list.getSourceListItems().get(0)).isProtected());

            choose(2);
            assertEquals(Arrays.asList("a", "c"), names(list.getSelectedListItems()));
            // Leaving the protected preset enables include again.
            assertTrue(list.getBtnInclude().isEnabled());
        });

        // A second presets file adds only its own presets to the combo box.
        Files.writeString(dir.resolve("presets2.txt"), "P3\nfalse\n1\nb\n");
        onEdt(() -> {
            model.loadPresetItems(dir.resolve("presets2.txt").toString());
            assertEquals(4, model.getPresetModel().getSize());
        });
    }

    @Test
    void editsWriteBackToThePresetAndRemovalsReachEveryPreset() throws Exception {
        load();
        onEdt(() -> {
            PriorityAddableItemList list = view.getList();
            list.getListSrc().getList().setSelectedIndex(2);
            // Including c while P1 is in effect should change P1 itself.
            list.getBtnInclude().doClick();
        });
        // The preset is written back by a runner queued on the event thread.
        onEdt(() -> assertEquals(Arrays.asList("a", "b", "c"), preset(0).getSelectedItemNames()));

        onEdt(() -> {
            PriorityAddableItemList list = view.getList();
            list.getListSrc().getList().setSelectedIndex(0);
            whenShown(JDialog.class, w -> click(w, "Yes"));
            // Removing a from the source list, confirmed with Yes, also drops it from the chosen
            // list.
            list.getBtnRemoveItem().doClick();
            assertEquals(Arrays.asList("b", "c"), names(list.getSelectedListItems()));
        });
        onEdt(() -> {
            assertEquals(Arrays.asList("b", "c"), preset(0).getSelectedItemNames());
            // The removal also reaches P2, which is not in effect, leaving only c.
            assertEquals(Arrays.asList("c"), preset(2).getSelectedItemNames());
            // The item manager no longer lists a either.
            assertEquals(Arrays.asList("b", "c"), model.itemManager.getAllItemNameList());
        });
    }
}

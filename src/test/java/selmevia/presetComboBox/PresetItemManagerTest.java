/*
 * Checks loading, saving, renaming and removing presets in a PresetItemManager against a plain
 * text file. Each record is a name, a protect flag, a count, and then that many item names, one
 * per line. load writes two such records plus a third that repeats the first name, and every test
 * starts from what the manager keeps of them.
 */
package selmevia.presetComboBox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PresetItemManagerTest {

    /**
     * The accented name means the save comparisons pass only if the manager writes and reads
     * UTF-8, as the test does.
     */
    static final String P1 = "Préférés\ntrue\n2\na\nb\n";
    static final String P2 = "p2\nfalse\n2\nb\nc\n";

    @TempDir
    Path dir;

    PresetItemManager load() throws Exception {
        Path file = dir.resolve("presets.txt");
        // The trailing record shares the first record's name but is unprotected and holds only z.
        // The first test shows that this is the record dropped.
        Files.write(file, (P1 + P2 + "Préférés\nfalse\n1\nz\n").getBytes(StandardCharsets.UTF_8));
        PresetItemManager m = new PresetItemManager();
        m.loadAndAddItems(file.toString());
        return m;
    }

    static List<String> names(PresetItemManager m, int i) {
        return ((PresetItem) m.getItems().get(i)).getSelectedItemNames();
    }

    @Test
    void loadingSkipsNamesAlreadyHeld() throws Exception {
        PresetItemManager m = load();
        // Loading the same file a second time adds nothing, since every name in it is already
        // held.
        m.loadAndAddItems(dir.resolve("presets.txt").toString());
        assertEquals(Arrays.asList("Préférés", "p2"), m.getAllItemNameList());
        assertEquals(true, m.getItems().get(0).isProtected());
        assertEquals(Arrays.asList("a", "b"), names(m, 0));
    }

    @Test
    void savesAllItemsOrOnlyTheUnprotectedOnes() throws Exception {
        PresetItemManager m = load();
        Path all = dir.resolve("all.txt");
        Path free = dir.resolve("free.txt");
        m.saveAllItems(all.toString());
        // P1 is protected, so the second file holds only P2.
        m.saveNonProtectedItemsOnly(free.toString());
        assertEquals(P1 + P2, new String(Files.readAllBytes(all), StandardCharsets.UTF_8));
        assertEquals(P2, new String(Files.readAllBytes(free), StandardCharsets.UTF_8));
    }

    @Test
    void removesAndRenamesItemsByName() throws Exception {
        PresetItemManager m = load();
        PresetItem from = new PresetItem();
        from.setName("Préférés");
        PresetItem to = new PresetItem();
        to.setName("p0");
        // Matching is by name, so a fresh item that carries only the old name is enough to rename
        // the loaded one.
        m.changeItem(from, to);
        assertEquals(Arrays.asList("p0", "p2"), m.getAllItemNameList());
        m.removeItem(to);
        assertEquals(Arrays.asList("p2"), m.getAllItemNameList());
    }

    @Test
    void itemNamesFollowRemovalsAndRenamesInEveryPreset() throws Exception {
        PresetItemManager m = load();
        // The String overloads act on the item names inside the presets. b sits in both presets,
        // so both change.
        m.changeItem("b", "x");
        assertEquals(Arrays.asList("a", "x"), names(m, 0));
        assertEquals(Arrays.asList("x", "c"), names(m, 1));
        m.removeItem("x");
        assertEquals(Arrays.asList("a"), names(m, 0));
        assertEquals(Arrays.asList("c"), names(m, 1));
    }
}

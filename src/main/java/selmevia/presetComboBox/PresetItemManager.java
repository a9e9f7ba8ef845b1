/*
 * Holds presets and passes the removal or renaming of an item name to every PresetItem in items,
 * skipping other entries. generateNewItem builds each preset from a reader.
 */
package selmevia.presetComboBox;

import java.io.BufferedReader;

import selmevia.AbstractItem;
import selmevia.AbstractItemManager;

public class PresetItemManager extends AbstractItemManager {

    public void removeItem(String name) {
        if (this.items == null || this.items.isEmpty() || name == null) {
            return;
        }
        for (AbstractItem i : this.items) {
            if (i instanceof PresetItem) {
                PresetItem pi = (PresetItem) i;
                pi.removeItem(name);
            }
        }
    }

    public void changeItem(String oldName, String newName) {
        if (this.items == null || this.items.isEmpty() || oldName == null) {
            return;
        }
        if (newName == null) {
            this.removeItem(oldName);
            return;
        }
        for (AbstractItem i : this.items) {
            if (i instanceof PresetItem) {
                PresetItem pi = (PresetItem) i;
                pi.changeItem(oldName, newName);
            }
        }
    }

    @Override
    protected AbstractItem generateNewItem(BufferedReader r) throws Exception {
        PresetItem item = new PresetItem();
        // Returns null when loadFromReader reports no complete record, as at the end of input.
        if (!item.loadFromReader(r)) {
            return null;
        }
        return item;
    }
}

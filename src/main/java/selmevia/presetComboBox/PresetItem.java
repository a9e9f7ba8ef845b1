/*
 * A named, protectable preset that lists item names, stored as a line-based record: the name, the
 * protection flag, the count of names, then one name per line. loadFromReader and saveToWriter
 * read and write that layout. removeItem and changeItem rewrite the name list when an item is
 * deleted or renamed.
 */
package selmevia.presetComboBox;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.util.ArrayList;

import selmevia.AbstractItem;

public class PresetItem extends AbstractItem {

    protected ArrayList<String> selectedItemNames = new ArrayList<String>();

    public PresetItem() {
        super();
    }

    /**
     * Copies only the selected names; the name and the protection flag stay as super() leaves
     * them, and a null source gives an empty list.
     */
    public PresetItem(PresetItem pr) {
        super();
        if (pr == null) {
            return;
        }
        for (String n : pr.selectedItemNames) {
            this.selectedItemNames.add(n);
        }
    }

    @Override
    public boolean loadFromReader(BufferedReader r) throws Exception {
        selectedItemNames.clear();
        // Reaching the end of input at the name line returns false with no exception, so a reader
        // can stop cleanly after the last record.
        name = r.readLine();
        if (name == null) {
            return false;
        }
        int itemCnt;
        try {
            // parseBoolean turns anything but "true" (case ignored) into false. A missing or
            // non-numeric count makes parseInt throw, which is printed and returns false.
            protect = Boolean.parseBoolean(r.readLine());
            itemCnt = Integer.parseInt(r.readLine());
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        // The lines Morning, true, 2, A, B load as a protected preset named Morning that lists A
        // and B. Fewer name lines than itemCnt returns false and keeps the names read so far.
        for (int i = 0; i < itemCnt; ++i) {
            String l = r.readLine();
            if (l == null) {
                return false;
            }
            selectedItemNames.add(l);
        }
        return true;
    }

    public ArrayList<String> getSelectedItemNames() {
        return selectedItemNames;
    }

    @Override
    public boolean saveToWriter(BufferedWriter w) throws Exception {
        // Writes exactly the layout loadFromReader reads, in one write call and without flushing.
        // A name that contains a line break would split the record.
        StringBuffer b = new StringBuffer(256);
        b.append(name);
        b.append("\n");
        b.append(Boolean.toString(protect));
        b.append("\n");
        b.append(Integer.toString(selectedItemNames.size()));
        b.append("\n");
        for (String s : selectedItemNames) {
            b.append(s);
            b.append("\n");
        }
        w.write(b.toString());
        return true;
    }

    public void removeItem(String name) {
        if (name == null) {
            return;
        }
        // Builds a new list without any occurrence of name instead of removing in place, so a list
        // fetched earlier through getSelectedItemNames keeps its old contents.
        ArrayList<String> removed = new ArrayList<String>();
        for (String n : this.selectedItemNames) {
            if (!n.equals(name)) {
                removed.add(n);
            }
        }
        this.selectedItemNames = removed;
    }

    public void changeItem(String oldName, String newName) {
        if (oldName == null) {
            return;
        }
        if (newName == null) {
            this.removeItem(oldName);
            return;
        }
        // Replaces every occurrence and keeps the order: [A, B, A] with A renamed to C becomes [C,
        // B, C].
        ArrayList<String> changed = new ArrayList<String>();
        for (String n : this.selectedItemNames) {
            if (oldName.equals(n)) {
                changed.add(newName);
            } else {
                changed.add(n);
            }
        }
        this.selectedItemNames = changed;
    }

    public void setSelectedItemNames(ArrayList<String> selectedItemNames) {
        // Stores the caller's list itself, so the caller's later edits show here until a removal
        // or a rename swaps in a new list.
        this.selectedItemNames = selectedItemNames;
    }
}

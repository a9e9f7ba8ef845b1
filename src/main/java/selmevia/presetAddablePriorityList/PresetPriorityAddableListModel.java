/*
 * Keeps a priority list's source entries and a set of presets in step. Items loaded through the
 * item manager are merged into listSrc, and presets loaded through the preset manager go into the
 * combo model. Each protected preset then marks the source items it names as protected. Removing
 * or renaming an item goes to the item manager and rewrites every preset's name list. The view is
 * optional; when it is set, its preset combo box is resized after each change.
 */
package selmevia.presetAddablePriorityList;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

import selmevia.AbstractItem;
import selmevia.AbstractItemManager;
import selmevia.list.itemAddableList.ItemChangeListener;
import selmevia.list.priorityList.DefaultPriorityAddableListModel;
import selmevia.presetComboBox.PresetItem;
import selmevia.presetComboBox.PresetItemManager;

public class PresetPriorityAddableListModel extends DefaultPriorityAddableListModel implements ItemChangeListener {

    /**
     * When null, loadAndMergyItems returns false and removeItem and modifyItem do nothing.
     */
    protected AbstractItemManager itemManager = null;
    protected PresetItemManager presetManager = null;
    protected DefaultComboBoxModel presetModel = null;
    /**
     * Stays null until setView is called; every resize step checks it, so the model also works
     * with no view.
     */
    protected PresetAddablePriorityList view = null;

    public PresetPriorityAddableListModel(AbstractItemManager manager) {
        super();
        this.itemManager = manager;
        this.presetManager = new PresetItemManager();
        this.presetModel = new DefaultComboBoxModel();
    }

    public void setView(PresetAddablePriorityList view) {
        this.view = view;
    }

    public PresetAddablePriorityList getView() {
        return view;
    }

    public DefaultComboBoxModel getPresetModel() {
        return this.presetModel;
    }

    /**
     * Loads the file into the item manager, then appends each manager item that listSrc does not
     * already contain, so items merged earlier are not added twice.
     */
    public boolean loadAndMergyItems(String filename) {
        if (itemManager == null) {
            return false;
        }
        try {
            itemManager.loadAndAddItems(filename);
            ArrayList<AbstractItem> items = itemManager.getItems();
            for (AbstractItem i : items) {
                if (!this.listSrc.contains(i)) {
                    this.listSrc.addElement(i);
                }
            }
            if (this.view != null) {
                this.view.getPresetComboBox().resizeComboBox();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Only PresetItem entries reach the combo model, each once. Protection is looked up by name in
     * the source list, so items must be loaded before presets.
     */
    public boolean loadPresetItems(String filename) {
        try {
            presetManager.loadAndAddItems(filename);
            ArrayList<AbstractItem> items = presetManager.getItems();
            for (AbstractItem i : items) {
                if (i instanceof PresetItem && presetModel.getIndexOf(i) < 0) {
                    presetModel.addElement(i);
                }
            }
            // Runs after every preset load, so presets loaded later also protect items already in
            // the list.
            readjustItemProtection();
            if (this.view != null) {
                this.view.getPresetComboBox().resizeComboBox();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Sets the protection flag on each source item named by a protected preset. It only ever sets
     * the flag: an item that no protected preset names keeps whatever flag it had, and names with
     * no matching item are ignored.
     */
    protected void readjustItemProtection() {
        ArrayList<AbstractItem> presets = presetManager.getItems();
        if (presets == null || presets.isEmpty()) {
            return;
        }
        for (AbstractItem p : presets) {
            if (p.isProtected()) {
                ArrayList<String> items = ((PresetItem) p).getSelectedItemNames();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (String name : items) {
                    AbstractItem i = this.findByNameFromSrcList(name);
                    if (i != null) {
                        i.setProtect(true);
                    }
                }
            }
        }
    }

    /**
     * Returns the first AbstractItem in listSrc whose name equals n exactly; entries of other
     * types are skipped, and null means no match.
     */
    protected AbstractItem findByNameFromSrcList(String n) {
        if (n == null) {
            return null;
        }
        ArrayList<Object> list = this.listSrc.getListItems();
        for (Object o : list) {
            if (o instanceof AbstractItem) {
                AbstractItem i = (AbstractItem) o;
                if (n.equals(i.getName())) {
                    return i;
                }
            }
        }
        return null;
    }

    /**
     * An AbstractItem argument is removed from the item manager. Whatever its type, its string
     * form is then dropped from every preset's name list.
     */
    public void removeItem(Object item) {
        if (item == null || this.presetManager == null || this.itemManager == null) {
            return;
        }
        if (item instanceof AbstractItem) {
            itemManager.removeItem((AbstractItem) item);
        }
        presetManager.removeItem(item.toString());
        if (this.view != null) {
            this.view.getPresetComboBox().resizeComboBox();
        }
    }

    /**
     * The item manager changes only when both arguments are AbstractItem. The preset step works on
     * string forms and renames oldItem's name to newItem's in every preset.
     */
    public void modifyItem(Object oldItem, Object newItem) {
        if (oldItem == null || this.presetManager == null || this.itemManager == null) {
            return;
        }
        if (oldItem instanceof AbstractItem && newItem instanceof AbstractItem) {
            itemManager.changeItem((AbstractItem) oldItem, (AbstractItem) newItem);
        }
        // With no new item, removeItem receives the old name as a String, which is not an
        // AbstractItem, so only the preset name lists are cleaned.
        if (newItem == null) {
            removeItem(oldItem.toString());
            return;
        }
        presetManager.changeItem(oldItem.toString(), newItem.toString());
        if (this.view != null) {
            this.view.getPresetComboBox().resizeComboBox();
        }
    }

    public boolean needRemove(Object item) {
        if (this.presetManager == null || item == null) {
            return false;
        }
        // True when the item's string form appears in the preset manager's getAllItemNameList.
        return (presetManager.getAllItemNameList().contains(item.toString()));
    }

    public boolean needModifyItem(Object oldItem, Object newItem) {
        if (this.presetManager == null || oldItem == null) {
            return false;
        }
        // A null new item means a removal, so the answer matches needRemove; otherwise only the
        // old name is checked.
        if (newItem == null) {
            return this.needRemove(oldItem);
        }
        return (presetManager.getAllItemNameList().contains(oldItem.toString()));
    }
}

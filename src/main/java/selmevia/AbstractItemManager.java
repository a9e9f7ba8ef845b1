/*
 * Keeps an in-memory list of items that is filled from UTF-8 files and written back to them
 * through FileIO. Loading asks a subclass for one item at a time until it returns null. Any item
 * already present, by identity, by equals or by equal name, is skipped. Removal and replacement
 * build a new list and swap it in, so a list obtained earlier from getItems does not show later
 * removals or changes.
 */
package selmevia;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.util.ArrayList;

import kiwa.common.FileIO;

public abstract class AbstractItemManager {
    
    protected ArrayList<AbstractItem> items;
    
    public AbstractItemManager() {
        items = new ArrayList<AbstractItem>();
    }
    
    
    
    /**
     * Subclasses read the next item from r and return null at end of input; that null is what ends
     * the loading loop.
     */
    abstract protected AbstractItem generateNewItem(BufferedReader r) throws Exception;
    
    public ArrayList<AbstractItem> getItems() {
        return items;
    }
    
    
    
    public boolean loadAndAddItems(String filename) {
        
        System.out.println(filename);
        
        // Items read before an exception stay in the list, and the method then reports false.
        try (BufferedReader r = FileIO.openForRead(filename, "UTF-8")) {
            AbstractItem item = generateNewItem(r);
            
            while (item != null) {
                
                if (!contains(item)) {
                    items.add(item);
                }
                item = generateNewItem(r);
            }
            
            return true;
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    public void clear() {
        items.clear();
    }
    
    public boolean contains(AbstractItem item) {
        if (items == null) {
            return false;
        }
        for (AbstractItem i : items) {
            // Items match by reference, by equals, or by equal non-null names, so two distinct
            // objects both named "A" count as duplicates.
            if (i == item || i.equals(item) || (i.getName() != null && i.getName().equals(item.name))) {
                return true;
            }
        }
        return false;
    }
    
    
    public boolean saveAllItems(String filename) {
        
        try (BufferedWriter w = FileIO.openForWrite(filename, "UTF-8")) {
            for (AbstractItem i : items) {
                i.saveToWriter(w);
            }
            
            w.flush();
            
            return true;
            
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    public boolean saveNonProtectedItemsOnly(String filename) {
        
        try (BufferedWriter w = FileIO.openForWrite(filename, "UTF-8")) {
            for (AbstractItem i : items) {
                // Protected items are left out of the file but remain in the list.
                if (!i.isProtected()) {
                    i.saveToWriter(w);
                }
            }
            
            w.flush();
            
            return true;
            
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    public ArrayList<String> getAllItemNameList() {
        ArrayList<String> list = new ArrayList<String>();
        for (AbstractItem i : items) {
            list.add(i.getName());
        }
        return list;
    }
    
    public void removeItem(AbstractItem item) {
        if (item == null || item.getName() == null) {
            return;
        }
        // Every item whose name equals item's name is dropped, not just the first; for example,
        // names A, B, A with item A leave only B.
        ArrayList<AbstractItem> newList = new ArrayList<AbstractItem>();
        for (AbstractItem i : items) {
            if (!item.getName().equals(i.getName())) {
                newList.add(i);
            }
        }
        items = newList;
    }
    
    public void changeItem(AbstractItem from, AbstractItem to) {
        if (from == null || from.getName() == null) {
            return;
        }
        // A null target, or one without a name, turns the change into a removal of from.
        if (to == null || to.getName() == null) {
            removeItem(from);
            return;
        }
        ArrayList<AbstractItem> newList = new ArrayList<AbstractItem>();
        for (AbstractItem i : items) {
            if (from.getName().equals(i.getName())) {
                newList.add(to);
            }
            else {
                newList.add(i);
            }
        }
        System.out.println(items.toString());
        items = newList;
    }
    
}

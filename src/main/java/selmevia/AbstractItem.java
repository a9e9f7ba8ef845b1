/*
 * Base for named items that carry a protection flag and read or write their own data through
 * buffered text streams; toString returns the name, so Swing lists and combo boxes show items by
 * name.
 */
package selmevia;

import java.io.BufferedReader;
import java.io.BufferedWriter;

import kiwa.common.NamedItem;
import kiwa.common.ProtectedItem;

public abstract class AbstractItem implements NamedItem, ProtectedItem {
    
    protected String name;
    /**
     * Checked by AbstractItemManager.saveNonProtectedItemsOnly, which leaves protected items out
     * of the saved file.
     */
    protected boolean protect;
    
    public String getName() {
        return name;
    }
    
    public void setName(String s) {
        name = s;
    }
    
    
    
    public boolean isProtected() {
        return protect;
    }
    
    abstract public boolean loadFromReader(BufferedReader r) throws Exception;
    
    abstract public boolean saveToWriter(BufferedWriter w) throws Exception;
    
    @Override
    public String toString() {
        return name;
    }
    
    public void setProtect(boolean p) {
        protect = p;
    }
}

/*
 * Contract ItemAddableList uses to get new or replacement items from an editor; it treats a null
 * return as cancellation.
 */
package selmevia.list.itemAddableList;

import java.awt.Component;
import java.awt.Frame;

public interface AddableListItemEditor
{
    public void setList(ItemAddableList l);
    public void setOwnerComponent(Component c);
    public void setOwnerFrame(Frame f);
    public Object addEditor(String s);
    public Object modifyEditor(Object obj);


}

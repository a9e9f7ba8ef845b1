/*
 * Base editor that keeps the list, owner frame and owner component passed to its setters in
 * protected fields for subclasses, which supply the actual add and modify dialogs.
 */
package selmevia.list.itemAddableList;

import java.awt.Component;
import java.awt.Frame;

public abstract class AbstractAddableListItemEditor implements AddableListItemEditor
{
    protected Frame ownerFrame;
    protected Component ownerComponent;

    protected ItemAddableList list;

    @Override
    public void setList(ItemAddableList l)
    {
        this.list = l;
    }

    @Override
    public void setOwnerComponent(Component c)
    {
        this.ownerComponent = c;

    }

    @Override
    public void setOwnerFrame(Frame f)
    {
        this.ownerFrame = f;

    }

    @Override
    public abstract Object addEditor(String s);

    @Override
    public abstract Object modifyEditor(Object o);
}

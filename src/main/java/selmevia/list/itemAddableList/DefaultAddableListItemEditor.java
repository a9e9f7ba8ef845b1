package selmevia.list.itemAddableList;

import javax.swing.JOptionPane;

import selmevia.UIUtil;

/**
 * ItemAddableList's default editor: an input dialog for the item's name.
 */
public class DefaultAddableListItemEditor extends AbstractAddableListItemEditor
{
    @Override
    public Object addEditor(String s)
    {
        return showInputDialog(UIUtil.getString("addItemDlgMsg"), s);
    }

    @Override
    public Object modifyEditor(Object obj)
    {
        if (obj == null) {
            return null;
        }
        return showInputDialog(UIUtil.getString("modifyItemDlgMsg"), obj.toString());
    }

    /**
     * Blank input, cancel, and a name that the list already holds all give null, because the list
     * supports no duplicate names.
     */
    protected String showInputDialog(String msg, String name)
    {
        String s = JOptionPane.showInputDialog(ownerComponent, msg, name);
        if (s == null || s.trim().length() == 0) {
            return null;
        }
        if (list != null) {
            for (Object o : list.getListItems()) {
                if (s.equals(String.valueOf(o))) {
                    return null;
                }
            }
        }
        return s;
    }
}

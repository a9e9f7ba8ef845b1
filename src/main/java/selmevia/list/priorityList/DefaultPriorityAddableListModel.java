package selmevia.list.priorityList;

import java.util.ArrayList;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import selmevia.list.itemAddableList.ItemAddableList;

/** Default model linking a source list with a priority list of selected items.
 *
 *  Example:
 *
 *      DefaultPriorityAddableListModel model = new DefaultPriorityAddableListModel();
 *      model.setListSrc(list1);
 *      model.setListSelected(list2);
 *      model.addSourceItem(o, false);
 *      model.includeItem(obj);
 */

public class DefaultPriorityAddableListModel {

    /** List to be the source of items to be selected.
     */
    protected ItemAddableList listSrc;

    /** List to be the destination of selected items.
     */
    protected PriorityList listSelected;

    /** Keep the list of objects to be added */
    protected ListModel srcModel = new DefaultListModel();

    /** Keep the list of objects selected */
    protected ListModel selectedModel = new DefaultListModel();

    /** True indicates that when including the item it will be removed from
     * the listSrc and included in listSelected.
     */
    protected boolean replaceWhenInclude = false;

    /** False indicates that the same object can be added to the selected list only once. */
    protected boolean allowRepetiton = false;

    /** Map of objects loaded as source objects.
     */
    protected TreeMap <String, Object> sourceObjects = new TreeMap<String, Object>();

    /**
     * @return the replaceWhenInclude
     */
    public boolean isReplaceWhenInclude() {
        return replaceWhenInclude;
    }

    /**
     * @param replaceWhenInclude the replaceWhenInclude to set
     */
    public void setReplaceWhenInclude(boolean replaceWhenInclude) {
        this.replaceWhenInclude = replaceWhenInclude;
    }

    /**
     * @return the allowRepetiton
     */
    public boolean isAllowRepetiton() {
        return allowRepetiton;
    }

    /**
     * @param allowRepetiton the allowRepetiton to set
     */
    public void setAllowRepetiton(boolean allowRepetiton) {
        this.allowRepetiton = allowRepetiton;
    }

    public void setListSelected (PriorityList l) {
        this.listSelected = l;
    }

    public void setListSrc (ItemAddableList l) {
        this.listSrc = l;
    }

    public PriorityList getListSelected () {
        return this.listSelected;
    }

    public ItemAddableList getListSrc () {
        return this.listSrc;
    }

    public ListModel getSrcModel () {
        return this.srcModel;
    }

    public ListModel getSelectedModel () {
        return this.selectedModel;
    }

    /**
     * Uses the source row selected in the view; with no selection the index is -1 and nothing is
     * included.
     */
    public void doInclude () {
        int idx = listSrc.getSelectedIndex();
        this.includeItemAt(idx);
    }

    public void doExclude () {
        int idx = listSelected.getSelectedIndex();
        this.excludeItemAt(idx);
    }

    /**
     * The item goes into the source only when a source list is set and the item is not null.
     * Include then looks the item up in the source, so an item that was not added there is not
     * included.
     */
    public void addSourceItem (Object o, boolean include) {
        if(listSrc != null && o != null)
            listSrc.addElement (o);

        if (include) {
            this.includeItem(o);
        }
    }

    /**
     * Returns true for any in-range index, even when the repetition rule keeps the item out of the
     * selected list. In replace mode the item has already left the source by then.
     */
    public boolean includeItemAt (int idx) {
        if (idx >= 0 && idx < listSrc.getElementCount()) {
            Object o = null;
            if (replaceWhenInclude) {
                o = listSrc.removeElementAt(idx);
            }
            else {
                o = listSrc.getElementAt(idx);
            }

            if (allowRepetiton || !listSelected.contains(o) ) {
                // PriorityList.addElement puts the item below the selected row, or at the end when
                // no row is selected.
                listSelected.addElement(o);
            }

            return true;
        }

        return false;
    }

    /**
     * findElementIndex gives -1 for null or absent items, which includeItemAt rejects with false.
     */
    public boolean includeItem (Object obj) {
        int idx = listSrc.findElementIndex(obj);
        return includeItemAt(idx);
    }

    public boolean excludeItemAt (int idx) {
        if (idx >= 0 && idx < listSelected.getElementCount()) {
            Object o = listSelected.removeElementAt(idx);
            // The item goes back to the source only in replace mode, and never a second time.
            if (replaceWhenInclude && !listSrc.contains(o) )
                listSrc.addElement (o);
            return true;
        }

        return false;
    }

    public boolean excludeItem (Object obj) {
        int idx = listSelected.findElementIndex (obj);
        return excludeItemAt(idx);
    }

    /**
     * In replace mode included items are no longer in the source, so they are appended after the
     * source items, skipping equal ones. For example, source [a,b] and selected [c,a] give
     * [a,b,c].
     */
    public ArrayList <Object>getAllItems () {
        ArrayList<Object> l = listSrc.getListItems();
        if (!replaceWhenInclude)
            return l;

        ArrayList<Object> s = listSelected.getListItems();

        for (Object o : s) {
            if (!l.contains(o) )
                l.add(o);
        }

        return l;
    }

    public ArrayList <Object> getSourceListItems() {
        if (listSrc == null)
            return new ArrayList <Object> ();
        return listSrc.getListItems();
    }

    public ArrayList <Object> getSelectedListItems() {
        if (listSelected == null)
            return new ArrayList <Object> ();
        return listSelected.getListItems();
    }

}

/*
 * Builds a Swing panel with a title, a single-selection list and add, remove and modify buttons,
 * all backed by a DefaultListModel that the public methods read and change. Adding and modifying
 * go through a pluggable AddableListItemEditor. The panel passes it the clicked button as owner
 * and asks either for a new item, seeded with a generated unique name, or for a replacement of the
 * selection. A null result is treated as cancel. Removals and replacements are announced to
 * registered ItemChangeListeners, but additions are not. Selected items that are ProtectedItem and
 * report isProtected cannot be removed or modified through the buttons, and removal can optionally
 * ask for confirmation first.
 */
package selmevia.list.itemAddableList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import kiwa.common.ProtectedItem;

import selmevia.UIUtil;
import selmevia.common.ProtectedItemBoldCellRenderer;

import org.jdesktop.layout.GroupLayout;

/**
 * 可以對清單內元素進行新增、修改與刪除的清單，不支援重複名稱。
 */
public class ItemAddableList extends javax.swing.JPanel
{
    /**
     * Model behind the visible list and every item operation here. The constructor installs it in
     * place of the placeholder model, and setListModel can swap it for another DefaultListModel.
     */
    protected DefaultListModel listModel;
    /**
     * Starts false, since it is a boolean field, until setAskWhenRemove(true) is called. Only the
     * remove button consults it; removeElementAt never asks.
     */
    protected boolean askWhenRemove;
    /**
     * May be null, in which case the add and modify buttons do nothing.
     */
    protected AddableListItemEditor editor;
    /**
     * Notified on deletions and modifications. Null is rejected on add but duplicates are not, so
     * a listener registered twice is called twice.
     */
    protected ArrayList<ItemChangeListener> itemChangeListners;

    public ItemAddableList()
    {
        // Must run first because it creates list and the buttons that the following lines and
        // methods use.
        initComponents();
        list.setCellRenderer(new ProtectedItemBoldCellRenderer());
        listModel = new DefaultListModel();
        setEditor(new DefaultAddableListItemEditor());
        // Replaces the five placeholder strings installed by initComponents with the empty working
        // model.
        list.setModel(listModel);
        itemChangeListners = new ArrayList<ItemChangeListener>();
    }

    public void addItemChageListner(ItemChangeListener l)
    {
        if (l != null) {
            itemChangeListners.add(l);
        }
    }

    public void removeItemChageListner(ItemChangeListener l)
    {
        if (l != null && itemChangeListners.contains(l)) {
            // ArrayList.remove drops only the first occurrence, so a listener added twice stays
            // registered once.
            itemChangeListners.remove(l);
        }
    }

    public void removeAllItemChageListners()
    {
        itemChangeListners.clear();
    }

    protected void fireItemModifyEvent(Object old, Object newObj)
    {
        // Listeners are called in registration order. An exception from one stops the remaining
        // ones from being notified.
        for (ItemChangeListener l : itemChangeListners) {
            l.modifyItem(old, newObj);
        }
    }

    protected void fireItemDeleteEvent(Object obj)
    {
        for (ItemChangeListener l : itemChangeListners) {
            l.removeItem(obj);
        }
    }

    public void addActionListener(ActionListener l)
    {
        // The same listener goes on all three buttons, next to the panel's own handlers. It
        // therefore runs for add, modify and remove clicks alike and can only tell them apart by
        // the event source.
        btnAdd.addActionListener(l);
        btnModify.addActionListener(l);
        btnRemove.addActionListener(l);
    }

    public JButton getBtnAdd()
    {
        return btnAdd;
    }

    public JButton getBtnModify()
    {
        return btnModify;
    }

    public JButton getBtnRemove()
    {
        return btnRemove;
    }

    protected String generateNewItemName()
    {
        // Counts up from 1 and returns the first formatted name not already in the list. For
        // example, if the names for 1 and 2 are taken, the loop tries 3 and returns it. contains
        // uses equals, so only items equal to the formatted String count as taken.
        int i = 1;
        String fmt = UIUtil.getString("newItemDefaultNameFmt");
        String name = String.format(fmt, i++);

        while(contains(name)) {
            name = String.format(fmt, i++);
        }
        return name;
    }

    public void setEditor(AddableListItemEditor eit)
    {
        editor = eit;
        if (editor != null) {
            // Gives the editor a back-reference to this panel. A null editor is stored as-is and
            // disables adding and modifying.
            editor.setList(this);
        }
    }

    public AddableListItemEditor getEditor()
    {
        return editor;
    }

    public void setAskWhenRemove(boolean use)
    {
        askWhenRemove = use;
    }

    public boolean isAskWhenRemove()
    {
        return askWhenRemove;
    }

    /**
     * Returns false when nothing is selected or the dialog is closed; true only when Yes is chosen.
     */
    public boolean showRemoveAskMessage()
    {
        if (list.getSelectedValue() == null) {
            return false;
        }
        // The dialog is parented to the remove button and names the selection through its toString
        // inside the resource format string.
        int result = JOptionPane.showConfirmDialog(btnRemove,
                String.format(UIUtil.getString("askRemoveFmt"), list.getSelectedValue().toString()),
                UIUtil.getString("askRemoveDlgTitle"), JOptionPane.YES_NO_OPTION);
        return result == JOptionPane.YES_OPTION;
    }

    public void setListFont(Font f)
    {
        if (f != null && list != null) {
            list.setFont(f);
        }
    }

    public void setTitleFont(Font f)
    {
        if (f != null && lblTitle != null) {
            lblTitle.setFont(f);
        }
    }

    @Override
    public void setFont(Font f)
    {
        // Swing can call setFont while the JPanel superclass constructor installs look-and-feel
        // defaults, before initComponents has created the label, list and buttons. That is why
        // each one is null-checked here and in setTitleFont and setListFont.
        if (f == null) {
            return;
        }
        super.setFont(f);
        setTitleFont(f);
        setListFont(f);
        if (btnAdd != null) {
            btnAdd.setFont(f);
        }
        if (btnModify != null) {
            btnModify.setFont(f);
        }
        if (btnRemove != null) {
            btnRemove.setFont(f);
        }
    }

    public void setTitle(String title)
    {
        if (lblTitle != null) {
            lblTitle.setText(title);
        }
    }

    public void setListModel(ListModel m)
    {
        // Only a DefaultListModel is accepted, since the add, remove and replace operations need
        // its mutators. Any other model, or null, is ignored and the current model stays in place.
        if (list != null && m instanceof DefaultListModel) {
            listModel = (DefaultListModel) m;
            list.setModel(listModel);
        }

    }

    public boolean contains(Object o)
    {
        if (listModel == null) {
            return false;
        }
        // Returns false when there is no model or when no element is equal to o.
        return listModel.contains(o);
    }

    public int findElementIndex(Object o)
    {
        if (o == null) {
            return -1;
        }
        // Linear search comparing first by identity and then by o.equals. Because a null argument
        // returns -1 earlier, null elements are never matched.
        for(int i=0; i<listModel.getSize(); i++) {
            Object l = listModel.get(i);
            if (o == l || o.equals(l)) {
                return i;
            }
        }
        return -1;
    }

    public void addElement(Object o)
    {
        if (listModel == null) {
            return;
        }
        listModel.addElement(o);
        // Selecting the appended item makes it the target of the next modify or remove click.
        list.setSelectedIndex(listModel.getSize() - 1);
    }

    public Object getElementAt(int idx)
    {
        // Out-of-range indices, including -1 from an empty selection, yield null rather than an
        // exception.
        if (idx >= 0 && idx < listModel.getSize()) {
            return listModel.getElementAt(idx);
        } else {
            return null;
        }
    }

    public int getElementCount()
    {
        if (listModel != null) {
            return listModel.getSize();
        } else {
            return 0;
        }
    }

    public ArrayList<Object> getListItems()
    {
        // Builds a new ArrayList, so structural changes to the result leave the model untouched;
        // the elements themselves are shared.
        ArrayList<Object> l = new ArrayList<Object>();
        for (int i=0; i<listModel.getSize(); i++) {
            l.add(listModel.getElementAt(i));
        }
        return l;
    }

    public int getSelectedIndex()
    {
        if (list != null) {
            return list.getSelectedIndex();
        } else {
            return -1;
        }
    }

    public Object removeElementAt(int idx)
    {
        if (idx >= 0 && idx < listModel.getSize()) {
            Object removed = listModel.getElementAt(idx);
            listModel.removeElementAt(idx);
            // After removal the next item slides into idx, and if idx was the last position the
            // selection moves back to the new last item. Example: with 3 items, removing index 2
            // leaves size 2 and idx becomes 1. Removing the only item leaves idx at -1.
            if (idx >= listModel.getSize()) {
                idx = listModel.getSize() - 1;
            }
            if (idx <= listModel.getSize()) {
                list.setSelectedIndex(idx);
            }
            // A null element is removed without a delete event and returned as null, the same
            // value an invalid index gives.
            if (removed != null) {
                fireItemDeleteEvent(removed);
            }
            return removed;
        } else {
            return null;
        }
    }

    public boolean removeElement(Object obj)
    {
        if (obj != null && listModel != null && listModel.contains(obj)) {
            // indexOf finds the first element equal to obj, so among equal duplicates only the
            // earliest is removed. The selection update and delete event come from
            // removeElementAt.
            int idx = listModel.indexOf(obj);
            return removeElementAt(idx) != null;
        } else {
            return false;
        }
    }

    public JList getList()
    {
        return list;
    }

    public DefaultListModel getListModel()
    {
        return listModel;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblTitle = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        list = new javax.swing.JList();
        jPanel1 = new javax.swing.JPanel();
        btnAdd = new javax.swing.JButton();
        btnRemove = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        btnModify = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        lblTitle.setText("Title");
        add(lblTitle, java.awt.BorderLayout.PAGE_START);

        // Placeholder content only; the constructor installs listModel as soon as this method
        // returns.
        list.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Single selection lets every button act on exactly one item through getSelectedIndex and
        // getSelectedValue.
        list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(list);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        // A client property that some look-and-feels read to draw a square button; others ignore
        // it.
        btnAdd.putClientProperty("JButton.buttonType", "square");
        btnAdd.setText("+");
        btnAdd.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Equal minimum, preferred and maximum sizes keep BoxLayout from stretching the button.
        btnAdd.setMaximumSize(new java.awt.Dimension(24, 24));
        btnAdd.setMinimumSize(new java.awt.Dimension(24, 24));
        btnAdd.setPreferredSize(new java.awt.Dimension(24, 24));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        jPanel1.add(btnAdd);

        btnRemove.putClientProperty("JButton.buttonType", "square");
        btnRemove.setText("-");
        btnRemove.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnRemove.setMaximumSize(new java.awt.Dimension(24, 24));
        btnRemove.setMinimumSize(new java.awt.Dimension(24, 24));
        btnRemove.setPreferredSize(new java.awt.Dimension(24, 24));
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        jPanel1.add(btnRemove);

        // Empty spacer whose GroupLayout maximum of Short.MAX_VALUE lets it absorb spare row
        // width. This pushes the modify button to the right end, away from add and remove.
        jPanel2.setMinimumSize(new java.awt.Dimension(8, 10));
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 10));

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 118, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 24, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel2);

        btnModify.putClientProperty("JButton.buttonType", "square");
        btnModify.setText("...");
        btnModify.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnModify.setMaximumSize(new java.awt.Dimension(24, 24));
        btnModify.setMinimumSize(new java.awt.Dimension(24, 24));
        btnModify.setPreferredSize(new java.awt.Dimension(24, 24));
        btnModify.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnModifyActionPerformed(evt);
            }
        });
        jPanel1.add(btnModify);

        add(jPanel1, java.awt.BorderLayout.PAGE_END);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRemoveActionPerformed
    {//GEN-HEADEREND:event_btnRemoveActionPerformed
        // With no selection there is nothing to remove.
        if (list.getSelectedIndex() < 0) {
            return;
        }
        Object sel = list.getSelectedValue();
        // Protected items get an explanatory message instead of being removed, and this check runs
        // before any confirmation is asked.
        if (sel instanceof ProtectedItem && ((ProtectedItem)sel).isProtected()) {
            javax.swing.JOptionPane.showMessageDialog(btnRemove,
                    String.format(UIUtil.getString("protectedItemMsgFmt"), sel.toString()));
            return;
        }

        // Both paths end in removeElementAt, which moves the selection and fires the delete event.
        if (askWhenRemove) {
            if (showRemoveAskMessage()) {
                removeElementAt(list.getSelectedIndex());
            }
        } else {
            removeElementAt(list.getSelectedIndex());
        }
    }//GEN-LAST:event_btnRemoveActionPerformed

    private void btnAddActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAddActionPerformed
    {//GEN-HEADEREND:event_btnAddActionPerformed
        Object newObj;
        if (editor == null) {
            return;
        }
        // The clicked button becomes the editor's ownerComponent before each request, because one
        // editor serves both add and modify.
        editor.setOwnerComponent(btnAdd);
        // The editor starts from a name not yet in the list. A null return means nothing is added,
        // and no listener event is fired for additions either way.
        newObj = editor.addEditor(generateNewItemName());
        if (newObj != null) {
            addElement(newObj);
        }
    }//GEN-LAST:event_btnAddActionPerformed

    private void btnModifyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnModifyActionPerformed
    {//GEN-HEADEREND:event_btnModifyActionPerformed
        if (editor == null) {
            return;
        }
        int idx = list.getSelectedIndex();
        if (idx < 0) {
            return;
        }
        Object sel = list.getSelectedValue();
        // Same protection rule as removal: protected items show a message and are never handed to
        // the editor.
        if (sel instanceof ProtectedItem && ((ProtectedItem)sel).isProtected()) {
            javax.swing.JOptionPane.showMessageDialog(btnModify,
                    String.format(UIUtil.getString("protectedItemMsgFmt"), sel.toString()));
            return;
        }
        editor.setOwnerComponent(btnModify);
        // The editor receives the current selection; a null return leaves the list unchanged and
        // fires no event.
        Object newObj = editor.modifyEditor(sel);
        if (newObj != null) {
            Object oldObj = listModel.getElementAt(idx);
            // Removing and then inserting at idx keeps the item in its position. oldObj comes from
            // the model at idx, which is the selected item passed to the editor.
            listModel.removeElementAt(idx);
            listModel.add(idx, newObj);
            fireItemModifyEvent(oldObj, newObj);
        }
    }//GEN-LAST:event_btnModifyActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnModify;
    private javax.swing.JButton btnRemove;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblTitle;
    /**
     * The JList showing listModel; getList exposes it, so callers can change its selection or
     * renderer directly.
     */
    private javax.swing.JList list;
    // End of variables declaration//GEN-END:variables
}

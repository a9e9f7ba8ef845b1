package selmevia.list.priorityList;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.ListModel;

import selmevia.common.ProtectedItemBoldCellRenderer;
import selmevia.list.itemAddableList.ItemChangeListener;

/** Implementation of a priority list selector
 *  This implementation is compatible with the ItemChangeListener interface
 */

public class PriorityList extends javax.swing.JPanel implements ItemChangeListener {

     /** Basic List model to keep the list of elements */
    protected DefaultListModel listModel;
      
    /** Creates new form PriorityList */
    public PriorityList() {
        // initComponents must run first because it creates the list. It also installs a
        // placeholder model of sample strings, which is replaced here by an empty mutable model.
        initComponents();
        list.setCellRenderer(new ProtectedItemBoldCellRenderer());
        
        listModel = new DefaultListModel();
        list.setModel(listModel);
    }

     
    /** Add action listener to the priority up and down buttons
     * @param l
     */
    public void addActionListener (ActionListener l) {
        // The same listener is added to both buttons, next to their own handlers that move the
        // selected row. Use the event source to tell the two apart.
        btnPriorityDown.addActionListener(l);
        btnPriorityUp.addActionListener(l);
    }

    public void setListFont (Font f) {
        if (f == null || list == null)
            return;
        list.setFont(f);
    } 

    public void setTitleFont (Font f) {
        if (f == null || lblTitle == null)
            return;
        lblTitle.setFont(f);
    } 

    /**
     * This may be called while the JPanel superclass is being constructed, before initComponents
     * creates the label, list and buttons. That is why each child is checked for null.
     */
    @Override
    public void setFont (Font f) {
        if (f == null)
            return;
        super.setFont(f);

        this.setTitleFont(f);
        this.setListFont(f);

        if (btnPriorityDown != null)
            btnPriorityDown.setFont(f);
        if (btnPriorityUp != null)
            btnPriorityUp.setFont(f);
    }

    public void setTitle (String title) {
        if (lblTitle != null)
            lblTitle.setText(title);
    }

    public void setListModel (ListModel m) {
        // Only a DefaultListModel is accepted, because adding, removing and reordering need a
        // mutable model. Any other model, or null, is ignored.
        if (list == null || !(m instanceof DefaultListModel) )
            return;

        listModel =(DefaultListModel) m;
        list.setModel(listModel);
    }

    public boolean contains (Object o) {
        if (listModel == null)
            return false;

        return listModel.contains(o);
    }

    /**
     * Inserts below the selected row and selects the new row, so repeated adds keep their order.
     * For example, [a,b,c] with b selected becomes [a,b,x,c] with x selected after adding x.
     * Without a selection the item is appended and selected.
     */
    public void addElement (Object o) {
        if (listModel == null)
            return;

        int selIdx = list.getSelectedIndex();
        if (selIdx >= 0 && selIdx < listModel.getSize()) {
            listModel.add(selIdx + 1, o);
            list.setSelectedIndex(selIdx + 1);
        }
        else {
            listModel.addElement(o);
            list.setSelectedIndex(listModel.getSize() - 1);
        }
    }

    public boolean removeElement (Object obj) {
        if (obj == null || listModel == null || !listModel.contains(obj) )
            return false;

        int idx = listModel.indexOf (obj);
        return (this.removeElementAt(idx) != null);
    }

    /**
     * Returns the removed object, or null when idx is out of range.
     */
    public Object removeElementAt (int idx) {
        if (idx >= 0 && idx < listModel.getSize() ) {
            Object removed = listModel.getElementAt(idx);
            listModel.removeElementAt(idx);

            // Select the previous index
            if (--idx < 0)
                idx = 0;
            if (idx <= listModel.size()) {
                list.setSelectedIndex(idx);
            }

            return removed;
        }

        return null;
    }

    /**
     * Index 0, -1 (no selection) and out-of-range indexes are ignored. For example, row 3 swaps
     * with row 2, and the selection follows to row 2 and is scrolled into view.
     */
    public void priorityUp (int objIdx) {
        if (objIdx <= 0 || objIdx >= listModel.getSize() )
            return;

        Object o = listModel.remove(objIdx);
        listModel.add(--objIdx, o);
        list.setSelectedIndex(objIdx);
        list.ensureIndexIsVisible(objIdx);
    }

    /**
     * The last row cannot move down, hence the bound of size - 1. An index of -1 is ignored.
     */
    public void priorityDown (int objIdx) {
        if (objIdx < 0 || objIdx >= listModel.getSize() - 1 )
            return;

        Object o = listModel.remove(objIdx);
        listModel.add(++objIdx, o);
        list.setSelectedIndex(objIdx);
        list.ensureIndexIsVisible(objIdx);
    }

    /** Get the currently selected index */
    public int getSelectedIndex () {
        if (list != null) {
            return list.getSelectedIndex();
        }

        return -1;
    }

    public Object getElementAt(int idx) {
        if (idx >= 0 && idx < listModel.getSize() ) {
            return listModel.getElementAt(idx);
        }
        return null;
    }

    public int getElementCount () {
        if (listModel != null)
            return listModel.getSize();

        return 0;
    }

    /**
     * Return the items in the list
     * @return a new list holding the items in their current order
     */
    public ArrayList <Object> getListItems () {
        ArrayList <Object> l = new ArrayList <Object>();
        for (int i = 0; i < listModel.getSize() ; i++) {
            l.add(listModel.getElementAt(i));
        }

        return l;
    }

    public JList getList () {
        return list;
    }

    public DefaultListModel getListModel () {
        return listModel;
    }

        /** Search if a specified object is in the list
     *
     * @param o object to find
     * @return the index if the object is in the list or -1.
     */
    public int findElementIndex (Object o) {
        // A null is never found. Matching is by reference first, then by equals.
        if (o == null)
            return -1;

        for (int i = 0; i < listModel.getSize(); ++i) {
            Object l = listModel.get(i);
            if (o == l || o.equals(l) ) {
                return i;
            }
        }

        return -1;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings({"unchecked", "rawtypes"}) 
    private void initComponents() {

        lblTitle = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        list = new javax.swing.JList();
        jPanel1 = new javax.swing.JPanel();
        btnPriorityUp = new javax.swing.JButton();
        btnPriorityDown = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        lblTitle.setText("Title");
        add(lblTitle, java.awt.BorderLayout.PAGE_START);

        list.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(list);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.setMaximumSize(new java.awt.Dimension(24, 24));
        jPanel1.setMinimumSize(new java.awt.Dimension(24, 24));
        jPanel1.setPreferredSize(new java.awt.Dimension(24, 100));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        btnPriorityUp.putClientProperty("JButton.buttonType", "square");
        btnPriorityUp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/selmevia/icons/TriangleUp.png"))); // NOI18N
        btnPriorityUp.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnPriorityUp.setMaximumSize(new java.awt.Dimension(32, 32));
        btnPriorityUp.setMinimumSize(new java.awt.Dimension(24, 24));
        btnPriorityUp.setPreferredSize(new java.awt.Dimension(28, 28));
        btnPriorityUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPriorityUpActionPerformed(evt);
            }
        });
        jPanel1.add(btnPriorityUp);

        btnPriorityDown.putClientProperty("JButton.buttonType", "square");
        btnPriorityDown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/selmevia/icons/TriangleDown.png"))); // NOI18N
        btnPriorityDown.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnPriorityDown.setMaximumSize(new java.awt.Dimension(32, 32));
        btnPriorityDown.setMinimumSize(new java.awt.Dimension(24, 24));
        btnPriorityDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPriorityDownActionPerformed(evt);
            }
        });
        jPanel1.add(btnPriorityDown);

        add(jPanel1, java.awt.BorderLayout.LINE_END);
    }// </editor-fold>//GEN-END:initComponents

    private void btnPriorityUpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPriorityUpActionPerformed
        // Acts on the current selection. With no selection the index is -1, which priorityUp
        // ignores.
        this.priorityUp(list.getSelectedIndex() );
    }//GEN-LAST:event_btnPriorityUpActionPerformed

    private void btnPriorityDownActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPriorityDownActionPerformed
        this.priorityDown(list.getSelectedIndex());
    }//GEN-LAST:event_btnPriorityDownActionPerformed

      /** Remove every occurrence of an item from the list.
     *
     * @param item
     */
    @Override
    public void removeItem (Object item) {
        // removeElement drops only the first equal item, so it is repeated until it reports false.
        if (item == null) {
            return;
        }

        boolean remove = removeElement (item);

        while (remove) { 
            remove = removeElement (item);
        }
    }


    /** Replace an item with another value
     * 
     * @param oldItem
     * @param newItem
     */
    @Override
    public void modifyItem (Object oldItem, Object newItem) {
        if (oldItem == null || listModel == null)
            return;

        // If the new item is null, remove the old item.
        if (newItem == null) {
            this.removeItem(oldItem);
            return;
        }

        // Do the replacement.
        // Treat each item as an independent object.
        // In other words, it is possible that after this
        // change there could be more than one equal object
        int idx = this.findElementIndex(oldItem);
        while(idx >= 0) {
             // Each occurrence is replaced at its own index, once, even when the new item equals
             // the old one. For example, [a,b,a] with a replaced by c becomes [c,b,c].
             // removeElementAt also moves the selection to the previous row.
             this.removeElementAt(idx);
             listModel.add(idx, newItem);
             idx = listModel.indexOf(oldItem, idx + 1);
        }
    }

    /** To be used before removing an item from list
     *
     * @param item
     * @return true if the item is in the list
     */
    @Override
    public boolean needRemove(Object item) {
        return this.contains(item);
    }

    /** Check if the specified old item must be replaced by the
     * new item. If both items are the same, it will not be replaced.
     *
     * @param oldItem
     * @param newItem
     * @return  True only if both items are not the same object and the old item is in the list.
     */
    @Override
    public boolean needModifyItem(Object oldItem, Object newItem) {
        // The same reference leaves nothing to replace, but the panel is repainted so the row
        // shows the object's current state.
        if (oldItem == newItem) {
            this.repaint();
            return false;
        }

        return this.contains(oldItem);
    }

    /**
     * Remove everything from the list
     */
    public void removeAllItems () {
        // Keeps the same model instance, so callers holding getListModel() still see this list.
        if (listModel != null)
            listModel.clear();
    }

    public void setEnableButtons (boolean b) {
        this.btnPriorityUp.setEnabled(b);
        this.btnPriorityDown.setEnabled(b);
    }

    public JButton getBtnPriorityDown () {
        return btnPriorityDown;
    }

    public JButton getBtnPriorityUp () {
        return this.btnPriorityUp;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnPriorityDown;
    private javax.swing.JButton btnPriorityUp;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JList list;
    // End of variables declaration//GEN-END:variables

}

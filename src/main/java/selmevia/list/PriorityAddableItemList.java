/*
 * A two-pane chooser: the left pane is an ItemAddableList of source items, and the right pane
 * holds a PriorityList of chosen items, with + and - buttons between them. One
 * DefaultPriorityAddableListModel backs both lists; setModel hands it both list components and
 * installs its source and selected sub-models into them. The + and - buttons call the model's
 * doInclude and doExclude. The constructor builds the components, registers listSelected as an
 * item-change listener on listSrc, turns on the delete prompt, then installs a fresh model, so
 * every instance starts with one.
 */
package selmevia.list;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;

import selmevia.list.itemAddableList.ItemAddableList;
import selmevia.list.priorityList.DefaultPriorityAddableListModel;
import selmevia.list.priorityList.PriorityList;

public class PriorityAddableItemList extends JPanel {
    
    /**
     * Shared data for both lists; setModel ignores null, so once the constructor installs a model
     * it stays set unless a subclass assigns the field directly.
     */
    protected DefaultPriorityAddableListModel model;
    protected boolean deletePrompt;

    public PriorityAddableItemList() {
        initComponents();
        listSrc.addItemChageListner(listSelected);
        // Must run after initComponents because it forwards the flag to listSrc, which does not
        // exist before then.
        setDeletePrompt(true);
        setModel(new DefaultPriorityAddableListModel());
    }
    
    /**
     * The same listener receives events from both buttons and from both child lists, so it can
     * tell them apart only by the event source.
     */
    public void addActionListener(ActionListener l) {
        btnExclude.addActionListener(l);
        btnInclude.addActionListener(l);
        listSelected.addActionListener(l);
        listSrc.addActionListener(l);
    }

    public boolean isDeletePrompt() {
        return deletePrompt;
    }

    /**
     * The flag is kept here and passed to listSrc.setAskWhenRemove, so the getter reports whatever
     * was last given to the source list.
     */
    public void setDeletePrompt(boolean deletePrompt) {
        this.deletePrompt = deletePrompt;
        listSrc.setAskWhenRemove(deletePrompt);
    }

    public DefaultPriorityAddableListModel getModel() {
        return model;
    }
    
    /**
     * Null objects are dropped silently, as are calls made before listSrc exists.
     */
    public void addSourceItem(Object obj) {
        if (listSrc != null && obj != null)
            listSrc.addElement(obj);
    }
    
    public void setTitles(String src, String sel) {
        if (listSrc != null)
            listSrc.setTitle(src);
        if (listSelected != null)
            listSelected.setTitle(sel);
    }
    
    /**
     * The font change is passed on to the child lists and buttons as well. The null checks matter
     * because the superclass constructor can call setFont while installing the look and feel,
     * before initComponents has created these fields.
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (listSrc != null)
            listSrc.setFont(font);
        if (listSelected != null)
            listSelected.setFont(font);
        if (btnExclude != null)
            btnExclude.setFont(font);
        if (btnInclude != null)
            btnInclude.setFont(font);
    }
    
    /**
     * With no model set, this returns a new empty list rather than null.
     */
    public ArrayList<Object> getAllListItems() {
        if (model != null)
            return model.getAllItems();
        else
            return new ArrayList<>();
    }
    
    /**
     * A null model, or the model already installed, is ignored, so repeating the call does not
     * rewire the lists. The model is first told about both components, and only then does each
     * component receive its sub-model.
     */
    public void setModel(DefaultPriorityAddableListModel model) {
        if (model == null || model == this.model)
            return;
        this.model = model;
        this.model.setListSrc(listSrc);
        this.model.setListSelected(listSelected);
        listSrc.setListModel(this.model.getSrcModel());
        listSelected.setListModel(this.model.getSelectedModel());
    }
    
    public ArrayList<Object> getSourceListItems() {
        return listSrc.getListItems();
    }
    
    public ArrayList<Object> getSelectedListItems() {
        return listSelected.getListItems();
    }
    
    public ItemAddableList getListSrc() {
        return listSrc;
    }

    public PriorityList getListSelected() {
        return listSelected;
    }
    
    /**
     * This also toggles the selected list's own buttons, not just the + and - buttons.
     */
    public void setEnableButtons(boolean b) {
        btnInclude.setEnabled(b);
        btnExclude.setEnabled(b);
        listSelected.setEnableButtons(b);
    }
    
    public JButton getBtnExclude() {
        return btnExclude;
    }

    public JButton getBtnInclude() {
        return btnInclude;
    }

    public JButton getBtnPriorityUp() {
        return listSelected.getBtnPriorityUp();
    }

    public JButton getBtnPriorityDown() {
        return listSelected.getBtnPriorityDown();
    }

    public JButton getBtnAddItem() {
        return listSrc.getBtnAdd();
    }

    public JButton getBtnRemoveItem() {
        return listSrc.getBtnRemove();
    }

    public JButton getBtnModifyItem() {
        return listSrc.getBtnModify();
    }

    /**
     * Layout: a split pane with listSrc on the left; on the right, a column of + and - buttons
     * sits between two 4-pixel gutters, beside listSelected.
     */
    private void initComponents() {

        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel1 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnInclude = new javax.swing.JButton();
        btnExclude = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        listSelected = new selmevia.list.priorityList.PriorityList();
        listSrc = new selmevia.list.itemAddableList.ItemAddableList();

        setLayout(new java.awt.BorderLayout());

        jSplitPane1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // A weight of 0.5 splits any extra width equally between the two panes when the component
        // is resized.
        jSplitPane1.setResizeWeight(0.5);

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new java.awt.BorderLayout());

        // 4-pixel gutters on each side of the button column, whose height can stretch freely.
        jPanel6.setMaximumSize(new java.awt.Dimension(4, Short.MAX_VALUE));
        jPanel6.setMinimumSize(new java.awt.Dimension(4, 10));
        jPanel6.setPreferredSize(new java.awt.Dimension(4, 10));
        jPanel5.add(jPanel6, java.awt.BorderLayout.WEST);

        // A vertical box in which the empty BorderLayout panels above and below the buttons can
        // grow, taking the spare height so the buttons stay in the middle.
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.Y_AXIS));

        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel2.add(jPanel4);

        // This client property asks look-and-feels that recognise it to draw a square button;
        // other look-and-feels ignore it.
        btnInclude.putClientProperty("JButton.buttonType", "square");
        btnInclude.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 10)); // NOI18N
        btnInclude.setText("+");
        btnInclude.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Fixing the maximum size at 24x24 stops BoxLayout from stretching the button to the width
        // of the column.
        btnInclude.setMaximumSize(new java.awt.Dimension(24, 24));
        btnInclude.setMinimumSize(new java.awt.Dimension(24, 24));
        btnInclude.setPreferredSize(new java.awt.Dimension(24, 24));
        btnInclude.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIncludeActionPerformed(evt);
            }
        });
        jPanel2.add(btnInclude);

        btnExclude.putClientProperty("JButton.buttonType", "square");
        btnExclude.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 10)); // NOI18N
        btnExclude.setText("-");
        btnExclude.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnExclude.setMaximumSize(new java.awt.Dimension(24, 24));
        btnExclude.setMinimumSize(new java.awt.Dimension(24, 24));
        btnExclude.setPreferredSize(new java.awt.Dimension(24, 24));
        btnExclude.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcludeActionPerformed(evt);
            }
        });
        jPanel2.add(btnExclude);

        jPanel3.setLayout(new java.awt.BorderLayout());
        jPanel2.add(jPanel3);

        jPanel5.add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel7.setMaximumSize(new java.awt.Dimension(4, Short.MAX_VALUE));
        jPanel7.setMinimumSize(new java.awt.Dimension(4, 10));
        jPanel7.setPreferredSize(new java.awt.Dimension(4, 10));
        jPanel5.add(jPanel7, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel5, java.awt.BorderLayout.LINE_START);
        jPanel1.add(listSelected, java.awt.BorderLayout.CENTER);

        jSplitPane1.setRightComponent(jPanel1);
        jSplitPane1.setLeftComponent(listSrc);

        add(jSplitPane1, java.awt.BorderLayout.CENTER);
    }

    /**
     * The model's doInclude performs the transfer; the click does nothing when no model is set.
     */
    private void btnIncludeActionPerformed(ActionEvent evt) {
        if (model != null)
            model.doInclude();
    }

    /**
     * The model's doExclude performs the reverse transfer, under the same no-model guard as the
     * include button.
     */
    private void btnExcludeActionPerformed(ActionEvent evt) {
        if (model != null)
            model.doExclude();
    }

    private javax.swing.JButton btnExclude;
    private javax.swing.JButton btnInclude;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JSplitPane jSplitPane1;
    private selmevia.list.priorityList.PriorityList listSelected;
    private selmevia.list.itemAddableList.ItemAddableList listSrc;
}

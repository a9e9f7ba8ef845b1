/*
 * A panel with a title label, a non-editable preset combo box, and add and remove buttons. The add
 * button gets an unused default name, asks the editor for a new PresetItem seeded with the
 * selected preset's names, then appends it and selects it. The remove button deletes the selected
 * entry unless it is a protected item, and asks first when askRemove is set. Callers can install a
 * shared model with setModel and can listen to the combo box and both buttons through
 * addActionListener.
 */
package selmevia.presetComboBox;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import kiwa.common.ProtectedItem;

import selmevia.UIUtil;
import selmevia.common.ProtectedItemBoldCellRenderer;

public class PresetComboBox extends javax.swing.JPanel {

    /**
     * Always the model installed in cbPreset; generateNewItemName, the remove handler and
     * showRemoveAskMessage read it rather than the combo box.
     */
    protected DefaultComboBoxModel model = null;
    /**
     * When true, removal waits for a yes in a confirmation dialog; when false, the entry is
     * removed at once.
     */
    protected boolean askRemove = true;
    protected AbstractPresetComboBoxEditor editor = null;

    public PresetComboBox() {
        initComponents();
        cbPreset.setEditable(false);
        cbPreset.setRenderer(new ProtectedItemBoldCellRenderer());
        // Replaces the four-string model that initComponents installs, so the box starts empty.
        model = new DefaultComboBoxModel();
        cbPreset.setModel(model);
        askRemove = true;
        // A client property read by the macOS Aqua look and feel, which draws these buttons
        // square.
        btnAdd.putClientProperty("JButton.buttonType", "square");
        btnRemove.putClientProperty("JButton.buttonType", "square");
        // setEditor replaces this editor; setting null turns the add button into a no-op.
        editor = new DefaultPresetComboBoxEditor();
    }

    public void setEditor(AbstractPresetComboBoxEditor editor) {
        this.editor = editor;
    }

    public AbstractPresetComboBoxEditor getEditor() {
        return this.editor;
    }

    public void setAskRemove(boolean askRemove) {
        this.askRemove = askRemove;
    }

    public boolean isAskRemove() {
        return askRemove;
    }

    public void setModel(DefaultComboBoxModel model) {
        this.model = model;
        if (cbPreset != null) {
            cbPreset.setModel(model);
            // The resize is deferred on the event dispatch thread so it runs after the new model
            // is in place, and revalidate lets the layout react to it.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    UIUtil.resizeComboBox(cbPreset, 16, 4);
                    revalidate();
                }
            });
        }
    }

    @Override
    public void setFont(Font font) {
        // setFont can run while the JPanel constructor installs its UI, before initComponents has
        // created the children, so each child is null-checked.
        if (font != null) {
            if (this.lblTitle != null) {
                lblTitle.setFont(font);
            }
            if (this.cbPreset != null) {
                this.cbPreset.setFont(font);
            }
            if (this.btnAdd != null) {
                this.btnAdd.setFont(font);
            }
            if (this.btnRemove != null) {
                this.btnRemove.setFont(font);
            }
        }
        super.setFont(font);
    }

    public void setTitle(String title) {
        this.lblTitle.setText(title);
    }

    public boolean showRemoveAskMessage() {
        // With nothing selected there is nothing to confirm, so it returns false without showing a
        // dialog.
        if (this.model.getSelectedItem() == null) {
            return false;
        }
        int result = JOptionPane.showConfirmDialog(btnRemove,
                String.format(UIUtil.getString("askRemoveFmt"),
                this.model.getSelectedItem().toString()),
                UIUtil.getString("askRemoveDlgTitle"),
                JOptionPane.YES_NO_OPTION);
        // Closing the dialog counts as no, the same as choosing no.
        return (result == JOptionPane.YES_OPTION);
    }

    /**
     * Tries the format with 1, 2, 3 and so on until contains finds no entry with that name. With
     * entries named for 1 and 2, it returns the name for 3. Only the current model is checked, so
     * the name of a deleted entry can be used again.
     */
    protected String generateNewItemName() {
        int i = 1;
        String fmt = UIUtil.getString("newItemDefaultNameFmt");
        String name = String.format(fmt, i++);
        while (contains(name)) {
            name = String.format(fmt, i++);
        }
        return name;
    }

    private boolean contains(String name) {
        if (name == null) {
            return false;
        }
        for (int i = 0; i < model.getSize(); ++i) {
            Object o = model.getElementAt(i);
            if (o != null) {
                // Matches by identity or by string form, so PresetItem entries are compared
                // through their toString.
                if (o == name || name.equals(o.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    public PresetItem getSelectedPresetItem() {
        Object o = this.cbPreset.getSelectedItem();
        if (o instanceof PresetItem) {
            return (PresetItem) o;
        }
        return null;
    }

    /**
     * One listener is added to the combo box and to both buttons, so it has to tell them apart by
     * event source, for example with getBtnAdd and getBtnRemove.
     */
    public void addActionListener(ActionListener l) {
        this.cbPreset.addActionListener(l);
        btnAdd.addActionListener(l);
        btnRemove.addActionListener(l);
    }

    public JComboBox getCbPreset() {
        return cbPreset;
    }

    public JButton getBtnAdd() {
        return btnAdd;
    }

    public JButton getBtnRemove() {
        return btnRemove;
    }

    /**
     * PresetPriorityAddableListModel calls this after its loads and edits change the entries.
     */
    public void resizeComboBox() {
        UIUtil.resizeComboBox(cbPreset, 16, 4);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        cbPreset = new javax.swing.JComboBox();
        lblTitle = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        btnAdd = new javax.swing.JButton();
        btnRemove = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        cbPreset.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cbPreset.setMinimumSize(new java.awt.Dimension(64, 27));
        cbPreset.setPreferredSize(new java.awt.Dimension(64, 27));
        add(cbPreset, java.awt.BorderLayout.CENTER);

        // The label text comes from the selmevia/resources bundle; a missing key makes getString
        // throw MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("selmevia/resources");
        lblTitle.setText(bundle.getString("preset"));   // NOI18N
        add(lblTitle, java.awt.BorderLayout.BEFORE_LINE_BEGINS);

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        btnAdd.setText("+");
        btnAdd.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnAdd.setMaximumSize(new java.awt.Dimension(24, 24));
        btnAdd.setMinimumSize(new java.awt.Dimension(24, 24));
        btnAdd.setPreferredSize(new java.awt.Dimension(24, 24));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        jPanel1.add(btnAdd);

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

        add(jPanel1, java.awt.BorderLayout.AFTER_LINE_ENDS);
    }// </editor-fold>//GEN-END:initComponents

private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
    if (this.editor == null) {
        return;
    }
    // The editor's dialog is parented to the add button.
    this.editor.setOwnerComponent(this.btnAdd);
    // The new preset starts from a copy of the selected preset's names. It starts with none when
    // nothing is selected or the selection is not a PresetItem.
    Object o = this.editor.addEditor(generateNewItemName(), this.getSelectedPresetItem());
    // A null result means the user cancelled, and the model is left untouched.
    if (o != null) {
        model.addElement(o);
        UIUtil.resizeComboBox(this.cbPreset, 16, 4);
        // Selecting the new entry changes the model's selection, which makes the combo box fire an
        // action event to listeners added through addActionListener.
        this.model.setSelectedItem(o);
    }
}//GEN-LAST:event_btnAddActionPerformed

private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoveActionPerformed
    Object obj = model.getSelectedItem();
    if (obj == null) {
        return;
    }
    // Protected entries are refused with a message whatever askRemove says.
    if (obj instanceof ProtectedItem && ((ProtectedItem) obj).isProtected()) {
        JOptionPane.showMessageDialog(this.btnRemove,
                String.format(UIUtil.getString("protectedItemMsgFmt"),
                obj.toString()));
        return;
    }
    if (askRemove) {
        if (showRemoveAskMessage()) {
            model.removeElement(obj);
        }
    } else {
        model.removeElement(obj);
    }
    // Runs whether or not anything was removed.
    UIUtil.resizeComboBox(this.cbPreset, 16, 4);
}//GEN-LAST:event_btnRemoveActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnRemove;
    private javax.swing.JComboBox cbPreset;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblTitle;
    // End of variables declaration//GEN-END:variables
}

/*
 * Shows a modal confirmation dialog owned by the main frame from GlobalVariables, with an optional
 * icon, a message label and two buttons whose captions can be replaced. The static show method
 * builds the dialog, blocks in setVisible(true) until a button or the window close ends it, then
 * reads exitCondition. That field starts as CANCEL, so closing the window without pressing a
 * button also reports CANCEL. The parent argument is used only for positioning and never becomes
 * the owner.
 */
package selmevia.dialog;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import kiwa.common.GlobalVariables;

import selmevia.common.MultiLineLabelUI;

public class AskingOKCancelDialog extends JDialog {

    public static final int OK = 1;
    public static final int CANCEL = 0;
    /**
     * The result read once the dialog has closed; each button handler writes OK or CANCEL into it
     * before disposing.
     */
    protected int exitCondition;

    /**
     * A null or empty ok, cancel or msg keeps the default text from initComponents, and a null
     * icon leaves the icon label empty; a null title is skipped, but an empty title is applied.
     */
    public AskingOKCancelDialog(final Component parent, final ImageIcon icon, final String title, final String msg, final String ok, final String cancel) {
        super(GlobalVariables.INSTANCE.getMainFrame(), true);
        initComponents();
        // Set after initComponents so the default result is CANCEL; closing through the window
        // frame disposes the dialog without running either handler.
        this.exitCondition = CANCEL;
        if (ok != null && ok.length() > 0) {
            btnOK.setText(ok);
        }
        if (cancel != null && cancel.length() > 0) {
            btnCancel.setText(cancel);
        }
        if (icon != null) {
            lblIcon.setIcon(icon);
        }
        // The label's UI is replaced before the message is set, so the new UI is already in place
        // when the text is laid out.
        lblText.setUI(new MultiLineLabelUI());
        if (msg != null && msg.length() > 0) {
            lblText.setText(msg);
        }
        if (title != null) {
            setTitle(title);
        }
        // pack has to follow the caption, icon and message changes so the size fits the final
        // content, and positioning comes after because it depends on that size.
        this.pack();
        // Without a parent, the platform chooses where the dialog appears.
        if (parent != null)
            this.setLocationRelativeTo(parent);
        else
            this.setLocationByPlatform(true);
        this.setResizable(false);
    }

    public int getExitCondition() {
        return exitCondition;
    }

    /**
     * Returns OK or CANCEL; because the dialog is modal, getExitCondition runs only after
     * setVisible returns, which happens once the dialog is hidden or disposed.
     */
    public static int show(final Component parent, final ImageIcon icon, final String title, final String msg, final String ok, final String cancel) {
        final AskingOKCancelDialog dlg = new AskingOKCancelDialog(parent, icon, title, msg, ok, cancel);
        dlg.setVisible(true);
        return dlg.getExitCondition();
    }

    /**
     * Layout: icon on the west, message in the centre framed by four 8x8 spacer panels, and the
     * buttons right-aligned along the bottom with Cancel placed before OK.
     */
    private void initComponents() {

        lblIcon = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        lblText = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        btnCancel = new javax.swing.JButton();
        btnOK = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        lblIcon.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(lblIcon, java.awt.BorderLayout.WEST);

        jPanel1.setLayout(new java.awt.BorderLayout());

        lblText.setText("jLabel1");
        jPanel1.add(lblText, java.awt.BorderLayout.CENTER);

        jPanel3.setMaximumSize(new java.awt.Dimension(8, 8));
        jPanel3.setMinimumSize(new java.awt.Dimension(8, 8));
        jPanel3.setPreferredSize(new java.awt.Dimension(8, 8));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));
        jPanel1.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        jPanel4.setMaximumSize(new java.awt.Dimension(8, 8));
        jPanel4.setMinimumSize(new java.awt.Dimension(8, 8));
        jPanel4.setPreferredSize(new java.awt.Dimension(8, 8));
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));
        jPanel1.add(jPanel4, java.awt.BorderLayout.LINE_START);

        jPanel5.setMaximumSize(new java.awt.Dimension(8, 8));
        jPanel5.setMinimumSize(new java.awt.Dimension(8, 8));
        jPanel5.setPreferredSize(new java.awt.Dimension(8, 8));
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.LINE_AXIS));
        jPanel1.add(jPanel5, java.awt.BorderLayout.PAGE_END);

        jPanel6.setMaximumSize(new java.awt.Dimension(8, 8));
        jPanel6.setMinimumSize(new java.awt.Dimension(8, 8));
        jPanel6.setPreferredSize(new java.awt.Dimension(8, 8));
        jPanel6.setLayout(new javax.swing.BoxLayout(jPanel6, javax.swing.BoxLayout.LINE_AXIS));
        jPanel1.add(jPanel6, java.awt.BorderLayout.LINE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        btnCancel.setText("Cancel");
        // Cancel cannot become the root pane's default button, so it is never the button triggered
        // by Enter.
        btnCancel.setDefaultCapable(false);
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        jPanel2.add(btnCancel);

        btnOK.setText("OK");
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
        jPanel2.add(btnOK);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pack();
    }

    /**
     * Both handlers record the result before dispose, so show reads the value that matches the
     * button pressed.
     */
    private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {
        exitCondition = OK;
        this.dispose();
    }

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {
        exitCondition = CANCEL;
        this.dispose();
    }

    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOK;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JLabel lblIcon;
    private javax.swing.JLabel lblText;

}

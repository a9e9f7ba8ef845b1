/*
 * Panel that shows a color-coded editor in a scroll pane, with a label below it giving the count
 * of pieces that satisfy a rule. Each document edit, and each change of rule or delimiters, goes
 * through updateVerification. That method sets the coder's range from the changed offset to the
 * document end, rebuilds the coder's element list, queues a label update on the Swing event thread
 * and repaints. Nothing is verified until a non-null rule is set, and the work happens only while
 * the editor's coder is a VerifyingTextColorCoder, which the constructor installs.
 */
package selmevia.verifyingPreview;

import java.awt.Font;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import selmevia.UIUtil;

public class VerifyingTextAreaPanel extends javax.swing.JPanel implements DocumentListener
{

    protected String delimiters;

    protected VerifyingRuleItem verifyingRule;

    public VerifyingTextAreaPanel()
    {
        this.initComponents();
        this.txtPreview.getColorCodedEditorKit().setUseHighliterForSelection(false);
        this.txtPreview.setColorCoder(new VerifyingTextColorCoder(txtPreview));
        // The count starts at zero because the rule is still null, so no verification has run.
        this.lblOutput.setText(String.format(UIUtil.getString("verifyingAreaTextFmt"), 0));
        this.verifyingRule = null;
        // The listener is added last, after the coder is in place, so every later edit reaches
        // updateVerification with a coder ready.
        this.txtPreview.getDocument().addDocumentListener(this);
    }

    public String getDelimiters()
    {
        return delimiters;
    }

    public void setVerifyingRule(VerifyingRuleItem verifyingRule)
    {
        this.verifyingRule = verifyingRule;
        if (txtPreview.getColorCoder() instanceof VerifyingTextColorCoder)
        {
            ((VerifyingTextColorCoder)txtPreview.getColorCoder()).setVerifyingRule(this.verifyingRule);
        }
        // Offset 0 re-verifies the whole text against the new rule. Passing null makes this and
        // every later update return early, leaving the old colors and count in place.
        updateVerification(0);
    }

    public void setDelimiters(String delimiters)
    {
        this.delimiters = delimiters;
        if (txtPreview.getColorCoder() instanceof VerifyingTextColorCoder)
        {
            ((VerifyingTextColorCoder)txtPreview.getColorCoder()).setDelimiterREs(this.delimiters);
        }
        // setDelimiterREs has already rebuilt the coder's elements; this call refreshes the label,
        // and it does so only when a rule is set.
        updateVerification(0);
    }

    public void setText(String text)
    {
        // The field can still be null if this runs during superclass construction, before
        // initComponents assigns it.
        if (this.txtPreview != null)
        {
            this.txtPreview.setText(text);
        }
    }

    @Override
    public void setFont(Font font)
    {
        // The JPanel constructor can call setFont before initComponents runs, hence the null
        // checks on both children.
        super.setFont(font);
        if (this.txtPreview != null)
        {
            this.txtPreview.setFont(font);
        }
        if (this.lblOutput != null)
        {
            this.lblOutput.setFont(font);
        }
    }

    /**
     * Reads the matching count from the coder only when run, so the label shows the count as it
     * stands at that moment.
     */
    protected class UpdateRunner implements Runnable
    {

        VerifyingTextColorCoder c;

        public UpdateRunner(VerifyingTextColorCoder c)
        {
            this.c = c;
        }

        public void run()
        {
            String fmt = UIUtil.getString("verifyingAreaTextFmt");
            lblOutput.setText(String.format(fmt, c.getMatchingCount()));

        }
    }

    /**
     * For example, typing at offset 12 in a 40-character document sets the range to (12, 40), and
     * the coder rescans from the element that holds offset 12.
     */
    public void updateVerification(int startOffset)
    {
        if (this.verifyingRule == null)
        {
            return;
        }

        if (this.txtPreview.getColorCoder() instanceof VerifyingTextColorCoder)
        {
            VerifyingTextColorCoder c = (VerifyingTextColorCoder)this.txtPreview.getColorCoder();
            c.setRange(startOffset, txtPreview.getDocument().getLength());
            c.updateColorCoder();
            // Deferred with invokeLater so the label changes after the current document
            // notification has finished.
            SwingUtilities.invokeLater(new UpdateRunner(c));
            this.repaint();
        }
    }

    private void initComponents()
    {

        lblOutput = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtPreview = new selmevia.text.colorCoded.ColorCodedEditor();

        setLayout(new java.awt.BorderLayout());

        lblOutput.setText(String.format(UIUtil.getString("verifyingAreaTextFmt"), 0));
        lblOutput.setText("0 matches found.");
        add(lblOutput, java.awt.BorderLayout.PAGE_END);

        jScrollPane1.setViewportView(txtPreview);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }

    public void insertUpdate(DocumentEvent e)
    {
        // For a removal, the offset is where the deleted text began, which is now the first
        // position after the cut.
        updateVerification(e.getOffset());
    }

    public void removeUpdate(DocumentEvent e)
    {
        updateVerification(e.getOffset());
    }

    public void changedUpdate(DocumentEvent e)
    {
        // Attribute-only changes also trigger a rescan, from the offset where they start.
        updateVerification(e.getOffset());
    }
    // Variables declaration - do not modify
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblOutput;
    private selmevia.text.colorCoded.ColorCodedEditor txtPreview;
    // End of variables declaration

    public String getText()
    {
        if (this.txtPreview != null)
        {
            return this.txtPreview.getText();
        }
        // Before the editor exists, the text is reported as empty.
        return "";
    }
}

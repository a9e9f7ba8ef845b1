package selmevia.about;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.FileInputStream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

public class SIMAboutPanel extends JPanel {
    
    /** Creates new form SIMAboutPanel */
    public SIMAboutPanel() {
        initComponents();
    }
    
    
    public void setVersionString(String version) {
        // A null version shows the placeholder 0.0.0 instead of an empty label.
        if (version == null) {
            version = "0.0.0";
        }
        
        lblVersionString.setText(version);
    }
    
    public void setIcon(ImageIcon icon) {
        lblIcon.setIcon(icon);
    }
    
    public void setCopyrightString(String cpr) {
        if (cpr == null) {
            cpr = "";
        }
        
        lblCopyright.setText(cpr);
    }
    
    public void setEULAFilename(String filename) {
        // The RTF file is parsed into a fresh styled document, which then replaces the pane's
        // content.
        RTFEditorKit rtf = new RTFEditorKit();
        DefaultStyledDocument doc = new DefaultStyledDocument();
        
        try (FileInputStream in = new FileInputStream(filename)) {
            rtf.read(in, doc, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // setEditorKit installs a new empty document from the kit, so setDocument has to come
        // after it or the loaded text would be replaced.
        txtEULA.setEditorKit(rtf);
        txtEULA.setDocument(doc);
        
        // Moves the caret back to the start so the top of the license is in view first.
        txtEULA.setCaretPosition(0);
    }
    
    public void setApplicationName(String name) {
        lblTitle.setText(name);
    }
    
    
    // This method is called from within the constructor to
    // initialize the form.
    private void initComponents() {
        
        // All components are created first so the layout code below can refer to any of them.
        jPanel1 = new JPanel();
        lblIcon = new JLabel();
        pnlGap = new JPanel();
        jPanel3 = new JPanel();
        lblTitle = new JLabel();
        pnlGap1 = new JPanel();
        pnlVersion = new JPanel();
        pnlGap3 = new JPanel();
        pnlGap4 = new JPanel();
        lblVersionString = new JLabel();
        jScrollPane1 = new JScrollPane();
        txtEULA = new JTextPane();
        jPanel2 = new JPanel();
        pnlGap5 = new JPanel();
        lblCopyright = new JLabel();
        
        setLayout(new BorderLayout());
        
        // jPanel1 holds the icon in its center, a spacer above it and the title and version block
        // below it.
        jPanel1.setLayout(new BorderLayout());
        
        lblIcon.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel1.add(lblIcon, BorderLayout.CENTER);
        
        // An empty spacer: its GroupLayout asks for 259 by 8 pixels, allows shrinking to 0 and
        // stretching up to Short.MAX_VALUE, and in the PAGE_START slot BorderLayout uses the
        // preferred height of 8 as the gap above the icon.
        pnlGap.setMaximumSize(new Dimension(Short.MAX_VALUE, 8));
        pnlGap.setMinimumSize(new Dimension(100, 8));
        org.jdesktop.layout.GroupLayout pnlGapLayout = new org.jdesktop.layout.GroupLayout(pnlGap);
        pnlGap.setLayout(pnlGapLayout);
        pnlGapLayout.setHorizontalGroup(
            pnlGapLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 259, Short.MAX_VALUE)
            );
        pnlGapLayout.setVerticalGroup(
            pnlGapLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
            );
        jPanel1.add(pnlGap, BorderLayout.PAGE_START);
        
        // jPanel3 stacks a spacer, the bold title and the version panel from top to bottom.
        jPanel3.setLayout(new BorderLayout());
        
        lblTitle.setFont(new Font("Lucida Grande", Font.BOLD, 14));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel3.add(lblTitle, BorderLayout.CENTER);
        
        // The minimum and maximum sizes say 16, but BorderLayout uses the preferred height, which
        // the GroupLayout below makes 8.
        pnlGap1.setMaximumSize(new Dimension(Short.MAX_VALUE, 16));
        pnlGap1.setMinimumSize(new Dimension(100, 16));
        org.jdesktop.layout.GroupLayout pnlGap1Layout = new org.jdesktop.layout.GroupLayout(pnlGap1);
        pnlGap1.setLayout(pnlGap1Layout);
        pnlGap1Layout.setHorizontalGroup(
            pnlGap1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 259, Short.MAX_VALUE)
            );
        pnlGap1Layout.setVerticalGroup(
            pnlGap1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
            );
        jPanel3.add(pnlGap1, BorderLayout.PAGE_START);
        
        // pnlVersion holds the version label between the spacers pnlGap3 and pnlGap4.
        pnlVersion.setMaximumSize(new Dimension(Short.MAX_VALUE, 16));
        pnlVersion.setMinimumSize(new Dimension(100, 16));
        pnlVersion.setLayout(new BorderLayout());
        
        pnlGap3.setMaximumSize(new Dimension(Short.MAX_VALUE, 16));
        pnlGap3.setMinimumSize(new Dimension(100, 16));
        org.jdesktop.layout.GroupLayout pnlGap3Layout = new org.jdesktop.layout.GroupLayout(pnlGap3);
        pnlGap3.setLayout(pnlGap3Layout);
        pnlGap3Layout.setHorizontalGroup(
            pnlGap3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 259, Short.MAX_VALUE)
            );
        pnlGap3Layout.setVerticalGroup(
            pnlGap3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
            );
        // pnlGap3 and pnlGap4 give 8 pixels of space above and below the version text.
        pnlVersion.add(pnlGap3, BorderLayout.NORTH);
        
        pnlGap4.setMaximumSize(new Dimension(Short.MAX_VALUE, 16));
        pnlGap4.setMinimumSize(new Dimension(100, 16));
        org.jdesktop.layout.GroupLayout pnlGap4Layout = new org.jdesktop.layout.GroupLayout(pnlGap4);
        pnlGap4.setLayout(pnlGap4Layout);
        pnlGap4Layout.setHorizontalGroup(
            pnlGap4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 259, Short.MAX_VALUE)
            );
        pnlGap4Layout.setVerticalGroup(
            pnlGap4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
            );
        pnlVersion.add(pnlGap4, BorderLayout.SOUTH);
        
        lblVersionString.setFont(new Font("Lucida Grande", Font.PLAIN, 10));
        lblVersionString.setHorizontalAlignment(SwingConstants.CENTER);
        pnlVersion.add(lblVersionString, BorderLayout.CENTER);
        
        jPanel3.add(pnlVersion, BorderLayout.SOUTH);
        
        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        
        add(jPanel1, BorderLayout.NORTH);
        
        jScrollPane1.setMinimumSize(new Dimension(23, 132));
        
        // Read-only, so the user cannot change the license text.
        txtEULA.setEditable(false);
        // A fixed preferred height of 128 sets how tall the pane reports itself to the scroll
        // pane, whatever the length of the text.
        txtEULA.setMinimumSize(new Dimension(0, 128));
        txtEULA.setPreferredSize(new Dimension(0, 128));
        jScrollPane1.setViewportView(txtEULA);
        
        add(jScrollPane1, BorderLayout.CENTER);
        
        jPanel2.setMinimumSize(new Dimension(100, 48));
        jPanel2.setPreferredSize(new Dimension(100, 48));
        jPanel2.setLayout(new BorderLayout());
        
        pnlGap5.setMaximumSize(new Dimension(Short.MAX_VALUE, 16));
        pnlGap5.setMinimumSize(new Dimension(100, 16));
        org.jdesktop.layout.GroupLayout pnlGap5Layout = new org.jdesktop.layout.GroupLayout(pnlGap5);
        pnlGap5.setLayout(pnlGap5Layout);
        pnlGap5Layout.setHorizontalGroup(
            pnlGap5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 259, Short.MAX_VALUE)
            );
        pnlGap5Layout.setVerticalGroup(
            pnlGap5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 13, Short.MAX_VALUE)
            );
        jPanel2.add(pnlGap5, BorderLayout.NORTH);
        
        lblCopyright.setFont(new Font("Lucida Grande", Font.PLAIN, 10));
        lblCopyright.setHorizontalAlignment(SwingConstants.CENTER);
        lblCopyright.setVerticalAlignment(SwingConstants.TOP);
        jPanel2.add(lblCopyright, BorderLayout.CENTER);
        
        add(jPanel2, BorderLayout.SOUTH);
        
    }
    
    
    // Variables declaration - do not modify
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JLabel lblCopyright;
    private JLabel lblIcon;
    private JLabel lblTitle;
    private JLabel lblVersionString;
    private JPanel pnlGap;
    private JPanel pnlGap1;
    private JPanel pnlVersion;
    private JPanel pnlGap3;
    private JPanel pnlGap4;
    private JPanel pnlGap5;
    private JTextPane txtEULA;
    // End of variables declaration
    
}

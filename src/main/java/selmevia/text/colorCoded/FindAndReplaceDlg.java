/*
 * Modal dialog that collects a search string and a replacement string and hands them to a
 * ColorCodedEditor. setTextComponent must be called with a non-null editor before any button is
 * pressed, because every button handler calls the editor directly. Each of the four buttons calls
 * one editor method (findNext, findPrevious, replace or replaceAll) with the field contents and
 * then disposes the dialog. Pressing Escape or closing the window also disposes it. Labels and the
 * title come from the "selmevia/resources" bundle.
 */
package selmevia.text.colorCoded;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Description: {@link javax.swing.JDialog jDialog} for a find and replace function
 */
public class FindAndReplaceDlg extends javax.swing.JDialog
{

	/**
	 * Editor that every button handler forwards to; it is only set through setTextComponent.
	 */
	protected ColorCodedEditor textComponent;
   private javax.swing.JButton btnFindNext;
   private javax.swing.JButton btnFindPrevious;
   private javax.swing.JButton btnReplace;
   private javax.swing.JButton btnReplaceAll;
   private javax.swing.JLabel lblFind;
   private javax.swing.JLabel lblReplace;
   private javax.swing.JTextField txtFind;
   private javax.swing.JTextField txtReplace;


   /** Creates new form FindAndReplaceDlg */
   public FindAndReplaceDlg( Frame parent, boolean modal )
   {
      super( parent, modal );
      initComponents();

   }
	
	
	/**
	 * Fills the find field with the editor's current selection, or an empty string when nothing is
	 * selected. The replace field is always cleared. With a null editor, the find field keeps
	 * whatever text it held before.
	 */
	public void setTextComponent(ColorCodedEditor textComponent) {
		this.textComponent = textComponent;
		if (this.textComponent!=null) {
			String selected = this.textComponent.getSelectedText();
			if (selected==null)
				selected = "";
			this.txtFind.setText(selected);
		}
		
		this.txtReplace.setText("");
	}	

	/**
	 * JDialog calls this while it is being constructed, so Escape is bound before initComponents
	 * runs. WHEN_IN_FOCUSED_WINDOW makes the binding fire whichever child has focus, and it
	 * disposes the dialog the same way the buttons do.
	 */
	protected JRootPane createRootPane() {
		ActionListener actionListener = new ActionListener() {
		  public void actionPerformed(ActionEvent actionEvent) {
		    dispose();
		  }
		};
		
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		JRootPane rp = new JRootPane();
		rp.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rp;
	}

   /** This method is called from within the constructor to
    * initialize the form.
    */
   @SuppressWarnings( "unchecked" )
   // <editor-fold defaultstate="collapsed" desc="Generated Code">
   private void initComponents()
   {
      this.txtFind = new javax.swing.JTextField();
      this.lblFind = new javax.swing.JLabel();
      this.lblReplace = new javax.swing.JLabel();
      this.txtReplace = new javax.swing.JTextField();
      this.btnFindNext = new javax.swing.JButton();
      this.btnFindPrevious = new javax.swing.JButton();
      this.btnReplaceAll = new javax.swing.JButton();
      this.btnReplace = new javax.swing.JButton();

      // Closing through the window frame disposes the dialog rather than hiding it, matching
      // Escape and the buttons.
      this.setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
      // getBundle and each getString throw MissingResourceException if the bundle or a key is
      // absent, so every key used below must exist.
      ResourceBundle bundle = ResourceBundle.getBundle( "selmevia/resources");
      this.setTitle( bundle.getString( "FindDlgTitle" ) );
      this.setFont( new java.awt.Font( "Courier", Font.PLAIN, 10 ) );
      this.setLocationByPlatform( true );
      // This overrides the modal argument passed to the constructor, so the dialog always ends up
      // modal.
      this.setModal( true );
      this.setResizable( false );

      this.lblFind.setText( bundle.getString( "FindDlgFindLabel" ) );

      this.lblReplace.setText( bundle.getString( "FindDlgReplaceLabel" ) );

      this.btnFindNext.setText(bundle.getString( "FindDlgNextButton" ) );
      // Each button gets an anonymous listener that only delegates to a private handler, keeping
      // the behaviour in named methods.
      this.btnFindNext.addActionListener( new java.awt.event.ActionListener()
      {

         public void actionPerformed( java.awt.event.ActionEvent evt )
         {
            btnFindNextActionPerformed( evt );
         }
      } );

      this.btnFindPrevious.setText(bundle.getString( "FindDlgPreviousButton" ) );
      this.btnFindPrevious.addActionListener( new java.awt.event.ActionListener()
      {

         public void actionPerformed( java.awt.event.ActionEvent evt )
         {
            btnFindPreviousActionPerformed( evt );
         }
      } );

      this.btnReplaceAll.setText( bundle.getString( "FindDlgReplaceAllButton" ) );
      this.btnReplaceAll.addActionListener( new java.awt.event.ActionListener()
      {

         public void actionPerformed( java.awt.event.ActionEvent evt )
         {
            btnReplaceAllActionPerformed( evt );
         }
      } );

      this.btnReplace.setText( bundle.getString( "FindDlgReplaceButton" ) );
      this.btnReplace.addActionListener( new java.awt.event.ActionListener()
      {

         public void actionPerformed( java.awt.event.ActionEvent evt )
         {
            btnReplaceActionPerformed( evt );
         }
      } );

      // GroupLayout from the org.jdesktop.layout library. Horizontally, the two labels share a
      // right-aligned column. The text fields start at 391 pixels and can stretch to
      // Short.MAX_VALUE. The four buttons sit in one right-aligned row in the order Replace All,
      // Replace, Previous, Next.
      org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout( this.getContentPane() );
      this.getContentPane().setLayout( layout );
      layout.setHorizontalGroup( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING ).add( layout.createSequentialGroup().addContainerGap().add( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING ).add( layout.createSequentialGroup().add( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.TRAILING ).add( this.lblFind ).add( this.lblReplace ) ).addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED ).add( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING ).add( this.txtReplace, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE ).add( this.txtFind, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE ) ) ).add( org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup().add( this.btnReplaceAll ).addPreferredGap( org.jdesktop.layout.LayoutStyle.UNRELATED ).add( this.btnReplace ).addPreferredGap( org.jdesktop.layout.LayoutStyle.UNRELATED ).add( this.btnFindPrevious ).addPreferredGap( org.jdesktop.layout.LayoutStyle.UNRELATED ).add( this.btnFindNext ) ) ).addContainerGap() ) );

      // Vertically, each label is baseline-aligned with its field. The gap above the button row
      // can grow, so any extra height goes there.
      layout.setVerticalGroup( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING ).add( layout.createSequentialGroup().addContainerGap().add( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.BASELINE ).add( this.lblFind ).add( this.txtFind, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE ) ).addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED ).add( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.BASELINE ).add( this.lblReplace ).add( this.txtReplace, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE ) ).addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).add( layout.createParallelGroup( org.jdesktop.layout.GroupLayout.BASELINE ).add( this.btnFindNext ).add( this.btnFindPrevious ).add( this.btnReplace ).add( this.btnReplaceAll ) ).addContainerGap() ) );

      // pack gives the dialog its preferred size. Because it is not resizable, that size stays.
      this.pack();

   }// </editor-fold>
   //GEN-END:initComponents

   private void btnFindNextActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_btnFindNextActionPerformed
   {//GEN-HEADEREND:event_btnFindNextActionPerformed
   	// Searches forward for the find text. The dialog then closes, so another search needs the
   	// dialog reopened.
   	this.textComponent.findNext(this.txtFind.getText()); 
      this.dispose();      
   }//GEN-LAST:event_btnFindNextActionPerformed

   private void btnFindPreviousActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_btnFindPreviousActionPerformed
   {//GEN-HEADEREND:event_btnFindPreviousActionPerformed
		// Same as find next, but the search goes backwards.
		this.textComponent.findPrevious(this.txtFind.getText()); 
      this.dispose();      
   }//GEN-LAST:event_btnFindPreviousActionPerformed

   private void btnReplaceActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_btnReplaceActionPerformed
   {//GEN-HEADEREND:event_btnReplaceActionPerformed
		// Passes both field values to the editor, which decides what gets replaced; the dialog
		// then closes.
		this.textComponent.replace(this.txtFind.getText(), this.txtReplace.getText()); 
      this.dispose();
   }//GEN-LAST:event_btnReplaceActionPerformed

   private void btnReplaceAllActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_btnReplaceAllActionPerformed
   {//GEN-HEADEREND:event_btnReplaceAllActionPerformed
		// The editor replaces every occurrence using both field values.
		this.textComponent.replaceAll(this.txtFind.getText(), this.txtReplace.getText()); 
      this.dispose();      
   }//GEN-LAST:event_btnReplaceAllActionPerformed

   /**
    * @param args the command line arguments
    */
   public static void main( String args[] )
   {
      // Standalone launcher that builds the dialog on the event dispatch thread with a throwaway
      // JFrame as owner. No editor is attached here.
      java.awt.EventQueue.invokeLater( new Runnable()
      {

         public void run()
         {
            FindAndReplaceDlg dialog = new FindAndReplaceDlg( new javax.swing.JFrame(), true );
            dialog.addWindowListener( new java.awt.event.WindowAdapter()
            {

               public void windowClosing( java.awt.event.WindowEvent e )
               {
                  // Ends the process when the window frame is closed, because nothing else keeps
                  // the demo running.
                  System.exit( 0 );
               }
            } );
            dialog.setVisible( true );
         }
      } );
   }
}

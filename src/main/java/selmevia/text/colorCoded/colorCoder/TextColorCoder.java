package selmevia.text.colorCoded.colorCoder;

import java.awt.Color;

import javax.swing.text.JTextComponent;

/**
 * Description: Color coder for a text component - implement it to add
 * 			different coding highlight types
 */
public interface TextColorCoder
{

   public JTextComponent getTextComponent();


   public void setTextComponent( JTextComponent txt );


   /**
    * Maps a position to where recoloring must begin.
    */
   public int getStartPosition( int position );


   /**
    * Call this before updateColorCoder.
    */
   public void setRange( int start, int end );


   public void updateColorCoder();


   /**
    * Returns the exclusive end of the run that shares colors with offset.
    */
   public int getEndOffset( int offset );


   public Color getForeground( int offset );


   public Color getBackground( int offset );


   public Color getSelectedForeground( int offset );


   public Color getSelectedBackground( int offset );


   public void rebuildColorCodeAndRedraw();
}

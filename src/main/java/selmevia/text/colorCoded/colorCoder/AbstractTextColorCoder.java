/*
 * Base coder that gives all text the attached component's own colors, falling back to black on
 * white when no component is set. rebuildColorCodeAndRedraw sets the range to the whole text,
 * calls the subclass's updateColorCoder, then repaints. Subclasses may override getStartPosition
 * to move range starts.
 */
package selmevia.text.colorCoded.colorCoder;

import java.awt.Color;

import javax.swing.text.JTextComponent;

/**
 * Description: Basic color coder to be extended
 */
public abstract class AbstractTextColorCoder implements TextColorCoder
{
   protected JTextComponent container;
   /**
    * Bounds set by setRange. The start goes through getStartPosition first, so a subclass can
    * shift it.
    */
   protected int rangeStart;
   protected int rangeEnd;


   public AbstractTextColorCoder( JTextComponent container )
   {
      this.container = container;
   }


   public JTextComponent getTextComponent()
   {
      return this.container;
   }


   public void setTextComponent( JTextComponent txt )
   {
      this.container = txt;
   }


   public int getStartPosition( int position )
   {
      return position;
   }


   public Color getSelectedForeground( int offset )
   {
      if( this.container != null )
      {
         return this.container.getSelectedTextColor();
      }

      return Color.BLACK;
   }


   public Color getSelectedBackground( int offset )
   {
      if( this.container != null )
      {
         return this.container.getSelectionColor();
      }

      return Color.WHITE;
   }


   public Color getForeground( int offset )
   {
      if( this.container != null )
      {
         return this.container.getForeground();
      }

      return Color.BLACK;
   }


   public Color getBackground( int offset )
   {
      if( this.container != null )
      {
         return this.container.getBackground();
      }

      return Color.WHITE;
   }


   public void setRange( int start, int end )
   {
      this.rangeStart = getStartPosition( start );
      this.rangeEnd = end;
   }


   /**
    * Each run is one character long, capped by rangeEnd. With rangeEnd 10: offset 4 gives 5, and
    * offset 12 gives 10.
    */
   public int getEndOffset( int offset )
   {
      return Math.min( this.rangeEnd, offset + 1 );
   }


   public void rebuildColorCodeAndRedraw()
   {
      if( this.container != null )
      {
         setRange( 0, this.container.getText().length() );
         updateColorCoder();
         this.container.repaint();
      }
   }
}

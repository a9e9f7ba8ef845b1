/*
 * Colors text by fragments. updateColorCoder splits the text with splitText and turns each piece
 * into a fragment through createColorCodedFragment. Color lookups scan the fragment list for the
 * fragment holding an offset and fall back to the component's colors in gaps. The lookups stop at
 * the first fragment starting past the offset, so they rely on the list being in ascending start
 * order; updateColorCoder's forward scan keeps it that way. rebuildColorCodeAndRedraw runs
 * setRange, then updateColorCoder, then repaint.
 */
package selmevia.text.colorCoded.colorCoder;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Description: Basic fragment color coder to extend
 */
public abstract class AbstractTextFragmentColorCoder implements TextColorCoder
{
   /**
    * Ordered by start position, because several scans below break early on that order.
    */
   protected ArrayList<ColorCodedFragment> fragments = new ArrayList<>();

   protected JTextComponent textComponent;
   protected String text;
   protected int currentPosition;
   protected int currentIdx;
   protected int nextPosition;
   /**
    * Base offset added to each fragment's start in updateColorCoder. It is reset to 0 when taking
    * the substring from it fails.
    */
   protected int rangeStart;


   public JTextComponent getTextComponent()
   {
      return this.textComponent;
   }


   public void setTextComponent( JTextComponent txt )
   {
      this.textComponent = txt;
   }


   protected abstract String[] splitText( String input );


   /**
    * Returns the last non-empty fragment starting at or before position, or the first fragment if
    * none qualifies. For non-empty fragments starting at 0, 5 and 9, position 7 gives the one at
    * 5. An empty list gives null.
    */
   protected ColorCodedFragment findStartingColorCodedFragment( int position )
   {
      if( this.fragments.isEmpty() )
      {
         return null;
      }

      ColorCodedFragment ret = this.fragments.get( 0 );
      for( ColorCodedFragment ce : this.fragments )
      {
         if( ce.getStartPosition() > position )
         {
            break;
         }

         if( ce.getLength() > 0 )
         {
            ret = ce;
         }
      }

      return ret;
   }


   /**
    * Gives the start of the fragment containing position, or the end of the previous fragment when
    * position is in a gap. For fragments [0,5) and [8,10): position 3 gives 0, position 6 gives 5,
    * position 12 gives 0. A gap before the first fragment starts at 0.
    */
   protected int getChunkStart( int position )
   {
      if( this.fragments.isEmpty() )
      {
         return position;
      }

      ColorCodedFragment c = null;

      for( int i = 0; i < this.fragments.size(); i++ )
      {
         c = this.fragments.get( i );
         int s = c.getStartPosition();
         int e = s + c.getLength();
         if( s <= position && position < e )
         {
            return s;
         }
         else if( s > position )
         {
            if( i == 0 )
            {
               return 0;
            }
            ColorCodedFragment ce = this.fragments.get( i - 1 );
            return ce.getStartPosition() + ce.getLength();
         }
      }

      return 0;
   }


   /**
    * Gives the end of the fragment holding position, or the start of the next fragment in a gap.
    * For fragments [0,5) and [8,10), position 3 gives 5 and position 6 gives 8. A zero-length
    * fragment met first returns its start plus one. An empty list gives position + 1.
    */
   protected int getChunkEnd( int position )
   {
      if( this.fragments.isEmpty() )
      {
         return position + 1;
      }

      ColorCodedFragment c = null;
      for( int i = 0; i < this.fragments.size(); i++ )
      {
         c = this.fragments.get( i );
         int s = c.getStartPosition();
         int e = s + c.getLength();
         if( s <= position && position < e )
         {
            return e;
         }
         else if( s > position )
         {
            return s;
         }
         else if( s == e )
         {
            return s + 1;
         }
      }
      // Reached only when position lies past every fragment; this needs a non-null text component.
      return this.textComponent.getText().length();
   }


   /**
    * Moves a range start back to the start of the fragment chosen by
    * findStartingColorCodedFragment, or to 0 when there are no fragments.
    */
   public int getStartPosition( int position )
   {
      ColorCodedFragment ce = findStartingColorCodedFragment( position );
      if( ce != null )
      {
         return ce.getStartPosition();
      }

      return 0;
   }


   /**
    * Stores the bounds and takes a copy of the whole document text. If getText fails, the error is
    * only printed and the old text stays.
    */
   public void setRange( int start, int end )
   {
      this.currentPosition = start;
      this.nextPosition = end;

      if( this.textComponent == null )
      {
         return;
      }

      try
      {
         this.text = this.textComponent.getDocument().getText( 0, this.textComponent.getDocument().getLength() );
      }
      catch( BadLocationException ex )
      {
         ex.printStackTrace();
      }
   }


   /**
    * Keeps the fragments before the one found for rangeStart and rebuilds the rest from the text
    * after rangeStart.
    */
   public void updateColorCoder()
   {
      ColorCodedFragment ce = findStartingColorCodedFragment( this.rangeStart );
      try
      {
         // substring throws when rangeStart exceeds the text length. The fallback then rebuilds
         // from offset 0 with an empty list.
         this.text = this.textComponent.getText().substring( this.rangeStart );
      }
      catch( Exception ex )
      {
         this.text = this.textComponent.getText();
         this.rangeStart = 0;
         this.fragments.clear();
      }
      if( ce != null )
      {
         ArrayList<ColorCodedFragment> ces = new ArrayList<>();
         // Drops the found fragment and everything after it; only indices below lastIdx are kept.
         int lastIdx = this.fragments.indexOf( ce );
         for( int i = 0; i < lastIdx; i++ )
         {
            ces.add( this.fragments.get( i ) );
         }
         this.fragments = ces;

      }

      // A null result returns early, leaving the already shortened list as it is.
      String[] split = splitText( this.text );

      if( split == null )
      {
         return;
      }
      int scanPos = 0;

      int startPos = 0;
      for( String s : split )
      {
         // Searching from scanPos maps repeated pieces to successive occurrences. For pieces "a",
         // "b", "a" in "a b a", the starts are 0, 2 and 4.
         startPos = this.text.indexOf( s, scanPos );

         // A piece that can't be found stops the rebuild, keeping the fragments added so far.
         if( startPos < 0 )
         {
            System.out.println( s + " scan postion is negative: " + scanPos );
            return;
         }

         int length = s.length();
         if( length > 0 )
         {
            scanPos = startPos + length;
         }
         else
         {
            // An empty piece still moves the scan on by one character, so later pieces are
            // searched further along.
            scanPos++;
         }


         ColorCodedFragment f = createColorCodedFragment( startPos + this.rangeStart, scanPos - startPos - this.rangeStart );

         // A null fragment leaves that text uncolored; lookups there fall back to the component's
         // colors.
         if( f != null )
         {
            this.fragments.add( f );
         }
      }
   }


   public int getEndOffset( int offset )
   {
      return getChunkEnd( offset );
   }


   public Color getForeground( int offset )
   {
      ColorCodedFragment c = findColorCodedFramment( offset );
      if( c == null )
      {
         if( this.textComponent != null )
         {
            return this.textComponent.getForeground();
         }

         return Color.BLACK;
      }

      return c.getForeground();
   }


   public Color getBackground( int offset )
   {
      ColorCodedFragment c = findColorCodedFramment( offset );
      if( c == null )
      {
         if( this.textComponent != null )
         {
            return this.textComponent.getBackground();
         }

         return Color.WHITE;
      }

      return c.getBackground();
   }


   public Color getSelectedForeground( int offset )
   {
      ColorCodedFragment c = findColorCodedFramment( offset );
      if( c == null )
      {
         if( this.textComponent != null )
         {
            return this.textComponent.getSelectedTextColor();
         }

         return Color.BLACK;
      }

      return c.getSelectedForeground();
   }


   public Color getSelectedBackground( int offset )
   {
      ColorCodedFragment c = findColorCodedFramment( offset );
      if( c == null )
      {
         if( this.textComponent != null )
         {
            return this.textComponent.getSelectionColor();
         }

         return Color.WHITE;
      }

      return c.getSelectedBackground();
   }


   /**
    * Returns the fragment whose half-open span [start, start+length) holds offset. It returns null
    * in a gap or past the last fragment.
    */
   public ColorCodedFragment findColorCodedFramment( int offset )
   {
      if( this.fragments.isEmpty() )
      {
         return null;
      }

      ColorCodedFragment c = null;
      for( int i = 0; i < this.fragments.size(); i++ )
      {
         c = this.fragments.get( i );
         int s = c.getStartPosition();
         int e = s + c.getLength();
         if( s <= offset && offset < e )
         {
            return c;
         }
         else if( s > offset )
         {
            return null;
         }
      }
      return null;
   }


   public void rebuildColorCodeAndRedraw()
   {
      if( this.textComponent != null )
      {
         setRange( 0, this.textComponent.getText().length() );
         updateColorCoder();
         this.textComponent.repaint();
      }
   }


   /**
    * Subclasses build the fragment for one split piece, or return null to leave it uncolored.
    */
   protected abstract ColorCodedFragment createColorCodedFragment( int offset, int length );
}

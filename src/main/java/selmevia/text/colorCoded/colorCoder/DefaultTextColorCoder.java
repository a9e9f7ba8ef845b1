package selmevia.text.colorCoded.colorCoder;

import javax.swing.text.JTextComponent;

/**
 * Description: Basic text color coder
 */
public class DefaultTextColorCoder extends AbstractTextColorCoder
{

   public DefaultTextColorCoder( JTextComponent t )
   {
      super( t );
   }


   /**
    * There are no fragments to compute, since the colors come from the component.
    */
   public void updateColorCoder()
   {
      // Do nothing
   }


   public void advanceToNextPosition()
   {
      // Do nothing
   }


   /**
    * This override does nothing, so a rebuild does not repaint.
    */
   public void rebuildColorCodeAndRedraw()
   {
      // Do nothing
   }
}

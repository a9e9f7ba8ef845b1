package selmevia.text.colorCoded.colorCoder;

import java.awt.Color;

/**
 * A colored text span: start offset and length, plus its colors for normal and selected drawing.
 */
public interface ColorCodedFragment
{

   public int getStartPosition();


   public int getLength();


   public Color getForeground();


   public Color getBackground();


   public Color getSelectedForeground();


   public Color getSelectedBackground();

}

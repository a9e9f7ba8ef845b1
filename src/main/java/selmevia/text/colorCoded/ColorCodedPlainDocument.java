package selmevia.text.colorCoded;

/**
 * Color coded document
 *
 */
public class ColorCodedPlainDocument extends javax.swing.text.PlainDocument {
}

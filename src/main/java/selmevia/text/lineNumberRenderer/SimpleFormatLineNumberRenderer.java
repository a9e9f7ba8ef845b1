package selmevia.text.lineNumberRenderer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * This line number renderer renders simple formatted number.
 */
public class SimpleFormatLineNumberRenderer extends DefaultLineNumberRenderer {

    /**
     * Default prefix.
     */
    public String DEF_PREFIX = " ";

    /**
     * Default fill character.
     */
    public char DEF_FILLCHAR = '0';

    /**
     * Default postfix.
     */
    public String DEF_POSTFIX = ":";

    /**
     * Prefix of the line number.
     */
    protected String prefix;

    /**
     * Postfix of the line number.
     */
    protected String postfix;

    /**
     * Fill character.
     */
    protected char fillChar;

    /**
     * Buffered format string.
     */
    protected String fmtStr;

    /**
     * Buffered length of the format string.
     */
    protected short length;

    /**
     * Constructor. User can designate the color setting, character for fill, prefix and postfix setting.
     *
     * @param valid    color used for valid num-lines
     * @param invalid  color used for invalid(empty) num-lines
     * @param prefix   prefix for the numbers
     * @param fillChar character used for fill
     * @param postfix  postfix for the  numbers
     */
    public SimpleFormatLineNumberRenderer(Color valid, Color invalid, String prefix, char fillChar, String postfix) {
        // Null colors become the defaults in the super constructor.
        super(valid, invalid);

        // A null or empty prefix or postfix is replaced by the default. The DEF_ fields are read
        // only here, so changing them later has no effect on this instance.
        if (prefix == null || prefix.length() == 0) {
            this.prefix = DEF_PREFIX;
        } else {
            this.prefix = prefix;
        }

        if (postfix == null || postfix.length() == 0) {
            this.postfix = DEF_POSTFIX;
        } else {
            this.postfix = postfix;
        }

        // fillChar is placed as the format flag, so '0' pads numbers with zeros.
        this.fillChar = fillChar;
    }

    @Override
    public void renderActiveLineNumber(Graphics g, int x, int y, int lineNo) {
        if (g == null) {
            return;
        }

        g.setColor(this.active);
        FontMetrics fm = g.getFontMetrics();
        // fmtStr is built only by getMaxLeftInset, so that method must run before any number is
        // rendered.
        g.drawString(String.format(fmtStr, lineNo), x, y + fm.getHeight() - fm.getDescent());
    }

    @Override
    public void renderInactiveLineNumber(Graphics g, int x, int y, int lineNo) {
        if (g == null) {
            return;
        }

        g.setColor(inactive);
        FontMetrics fm = g.getFontMetrics();
        g.drawString(String.format(fmtStr, lineNo), x, y + fm.getHeight() - fm.getDescent());
    }

    @Override
    public short getMaxLeftInset(Graphics g, int max) {
        if (g == null) {
            return (short) rightMargin;
        }

        FontMetrics fm = g.getFontMetrics();

        int len = Integer.toString(max).length();

        // The format string and width are rebuilt only when the digit count changes. Otherwise the
        // cached width is returned.
        if (len != maxLen) {
            maxLen = len;
            buildFormatString(maxLen);
        } else {
            return this.length;
        }

        // Padding gives every number the same character count, so 0 formatted to full width
        // measures the gutter.
        String s = String.format(fmtStr, 0);

        this.length = (short) (fm.getStringBounds(s, g).getWidth() + rightMargin);

        return this.length;
    }

    /**
     * Example: prefix " ", fill '0', len 3 and postfix ":" give " %03d:", which renders 7 as "
     * 007:".
     */
    protected void buildFormatString(int len) {
        StringBuffer b = new StringBuffer(32);
        b.append(this.prefix);
        b.append("%");
        b.append(this.fillChar);
        b.append(Integer.toString(len));
        b.append("d");
        b.append(this.postfix);

        this.fmtStr = b.toString();
    }
}

package selmevia.text.lineNumberRenderer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A default renderer.
 */
public class DefaultLineNumberRenderer extends AbstractLineNumberRenderer {
    /**
     * Default margin.
     */
    public static final short DEF_LEFT_MARGIN = 8;

    /**
     * Default active color.
     */
    public static final Color DEF_ACTIVE = Color.GRAY;

    /**
     * Default inactive color.
     */
    public static final Color DEF_INACTIVE = Color.LIGHT_GRAY;

    /**
     * Active color.
     */
    protected Color active;

    /**
     * Inactive color.
     */
    protected Color inactive;

    /**
     * Max length of the line number.
     */
    protected int maxLen = Integer.MIN_VALUE;

    /**
     * Right margin of the number.
     */
    protected int rightMargin = DEF_LEFT_MARGIN;

    /**
     * Sets active color.
     *
     * @param color color value to set
     */
    public void setActiveColor(Color color) {
        this.active = color;
    }

    /**
     * Sets inactive color.
     *
     * @param color color value to set
     */
    public void setInactiveColor(Color color) {
        this.inactive = color;
    }

    /**
     * Returns inactive color.
     *
     * @return current inactive color
     */
    public Color getInactiveColor() {
        return this.inactive;
    }

    /**
     * Returns active color.
     *
     * @return current active color
     */
    public Color getActiveColor() {
        return this.active;
    }

    /**
     * Returns right margin.
     *
     * @return current right margin in pixels
     */
    public int getRightMargin() {
        return this.rightMargin;
    }

    /**
     * Sets right margin.
     *
     * @param rightMargin right margin value to be set in pixels
     */
    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * Constructor. It uses default color settings.
     */
    public DefaultLineNumberRenderer() {
        this.active = DEF_ACTIVE;
        this.inactive = DEF_INACTIVE;
    }

    /**
     * Constructor. User can designate the active and inactive colors.
     *
     * @param active   active color
     * @param inactive inactive color
     */
    public DefaultLineNumberRenderer(Color active, Color inactive) {
        // A null color falls back to the matching default.
        if (active != null) {
            this.active = active;
        } else {
            this.active = DEF_ACTIVE;
        }

        if (inactive != null) {
            this.inactive = inactive;
        } else {
            this.inactive = DEF_INACTIVE;
        }
    }

    @Override
    public void renderActiveLineNumber(Graphics g, int x, int y, int lineNo) {
        if (g == null) {
            return;
        }

        g.setColor(active);
        FontMetrics fm = g.getFontMetrics();
        // drawString takes a baseline, and y is the top of the row. Example: height 16 and descent
        // 4 put the baseline at y + 12.
        g.drawString(Integer.toString(lineNo), x, y + fm.getHeight() - fm.getDescent());
    }

    @Override
    public void renderInactiveLineNumber(Graphics g, int x, int y, int lineNo) {
        if (g == null) {
            return;
        }

        g.setColor(inactive);
        FontMetrics fm = g.getFontMetrics();
        g.drawString(Integer.toString(lineNo), x, y + fm.getHeight() - fm.getDescent());
    }

    @Override
    public short getMaxLeftInset(Graphics g, int max) {
        if (g == null) {
            // Without graphics there are no font metrics, so only the margin is returned.
            return (short) rightMargin;
        }
        FontMetrics fm = g.getFontMetrics();

        int len = Integer.toString(max).length();

        // After this, maxLen always equals the digit count of the last max passed in.
        if (len != maxLen) {
            maxLen = len;
        }

        return (short) (fm.charWidth('0') * maxLen + rightMargin);
    }
}

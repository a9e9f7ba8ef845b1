package selmevia.text.lineNumberRenderer;

import java.awt.Graphics;

/**
 * Interface for line number renderer. Implement this abstract class to support user-defined line numbering component.
 */
public abstract class AbstractLineNumberRenderer {

    /**
     * Renders an active line number.
     *
     * @param g      graphics
     * @param x      x-coordinate of the component
     * @param y      y-coordinate of the component
     * @param lineNo designated line number
     */
    public abstract void renderActiveLineNumber(Graphics g, int x, int y, int lineNo);

    /**
     * Renders an inactive line number.
     *
     * @param g      graphics
     * @param x      x-coordinate of the component
     * @param y      y-coordinate of the component
     * @param lineNo designated line number
     */
    public abstract void renderInactiveLineNumber(Graphics g, int x, int y, int lineNo);

    /**
     * Gets max left insets for the given line number.<br>
     * The right margin is added to the inset itself.
     *
     * @param g      graphics
     * @param lineNo designated line number
     * @return max left insets for the given line number in pixels
     */
    public abstract short getMaxLeftInset(Graphics g, int lineNo);
}

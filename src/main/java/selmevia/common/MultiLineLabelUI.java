package selmevia.common;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI that draws the text as several lines, split at '\n', and sizes the label to fit them.
 * The icon is not drawn.
 */
public class MultiLineLabelUI extends BasicLabelUI {

    protected String[] getLines(JLabel label) {
        String text = label.getText();
        if (text == null) {
            return new String[0];
        }
        return text.split("\n", -1);
    }

    /**
     * The widest line by the number of lines, plus the insets.
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        JLabel label = (JLabel) c;
        FontMetrics fm = label.getFontMetrics(label.getFont());
        String[] lines = getLines(label);
        int width = 0;
        for (String l : lines) {
            width = Math.max(width, fm.stringWidth(l));
        }
        Insets insets = label.getInsets();
        return new Dimension(width + insets.left + insets.right,
                fm.getHeight() * lines.length + insets.top + insets.bottom);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        JLabel label = (JLabel) c;
        FontMetrics fm = label.getFontMetrics(label.getFont());
        Insets insets = label.getInsets();
        int y = insets.top + fm.getAscent();
        g.setFont(label.getFont());
        g.setColor(label.getForeground());
        for (String l : getLines(label)) {
            g.drawString(l, insets.left, y);
            y += fm.getHeight();
        }
    }
}

/*
 * Draws each list cell as a label that takes the list's normal or selection colours and font,
 * switching to bold italic for ProtectedItem values whose isProtected() is true.
 */
package selmevia.common;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import kiwa.common.ProtectedItem;

public class ProtectedItemBoldCellRenderer extends JLabel implements ListCellRenderer {

    public ProtectedItemBoldCellRenderer() {
        // A JLabel is transparent by default, so this is needed for the background colours set per
        // cell to be painted.
        setOpaque(true);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Font f = list.getFont();
        if (isSelected) {
            setForeground(list.getSelectionForeground());
            setBackground(list.getSelectionBackground());
        } else {
            setForeground(list.getForeground());
            setBackground(list.getBackground());
        }
        if (value instanceof ProtectedItem && ((ProtectedItem)value).isProtected()) {
            setFont(f.deriveFont(Font.BOLD | Font.ITALIC));
        } else {
            setFont(f);
        }

        // A null value is shown as the literal text null rather than as a blank cell.
        if (value == null)
            setText("null");
        else
            setText(value.toString());

        return this;
    }

}

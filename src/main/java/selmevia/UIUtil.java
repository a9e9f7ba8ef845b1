/*
 * Static helpers for Swing screens: lookup of resource strings, and sizing of combo boxes and
 * table columns from their content. Both sizing methods draw each entry with the component's own
 * renderer and take the largest preferred size. They then add the caller's margin and set the
 * result as the preferred size, so they should run after the data is filled in.
 */
package selmevia;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Convenience methods for the UI.
 */
public class UIUtil {
    public static final String RESOURCE_NAME = "selmevia/resources";

    /**
     * Looks the key up in the selmevia/resources bundle for the default locale. A missing bundle or
     * key prints a message to stderr and returns an empty string instead of throwing.
     */
    public static String getString(String s) {
        try {
            return ResourceBundle.getBundle(RESOURCE_NAME).getString(s);
        } catch (Exception ex) {
            System.err.println("Resource " + s + " does not exist.");
            return "";
        }
    }
    
    
    public static void resizeComboBox(JComboBox cb, int xMargin, int yMargin) {
        if (cb == null) {
            return;
        }
        
        // A throwaway list handed to the renderer, whose method signature requires a JList.
        JList list = new JList();
        
        // The combo box's minimum size is the floor, and wider items raise it; for example,
        // minimum 80 with items 60 and 120 wide and xMargin 10 gives 130.
        Dimension dim = cb.getMinimumSize();
        
        int width = dim.width;
        int height = dim.height;
        
        for (int i = 0; i < cb.getItemCount(); i++) {
            Object o = cb.getItemAt(i);
            
            ListCellRenderer lcr = cb.getRenderer();

            Component c = lcr.getListCellRendererComponent(list, o, i, cb.getSelectedIndex() == i, cb.hasFocus());

            dim = c.getPreferredSize();

            width = Math.max(dim.width, width);
            height = Math.max(dim.height, height);
        }

        width += xMargin;
        height += yMargin;

        cb.setPreferredSize(new Dimension(width, height));

    }
    
    public static void adjustCellWidths(JTable table, int xMargin) {
        if (table == null) {
            return;
        }
        
        TableColumn tc = null;
        TableCellRenderer tcr = null;
        Component c = null;
        Dimension d = null;
        
        // If neither the header nor any cell yields a size, width stays -1, so the column's
        // preferred width becomes xMargin - 1.
        int width = -1;
        
        for (int i = 0; i < table.getColumnCount(); i++) {
            width = -1;
            tcr = null;
            c = null;
            d = null;

            tc = table.getColumnModel().getColumn(i);

            // A column's header renderer is null unless one was set on that column, and then the
            // header text does not count toward the width.
            tcr = tc.getHeaderRenderer();
            
            if (tcr != null) {
                c = tcr.getTableCellRendererComponent(table, tc.getHeaderValue(), false, table.hasFocus(), -1, i);
            }
            
            if (c != null) {
                d = c.getPreferredSize();
            }
            
            if (d != null) {
                width = d.width;
            }
            
            System.out.println("Renderer: " + tcr + " Component: " + c + " Dimension: " + d);
            
            for (int j = 0; j < table.getRowCount(); j++) {
                tcr = tc.getCellRenderer();
                
                // The selected state is passed so that a renderer drawing selected rows
                // differently is measured as it is shown.
                boolean selected = table.getSelectedRow() == j;
                
                if (tcr != null) {
                    c = tcr.getTableCellRendererComponent(table, table.getValueAt(j, i), selected, table.hasFocus(), j, i);
                }
                if (c != null) {
                    d = c.getPreferredSize();
                }
                if (d != null) {
                    width = Math.max(d.width, width);
                }
            }
            
            width += xMargin;
            
            tc.setPreferredWidth(width);
        }
    }
}

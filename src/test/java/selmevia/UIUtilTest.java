/*
 * Unit tests for UIUtil's string lookup and sizing helpers. Each sizing test measures the expected
 * width itself, through the renderer the component uses, then calls the helper and checks for that
 * width plus the padding argument.
 */
package selmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.junit.jupiter.api.Test;

class UIUtilTest {

    @Test
    void getStringReadsTheBundleAndGivesEmptyForAMissingKey() {
        assertEquals("Find and Replace", UIUtil.getString("FindDlgTitle"));
        // A key absent from the bundle gives an empty string, not null or an exception.
        assertEquals("", UIUtil.getString("noSuchKey"));
    }

    @Test
    void resizeComboBoxFitsTheWidestItem() {
        String longest = "a much longer item than the others";
        JComboBox cb = new JComboBox(new String[] {"a", longest, "b"});
        Component c = cb.getRenderer().getListCellRendererComponent(new JList(), longest, 1, false, false);
        // The expected width is the wider of the longest item's rendered width and the combo box's
        // own minimum width; the helper should add the first padding argument, 10.
        int width = Math.max(c.getPreferredSize().width, cb.getMinimumSize().width);
        UIUtil.resizeComboBox(cb, 10, 4);
        assertEquals(width + 10, cb.getPreferredSize().width);
    }

    @Test
    void adjustCellWidthsSizesEachColumnFromItsOwnCells() {
        String longest = "a long text in the first column";
        JTable table = new JTable(new Object[][] {{longest, "short"}}, new Object[] {"", ""});
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        table.getColumnModel().getColumn(0).setCellRenderer(renderer);
        table.getColumnModel().getColumn(1).setCellRenderer(renderer);
        int[] widths = new int[2];
        for (int i = 0; i < 2; i++) {
            // Each column is measured from its single cell, so column 0 should end wider than
            // column 1 rather than both taking the widest value.
            widths[i] = renderer.getTableCellRendererComponent(table, table.getValueAt(0, i), false, false, 0, i).getPreferredSize().width;
        }
        UIUtil.adjustCellWidths(table, 4);
        assertEquals(widths[0] + 4, table.getColumnModel().getColumn(0).getPreferredWidth());
        assertEquals(widths[1] + 4, table.getColumnModel().getColumn(1).getPreferredWidth());
    }
}

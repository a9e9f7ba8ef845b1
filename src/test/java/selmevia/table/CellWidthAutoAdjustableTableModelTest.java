/*
 * Checks that adjustCellWidths sets each column's preferred width to the wider of its header and
 * its longest item, plus a margin. A TwoColumnModel supplies the longest items directly. The
 * expected widths are measured with the shown table's own font.
 */
package selmevia.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.showInFrame;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class CellWidthAutoAdjustableTableModelTest {

    static class TwoColumnModel extends CellWidthAutoAdjustableTableModel {

        String[] longest;

        TwoColumnModel(String... longest) {
            this.longest = longest;
        }

        @Override
        public void findMaxLengthItems() {
            // maxLengthItem is the inherited field that adjustCellWidths reads, one string per
            // column. This override fills it with the constructor's strings.
            maxLengthItem = longest;
        }

        public int getRowCount() {
            return 1;
        }

        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Id" : "A header longer than its items";
        }

        public Object getValueAt(int row, int column) {
            return longest[column];
        }
    }

    static int width(Graphics g, JTable table, String s) {
        FontMetrics fm = g.getFontMetrics(table.getFont());
        // The bounds width is truncated to int, and the expected values must match it to the
        // pixel.
        return (int) fm.getStringBounds(s, g).getWidth();
    }

    @Test
    void theHeaderOrTheLongestItemDecidesEachWidth() throws Exception {
        onEdt(() -> {
            TwoColumnModel model = new TwoColumnModel("an item longer than its header", "x");
            JTable table = new JTable(model);
            JFrame frame = showInFrame(table);
            // The table is shown first so that getGraphics returns a context to measure with.
            Graphics g = table.getGraphics();

            CellWidthAutoAdjustableTableModel.adjustCellWidths(table, model, 16);
            // In column 0 the item is longer than the header Id, so the item's width plus the 16
            // margin wins.
            assertEquals(width(g, table, "an item longer than its header") + 16, table.getColumnModel().getColumn(0).getPreferredWidth());
            // In column 1 the item x is shorter than the header, so the header's width plus 16
            // wins.
            assertEquals(width(g, table, "A header longer than its items") + 16, table.getColumnModel().getColumn(1).getPreferredWidth());

            // One item for two columns leaves the widths as they are.
            CellWidthAutoAdjustableTableModel.adjustCellWidths(table, new TwoColumnModel("only one"), 16);
            assertEquals(width(g, table, "an item longer than its header") + 16, table.getColumnModel().getColumn(0).getPreferredWidth());
            frame.dispose();
        });
    }
}

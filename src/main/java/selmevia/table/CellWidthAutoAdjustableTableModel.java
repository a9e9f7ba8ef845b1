/*
 * Sizes table columns from text measurements. A subclass model fills maxLengthItem with one
 * longest string per column through findMaxLengthItems. adjustCellWidths then measures each header
 * and that string with the table's font and keeps the wider one, plus a margin, as the column's
 * preferred width. The measuring needs the table's Graphics, so nothing changes while the table
 * cannot supply one.
 */
package selmevia.table;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public abstract class CellWidthAutoAdjustableTableModel extends AbstractTableModel {
	/**
	 * Holds one entry per column, in column order; while null, adjustCellWidths calls
	 * findMaxLengthItems once to fill it.
	 */
	protected String[] maxLengthItem;
	public static final int DEFAULT_MARGIN = 16; 

	public abstract void findMaxLengthItems();
	
	/**
	 * Sets each column's preferred width to fit its header or its longest item, plus the margin
	 * @param table
	 * @param model
	 * @param margin
	 */
	public static void adjustCellWidths(JTable table, CellWidthAutoAdjustableTableModel model, int margin) {
		if (model == null || table == null) {
			return;
		}
		String[] maxLengthItem = model.getMaxLengthItem();

		if (maxLengthItem == null) {
			model.findMaxLengthItems();
			maxLengthItem = model.getMaxLengthItem();
			if (maxLengthItem == null) {
				return;
			}
		}
				
		// Entry i is applied to the column model's column i, so a count mismatch is reported and
		// nothing is resized.
		if (model.getColumnCount() != maxLengthItem.length) {
			System.err.println(String.format("Cell width(%d) doesn't match with the number of columns(%d)", maxLengthItem.length, model.getColumnCount()));
			return;
		}
					
		int headerWidth = 0;
		int cellWidth = 0;
		TableColumn column = null;
		Graphics g = table.getGraphics();
		if (g == null) {
			return;
		}
		FontMetrics fm = g.getFontMetrics(table.getFont());
		Rectangle2D r = null;

		for (int i = 0; i < maxLengthItem.length; i++) {
			column = table.getColumnModel().getColumn(i);
			r = fm.getStringBounds(model.getColumnName(i), g);
			headerWidth = (int)r.getWidth()+margin;
			r = fm.getStringBounds(maxLengthItem[i], g);
			cellWidth = (int)r.getWidth()+margin;
			// For example, a 40 px header and a 70 px item with margin 16 give 56 and 86, so the
			// column prefers 86.
			column.setPreferredWidth(Math.max(headerWidth, cellWidth));
		}
		g.dispose();
	}
	
	public String[] getMaxLengthItem() {
		return maxLengthItem;
	}
}

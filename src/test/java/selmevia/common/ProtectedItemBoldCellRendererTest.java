/*
 * Checks that the renderer gives a protected PresetItem a bold italic font. An unprotected item,
 * or a value that is not a PresetItem, keeps the list's own font style.
 */
package selmevia.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import selmevia.presetComboBox.PresetItem;

class ProtectedItemBoldCellRendererTest {

    @Test
    void onlyProtectedItemsAreBoldItalic() {
        ProtectedItemBoldCellRenderer r = new ProtectedItemBoldCellRenderer();
        JList list = new JList();
        PresetItem item = new PresetItem();
        item.setName("item");
        item.setProtect(true);
        assertEquals(Font.BOLD | Font.ITALIC, r.getListCellRendererComponent(list, item, 0, false, false).getFont().getStyle());
        // The same item and renderer are reused, so this also shows that the style is reset once
        // protection is cleared.
        item.setProtect(false);
        assertEquals(list.getFont().getStyle(), r.getListCellRendererComponent(list, item, 0, false, false).getFont().getStyle());
        assertEquals(list.getFont().getStyle(), r.getListCellRendererComponent(list, "text", 0, false, false).getFont().getStyle());
    }
}

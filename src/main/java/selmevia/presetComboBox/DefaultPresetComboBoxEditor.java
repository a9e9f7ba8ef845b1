/*
 * Asks for a new preset name in an input dialog prefilled with the suggested name. A non-blank
 * answer yields a copy of src's selected names under the text as entered; cancelling or leaving
 * the field blank yields null.
 */
package selmevia.presetComboBox;

import javax.swing.JOptionPane;

import selmevia.UIUtil;

public class DefaultPresetComboBoxEditor extends AbstractPresetComboBoxEditor {
    
    public PresetItem addEditor(String name, PresetItem src) {
        if (name == null) {
            return null;
        }
        String s = JOptionPane.showInputDialog(ownerComponent, UIUtil.getString("addPreserDlgMsg"), name);
        if (s != null && s.trim().length() > 0) {
            PresetItem pr = new PresetItem(src);
            pr.setName(s);
            return pr;
        }
        return null;
    }

}

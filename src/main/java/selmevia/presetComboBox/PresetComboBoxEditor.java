package selmevia.presetComboBox;

import java.awt.Component;
import java.awt.Frame;

/**
 * Creates presets for PresetComboBox. The owner setters give its dialogs a parent.
 */
public interface PresetComboBoxEditor {
    
    public void setComboBox(PresetComboBox comboBox);
    
    public void setOwnerComponent(Component ownerComponent);
    
    public void setOwnerFrame(Frame ownerFrame);
    
    // returns null if add is cancelled, otherwise the new PresetItem
    public PresetItem addEditor(String name, PresetItem src);
    
    
}

/*
 * Base for preset editors that stores the owner component, owner frame and combo box passed in
 * through the setters, and leaves addEditor to subclasses. DefaultPresetComboBoxEditor uses
 * ownerComponent as its dialog parent.
 */
package selmevia.presetComboBox;

import java.awt.Component;
import java.awt.Frame;

public abstract class AbstractPresetComboBoxEditor implements PresetComboBoxEditor {
    
    protected Component ownerComponent = null;
    protected Frame ownerFrame = null;
    protected PresetComboBox comboBox = null;
    
    public void setComboBox(PresetComboBox comboBox) {
        this.comboBox = comboBox;
    }
    
    public void setOwnerComponent(Component ownerComponent) {
        this.ownerComponent = ownerComponent;
    }
    
    public void setOwnerFrame(Frame ownerFrame) {
        this.ownerFrame = ownerFrame;
    }
}

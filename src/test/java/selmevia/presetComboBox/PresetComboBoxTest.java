/*
 * Drives a preset combo box through the modal dialogs its add and remove buttons open, then checks
 * the model. Each test runs on the event thread, builds a DefaultComboBoxModel of presets and
 * registers a whenShown handler before pressing a button. The handler has to come first because
 * the assertions right after the click expect the dialog to have been answered by then.
 */
package selmevia.presetComboBox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static selmevia.SwingTestUtil.click;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.whenShown;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class PresetComboBoxTest {

    /**
     * Gives the item an ArrayList copy of the names rather than the fixed-size list that
     * Arrays.asList returns, so code under test can add or remove names.
     */
    static PresetItem preset(String name, boolean protect, String... names) {
        PresetItem p = new PresetItem();
        p.setName(name);
        p.setProtect(protect);
        p.setSelectedItemNames(new ArrayList<>(Arrays.asList(names)));
        return p;
    }

    @Test
    void addsACopyOfTheSelectedPresetUnderANewName() throws Exception {
        onEdt(() -> {
            PresetComboBox cb = new PresetComboBox();
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            model.addElement(preset("p1", false, "a", "b"));
            cb.setModel(model);
            whenShown(JDialog.class, w -> {
                // The first text field found is taken as the field for the new name, and OK
                // accepts it.
                find(w, JTextField.class, f -> true).setText("copy");
                click(w, "OK");
            });
            cb.getBtnAdd().doClick();
            PresetItem copy = cb.getSelectedPresetItem();
            assertEquals("copy", copy.getName());
            // The copy carries the selected preset's names, and the original stays, so the model
            // grows from one element to two.
            assertEquals(Arrays.asList("a", "b"), copy.getSelectedItemNames());
            assertEquals(2, model.getSize());
        });
    }

    @Test
    void removesAfterConfirmationButNeverAProtectedPreset() throws Exception {
        onEdt(() -> {
            PresetComboBox cb = new PresetComboBox();
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            PresetItem locked = preset("locked", true);
            model.addElement(locked);
            model.addElement(preset("free", false));
            cb.setModel(model);

            // The first element added to a DefaultComboBoxModel becomes its selection, so Remove
            // targets the protected preset. Answering that dialog with OK leaves both presets in
            // place.
            whenShown(JDialog.class, w -> click(w, "OK"));
            cb.getBtnRemove().doClick();
            assertEquals(2, model.getSize());

            model.setSelectedItem(model.getElementAt(1));
            // For the unprotected preset the dialog asks for confirmation, and Yes removes it,
            // leaving only the protected one.
            whenShown(JDialog.class, w -> click(w, "Yes"));
            cb.getBtnRemove().doClick();
            assertEquals(1, model.getSize());
            assertSame(locked, model.getElementAt(0));
        });
    }
}

/*
 * A combo box listing the names from Language.getISO639Names(), starting on the name for
 * Language.getDefaultLanguageCode(). Reading or setting the selection by code goes through
 * Language to convert between names and codes, while setting by name passes the string straight to
 * the model.
 */
package selmevia.common;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import kiwa.common.Language;

public class LanguageSelectComboBox extends JComboBox {

    public LanguageSelectComboBox() {
        setModel(new DefaultComboBoxModel(Language.getISO639Names()));
        this.setSelectedLanguageByCode(Language.getDefaultLanguageCode());
    }

    public String getSelectedLanguageName() {
        return this.getSelectedItem().toString();
    }

    public String getSelectedLanguageCode() {
        return Language.getLanguageCode(this.getSelectedItem().toString());
    }

    public void setSelectedLanguageByCode(final String code) {
        final String name = Language.getLanguageName(code);
        setSelectedItem(name);
    }

    public void setSelectedLanguageByName(final String name) {
        setSelectedItem(name);
    }

}

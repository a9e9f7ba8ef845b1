/*
 * Checks that LanguageSelectComboBox starts on the default locale's language, and that selecting
 * by code or by display name keeps the name and code readings consistent.
 */
package selmevia.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.onEdt;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class LanguageSelectComboBoxTest {

    @Test
    void selectsAndReadsLanguagesByNameOrCode() throws Exception {
        onEdt(() -> {
            LanguageSelectComboBox cb = new LanguageSelectComboBox();
            assertEquals(Locale.getDefault().getLanguage(), cb.getSelectedLanguageCode());

            // Display names are taken from Locale, so the test holds under any default locale.
            String french = new Locale("fr").getDisplayLanguage();
            cb.setSelectedLanguageByCode("fr");
            assertEquals(french, cb.getSelectedLanguageName());
            assertEquals("fr", cb.getSelectedLanguageCode());

            cb.setSelectedLanguageByName(new Locale("de").getDisplayLanguage());
            assertEquals("de", cb.getSelectedLanguageCode());
        });
    }
}

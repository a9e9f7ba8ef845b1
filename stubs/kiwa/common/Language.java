// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.common;

import java.util.Locale;
import java.util.TreeMap;

/**
 * ISO 639 languages as java.util.Locale knows them, by display name and by code.
 */
public class Language {

    /**
     * Display name to code, sorted by name.
     */
    protected static final TreeMap<String, String> codes = new TreeMap<String, String>();

    static {
        for (String code : Locale.getISOLanguages()) {
            String name = getLanguageName(code);
            if (!codes.containsKey(name)) {
                codes.put(name, code);
            }
        }
    }

    public static String[] getISO639Names() {
        return codes.keySet().toArray(new String[codes.size()]);
    }

    public static String getDefaultLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Null when the name is not a known language.
     */
    public static String getLanguageCode(String name) {
        return codes.get(name);
    }

    public static String getLanguageName(String code) {
        return new Locale(code).getDisplayLanguage();
    }
}

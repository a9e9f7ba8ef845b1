// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.common;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Integer values by section and key, kept in a properties file under "section.key".
 */
public class ConfigurationFile {

    protected String filename;
    protected Properties values = new Properties();

    /**
     * Loads the file when it exists. A read failure is printed and leaves the values empty.
     */
    public ConfigurationFile(String filename) {
        this.filename = filename;
        if (!new java.io.File(filename).exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(filename)) {
            values.load(in);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A missing or non-numeric value gives the default.
     */
    public int getIntegerValue(String section, String key, int defaultValue) {
        try {
            return Integer.parseInt(values.getProperty(section + "." + key));
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * Writes the file when save is true. A write failure is printed.
     */
    public void setIntegerValue(String section, String key, int value, boolean save) {
        values.setProperty(section + "." + key, Integer.toString(value));
        if (!save) {
            return;
        }
        try (OutputStream out = new FileOutputStream(filename)) {
            values.store(out, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

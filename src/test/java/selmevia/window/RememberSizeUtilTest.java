/*
 * Tests RememberSizeUtil against a ConfigurationFile in a temporary folder. Values are saved
 * through one ConfigurationFile and read through a fresh one on the same path, so they must have
 * gone through the file. Names that were never saved give the window's defaults or the given
 * fallback.
 */
package selmevia.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.onEdt;

import java.awt.Dimension;
import java.nio.file.Path;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import kiwa.common.ConfigurationFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RememberSizeUtilTest {

    /**
     * Gives a name and fixed 640×480 defaults; its save and load hooks do nothing because the
     * tests call RememberSizeUtil directly.
     */
    static class Window implements RememberSize {

        String name;

        Window(String name) {
            this.name = name;
        }

        public String getWindowName() {
            return name;
        }

        public int getDefaultWidth() {
            return 640;
        }

        public int getDefaultHeight() {
            return 480;
        }

        public void saveSize(ConfigurationFile cfg, String uiSection) {
        }

        public void loadAndSetSize(ConfigurationFile cfg, String uiSection) {
        }
    }

    /**
     * JUnit fills this with a new temporary folder, so each test starts without a settings file.
     */
    @TempDir
    Path dir;

    @Test
    void sizesSurviveANewConfigurationFileAndMissingOnesGiveTheDefaults() {
        String file = dir.resolve("settings.cfg").toString();
        RememberSizeUtil.saveSize(new Window("main"), new ConfigurationFile(file), "ui", 800, 600);
        ConfigurationFile cfg = new ConfigurationFile(file);
        assertEquals(new Dimension(800, 600), RememberSizeUtil.loadSize(new Window("main"), cfg, "ui"));
        // "other" was never saved, so the window's defaults of 640×480 come back.
        assertEquals(new Dimension(640, 480), RememberSizeUtil.loadSize(new Window("other"), cfg, "ui"));
    }

    @Test
    void splitPaneLocationRoundTrips() throws Exception {
        String file = dir.resolve("settings.cfg").toString();
        onEdt(() -> {
            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel());
            // The pane gets a width of 400, so the divider location of 123 lies inside it.
            split.setSize(400, 100);
            split.setDividerLocation(123);
            RememberSizeUtil.saveSplitPanelLocation("split", split, new ConfigurationFile(file), "ui");

            JSplitPane other = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel());
            // The call both returns the loaded location and applies it to a pane that never had it
            // set, as the next line checks.
            assertEquals(123, RememberSizeUtil.loadAndSetSplitPanelLocation("split", other, new ConfigurationFile(file), "ui", 50));
            assertEquals(123, other.getDividerLocation());
            // The file has no entry for "missing", so the fallback of 50 is returned.
            assertEquals(50, RememberSizeUtil.loadAndSetSplitPanelLocation("missing", other, new ConfigurationFile(file), "ui", 50));
        });
    }
}

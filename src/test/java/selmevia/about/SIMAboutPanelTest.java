package selmevia.about;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SIMAboutPanelTest {

    @TempDir
    Path dir;

    @Test
    void showsTheIconNamesAndTheRtfLicence() throws Exception {
        Path rtf = dir.resolve("licence.rtf");
        // A minimal RTF document; the bold group should leave only plain text in the panel's text
        // pane.
        Files.writeString(rtf, "{\\rtf1\\ansi {\\b Licence:} use it freely.\\par}");
        onEdt(() -> {
            SIMAboutPanel panel = new SIMAboutPanel();
            ImageIcon icon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB));
            panel.setIcon(icon);
            panel.setApplicationName("Demo");
            // With a null version, the panel is expected to show 0.0.0 instead.
            panel.setVersionString(null);
            panel.setCopyrightString("(c) Someone");
            panel.setEULAFilename(rtf.toString());

            assertNotNull(find(panel, JLabel.class, l -> l.getIcon() == icon));
            for (String s : new String[] {"Demo", "0.0.0", "(c) Someone"}) {
                assertNotNull(find(panel, JLabel.class, l -> s.equals(l.getText())), s);
            }
            JTextPane text = find(panel, JTextPane.class, t -> true);
            // Only the text content is compared, trimmed of surrounding whitespace such as the
            // paragraph end.
            assertEquals("Licence: use it freely.", text.getDocument().getText(0, text.getDocument().getLength()).trim());
        });
    }
}

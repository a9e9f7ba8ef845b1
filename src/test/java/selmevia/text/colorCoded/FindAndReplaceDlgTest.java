package selmevia.text.colorCoded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class FindAndReplaceDlgTest {

    @Test
    void buildsWithTextsFromTheBundle() throws Exception {
        onEdt(() -> {
            FindAndReplaceDlg dlg = new FindAndReplaceDlg(null, false);
            assertEquals("Find and Replace", dlg.getTitle());
            assertNotNull(find(dlg, JLabel.class, l -> "Replace with:".equals(l.getText())));
            for (String b : new String[] {"Next", "Previous", "Replace", "Replace All"}) {
                assertNotNull(find(dlg, JButton.class, x -> b.equals(x.getText())), b);
            }
            dlg.dispose();
        });
    }
}

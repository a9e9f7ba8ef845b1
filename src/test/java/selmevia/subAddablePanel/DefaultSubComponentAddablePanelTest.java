/*
 * Exercises DefaultSubComponentAddablePanel's ordered adds, inserts, removals and moves of
 * fixed-size panels, checking both the key order and the container's preferred size. The sizes
 * show that the container lays the panels out along the x axis: widths add up and the tallest
 * height wins.
 */
package selmevia.subAddablePanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static selmevia.SwingTestUtil.onEdt;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class DefaultSubComponentAddablePanelTest {

    static class FixedPanel extends JPanel implements AddableComponent {

        /**
         * Each panel takes its key from the panel class's static key factory, and the key list is
         * what the order is checked against.
         */
        String key = AbstractSubComponentAddablePanel.createSubComponentKey();
        int width;
        int height;

        FixedPanel(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getFixedWidth() {
            return width;
        }

        public int getFixedHeight() {
            return height;
        }
    }

    @Test
    void keepsDisplayOrderAndSizesTheContainerOnTheXAxis() throws Exception {
        onEdt(() -> {
            DefaultSubComponentAddablePanel panel = new DefaultSubComponentAddablePanel();
            FixedPanel a = new FixedPanel(100, 40);
            FixedPanel b = new FixedPanel(150, 60);
            FixedPanel c = new FixedPanel(10, 10);
            FixedPanel d = new FixedPanel(20, 70);
            panel.addAddableComponent(a);
            panel.addAddableComponent(b);
            // Inserting c at index 0 and then d after a gives the order c, a, d, b.
            panel.addAddableComponentAt(c, 0);
            panel.addAddableComponentAfter(a, d);
            assertEquals(keys(c, a, d, b), panel.getKeyList());
            // The width is 10+100+20+150 = 280, and the height is the largest of 10, 40, 70 and
            // 60, which is 70.
            assertEquals(new Dimension(280, 70), panel.getContainer().getPreferredSize());

            panel.removeAddableComponent(d.getKey());
            assertEquals(keys(c, a, b), panel.getKeyList());
            assertEquals(3, panel.getContainer().getComponentCount());
            // Without d the container is 10+100+150 = 260 wide and 60 high, the height coming from
            // b.
            assertEquals(new Dimension(260, 60), panel.getContainer().getPreferredSize());

            // Moving a component after one that follows it, here the last one.
            panel.addAddableComponentAfter(b, c);
            // c leaves the front instead of being added a second time, so the count stays at 3.
            assertEquals(keys(a, b, c), panel.getKeyList());
            assertEquals(3, panel.getContainer().getComponentCount());
        });
    }

    static List<String> keys(FixedPanel... panels) {
        return Arrays.stream(panels).map(FixedPanel::getKey).toList();
    }
}

/*
 * Tests ColorCodedEditor's undo and redo keys, its find, replace and replace-all methods, and its
 * colour coding through a small word-based AbstractTextFragmentColorCoder. Key presses are built
 * from MacOSUtil's accelerator keystroke and dispatched straight to the editor;
 * FindAndReplaceDlgTest reuses that helper. The colouring tests link the coder and the editor in
 * both directions, edit the document and read back each offset's colours. One of them paints the
 * editor into an image to see which runs the view asks the coder about.
 */
package selmevia.text.colorCoded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selmevia.SwingTestUtil.onEdt;
import static selmevia.SwingTestUtil.showInFrame;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

import kiwa.mac.MacOSUtil;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import selmevia.text.colorCoded.colorCoder.AbstractTextFragmentColorCoder;
import selmevia.text.colorCoded.colorCoder.ColorCodedFragment;

@Timeout(30)
class ColorCodedEditorTest {

    /**
     * Dispatches a KEY_PRESSED event carrying the accelerator modifiers from MacOSUtil, so the
     * editor's key bindings react as they would to the platform shortcut.
     */
    static void press(ColorCodedEditor editor, int keyCode, boolean shift) {
        KeyStroke ks = MacOSUtil.getAcceleratorKeyStroke(keyCode, shift, false);
        editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                ks.getModifiers(), keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    void undoAndRedoKeysKeepWorkingAfterAFullUndo() throws Exception {
        onEdt(() -> {
            ColorCodedEditor editor = new ColorCodedEditor();
            JFrame frame = showInFrame(editor);
            editor.replaceSelection("x");
            // Z alone undoes the typed x, emptying the editor.
            press(editor, KeyEvent.VK_Z, false);
            assertEquals("", editor.getText());

            // After the history has been undone back to the start, a new edit can still be undone
            // and redone.
            editor.replaceSelection("yz");
            press(editor, KeyEvent.VK_Z, false);
            assertEquals("", editor.getText());
            // Z with shift redoes the edit.
            press(editor, KeyEvent.VK_Z, true);
            assertEquals("yz", editor.getText());
            press(editor, KeyEvent.VK_Z, false);
            // Z followed by Y leaves the text as yz, so Y also redoes.
            press(editor, KeyEvent.VK_Y, false);
            assertEquals("yz", editor.getText());
            frame.dispose();
        });
    }

    @Test
    void findNextAndPreviousSelectTheNearestMatch() throws Exception {
        onEdt(() -> {
            ColorCodedEditor editor = new ColorCodedEditor();
            editor.setText("one two one two");
            editor.setCaretPosition(0);
            // In one two one two, the matches for two start at 4 and 12. Each findNext searches
            // onward from the current selection, and a third call finds nothing and returns false.
            assertTrue(editor.findNext("two"));
            assertEquals(4, editor.getSelectionStart());
            assertTrue(editor.findNext("two"));
            assertEquals(12, editor.getSelectionStart());
            assertFalse(editor.findNext("two"));

            // findPrevious searches back from the selection left at 12. It first finds one at 8 to
            // 11, then at 0, and then nothing.
            assertTrue(editor.findPrevious("one"));
            assertEquals(8, editor.getSelectionStart());
            assertEquals(11, editor.getSelectionEnd());
            assertTrue(editor.findPrevious("one"));
            assertEquals(0, editor.getSelectionStart());
            assertFalse(editor.findPrevious("one"));
        });
    }

    @Test
    void replaceChangesTheNextMatchAfterTheSelection() throws Exception {
        onEdt(() -> {
            ColorCodedEditor editor = new ColorCodedEditor();
            editor.setText("a b a");
            editor.setCaretPosition(0);
            // Replace changes the first a, at 0, and selects the new cc. The next call therefore
            // searches from after cc and changes the a at 5.
            assertTrue(editor.replace("a", "cc"));
            assertEquals("cc b a", editor.getText());
            assertEquals("cc", editor.getSelectedText());
            assertTrue(editor.replace("a", "cc"));
            assertEquals("cc b cc", editor.getText());
            assertFalse(editor.replace("a", "cc"));
        });
    }

    @Test
    void replaceAllCountsAndPutsTheCaretAfterTheLastReplacement() throws Exception {
        onEdt(() -> {
            ColorCodedEditor editor = new ColorCodedEditor();
            editor.setText("aaaa");
            // Matches do not overlap: aaaa holds two copies of aa, at 0 and 2, and each becomes a.
            // The caret ends after the second replacement, at 2.
            assertEquals(2, editor.replaceAll("aa", "a"));
            assertEquals("aa", editor.getText());
            assertEquals(2, editor.getCaretPosition());

            editor.setText("xaay");
            // In xaay the one match becomes b, and the caret sits after it at 2.
            assertEquals(1, editor.replaceAll("aa", "b"));
            assertEquals("xby", editor.getText());
            assertEquals(2, editor.getCaretPosition());
        });
    }

    /**
     * Colours the word "red" red and every other word blue.
     */
    static class WordColorCoder extends AbstractTextFragmentColorCoder {

        /**
         * How often each offset's foreground was asked for, once for each run drawn.
         */
        Map<Integer, Integer> foregroundCalls = new HashMap<>();

        @Override
        public Color getForeground(int offset) {
            // Counts each call before delegating, so the paint check can see which offsets the
            // view asked about.
            foregroundCalls.merge(offset, 1, Integer::sum);
            return super.getForeground(offset);
        }

        @Override
        protected String[] splitText(String input) {
            // Words are split on single spaces, so the spaces themselves belong to no fragment.
            return input.split(" ");
        }

        @Override
        protected ColorCodedFragment createColorCodedFragment(int offset, int length) {
            // Any word starting with red, whether red itself or longer, counts as red; the test
            // text uses only red and blue.
            Color c = textComponent.getText().startsWith("red", offset) ? Color.RED : Color.BLUE;
            // The fragment uses the same colours whether selected or not.
            return new ColorCodedFragment() {
                public int getStartPosition() {
                    return offset;
                }

                public int getLength() {
                    return length;
                }

                public Color getForeground() {
                    return c;
                }

                public Color getBackground() {
                    return Color.WHITE;
                }

                public Color getSelectedForeground() {
                    return c;
                }

                public Color getSelectedBackground() {
                    return Color.WHITE;
                }
            };
        }
    }

    @Test
    void fragmentColorCoderColoursTheEditorAfterEachEdit() throws Exception {
        onEdt(() -> {
            ColorCodedEditor editor = new ColorCodedEditor();
            WordColorCoder coder = new WordColorCoder();
            // The coder needs the editor to read its text in createColorCodedFragment, and the
            // editor needs the coder to recolour after edits.
            coder.setTextComponent(editor);
            editor.setColorCoder(coder);
            // Black is the colour that offsets outside any word fall back to.
            editor.setForeground(Color.BLACK);

            editor.setText("red blue red");
            assertEquals(Color.RED, coder.getForeground(0));
            // Offset 3 is the space between red and blue, so the editor's black applies there.
            assertEquals(Color.BLACK, coder.getForeground(3));
            assertEquals(Color.BLUE, coder.getForeground(5));
            // Offset 10 lies in the second red, which spans 9 to 11; blue spans 4 to 7.
            assertEquals(Color.RED, coder.getForeground(10));

            // Removing red and its space shifts the rest left, so blue now spans 0 to 3 and red
            // spans 5 to 7.
            editor.getDocument().remove(0, 4);
            assertEquals("blue red", editor.getText());
            assertEquals(Color.BLUE, coder.getForeground(0));
            assertEquals(Color.RED, coder.getForeground(6));
            // Selected text between the words gets the editor's selection colour.
            assertEquals(editor.getSelectionColor(), coder.getSelectedBackground(4));

            // The editor's view draws the text in the coder's colours, each run once: "blue", " "
            // and "red".
            editor.setSize(200, 40);
            BufferedImage img = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
            coder.foregroundCalls.clear();
            editor.paint(img.getGraphics());
            // The runs start at 0, 4 and 5, and the view asks about each of these offsets once.
            assertEquals(Map.of(0, 1, 4, 1, 5, 1), coder.foregroundCalls);
            boolean red = false;
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 40; y++) {
                    red |= img.getRGB(x, y) == Color.RED.getRGB();
                }
            }
            // At least one pixel in the coder's red shows that the view used the coder's colours.
            assertTrue(red);
        });
    }

    @Test
    void aNewEditorKitKeepsColourCodingAndUndo() throws Exception {
        onEdt(() -> {
            ColorCodedEditor editor = new ColorCodedEditor();
            // A new kit is installed before the coder is set, and both colouring and undo still
            // work through it.
            editor.setColorCodedEditorKit(new ColorCodedEditorKit());
            WordColorCoder coder = new WordColorCoder();
            coder.setTextComponent(editor);
            editor.setColorCoder(coder);

            editor.replaceSelection("red");
            assertEquals(Color.RED, coder.getForeground(0));
            editor.undo();
            assertEquals("", editor.getText());
        });
    }
}

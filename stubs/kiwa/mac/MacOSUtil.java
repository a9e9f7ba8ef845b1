// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.mac;

import java.awt.Toolkit;
import java.awt.event.InputEvent;

import javax.swing.KeyStroke;

/**
 * Shortcuts that follow the platform: Cmd on macOS, Ctrl elsewhere.
 */
public class MacOSUtil {

    public static KeyStroke getAcceleratorKeyStroke(int keyCode, boolean shift, boolean alt) {
        int modifiers = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
        if (shift) {
            modifiers |= InputEvent.SHIFT_DOWN_MASK;
        }
        if (alt) {
            modifiers |= InputEvent.ALT_DOWN_MASK;
        }
        return KeyStroke.getKeyStroke(keyCode, modifiers);
    }
}

package selmevia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Helpers for driving Swing from the tests: modal windows are answered from a Timer, and
 * components are found in the window tree.
 */
public final class SwingTestUtil {

    public interface EdtBlock {
        void run() throws Exception;
    }

    private SwingTestUtil() {
    }

    /**
     * Runs the block on the event thread and waits for it; a modal dialog opened there pumps
     * events, so a Timer started by whenShown can answer it.
     */
    public static void onEdt(EdtBlock block) throws Exception {
        Exception[] failure = new Exception[1];
        Error[] error = new Error[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                block.run();
            } catch (Exception ex) {
                failure[0] = ex;
            } catch (Error er) {
                error[0] = er;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Polls Window.getWindows() until a showing window of the type appears, then runs the action
     * on it once, on the event thread.
     */
    public static Timer whenShown(Class<? extends Window> type, Consumer<Window> action) {
        Timer t = new Timer(50, null);
        t.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    t.stop();
                    action.accept(w);
                    return;
                }
            }
        });
        t.start();
        return t;
    }

    /**
     * The first component of the type, depth first, that the test accepts; null if none.
     */
    public static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
        if (type.isInstance(c) && test.test(type.cast(c))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows the component in a frame; key events reach only a showing component.
     */
    public static JFrame showInFrame(Component c) {
        JFrame frame = new JFrame();
        frame.add(c);
        frame.setSize(300, 200);
        frame.setVisible(true);
        return frame;
    }

    public static void click(Component root, String text) {
        find(root, AbstractButton.class, b -> text.equals(b.getText())).doClick();
    }
}

// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.common;

import java.awt.Frame;

/**
 * Values shared by the whole program, such as its main frame.
 */
public class GlobalVariables {

    public static final GlobalVariables INSTANCE = new GlobalVariables();

    protected Frame mainFrame = null;

    /**
     * The frame the program set, or null; dialogs use it as their owner.
     */
    public Frame getMainFrame() {
        return mainFrame;
    }

    public void setMainFrame(Frame f) {
        mainFrame = f;
    }
}

/*
 * Builds and shows a demo window on the Swing event thread. The window holds a
 * PriorityAddableItemList with four fruit names, one of them already chosen, above a
 * TextAreaWithLineNumber with three lines of text, in a vertical split pane. The frame is
 * registered in GlobalVariables as the main frame before the components are built, and closing it
 * exits the JVM.
 */
package selmevia.example;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import kiwa.common.GlobalVariables;

import selmevia.list.PriorityAddableItemList;
import selmevia.text.TextAreaWithLineNumber;

/**
 * A short example: a frame with a PriorityAddableItemList holding a few items, above a
 * TextAreaWithLineNumber. Run it with mvn compile exec:java.
 */
public class ComponentsExample {

    public static void main(String[] args) {
        // All Swing construction is queued onto the event dispatch thread rather than run on the
        // main thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JFrame frame = new JFrame("selmevia example");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                GlobalVariables.INSTANCE.setMainFrame(frame);

                PriorityAddableItemList list = new PriorityAddableItemList();
                list.setTitles("Available", "Chosen, by priority");
                for (String s : new String[] {"Apple", "Banana", "Cherry", "Damson"}) {
                    list.addSourceItem(s);
                }
                // Marks Cherry as chosen through the model, so the window opens with one item
                // already chosen.
                list.getModel().includeItem("Cherry");

                TextAreaWithLineNumber text = new TextAreaWithLineNumber();
                text.setText("Lines are numbered on the left.\nCtrl+Z undoes, Ctrl+Y redoes,\nCtrl+F finds and replaces.");

                JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, list, text);
                // Gives each pane half of any extra height when the frame is resized.
                split.setResizeWeight(0.5);
                frame.getContentPane().add(split, BorderLayout.CENTER);
                frame.setSize(640, 480);
                frame.setLocationByPlatform(true);
                frame.setVisible(true);
            }
        });
    }
}

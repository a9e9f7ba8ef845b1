/*
 * Styled document that puts each undoable edit it reports into its own UndoManager, using an inner
 * listener that the constructor registers.
 */
package selmevia.text.styled;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.undo.UndoManager;

public class BasicStyledDocument extends DefaultStyledDocument {
    /**
     * Receives every edit, in order, from UndoListener.
     */
    protected UndoManager undoManager;

    public BasicStyledDocument() {
        undoManager = new UndoManager();
        addUndoableEditListener(new UndoListener());
    }

    protected class UndoListener implements UndoableEditListener {
        @Override
        public void undoableEditHappened(UndoableEditEvent e) {
            undoManager.addEdit(e.getEdit());
        }
    }
}

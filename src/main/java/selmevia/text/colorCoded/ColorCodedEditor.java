/*
 * Extends JEditorPane into a color-coded editor with undo, redo and find and replace. It installs
 * a ColorCodedEditorKit that carries a text color coder, plus a ColorCodedPlainDocument. On every
 * insert, removal or change to that document, the editor hands the coder a range starting at the
 * edit offset and refreshes it. Each undoable edit goes into an UndoManager, which sets whether
 * the undo and redo actions are enabled. Installing a kit or document of another type clears the
 * coder, kit and document fields, which turns coloring off, and the find and replace methods
 * search the full text relative to the caret and selection.
 */
package selmevia.text.colorCoded;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

import kiwa.common.GlobalVariables;
import kiwa.mac.MacOSUtil;

import selmevia.text.colorCoded.colorCoder.DefaultTextColorCoder;
import selmevia.text.colorCoded.colorCoder.TextColorCoder;

public class ColorCodedEditor extends JEditorPane implements javax.swing.event.DocumentListener, UndoableEditListener {
	/**
	 * A fresh manager is made whenever a color-coded document is attached, so undo never reaches
	 * edits of an earlier document.
	 */
	protected UndoManager undo;
	protected ColorCodedEditorKit colorCodedEditorKit = new ColorCodedEditorKit();
	protected TextColorCoder colorCoder;
	protected ColorCodedPlainDocument colorCodedDocument;
	
	// Actions
	public final static String UNDO_ACTION = "Undo";
	public final static String REDO_ACTION = "Redo";
	public final static String FINDREPLACE_ACTION = "Find...";

	protected UndoAction undoAction = new UndoAction();
	protected RedoAction redoAction = new RedoAction();

	public void resetUndoBuffer() {
		if (undo != null) {
			undo.discardAllEdits();
		}
	}
	
	/**
	 * Its enabled state follows canUndo and is refreshed after every undo, redo and recorded edit.
	 */
	protected class UndoAction extends AbstractAction {
		public void updateUndoAction() {
				setEnabled(canUndo());
		}

		public void actionPerformed(ActionEvent e) {
			// Events from other components are ignored, so the action acts only on this editor.
			if (e.getSource() != ColorCodedEditor.this) {
				return;
			}
			undo();
		}
	}

	protected class RedoAction extends AbstractAction {
		public void updateRedoAction() {
			setEnabled(canRedo());
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() != ColorCodedEditor.this) {
				return;
			}
			redo();
		}
	};

	protected class FindReplaceAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() != ColorCodedEditor.this) {
				return;
			}

			FindAndReplaceDlg dlg = new FindAndReplaceDlg(GlobalVariables.INSTANCE.getMainFrame(), true);
			dlg.setTextComponent(ColorCodedEditor.this);
			dlg.setVisible(true);
		}
	}

	public ColorCodedEditor() {
		super();
		
		super.getActionMap().put(UNDO_ACTION, undoAction);
		super.getActionMap().put(REDO_ACTION, redoAction);
		super.getActionMap().put(FINDREPLACE_ACTION, new FindReplaceAction());
		// Z maps to undo, while Y and the Z stroke built with the first flag set both map to redo.
		super.getInputMap().put(MacOSUtil.getAcceleratorKeyStroke(KeyEvent.VK_Z, false, false), UNDO_ACTION);
		super.getInputMap().put(MacOSUtil.getAcceleratorKeyStroke(KeyEvent.VK_Y, false, false), REDO_ACTION);
		super.getInputMap().put(MacOSUtil.getAcceleratorKeyStroke(KeyEvent.VK_Z, true, false), REDO_ACTION);
		super.getInputMap().put(MacOSUtil.getAcceleratorKeyStroke(KeyEvent.VK_F, false, false), FINDREPLACE_ACTION);

		// The same coder instance goes to the kit, so the coder refreshed on document edits is the
		// one the kit holds.
		colorCoder = new DefaultTextColorCoder(this);
		colorCodedEditorKit.setColorCoder(colorCoder);
		super.setEditorKit(colorCodedEditorKit);
		
		// Listeners are attached before the document is installed, so its edits are both recolored
		// and recorded.
		colorCodedDocument = new ColorCodedPlainDocument();
		colorCodedDocument.addDocumentListener(this);
		undo = new UndoManager();
		colorCodedDocument.addUndoableEditListener(this);
		super.setDocument(colorCodedDocument);
	}
	
	public void setColorCodedDocument(ColorCodedPlainDocument colorCodedDocument) {
		this.colorCodedDocument = colorCodedDocument;
		this.colorCodedDocument.addDocumentListener(this);
		this.undo = new UndoManager();
		this.colorCodedDocument.addUndoableEditListener(this);
		super.setDocument(this.colorCodedDocument);
	}
	
	public ColorCodedPlainDocument getColorCodedDocument() {
		return colorCodedDocument;
	}
	
	public void setColorCoder(TextColorCoder colorCoder) {
		this.colorCoder = colorCoder;
		if (colorCodedEditorKit != null) {
			colorCodedEditorKit.setColorCoder(this.colorCoder);
		}
		// Repaints so the text is redrawn with the new coder.
		repaint();
	}
	
	public TextColorCoder getColorCoder() {
		return colorCoder;
	}

	public ColorCodedEditorKit getColorCodedEditorKit() {
		return colorCodedEditorKit;
	}

	public void setColorCodedEditorKit(ColorCodedEditorKit colorCodedEditorKit) {
		this.colorCodedEditorKit = colorCodedEditorKit;
		super.setEditorKit(this.colorCodedEditorKit);
		
		// Replacing the kit also replaces the document, so the current text is dropped. The new
		// document gets this editor's listeners and a fresh undo manager.
		setColorCodedDocument(new ColorCodedPlainDocument());
	}
	
	/**
	 * Make sure to override this, to support text color coding
	 */
	@Override
	public void setEditorKit(javax.swing.text.EditorKit kit) {
		if (kit instanceof ColorCodedEditorKit) {
			setColorCodedEditorKit((ColorCodedEditorKit)kit);
		}
		else {
			// With these null, the document listener methods return at once, so coloring stops for
			// a plain kit or document.
			colorCodedEditorKit = null;
			colorCodedDocument = null;
			colorCoder = null;
			super.setEditorKit(kit);
		}
	}
	
	@Override
	public void setDocument(javax.swing.text.Document doc) {
		if (doc instanceof ColorCodedPlainDocument) {
			setColorCodedDocument((ColorCodedPlainDocument)doc);
		}
		else {
			colorCodedEditorKit = null;
			colorCodedDocument = null;
			colorCoder = null;
			super.setDocument(doc);
		}
	}
	
    public void insertUpdate(javax.swing.event.DocumentEvent e) {
    	if (colorCoder == null || colorCodedDocument == null) {
    		return;
    	}
    	// Passes the edit offset and the document's current length, so an insert at 5 into a
    	// document now 100 long gives 5 and 100.
    	colorCoder.setRange(e.getOffset(), colorCodedDocument.getLength());
    	colorCoder.updateColorCoder();
    }

    public void removeUpdate(javax.swing.event.DocumentEvent e) {
    	if (colorCoder == null || colorCodedDocument == null) {
    		return;
    	}
    	colorCoder.setRange(e.getOffset(), colorCodedDocument.getLength());
    	colorCoder.updateColorCoder();
    }

	public void changedUpdate(javax.swing.event.DocumentEvent e) {
    	if (colorCoder == null || colorCodedDocument == null) {
    		return;
    	}
    	colorCoder.setRange(e.getOffset(), colorCodedDocument.getLength());
    	colorCoder.updateColorCoder();
    	
    }

	/**
	 * Both actions are refreshed even when nothing was undone, keeping their enabled states in
	 * step with the manager.
	 */
	public void undo() {
		try {
	    	if (canUndo()) {
	    		undo.undo();
	    	}
	    	if (undoAction != null) {
	    		undoAction.updateUndoAction();
	    	}
	    	if (redoAction != null) {
	    		redoAction.updateRedoAction();
	    	}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void redo() {
		try {
	    	if (canRedo()) {
	    		undo.redo();
	    	}
	    	if (undoAction != null) {
	    		undoAction.updateUndoAction();
	    	}
	    	if (redoAction != null) {
	    		redoAction.updateRedoAction();
	    	}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public boolean canUndo() {
		if (undo == null) {
			return false;
		}
		return undo.canUndo();
	}

	public boolean canRedo() {
		if (undo == null) {
			return false;
		}
		return undo.canRedo();
	}

	/**
	 * Records every document edit, then both actions check again whether undo and redo are
	 * possible.
	 */
	public void undoableEditHappened(UndoableEditEvent e) {
        if (undo != null) {
        	undo.addEdit(e.getEdit());
        }
    	if (undoAction != null) {
    		undoAction.updateUndoAction();
    	}
    	if (redoAction != null) {
    		redoAction.updateRedoAction();
    	}
	}

	public boolean findNext(String text) {
		if (text == null || text.length() == 0) {
			return false;
		}
		
		String t = getText();
		// Searches from the furthest of the caret and the selection bounds, so after a match
		// selected at 10 to 14 the next call starts at 14 and skips it.
		int startPos = Math.max(getCaretPosition(), Math.max(getSelectionStart(), getSelectionEnd()));
		int findPos = t.indexOf(text, startPos);
		
		if (findPos >= 0) {
			setSelectionStart(findPos);
			setSelectionEnd(findPos+text.length());
			return true;
		}
		else {
			return false;
		}
	}

	public boolean findPrevious(String text) {
		if (text == null || text.length() == 0) {
			return false;
		}
		
		// Only text before the earliest of the caret and the selection bounds is searched, so a
		// selected match is not found again.
		int endPos = getCaretPosition();
		if (getSelectionStart() >= 0) {
			endPos = Math.min(endPos, getSelectionStart());
		}
		if (getSelectionEnd() >= 0) {
			endPos = Math.min(endPos, getSelectionEnd());
		}
		
		try {
			// getText throws if endPos is out of range; that and any other failure return false.
			String t = getText(0, endPos);
			int findPos = t.lastIndexOf(text);
			
			if (findPos < 0) {
				return false;
			}
			setSelectionStart(findPos);
			setSelectionEnd(findPos+text.length());
			return true;
		}
		catch (Exception ex) {
			return false;
		}

	}

	public boolean replace(String text, String replace) {
		if (text == null || text.length() == 0) {
			return false;
		}
		if (replace == null) {
			return false;
		}
		
		String t = getText();
		int startPos = Math.max(getCaretPosition(), Math.max(getSelectionStart(), getSelectionEnd()));
		int findPos = t.indexOf(text, startPos);
		
		if (findPos >= 0) {
			// Rebuilds the whole text around the match. Replacing b with XY in abcabc with the
			// caret at 0 gives aXYcabc with 1 to 3 selected, so the next call continues after it.
			StringBuffer b = new StringBuffer(t.substring(0, findPos)); 
			b.append(replace); 
			b.append(t.substring(findPos+text.length()));
			setText(b.toString());
			setSelectionStart(findPos);
			setSelectionEnd(findPos+replace.length());
			return true;
		}
		else {
			return false;
		}
	}
	
	public int replaceAll(String text, String replace) {
		if (text == null || text.length() == 0) {
			return 0;
		}
		if (replace == null) {
			return 0;
		}
		String t = getText();
		int replaced = 0;
		StringBuffer b = new StringBuffer();
		int idx = 0;
		int maxLen = t.length();
		
		// Scans from offset 0 whatever the caret, taking non-overlapping matches left to right; aa
		// in aaa matches once at 0, leaving idx at 2.
		while (idx < maxLen) {
			int findPos = t.indexOf(text, idx);
			
			if (findPos >= 0) {
				b.append(t.substring(idx, findPos));
				b.append(replace);
				idx = findPos+text.length();
				replaced++;
			}
			else {
				break;
			}
		}

		
		// The caret lands just after the last replacement, or at 0 when nothing matched, in which
		// case the same text is set back.
		int caretPos = b.length();
		if (idx < maxLen) {
			b.append(t.substring(idx));
		}
		
		setText(b.toString());	
		setCaretPosition(caretPos);
		return replaced;
	}
}

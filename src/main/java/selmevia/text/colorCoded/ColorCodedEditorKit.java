/*
 * Editor kit that is its own view factory: it builds a ColorCodedView for every element and hands
 * that view this kit. Its default document is a ColorCodedPlainDocument. It holds the text color
 * coder and a highlighter-selection flag, both set from outside.
 */
package selmevia.text.colorCoded;

import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import selmevia.text.colorCoded.colorCoder.TextColorCoder;
import selmevia.text.colorCoded.view.ColorCodedView;

public class ColorCodedEditorKit extends DefaultEditorKit implements ViewFactory {
	protected TextColorCoder colorCoder = null;
	protected boolean useHighliterForSelection = true;
	
	public TextColorCoder getColorCoder() {
		return colorCoder;
	}
	
	public void setColorCoder(TextColorCoder colorCoder) {
		if (this.colorCoder == colorCoder) {
			return;
		}

		this.colorCoder = colorCoder;
	}
	
	@Override
	public Document createDefaultDocument() {
		return new ColorCodedPlainDocument();
	}
	
	@Override
	public ViewFactory getViewFactory() {
		// Returning itself means create builds every view for documents shown through this kit.
		return this;
	}
	
	public void setUseHighliterForSelection(boolean useHighliterForSelection) {
		this.useHighliterForSelection = useHighliterForSelection;
	}
	
	public boolean isUseHighliterForSelection() {
		return useHighliterForSelection;
	}
	
	public View create(Element elem) {
		return new ColorCodedView(elem, this);
	}
}

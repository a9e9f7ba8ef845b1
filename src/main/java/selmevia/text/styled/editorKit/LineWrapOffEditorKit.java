/*
 * Editor kit that builds its views through a LineWrapOffViewFactory and whose default document is
 * a BasicStyledDocument; each getViewFactory call returns a new factory.
 */
package selmevia.text.styled.editorKit;

import javax.swing.text.Document;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

import selmevia.text.styled.BasicStyledDocument;
import selmevia.text.styled.view.LineWrapOffViewFactory;

public class LineWrapOffEditorKit extends StyledEditorKit {

    @Override
    public ViewFactory getViewFactory() {
        return new LineWrapOffViewFactory();
    }

    @Override
    public Document createDefaultDocument() {
        return new BasicStyledDocument();
    }
    
    
    
}

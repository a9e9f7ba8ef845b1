package selmevia.text.styled.view;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The usual styled text views, except that paragraphs do not wrap: a long line stays on one row,
 * and its width becomes the minimum width, so a scroll pane scrolls it sideways.
 */
public class LineWrapOffViewFactory implements ViewFactory {

    protected static class LineWrapOffParagraphView extends ParagraphView {

        public LineWrapOffParagraphView(Element elem) {
            super(elem);
        }

        /**
         * A paragraph is never narrower than its whole line, so it is not broken into rows.
         */
        @Override
        public float getMinimumSpan(int axis) {
            return super.getPreferredSpan(axis);
        }
    }

    public View create(Element elem) {
        String kind = elem.getName();
        if (AbstractDocument.ParagraphElementName.equals(kind)) {
            return new LineWrapOffParagraphView(elem);
        } else if (AbstractDocument.SectionElementName.equals(kind)) {
            return new BoxView(elem, View.Y_AXIS);
        } else if (StyleConstants.ComponentElementName.equals(kind)) {
            return new ComponentView(elem);
        } else if (StyleConstants.IconElementName.equals(kind)) {
            return new IconView(elem);
        }
        // Content, and any unknown kind, as StyledEditorKit does.
        return new LabelView(elem);
    }
}

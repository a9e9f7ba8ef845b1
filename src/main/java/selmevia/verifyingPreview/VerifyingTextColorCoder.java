/*
 * Splits the container's text at a delimiter regex into pieces and tests each piece against a
 * VerifyingRuleItem. Each piece becomes an element holding its start offset in the document, its
 * length and whether it passed. The color getters find the element that covers an offset and
 * return the highlight colors for passing pieces and the plain colors otherwise, including for
 * offsets on delimiters. setRange must come before updateColorCoder, which keeps the elements
 * before rangeStart and rescans from there to the end. getMatchingCount gives the panel its count
 * of passing pieces.
 */
package selmevia.verifyingPreview;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import selmevia.text.colorCoded.colorCoder.AbstractTextColorCoder;

public class VerifyingTextColorCoder extends AbstractTextColorCoder
{

    /**
     * currentPosition and nextPosition are reset to the range start by setRange.
     */
    protected int currentPosition = 0;

    /**
     * Index of the element at rangeStart after the last rebuild.
     */
    protected int currentIdx;

    protected int nextPosition;

    /**
     * One piece between delimiters. startPosition is an absolute document offset, and length is
     * zero for the empty piece between two adjacent delimiters.
     */
    protected class ColorCodedElement
    {

        int startPosition;

        int length;

        boolean satisfy;

        public ColorCodedElement(int startPosition, int length, boolean satisfy)
        {
            this.startPosition = startPosition;
            this.length = length;
            this.satisfy = satisfy;
        }

        @Override
        public String toString()
        {
            // Shows the piece as a half-open range (start, end) followed by the rule result.
            return "(" + startPosition + ", " + (startPosition + length) + ") " + satisfy;
        }
    }

    // list of colorCodedElements
    protected ArrayList<ColorCodedElement> colorElements;

    // delimiters for the RE (Regular Expressions)
    protected String delimiterREs = "\\t|\\n";
    /**
     * setRange fills this with the whole document text, and updateColorCoder replaces it with the
     * part from rangeStart on, so piece offsets found in it are relative to rangeStart.
     */
    protected String text;

    protected Color satisfyForeground;

    protected Color satisfyBackground;

    protected Color satisfySelectedForeground;

    protected Color satisfySelectedBackground;

    protected Color foreground;

    protected Color background;

    protected Color selectedForeground;

    protected Color selectedBackground;

    protected VerifyingRuleItem verifyingRule;

    public VerifyingTextColorCoder(JTextComponent container)
    {
        super(container);
        this.colorElements = new ArrayList<ColorCodedElement>();

        // By default a passing piece is black on pink and any other text is light gray on white.
        this.satisfyForeground = Color.BLACK;
        this.satisfyBackground = Color.PINK;

        this.satisfySelectedForeground = Color.WHITE;
        this.satisfySelectedBackground = Color.RED;

        this.foreground = Color.LIGHT_GRAY;
        this.background = Color.WHITE;

        this.selectedForeground = Color.DARK_GRAY;
        this.selectedBackground = Color.BLUE;

        this.verifyingRule = null;
    }

    public void setVerifyingRule(VerifyingRuleItem verifyingRule)
    {
        this.verifyingRule = verifyingRule;
    }


    public void setDelimiterREs(String delimiterREs)
    {
        // An empty pattern would make split cut between every character, so it falls back to tab
        // or newline.
        if (delimiterREs == null || delimiterREs.length() == 0)
        {
            delimiterREs = "\\t|\\n";
        }
        this.delimiterREs = delimiterREs;
        // A new delimiter changes every piece boundary, so the whole text is rescanned.
        setRange(0, container.getText().length());
        updateColorCoder();
    }

    public void updateColorCoder()
    {
        // The starting element is looked up before the list is changed, using the old boundaries.
        ColorCodedElement ce = findStartingColorCodedElem(this.rangeStart);
        try
        {
            // substring throws when rangeStart is past the end of the text, for example after text
            // has been deleted.
            text = container.getText().substring(this.rangeStart);
        }
        catch (Exception ex)
        {
            text = container.getText();
            rangeStart = 0;
            // Falls back to a full rescan. With the list cleared, indexOf below returns -1, so the
            // truncation keeps nothing.
            colorElements.clear();
        }

        if (ce != null)
        {
            ArrayList<ColorCodedElement> ces = new ArrayList<ColorCodedElement>();
            int lastIdx = this.colorElements.indexOf(ce);

            // keep only the elements before the starting element
            for (int i = 0; i < lastIdx; i++)
            {
                ces.add(this.colorElements.get(i));
            }
            // Elements from the starting element onward are dropped here and recreated by the scan
            // below.
            colorElements = ces;
        }

        // String.split drops trailing empty pieces but keeps a leading empty piece when the text
        // starts with a delimiter.
        String[] split = text.split(this.delimiterREs);
        int scanPos = 0;
        int startPos = 0;

        for (String s : split)
        {
            // Each piece is found by searching forward from the end of the previous one, which
            // keeps repeated pieces at their own positions. For "ab\tcd", "ab" is found at 0 and
            // "cd" is then found at 3.
            startPos = text.indexOf(s, scanPos);
            if (startPos < 0)
            {
                System.out.println(s + " scan postion is negative: " + scanPos);
                return;
            }
            int length = s.length();
            if (length > 0)
            {
                scanPos = startPos + length;
            }
            else
            {
                // An empty piece matches at scanPos itself, so the scan steps one character past
                // the delimiter. For "a\t\tb", the empty piece sits at 1 and "b" is found at 3.
                scanPos++;
            }
            boolean satisfy = false;
            // Without a rule, every piece counts as not satisfying.
            if (this.verifyingRule != null)
            {
                satisfy = verifyingRule.satisfyVeryfyingRule(s);
            }
            else
            {
                System.out.println("Null?");
            }
            // Adding rangeStart turns the offset within the scanned text into a document offset.
            ColorCodedElement ec
                    = new ColorCodedElement(startPos + this.rangeStart, length, satisfy);
            colorElements.add(ec);
        }

        ce = findStartingColorCodedElem(this.rangeStart);
        if (ce != null)
        {
            this.currentIdx = colorElements.indexOf(ce);
        }
    }

    @Override
    public void setRange(int start, int end)
    {
        super.setRange(start, end);
        // Both positions restart at the range start whenever the range changes.
        this.currentPosition = start;
        this.nextPosition = start;
        if (container == null)
        {
            return;
        }
        try
        {
            // Reads the whole document, not only the range; updateColorCoder trims it to
            // rangeStart.
            text = container.getDocument().getText(0, container.getDocument().getLength());
        }
        catch (BadLocationException ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public int getStartPosition(int offset)
    {
        ColorCodedElement ce = findStartingColorCodedElem(offset);
        if (ce != null)
        {
            return ce.startPosition;
        }
        // With no elements, offset 0 is used as the start.
        return 0;
    }

    /**
     * Returns the last non-empty element that starts at or before offset, and the first element
     * when none qualifies. With elements (0,2), (3,0) and (4,2), offset 3 gives (0,2) because
     * (3,0) is empty, and offset 5 gives (4,2).
     */
    protected ColorCodedElement findStartingColorCodedElem(int offset)
    {
        if (this.colorElements.isEmpty())
        {
            return null;
        }
        ColorCodedElement ret = this.colorElements.get(0);

        for (ColorCodedElement ce : colorElements)
        {
            if (ce.startPosition > offset)
            {
                break;
            }
            if (ce.length > 0)
            {
                ret = ce;
            }
        }
        return ret;
    }

    /**
     * Inside an element the result is the element's start, and in a gap it is the end of the
     * element before. With elements (0,2) and (3,2), offset 2 gives 2. Offsets before the first
     * element or after the last give 0.
     */
    protected int getChunkStart(int offset)
    {
        if (this.colorElements.isEmpty())
        {
            return 0;
        }
        ColorCodedElement c = null;
        for (int i = 0; i < colorElements.size(); i++)
        {
            c = colorElements.get(i);
            int s = c.startPosition;
            int e = s + c.length;
            if (s <= offset && offset < e)
            {
                return s;
            }
            if (s > offset && i > 0)
            {
                ColorCodedElement ce = this.colorElements.get(i - 1);
                return ce.startPosition + ce.length;
            }
        }
        return 0;
    }

    /**
     * Inside an element the result is the element's end, and in a gap it is the next element's
     * start. With elements (0,2) and (3,2), offset 2 gives 3. Past the last element, the result is
     * the length of the container text.
     */
    protected int getChunkEnd(int offset)
    {
        if (this.colorElements.isEmpty())
        {
            return 0;
        }
        ColorCodedElement c = null;
        for (int i = 0; i < colorElements.size(); i++)
        {
            c = colorElements.get(i);
            int s = c.startPosition;
            int e = s + c.length;
            if (s <= offset && offset < e)
            {
                return e;
            }
            if (s > offset)
            {
                return s;
            }
        }
        return container.getText().length();
    }

    @Override
    public int getEndOffset(int offset)
    {
        // The run that shares the colors at offset ends where its element or its gap ends.
        return getChunkEnd(offset);
    }

    /**
     * All four color getters use the same linear scan. Only an offset inside a passing element
     * gets the highlight color, and gaps, text past the last element and an empty list get the
     * plain color.
     */
    @Override
    public Color getForeground(int offset)
    {
        if (this.colorElements.isEmpty())
        {
            return this.foreground;
        }
        ColorCodedElement c = null;
        for (int i = 0; i < colorElements.size(); i++)
        {
            c = colorElements.get(i);
            int s = c.startPosition;
            int e = s + c.length;
            if (s <= offset && offset < e)
            {
                return c.satisfy ? this.satisfyForeground : this.foreground;
            }
            if (s > offset)
            {
                return this.foreground;
            }
        }
        return this.foreground;
    }

    /**
     * Same lookup as getForeground, giving a pink or white background by default.
     */
    @Override
    public Color getBackground(int offset)
    {
        if (this.colorElements.isEmpty())
        {
            return this.background;
        }
        ColorCodedElement c = null;
        for (int i = 0; i < colorElements.size(); i++)
        {
            c = colorElements.get(i);
            int s = c.startPosition;
            int e = s + c.length;
            if (s <= offset && offset < e)
            {
                return c.satisfy ? this.satisfyBackground : this.background;
            }
            if (s > offset)
            {
                return this.background;
            }
        }
        return this.background;
    }

    /**
     * Same lookup, with the colors used for selected text.
     */
    @Override
    public Color getSelectedBackground(int offset)
    {
        if (this.colorElements.isEmpty())
        {
            return this.selectedBackground;
        }
        ColorCodedElement c = null;
        for (int i = 0; i < colorElements.size(); i++)
        {
            c = colorElements.get(i);
            int s = c.startPosition;
            int e = s + c.length;
            if (s <= offset && offset < e)
            {
                return c.satisfy ? this.satisfySelectedBackground : this.selectedBackground;
            }
            if (s > offset)
            {
                return this.selectedBackground;
            }
        }
        return this.selectedBackground;
    }

    @Override
    public Color getSelectedForeground(int offset)
    {
        if (this.colorElements.isEmpty())
        {
            return this.selectedForeground;
        }
        ColorCodedElement c = null;
        for (int i = 0; i < colorElements.size(); i++)
        {
            c = colorElements.get(i);
            int s = c.startPosition;
            int e = s + c.length;
            if (s <= offset && offset < e)
            {
                return c.satisfy ? this.satisfySelectedForeground : this.selectedForeground;
            }
            if (s > offset)
            {
                return this.selectedForeground;
            }
        }
        return this.selectedForeground;
    }

    /**
     * Counts every passing element, including empty pieces if the rule accepts the empty string.
     */
    public int getMatchingCount()
    {
        int m = 0;
        for (ColorCodedElement c : colorElements)
        {
            if (c.satisfy)
            {
                m++;
            }
        }
        return m;
    }

}

/*
 * Checks that RegExprTextField compiles its text as a pattern after each edit. When the text
 * compiles, it gives back the Pattern and shows black text; when it does not, it gives null, red
 * text and an explanatory tooltip.
 */
package selmevia.regExprTextField;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static selmevia.SwingTestUtil.onEdt;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class RegExprTextFieldTest {

    @Test
    void givesTheTypedPatternOrNullAndRedTextWhileItDoesNotCompile() throws Exception {
        onEdt(() -> {
            RegExprTextField field = new RegExprTextField();
            field.replaceSelection("a+b");
            assertEquals("a+b", field.getPattern().pattern());
            assertEquals(Color.BLACK, field.getForeground());

            // Appended to the existing text, the unclosed group makes a+b( invalid, and the
            // tooltip quotes the whole text.
            field.replaceSelection("(");
            assertNull(field.getPattern());
            assertEquals(Color.RED, field.getForeground());
            assertEquals("\"a+b(\" is not a valid regular expression.", field.getToolTipText());
        });
    }
}

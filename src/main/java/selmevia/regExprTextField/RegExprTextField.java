/*
 * Keeps a compiled regular expression in step with the field's own text. Every insert, removal or
 * attribute change recompiles the text, colours it black or red and swaps the tooltip. getPattern
 * hands out a pattern only while the current text compiles.
 */
package selmevia.regExprTextField;

import java.awt.Color;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import selmevia.UIUtil;

/**
 * Text field to receive regular expressions.
 * 
 */
public class RegExprTextField extends JTextField implements DocumentListener {

	protected Pattern pattern;
	protected boolean valid = false;

	public RegExprTextField() {
		getDocument().addDocumentListener(this);
	}

	public void addDocumentListner(DocumentListener l) {
		getDocument().addDocumentListener(l);
	}

	protected void updateValidity() {
		try {
			// A failed compile keeps the previous pattern, so the valid flag, not pattern, decides
			// what getPattern returns.
			pattern = Pattern.compile(this.getText());
			valid = true;
			this.setForeground(Color.BLACK);
			this.setToolTipText(UIUtil.getString("reInputTextFieldToolTip"));
		} catch (Exception ex) {
			valid = false;
			setToolTipText(String.format(UIUtil.getString("reInputTextFieldErrorToolTipFmt"), getText()));
			this.setForeground(Color.RED);
		}
	}

	public Pattern getPattern() {
		if (valid) {
			return pattern;
		} else {
			return null;
		}
	}

	// Implement DocumentListener 
	public void insertUpdate(DocumentEvent e) {
		updateValidity();
	}

	public void removeUpdate(DocumentEvent e) {
		updateValidity();
	}

	public void changedUpdate(DocumentEvent e) {
		updateValidity();
	}
}

/*
 * Contract for a text area showing output messages: append, replace, read and caret control.
 */
package selmevia;

/**
 * Output message display interface.
 */
public interface OutputMessageDisplay {
    void clearOutputMessage();

    void setCaretPos(int i);

    void appendOutputMessage(String message);
    
    void setOutputMessage(String message);

    String getOutputMessage();
}

package selmevia.verifyingPreview;

/**
 * Tested by VerifyingTextColorCoder on each delimited piece of text, including empty pieces.
 */
public interface VerifyingRuleItem {

    // returns true if str satisfy the Rule.
    public boolean satisfyVeryfyingRule(String str );
}

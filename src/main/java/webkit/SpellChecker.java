package webkit;

// Handed in by the host: checks the text and answers the reply with its suggestions.
public interface SpellChecker {
    /**
     * The implementation must answer reply itself, because nothing is sent for it afterwards.
     */
    void initiateSpellCheck(String locale, String text, platformview.Reply reply);
}

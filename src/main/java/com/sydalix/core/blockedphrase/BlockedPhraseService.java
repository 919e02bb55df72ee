package com.sydalix.core.blockedphrase;

/**
 * Service to check for blocked phrases.
 */
public interface BlockedPhraseService {
    /**
     * Ensures a text contains no blocked phrases. If it does, a BlockedPhraseException will be thrown.
     *
     * @param text The text to check
     * @throws BlockedPhraseException If the text contains a blocked phrase.
     */
    void ensureNoBlockedPhrases(String text)
            throws BlockedPhraseException;

    /**
     * Checks whether a text contains any blocked phrases.
     *
     * @param text The text to check for blocked phrases
     * @return True if the text contains a blocked phrase, false otherwise.
     */
    boolean containsBlockedPhrase(String text);
}

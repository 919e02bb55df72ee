package com.sydalix.core.blockedphrase;

import com.sydalix.common.i18n.I18n;

/**
 * This exception will be thrown if a phrase is used that contains a blocked phrase.
 */
public class BlockedPhraseException extends Exception {
    public BlockedPhraseException() {
        // The message is looked up through I18n when the exception is created, not when it is
        // thrown or shown.
        super(I18n.getLabel("blocked-phrases.contains-blocked-phrase"));
    }
}

/*
 * Checked exception carrying a message and a title. When no title is given, the localized label
 * for the key quest.cannot-start is used as the title.
 */
package com.sydalix.core.quest;

import com.sydalix.common.i18n.I18n;

public class CannotStartQuestException extends Exception {

    private final String title;

    public CannotStartQuestException(String message, String title) {
        super(message);
        this.title = title;
    }

    public CannotStartQuestException(String message) {
        this(message, I18n.getLabel("quest.cannot-start"));
    }

    public String getTitle() {
        return title;
    }
}

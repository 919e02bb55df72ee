/*
 * Unchecked exception for a player who is not online, with either a caller-given message or the
 * localized "player.not-online" label.
 */
package com.sydalix.core.player;

import com.sydalix.common.i18n.I18n;

public class PlayerNotOnlineException extends RuntimeException {

    public PlayerNotOnlineException(String message) {
        super(message);
    }

    public PlayerNotOnlineException() {
        this(I18n.getLabel("player.not-online"));
    }
}

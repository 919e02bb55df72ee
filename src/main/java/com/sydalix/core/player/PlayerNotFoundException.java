/*
 * Unchecked exception whose message is the localized "player.not-found" label, looked up at
 * construction.
 */
package com.sydalix.core.player;

import com.sydalix.common.i18n.I18n;

public class PlayerNotFoundException extends RuntimeException {

    public PlayerNotFoundException() {
        super(I18n.getLabel("player.not-found"));
    }
}

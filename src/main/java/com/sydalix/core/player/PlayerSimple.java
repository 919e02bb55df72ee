/*
 * Immutable player summary in which a null nickname means that none is set; displayName then falls
 * back to the in-game name.
 */
package com.sydalix.core.player;

import java.util.UUID;

public record PlayerSimple(int id, String ign, String nickname, UUID accountUuid, boolean online) {

    public String displayName() {
        return nickname != null ? nickname : ign;
    }

    public boolean hasNickname() {
        return nickname != null;
    }
}

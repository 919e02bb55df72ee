/*
 * Immutable event carrying a player and their notification count as it stood when posted; the
 * notification session builds it after each add or clear.
 */
package com.sydalix.core.player.notification;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.player.ECPlayer;

public class PlayerNotificationUpdateEvent extends ECEvent {

    private final ECPlayer player;
    private final int notificationCount;

    protected PlayerNotificationUpdateEvent(ECPlayer player, int notificationCount) {
        this.player = player;
        this.notificationCount = notificationCount;
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public int getNotificationCount() {
        return notificationCount;
    }
}

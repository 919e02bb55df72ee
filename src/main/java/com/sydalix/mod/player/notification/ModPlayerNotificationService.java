/*
 * Declares the notification actions the mod offers a player: opening the paged notification menu,
 * a delayed new-notifications alert, clearing everything after confirmation, and pushing the
 * current notification count to the client.
 */
package com.sydalix.mod.player.notification;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;

import java.util.Date;

public interface ModPlayerNotificationService {

    void showNotificationsForPlayer(ECPlayer player);

    void showNotificationsForPlayer(ECPlayer player, int pageNumber, SortDirection sortDirection, String textSearch);

    void notifyPlayerOfNewNotificationsSinceTime(ECPlayer player, Date time);

    Response clearAllPlayersNotifications(ECPlayer player);

    void sendClientNotificationUpdate(ECPlayer player);

}

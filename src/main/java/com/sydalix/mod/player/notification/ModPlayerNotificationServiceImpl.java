/*
 * Implements the notification service by reading from the page service and the notification
 * session and sending the results to the player as packets, alerts, confirmations or responses.
 * Opening the menu fetches one page and sends it in a menu-open packet, while the count update
 * sends only a number. The new-notifications check runs in a scheduled async task, so its alert
 * can arrive after the caller has returned. Clearing asks the player first and changes the session
 * only on a yes.
 */
package com.sydalix.mod.player.notification;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.notification.PlayerNotificationPage;
import com.sydalix.core.player.notification.PlayerNotificationPageService;
import com.sydalix.core.player.notification.PlayerNotificationSession;
import com.sydalix.mod.packet.ClientBoundPlayerNotificationChangePacket;
import com.sydalix.mod.packet.ClientBoundPlayerNotificationMenuOpenPacket;

import java.time.Duration;
import java.util.Date;

public class ModPlayerNotificationServiceImpl implements ModPlayerNotificationService {

    @Service
    private PlayerNotificationPageService playerNotificationPageService;

    @Service
    private PlayerNotificationSession playerNotificationSession;

    @Override
    public void showNotificationsForPlayer(ECPlayer player) {
        // Defaults to the first page in ascending order with an empty text search, the same values
        // the client key binding puts in its request.
        showNotificationsForPlayer(player, 1, SortDirection.ASCENDING, "");
    }

    @Override
    public void showNotificationsForPlayer(ECPlayer player, int pageNumber, SortDirection sortDirection, String textSearch) {
        // Paging, sorting and text filtering happen in the page service; this method only wraps
        // the page it returns in a packet for the same player.
        PlayerNotificationPage page = playerNotificationPageService.retrievePlayerNotificationPage(player, pageNumber, sortDirection, textSearch);

        ClientBoundPlayerNotificationMenuOpenPacket packet = new ClientBoundPlayerNotificationMenuOpenPacket(page);
        player.sendPacket(packet);
    }

    @Override
    public void notifyPlayerOfNewNotificationsSinceTime(ECPlayer player, Date time) {
        // The check is scheduled two seconds out, so this method returns without waiting for the
        // session lookup or the alert.
        TaskScheduler.executeAsyncTask(() -> {
            notifyPlayer(player, time);
        }, Duration.ofSeconds(2));
    }

    private void notifyPlayer(ECPlayer player, Date time) {
        // Only whether any notification is newer than time matters here; with none, the player
        // gets no alert at all.
        boolean hasNotifications = this.playerNotificationSession.hasNotificationsSince(player, time);
        if (hasNotifications) {
            player.getAlert().alert(
                    I18n.getLabel("player-notifications.new-notifications-alert.prompt.title"),
                    I18n.getLabel("player-notifications.new-notifications-alert.prompt.text", 'N')
            );
        }
    }

    @Override
    public Response clearAllPlayersNotifications(ECPlayer player) {
        // The player's answer comes back as a ConfirmResponse, and the clear below depends on it.
        ConfirmResponse response = player.getConfirmation().confirm(
                I18n.getLabel("player-notifications.clear-all.confirm.prompt.title"),
                I18n.getLabel("player-notifications.clear-all.confirm.prompt.message")
        );

        if (response.isYes()) {
            playerNotificationSession.clearAllNotificationsForPlayer(player);
            return ResponseFactory.success(
                    I18n.getLabel("player-notifications.clear-all.success.prompt.title"),
                    I18n.getLabel("player-notifications.clear-all.success.prompt.message")
            );
        }

        // Any answer other than yes leaves the notifications untouched and yields a failure
        // response with no message.
        return ResponseFactory.fail();
    }

    @Override
    public void sendClientNotificationUpdate(ECPlayer player) {
        // Sends only the total count, so the client can be updated without a page being fetched.
        int count = this.playerNotificationSession.getPlayersNotificationCount(player);
        ClientBoundPlayerNotificationChangePacket packet = new ClientBoundPlayerNotificationChangePacket(count);
        player.sendPacket(packet);
    }

}

/*
 * Keeps pending notifications per player in the repository, looked up by player ID, and posts an
 * update event with a fresh count after each add or clear. Display records are built at read time,
 * so their hour counts grow as the stored time stamps age.
 */
package com.sydalix.core.player.notification;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.ECPlayer;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PlayerNotificationSessionImpl implements PlayerNotificationSession {

    @Service
    private PlayerNotificationRepository playerNotificationRepository;

    @Override
    public void addNotification(ECPlayer player, String message) {
        var newNotification = new PlayerNotification();
        // Each notification gets a random UUID key and the current time in milliseconds, the unit
        // hasNotificationsSince compares against.
        newNotification.setId(UUID.randomUUID());
        newNotification.setPlayerId(player.getId());
        newNotification.setTimeStamp(System.currentTimeMillis());
        newNotification.setMessage(message);

        playerNotificationRepository.add(newNotification);
        // Fired only after the repository add so the counted total includes the new notification.
        fireNotificationChange(player);
    }

    @Override
    public boolean hasNotificationsSince(ECPlayer player, Date time) {
        var notifications = playerNotificationRepository.findByPlayer(player.getId());
        // Inclusive: a notification stamped exactly at time counts, e.g. both at 1000 ms gives
        // true.
        return notifications.stream().anyMatch(n -> n.getTimeStamp() >= time.getTime());
    }

    @Override
    public List<PlayerNotificationRecord> retrievePlayersNotifications(ECPlayer player) {
        List<PlayerNotification> notifications =
                playerNotificationRepository.findByPlayer(player.getId());
        return notifications.stream()
                .map(this::buildRecord)
                .toList();
    }

    private PlayerNotificationRecord buildRecord(PlayerNotification playerNotification) {
        return new PlayerNotificationRecord(
                playerNotification.getId(),
                DateUtils.hoursSince(playerNotification.getTimeStamp()),
                playerNotification.getMessage());
    }

    @Override
    public void clearAllNotificationsForPlayer(ECPlayer player) {
        List<PlayerNotification> notifications =
                playerNotificationRepository.findByPlayer(player.getId());
        // Notifications are removed one by one before the event fires, so the posted count is
        // taken after the removals.
        notifications.forEach(playerNotificationRepository::remove);
        fireNotificationChange(player);
    }

    private void fireNotificationChange(ECPlayer player) {
        // The count is read back from the repository rather than tracked here.
        var count = getPlayersNotificationCount(player);
        var event = new PlayerNotificationUpdateEvent(player, count);
        ECEventBus.post(event);
    }

    @Override
    public int getPlayersNotificationCount(ECPlayer player) {
        List<PlayerNotification> notifications =
                playerNotificationRepository.findByPlayer(player.getId());
        return notifications.size();
    }
}

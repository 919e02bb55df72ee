package com.sydalix.core.player.notification;

import java.util.UUID;

/**
 * Object used to hold a players notification
 *
 * @param message String message sent to the player
 * @param hoursSince Hours since the notification was sent
 * @param notificationId UUID ID of the notification
 */
public record PlayerNotificationRecord(UUID notificationId, int hoursSince, String message) { }

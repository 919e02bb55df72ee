/*
 * Creates a Discord scheduled event by sending its name, location, description and times as one
 * request, and returns the Long reply as the event id.
 */
package com.sydalix.discord.scheduledevents;

import com.sydalix.redis.RedisRequestSender;

import java.util.Date;
import java.util.Optional;

public class DiscordEventScheduler {

    private final RedisRequestSender<DiscordEventScheduleMessage, Long> schedulerRequester = new RedisRequestSender<>("discord_event_scheduler");

    public Optional<Long> createScheduledEvent(String name, String location, String description, Date startTime, Date endTime) {
        DiscordEventScheduleMessage message = new DiscordEventScheduleMessage(name, location, description, startTime, endTime);
        Long eventId = schedulerRequester.get(message);
        // A null reply becomes an empty Optional.
        return Optional.ofNullable(eventId);
    }

}

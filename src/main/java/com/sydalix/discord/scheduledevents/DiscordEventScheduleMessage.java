/*
 * Carries the name, location, description and start and end times of an event, all final and
 * Serializable so the message can be sent as one object. The start and end Dates are kept and
 * returned as the same Date objects the caller passed in.
 */
package com.sydalix.discord.scheduledevents;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable payload for "discord_event_scheduler": the event the bot is asked to create.
 */
public class DiscordEventScheduleMessage implements Serializable {

    private final String name;
    private final String location;
    private final String description;
    private final Date startTime;
    private final Date endTime;

    public DiscordEventScheduleMessage(String name, String location, String description, Date startTime, Date endTime) {
        this.name = name;
        this.location = location;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}

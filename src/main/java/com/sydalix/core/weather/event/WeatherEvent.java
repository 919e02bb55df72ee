package com.sydalix.core.weather.event;

import com.sydalix.base.eventbus.ECEvent;

/**
 * Describes an event related to the weather that can occur
 */
public abstract class WeatherEvent extends ECEvent {
    /**
     * Package-private constructor, so only classes in this package can define weather events.
     */
    WeatherEvent() {}
}

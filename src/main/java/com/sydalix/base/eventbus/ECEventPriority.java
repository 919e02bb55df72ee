package com.sydalix.base.eventbus;

/**
 * The priority that the event listener should take. Highest occurs first
 */
public enum ECEventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}

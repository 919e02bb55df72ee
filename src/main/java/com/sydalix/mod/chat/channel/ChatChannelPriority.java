/*
 * Five channel priority levels, ordered from HIGHEST down to LOWEST.
 */
package com.sydalix.mod.chat.channel;

public enum ChatChannelPriority {
    HIGHEST,
    HIGH,
    MEDIUM,
    LOW,
    LOWEST
}

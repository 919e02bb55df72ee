/*
 * Distinguishes two input kinds: plain chat or a command.
 */
package com.sydalix.common;

public enum ChatCommandType {
    CHAT,
    COMMAND
}

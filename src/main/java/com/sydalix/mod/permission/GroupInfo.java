/*
 * Pairs a group's display name with its prefix text, as returned by permission lookups.
 */
package com.sydalix.mod.permission;

public record GroupInfo(String name, String prefix) {
}

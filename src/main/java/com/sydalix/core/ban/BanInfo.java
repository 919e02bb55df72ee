/*
 * Ban summary for callers; a null daysLeft marks a permanent ban.
 */
package com.sydalix.core.ban;

public record BanInfo(Integer daysLeft, String reason) {

    public boolean permanent() {
        return daysLeft == null;
    }

}

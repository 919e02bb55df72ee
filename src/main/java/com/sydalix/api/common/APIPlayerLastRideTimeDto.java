/*
 * Gives the date of a player's last ride and the time elapsed since then.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIPlayerLastRideTimeDto {
    Date getDate();
    APIDurationDto getDurationSince();
}

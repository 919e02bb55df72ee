/*
 * When the last ride happened, and the duration since then.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIHorseLastRideTimeDto {

	public Date getDate();
	public APIDurationDto getDurationSince();
}

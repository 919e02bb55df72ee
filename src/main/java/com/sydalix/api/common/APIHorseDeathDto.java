/*
 * Pairs death queries for the flag, time, elapsed duration and reason with kill, which takes a
 * reason, and revive.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIHorseDeathDto {

	public boolean isDead();
	public Date getTime();
	public APIDurationDto getDurationSince();
	
	public String getReason();
	
	public void kill(String reason);
	public void revive();
}

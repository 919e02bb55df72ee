/*
 * One log entry: which player and horse, when it happened, a type string and a message, each set
 * once in the constructor and exposed only through getters.
 */
package com.sydalix.api.common;

import java.util.Date;

public class APIHorseLogDto {
	/**
	 * The fields are final, but the constructor keeps the given Date object itself, so later
	 * changes to that Date show through getTime.
	 */
	private final APIPlayerDto player;
	private final APIHorseDto horse;
	private final Date time;
	private final String type;
	private final String message;
	
	public APIHorseLogDto(
			
			APIPlayerDto player,
			APIHorseDto horse,
			Date time,
			String type,
			String message) {
		this.player = player;
		this.horse = horse;
		this.time = time;
		this.type = type;
		this.message = message;
	}
	
	public APIPlayerDto getPlayer() {
		return player;
	}
	
	public APIHorseDto getHorse() {
		return horse;
	}
	
	public Date getTime() {
		return time;
	}

	public String getType() {
		return type;
	}
	
	public String getMessage() {
		return message;
	}
	
}

/*
 * Unchecked exception carrying only a message, for a horse that cannot be found.
 */
package com.sydalix.core.horse;

public class HorseNotFoundException extends RuntimeException {
	
	public HorseNotFoundException(String msg) {
		super(msg);
	}

}

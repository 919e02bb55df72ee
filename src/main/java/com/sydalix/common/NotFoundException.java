/*
 * Unchecked exception signalling that a requested item could not be found.
 */
package com.sydalix.common;

public class NotFoundException extends RuntimeException {

	public NotFoundException() {
		super();
	}

	public NotFoundException(String msg) {
		super(msg);
	}
}

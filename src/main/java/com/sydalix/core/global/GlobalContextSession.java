/*
 * Contract for getting one combined season-and-weather snapshot of the world.
 */
package com.sydalix.core.global;

public interface GlobalContextSession {
	GlobalContextInfo getGlobalContext();
}

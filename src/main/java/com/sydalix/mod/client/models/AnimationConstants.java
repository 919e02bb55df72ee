/*
 * String keys naming the fields of animation data, such as bone, keyframes and timestamp. The
 * private constructor stops other classes from creating instances.
 */
package com.sydalix.mod.client.models;

/**
 * Keys used in animation data.
 */
public class AnimationConstants {
	public static final String LENGTH = "length";
	public static final String TARGET = "target";
	public static final String TIMESTAMP = "timestamp";
	public static final String POSITION = "position";
	public static final String ROTATION = "rotation";
	public static final String BONE = "bone";
	public static final String KEYFRAMES = "keyframes";
	public static final String ANIMATIONS = "animations";
	
	private AnimationConstants() {
		
	}
}

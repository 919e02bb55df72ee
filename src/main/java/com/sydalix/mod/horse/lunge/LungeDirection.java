/*
 * The two ways a horse can circle a player during a lunge.
 */
package com.sydalix.mod.horse.lunge;

public enum LungeDirection
{
	CLOCKWISE,
	ANTI_CLOCKWISE;
}

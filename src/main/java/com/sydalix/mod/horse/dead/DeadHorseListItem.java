/*
 * A dead horse's row for the selection list, with registration status.
 */
package com.sydalix.mod.horse.dead;

public record DeadHorseListItem(int id, String name, String showName, int daysSinceDeath, boolean deathRegistered) { }

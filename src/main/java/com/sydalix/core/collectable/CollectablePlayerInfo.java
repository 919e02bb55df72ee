/*
 * One collectable's ID and name, with whether it was found.
 */
package com.sydalix.core.collectable;

public record CollectablePlayerInfo(int id, String name, boolean found) {
}

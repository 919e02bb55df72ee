/*
 * Lightweight id, name, show name and XP view of a horse.
 */
package com.sydalix.core.horse;

public record HorseSimple(int id, String name, String showName, int xp) {

    public boolean hasShowName() {
        return showName != null;
    }

}

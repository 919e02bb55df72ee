/*
 * Wraps a tack definition as a player inventory entry, passing 1.0 to the base entry.
 */
package com.sydalix.core.player.tack;

import com.sydalix.core.player.inventory.PlayerInventoryItemEntry;
import com.sydalix.core.tack.Tack;

public class TackInventoryItemEntry extends PlayerInventoryItemEntry<Tack> {

    public TackInventoryItemEntry(Tack item) {
        super(item, 1.0);
    }

}

/*
 * Snapshot of a player's faction and rank details, carried to the client in the faction menu
 * packet.
 */
package com.sydalix.mod.faction;

import com.sydalix.common.Argb;

public record PlayerFactionInformation(
        String factionName,
        String factionDescription,
        Argb color,
        String rankName,
        String rankDescription
) {
}

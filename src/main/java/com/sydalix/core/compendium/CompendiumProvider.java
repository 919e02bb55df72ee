/*
 * Supplies one compendium group: an identifier, a label, and the items as seen by a given player.
 */
package com.sydalix.core.compendium;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface CompendiumProvider {

    String getCompendiumIdentifier();
    String getCompendiumLabel();
    List<CompendiumItem> getCompendiumItems(ECPlayer player);
}

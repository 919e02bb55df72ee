/*
 * Lists the compendium groups and resolves one group's items for a player by its identifier.
 */
package com.sydalix.core.compendium;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface CompendiumSession {

    List<CompendiumGroup> getGroups();
    CompendiumGroupDetail getItemsInCompendium(ECPlayer ecPlayer, String identifier);
}

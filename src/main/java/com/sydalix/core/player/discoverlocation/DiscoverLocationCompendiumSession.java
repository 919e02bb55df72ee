/*
 * Marks the discover-location compendium provider and declares nothing beyond CompendiumProvider.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.core.compendium.CompendiumProvider;

public interface DiscoverLocationCompendiumSession extends CompendiumProvider {

}

/*
 * Marker contract for the character section of the compendium.
 */
package com.sydalix.core.player.character;

import com.sydalix.core.compendium.CompendiumProvider;

public interface CharacterCompendiumSession extends CompendiumProvider
{
}

/*
 * Supplies the characters section of the compendium. Every character profile becomes one item
 * carrying the date the given player first met it, or null if they have not met, and the items are
 * sorted by title.
 */
package com.sydalix.core.player.character;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.character.CharacterProfile;
import com.sydalix.core.character.CharacterProfileRepository;
import com.sydalix.core.compendium.CompendiumItem;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CharacterCompendiumSessionImpl implements CharacterCompendiumSession
{
    @Service
    private CharacterPlayerRepository characterPlayerRepository;
    @Service
    private CharacterProfileRepository characterProfileRepository;

    @Override
    public String getCompendiumIdentifier()
    {
        // Fixed identifier for this compendium section.
        return "characters";
    }

    @Override
    public String getCompendiumLabel()
    {
        return I18n.getLabel("compendium-menu.characters.title");
    }

    @Override
    public List<CompendiumItem> getCompendiumItems(ECPlayer player)
    {
        // The player's records are fetched once and reused for every profile instead of being
        // looked up per character.
        List<CharacterPlayer> playersCharacters = characterPlayerRepository.findByPlayer(player.getId());
        return characterProfileRepository.streamAll()
                .map(c -> buildItem(c, playersCharacters))
                .sorted(Comparator.comparing(CompendiumItem::getTitle))
                .toList();
    }

    /**
     * Scans the player's records for this character; the first match's firstMet milliseconds
     * become a Date, so 0 gives the epoch.
     */
    private CompendiumItem buildItem(CharacterProfile character, List<CharacterPlayer> playersCharacters)
    {
        Date metDate = playersCharacters.stream()
            .filter(c -> c.getCharacterId() == character.getId())
            .findFirst()
            .map(CharacterPlayer::getFirstMet)
            .map(Date::new)
            .orElse(null);
        return new CompendiumItem(character.getName(), character.getDescription(), metDate);
    }
}

/*
 * Fills the locations page of the compendium for one player. Every location marked for the
 * compendium becomes an item made of its name, its description and the date the player found it,
 * or no date if it has not been found. The items are sorted by title.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.compendium.CompendiumItem;
import com.sydalix.core.discoverlocation.DiscoverLocation;
import com.sydalix.core.discoverlocation.DiscoverLocationRepository;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DiscoverLocationCompendiumSessionImpl implements DiscoverLocationCompendiumSession {

    @Service
    private DiscoverLocationLogRepository discoverLocationLogRepository;
    @Service
    private DiscoverLocationRepository discoverLocationRepository;

    @Override
    public String getCompendiumIdentifier() {
        // Fixed identifier that distinguishes this provider from other compendium providers.
        return "discover-locations";
    }

    @Override
    public String getCompendiumLabel() {
        return I18n.getLabel("compendium-menu.locations.title");
    }

    @Override
    public List<CompendiumItem> getCompendiumItems(ECPlayer player) {
        List<DiscoverLocationLog> playersLogs = discoverLocationLogRepository.findByPlayer(player.getId());
        return discoverLocationRepository.streamAll()
                .filter(DiscoverLocation::isShowInCompendium)
                .map((l) -> buildItem(l, playersLogs))
                .sorted(Comparator.comparing(CompendiumItem::getTitle))
                .toList();
    }

    private CompendiumItem buildItem(DiscoverLocation location, List<DiscoverLocationLog> playersLogs) {
        // findFirst takes the first log whose location id matches. Its millisecond timestamp
        // becomes a Date, and a null date marks a location the player has not found.
        Date foundDate = playersLogs.stream()
                .filter((l) -> l.getLocationId() == location.getId())
                .findFirst()
                .map(DiscoverLocationLog::getTimeStamp)
                .map(Date::new)
                .orElse(null);
        return new CompendiumItem(
                location.getName(),
                location.getDescription(),
                foundDate
        );
    }
}

/*
 * Exposes one player's horses to the public API as a read-only list of DTOs. Each EQHorse from
 * PlayerHorseAccessor is wrapped in a new APIHorseDtoImpl. The list view loads the owner's full
 * horse list on the first get or size call and keeps it. The living-horse, name lookup and
 * name-use methods query the accessor again on every call.
 */
package com.sydalix.core.player.horse;

import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.common.APIPlayerHorsesDto;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;

import java.util.AbstractList;
import java.util.List;
import java.util.Optional;

public class APIPlayerHorsesDtoImpl extends AbstractList<APIHorseDto> implements APIPlayerHorsesDto {
    private final PlayerHorseAccessor playerHorseAccessor;

    /**
     * Filled on the first get or size and never reloaded, so later changes to the player's horses
     * are not seen by this instance.
     */
    private List<EQHorse> allHorses = null;

    public APIPlayerHorsesDtoImpl(final PlayerHorseAccessor playerHorseAccessor) {
        this.playerHorseAccessor = playerHorseAccessor;
    }

    @Override
    public List<APIHorseDto> getLiving() {
        return playerHorseAccessor.getLiving().stream().map(h -> (APIHorseDto) new APIHorseDtoImpl(h)).toList();
    }

    @Override
    public Integer getLivingCount() {
        return playerHorseAccessor.getLiving().size();
    }

    @Override
    public APIHorseDto findByName(final String name) {
        final Optional<EQHorse> horse = playerHorseAccessor.getByName(name);
        // Returns null rather than an empty Optional when no horse matches.
        return horse.map(APIHorseDtoImpl::new).orElse(null);
    }

    @Override
    public boolean isNameUsed(final String name) {
        return playerHorseAccessor.isUsingName(name);
    }

    @Override
    public APIHorseDto get(final int index) {
        ensureAllHorsesLoaded();
        final EQHorse horse = allHorses.get(index);
        return new APIHorseDtoImpl(horse);
    }

    @Override
    public int size() {
        ensureAllHorsesLoaded();
        return allHorses.size();
    }

    private void ensureAllHorsesLoaded() {
        if (allHorses == null) {
            allHorses = playerHorseAccessor.getAll();
        }
    }
}

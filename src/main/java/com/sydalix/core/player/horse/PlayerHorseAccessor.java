/*
 * Per-player holder of horse state and horse queries. It keeps the selected horse and the ridden
 * horse in memory on this instance. Owner, access and name lookups are forwarded to static
 * services, passing this accessor's player or its id. Changing the selection posts a
 * SelectedHorseChangeEvent on the event bus and tells the player which horse is now selected,
 * while the ridden horse is set without any event. Name lookups first build a HorseNameKey from
 * the raw string, with this player given as the default.
 */
package com.sydalix.core.player.horse;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.access.HorsePlayerAccessSession;
import com.sydalix.core.horse.name.HorseNameKey;
import com.sydalix.core.horse.name.HorseNameService;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.List;
import java.util.Optional;

public class PlayerHorseAccessor extends AbstractPlayerAccessor {
    /**
     * Null means no horse is selected; this state lives only on this accessor.
     */
    private EQHorse selected = null;
    private EQHorse riding = null;

    /**
     * These services are static, so one instance of each is shared by every accessor.
     */
    @Service
    private static HorseRepository horseRepository;

    @Service
    private static HorsePlayerAccessSession horsePlayerAccessSession;

    @Service
    private static HorseNameService horseNameService;

    public PlayerHorseAccessor(final CorePlayer player) {
        super(player);
    }

    public Optional<EQHorse> getSelected() {
        return Optional.ofNullable(selected);
    }

    /**
     * For callers that cannot proceed without a selection; failure surfaces as
     * HorseNotSelectedException instead of an empty Optional.
     */
    public EQHorse requiredSelected() {
        return getSelected().orElseThrow(HorseNotSelectedException::new);
    }

    public void setSelected(final EQHorse selected) {
        // Reselecting the current horse returns early with no event or message. The guard applies
        // only when a horse is already selected, so clearing an empty selection still posts an
        // event.
        if (this.selected != null && this.selected.equals(selected)) {
            return;
        }
        this.selected = selected;
        final SelectedHorseChangeEvent event = new SelectedHorseChangeEvent(player, selected);
        ECEventBus.post(event);
        // Clearing the selection posts the event but sends no chat message.
        if (selected != null) {
            player.sendMessage(I18n.getLabel("horse.selected", selected.getName()));
        }
    }

    public void clearSelected() {
        setSelected(null);
    }

    public Optional<EQHorse> getRiding() {
        return Optional.ofNullable(riding);
    }

    public void setRiding(final EQHorse riding) {
        this.riding = riding;
    }

    public List<EQHorse> getLiving() {
        return horseRepository.findLivingHorsesByOwner(player.getId());
    }

    public List<EQHorse> getWithAccessTo() {
        return horsePlayerAccessSession.retrieveHorsesPlayerHasAccessTo(player);
    }

    public List<EQHorse> getAll() {
        return horseRepository.findHorsesByOwner(player.getId());
    }

    public List<EQHorse> getDead() {
        return horseRepository.findDeadHorsesByOwner(player.getId());
    }

    public Optional<EQHorse> getByName(final String name) {
        final HorseNameKey key = HorseNameKey.fromStringWithDefaultPlayer(player, name);
        return horseNameService.findHorseByNameKey(key);
    }

    /**
     * Unlike getByName, this leaves the not-found case to requireHorseByNameKey instead of
     * returning an Optional.
     */
    public EQHorse getHorseByName(final String name) {
        final HorseNameKey key = HorseNameKey.fromStringWithDefaultPlayer(player, name);
        return horseNameService.requireHorseByNameKey(key);
    }

    public boolean isUsingName(final String name) {
        return horseNameService.isPlayerUsingName(player, name);
    }
}

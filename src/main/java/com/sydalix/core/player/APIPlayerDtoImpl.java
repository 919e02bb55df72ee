/*
 * Adapts a CorePlayer to the public APIPlayerDto interface. Plain values such as id, name, dates,
 * playtime and xp are forwarded straight from the core player, and each of the player's
 * sub-accessors is wrapped in a matching API implementation when asked for. No wrapper is cached:
 * every getter builds a new one from whatever the core player returns at that moment. Horse
 * lookups turn an empty Optional into null, and toString resolves through the display-name wrapper
 * to the name with colors stripped.
 */
package com.sydalix.core.player;

import com.sydalix.api.common.APIAttributesDto;
import com.sydalix.api.common.APIEntityLocationDto;
import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.common.APIPlayerCharactersDto;
import com.sydalix.api.common.APIPlayerCinematicCameraDto;
import com.sydalix.api.common.APIPlayerCollectablesDto;
import com.sydalix.api.common.APIPlayerDiscoverLocationsDto;
import com.sydalix.api.common.APIPlayerDisplayNameDto;
import com.sydalix.api.common.APIPlayerDonatorDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.api.common.APIPlayerEconomyDto;
import com.sydalix.api.common.APIPlayerEffectsDto;
import com.sydalix.api.common.APIPlayerFactionDto;
import com.sydalix.api.common.APIPlayerHonorDto;
import com.sydalix.api.common.APIPlayerHorseLogsDto;
import com.sydalix.api.common.APIPlayerHorsesDto;
import com.sydalix.api.common.APIPlayerInductionMode;
import com.sydalix.api.common.APIPlayerInventoryDto;
import com.sydalix.api.common.APIPlayerJobDto;
import com.sydalix.api.common.APIPlayerLeaderboardsDto;
import com.sydalix.api.common.APIPlayerMenusDto;
import com.sydalix.api.common.APIPlayerNicknameDto;
import com.sydalix.api.common.APIPlayerPermissionDto;
import com.sydalix.api.common.APIPlayerPlotsDto;
import com.sydalix.api.common.APIPlayerProgressionDto;
import com.sydalix.api.common.APIPlayerQuestsDto;
import com.sydalix.api.common.APIPlayerRideDto;
import com.sydalix.api.common.APIPlayerRideStyleDto;
import com.sydalix.api.common.APIPlayerServerRulesDto;
import com.sydalix.api.common.APIPlayerShopsDto;
import com.sydalix.api.common.APIPlayerSkillDto;
import com.sydalix.api.common.APIPlayerTokensDto;
import com.sydalix.api.common.APIPlayerUniversityDto;
import com.sydalix.core.attribute.APIAttributesDtoImpl;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.character.APIPlayerCharactersDtoImpl;
import com.sydalix.core.player.cinematiccamera.APIPlayerCinematicCameraDtoImpl;
import com.sydalix.core.player.collectables.APIPlayerCollectablesDtoImpl;
import com.sydalix.core.player.discoverlocation.APIPlayerDiscoverLocationsDtoImpl;
import com.sydalix.core.player.donator.APIPlayerDonatorDtoImpl;
import com.sydalix.core.player.effect.APIPlayerEffectsDtoImpl;
import com.sydalix.core.player.faction.APIPlayerFactionDtoImpl;
import com.sydalix.core.player.faction.PlayerFactionAccessor;
import com.sydalix.core.player.honor.APIPlayerHonorDtoImpl;
import com.sydalix.core.player.horse.APIPlayerHorsesDtoImpl;
import com.sydalix.core.player.horselogs.APIPlayerHorseLogsDtoImpl;
import com.sydalix.core.player.induction.APIPlayerInductionModeImpl;
import com.sydalix.core.player.inventory.APIPlayerInventoryDtoImpl;
import com.sydalix.core.player.job.APIPlayerJobDtoImpl;
import com.sydalix.core.player.leaderboard.APIPlayerLeaderboardsDtoImpl;
import com.sydalix.core.player.location.APIPlayerLocation;
import com.sydalix.core.player.menus.APIPlayerMenusDtoImpl;
import com.sydalix.core.player.nickname.APIPlayerNicknameDtoImpl;
import com.sydalix.core.player.permission.APIPlayerPermissionDtoImpl;
import com.sydalix.core.player.plot.APIPlayerPlotsDtoImpl;
import com.sydalix.core.player.progression.APIPlayerProgressionDtoImpl;
import com.sydalix.core.player.quest.APIPlayerQuestsDtoImpl;
import com.sydalix.core.player.ride.APIPlayerRideDtoImpl;
import com.sydalix.core.player.ridestyle.APIPlayerRideStyleDtoImpl;
import com.sydalix.core.player.serverrules.APIPlayerServerRulesDtoImpl;
import com.sydalix.core.player.shop.APIPlayerShopsDtoImpl;
import com.sydalix.core.player.skill.APIPlayerSkillDtoImpl;
import com.sydalix.core.player.token.APIPlayerTokensDtoImpl;
import com.sydalix.core.player.university.APIPlayerUniversityDtoImpl;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

public class APIPlayerDtoImpl implements APIPlayerDto {

    /**
     * Every getter reads through this field at call time; it is set once and never reassigned.
     */
    private final CorePlayer corePlayer;
    
    /**
     * The player is stored as given, and it or its accessors are handed to every wrapper this
     * object creates.
     */
    public APIPlayerDtoImpl(CorePlayer corePlayer) {
        this.corePlayer = corePlayer;
    }
    
    @Override
    public int getId() {
        // The identity and statistics getters from here to getXp pass values straight through, so
        // they reflect the core player's current state rather than a snapshot taken at
        // construction.
        return this.corePlayer.getId();
    }

    @Override
    public UUID getAccountUuid() {
        return this.corePlayer.getAccountUuid();
    }

    @Override
    public String getIgn() {
        return this.corePlayer.getIgn();
    }

    @Override
    public Date getFirstSeen() {
        return this.corePlayer.getFirstSeen();
    }

    @Override
    public Date getLastSeen() {
        return this.corePlayer.getLastSeen();
    }

    @Override
    public long getPlaytime() {
        return this.corePlayer.getPlaytime();
    }

    @Override
    public int getXp() {
        return this.corePlayer.getXp();
    }

    @Override
    public APIHorseDto getSelectedHorse() {
        // When the player has no selected horse, the result is null rather than an empty wrapper,
        // so callers must null-check it; map builds an APIHorseDtoImpl only when a horse is
        // present.
        Optional<EQHorse> selected = this.corePlayer.getHorses().getSelected();
        return selected
                .map(APIHorseDtoImpl::new)
                .orElse(null);
    }

    @Override
    public APIAttributesDto getAttributes() {
        // This getter and the other sub-accessor getters below build a new wrapper on each call,
        // so two calls return distinct objects over the same underlying accessor.
        return new APIAttributesDtoImpl(this.corePlayer.getAttributes());
    }

    @Override
    public APIPlayerEconomyDto getEconomy() {
        // Economy operations go through APIPlayerEconomyDtoImpl, which turns amounts and failures
        // into API response objects.
        return new APIPlayerEconomyDtoImpl(this.corePlayer.getEconomy());
    }

    @Override
    public APIPlayerUniversityDto getUniversity() {
        // The university, job and progression getters follow the same pattern: fetch the core
        // accessor, wrap it and return the wrapper.
        return new APIPlayerUniversityDtoImpl(this.corePlayer.getUniversity());
    }

    @Override
    public APIPlayerJobDto getJob() {
        return new APIPlayerJobDtoImpl(this.corePlayer.getJob());
    }

    @Override
    public APIPlayerFactionDto getFaction() {
        // The faction accessor is held in a local before wrapping; the result is the same as with
        // the one-line form the other getters use.
        PlayerFactionAccessor faction = this.corePlayer.getFaction();
        return new APIPlayerFactionDtoImpl(faction);
    }

    @Override
    public APIPlayerProgressionDto getProgression() {
        return new APIPlayerProgressionDtoImpl(this.corePlayer.getProgression());
    }

    @Override
    public boolean sendMessage(String message) {
        // Delegates to the core player and passes its boolean result through unchanged; what the
        // flag means is decided there.
        return this.corePlayer.sendMessage(message);
    }

    @Override
    public boolean notify(String message) {
        // Differs from sendMessage only in which core method it calls.
        return this.corePlayer.notify(message);
    }

    @Override
    public APIPlayerSkillDto getSkills() {
        return new APIPlayerSkillDtoImpl(this.corePlayer.getSkills());
    }

    @Override
    public APIPlayerRideDto getRide() {
        // The ride wrapper is built from the ride time value rather than from a separate ride
        // accessor.
        return new APIPlayerRideDtoImpl(this.corePlayer.getRideTime());
    }

    @Override
    public APIPlayerServerRulesDto getServerRules() {
        // Server rules, ride style, nickname and display name are built from the whole core player
        // instead of from one of its accessors.
        return new APIPlayerServerRulesDtoImpl(this.corePlayer);
    }

    @Override
    public APIPlayerInductionMode getInductionMode(){
        // The core induction mode is wrapped rather than returned, so callers see it only through
        // the APIPlayerInductionMode interface.
        return new APIPlayerInductionModeImpl(corePlayer.getInductionMode());
    }

    @Override
    public APIPlayerRideStyleDto getRideStyle() {
        return new APIPlayerRideStyleDtoImpl(corePlayer);
    }

    @Override
    public APIPlayerNicknameDto getNickname() {
        return new APIPlayerNicknameDtoImpl(this.corePlayer);
    }

    @Override
    public APIPlayerTokensDto getTokens() {
        // Tokens, honor and characters each wrap one accessor from the core player, read fresh on
        // every call.
        return new APIPlayerTokensDtoImpl(this.corePlayer.getTokens());
    }

    @Override
    public APIPlayerDisplayNameDto getDisplayName() {
        // toString relies on this wrapper, so this object's string form is the display name rather
        // than the name from getIgn.
        return new APIPlayerDisplayNameDtoImpl(this.corePlayer);
    }

    @Override
    public APIPlayerHonorDto getHonor(){
        return new APIPlayerHonorDtoImpl(this.corePlayer.getHonor());
    }

    @Override
    public APIPlayerCharactersDto getCharacters() {
        return new APIPlayerCharactersDtoImpl(this.corePlayer.getCharacters());
    }

    @Override
    public APIHorseDto getRidingHorse() {
        // Follows the same null-for-empty rule as getSelectedHorse, but asks the horse accessor
        // for the horse being ridden instead of the selected one.
        Optional<EQHorse> horse = this.corePlayer.getHorses().getRiding();

        return horse
                .map(APIHorseDtoImpl::new)
                .orElse(null);
    }

    @Override
    public APIPlayerPermissionDto getPermission() {
        return new APIPlayerPermissionDtoImpl(this.corePlayer.getPermission());
    }

    @Override
    public APIPlayerDonatorDto getDonator() {
        return new APIPlayerDonatorDtoImpl(this.corePlayer.getDonator());
    }

    @Override
    public APIPlayerCollectablesDto getCollectables() {
        // Collectables, discovered locations and horse logs each map one core accessor to one API
        // wrapper.
        return new APIPlayerCollectablesDtoImpl(this.corePlayer.getCollectables());
    }

    @Override
    public APIPlayerDiscoverLocationsDto getDiscoverLocations() {
        return new APIPlayerDiscoverLocationsDtoImpl(this.corePlayer.getDiscoverLocations());
    }

    @Override
    public APIPlayerHorseLogsDto getHorseLogs() {
        return new APIPlayerHorseLogsDtoImpl(this.corePlayer.getHorseLogs());
    }

    @Override
    public APIPlayerHorsesDto getHorses() {
        // Wraps the same horse accessor that getSelectedHorse and getRidingHorse query.
        return new APIPlayerHorsesDtoImpl(this.corePlayer.getHorses());
    }

    @Override
    public APIPlayerLeaderboardsDto getLeaderboards() {
        return new APIPlayerLeaderboardsDtoImpl(this.corePlayer.getLeaderboards());
    }

    @Override
    public APIEntityLocationDto getLocation() {
        // The location is returned through the general entity location interface rather than a
        // player-specific one.
        return new APIPlayerLocation(this.corePlayer.getLocation());
    }

    @Override
    public APIPlayerCinematicCameraDto getCinematicCamera() {
        return new APIPlayerCinematicCameraDtoImpl(this.corePlayer.getCinematicCamera());
    }

    @Override
    public APIPlayerEffectsDto getEffects() {
        // Effects, menus, shops, quests, plots and inventory repeat the pattern of one accessor to
        // one wrapper.
        return new APIPlayerEffectsDtoImpl(this.corePlayer.getEffects());
    }

    @Override
    public APIPlayerMenusDto getMenus() {
        return new APIPlayerMenusDtoImpl(this.corePlayer.getMenus());
    }

    @Override
    public APIPlayerShopsDto getShops() {
        return new APIPlayerShopsDtoImpl(this.corePlayer.getShops());
    }

    @Override
    public APIPlayerQuestsDto getQuests() {
        return new APIPlayerQuestsDtoImpl(this.corePlayer.getQuests());
    }

    @Override
    public APIPlayerPlotsDto getPlots() {
        return new APIPlayerPlotsDtoImpl(this.corePlayer.getPlots());
    }

    @Override
    public APIPlayerInventoryDto getInventory() {
        return new APIPlayerInventoryDtoImpl(this.corePlayer.getInventory());
    }

    public CorePlayer getCorePlayer(){
        return this.corePlayer;
    }

    @Override
    public String toString(){
        // Builds a new display-name wrapper and takes its basic form, so string concatenation and
        // logs show the plain name.
        return this.getDisplayName().getBasic();
    }
}

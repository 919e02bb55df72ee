/*
 * Acts as the root handle for one player. Identity and activity values (numeric id, account UUID,
 * in-game name, first and last seen dates, playtime, xp) sit beside getters that each return a
 * sub-object for one area, such as economy, faction, university, horses, quests or inventory.
 * Callers reach a feature by chaining from here, for example getEconomy().deposit(amount, reason).
 */
package com.sydalix.api.common;

import java.util.Date;
import java.util.UUID;

public interface APIPlayerDto {
    int getId();
    UUID getAccountUuid();
    String getIgn();
    Date getFirstSeen();
    Date getLastSeen();
    long getPlaytime();
    int getXp();
    /**
     * The selected horse and the riding horse come from separate getters that return the same
     * type.
     */
    APIHorseDto getSelectedHorse();
    APIAttributesDto getAttributes();
    APIPlayerEconomyDto getEconomy();
    APIPlayerUniversityDto getUniversity();
    APIPlayerJobDto getJob();
    APIPlayerFactionDto getFaction();
    APIPlayerProgressionDto getProgression();

    /**
     * Both message methods report their outcome as a boolean rather than throwing.
     */
    boolean sendMessage(String message);
    boolean notify(String message);

    APIPlayerSkillDto getSkills();
    APIPlayerRideDto getRide();
    APIPlayerServerRulesDto getServerRules();
    APIPlayerInductionMode getInductionMode();
    APIPlayerRideStyleDto getRideStyle();
    APIPlayerNicknameDto getNickname();
    APIPlayerTokensDto getTokens();
    APIPlayerDisplayNameDto getDisplayName();
    APIPlayerHonorDto getHonor();
    APIPlayerCharactersDto getCharacters();
    APIHorseDto getRidingHorse();
    APIPlayerPermissionDto getPermission();
    APIPlayerDonatorDto getDonator();
    APIPlayerCollectablesDto getCollectables();
    APIPlayerDiscoverLocationsDto getDiscoverLocations();
    APIPlayerHorseLogsDto getHorseLogs();
    APIPlayerHorsesDto getHorses();
    APIPlayerLeaderboardsDto getLeaderboards();
    APIEntityLocationDto getLocation();
    APIPlayerCinematicCameraDto getCinematicCamera();
    APIPlayerEffectsDto getEffects();
    APIPlayerMenusDto getMenus();
    APIPlayerShopsDto getShops();
    APIPlayerQuestsDto getQuests();
    APIPlayerPlotsDto getPlots();
    APIPlayerInventoryDto getInventory();
}

/*
 * Bundles the per-feature accessors of one player behind a single object. A subclass supplies the
 * underlying CorePlayer through getCorePlayer(). Each field initializer passes that player to one
 * accessor's constructor. The final getters then hand out those same instances for the adapter's
 * whole lifetime. Because the accessors are created while PlayerAdapter itself is being
 * constructed, construction order matters here.
 */
package com.sydalix.core.player;

import com.sydalix.core.player.achievement.PlayerAchievementAccessor;
import com.sydalix.core.player.afk.PlayerAfkAccessor;
import com.sydalix.core.player.alert.PlayerAlertAccessor;
import com.sydalix.core.player.attribute.PlayerAttributesAccessor;
import com.sydalix.core.player.character.PlayerCharacterAccessor;
import com.sydalix.core.player.chattag.PlayerChatTagAccessor;
import com.sydalix.core.player.cinematiccamera.PlayerCinematicCameraAccessor;
import com.sydalix.core.player.club.PlayerClubAccessor;
import com.sydalix.core.player.collectables.PlayerCollectableAccessor;
import com.sydalix.core.player.confirmation.PlayerConfirmationAccessor;
import com.sydalix.core.player.discoverlocation.PlayerDiscoverLocationAccessor;
import com.sydalix.core.player.donator.PlayerDonatorAccessor;
import com.sydalix.core.player.effect.PlayerEffectAccessor;
import com.sydalix.core.player.faction.PlayerFactionAccessor;
import com.sydalix.core.player.glow.PlayerGlowAccessor;
import com.sydalix.core.player.honor.PlayerHonorAccessor;
import com.sydalix.core.player.horse.PlayerHorseAccessor;
import com.sydalix.core.player.horselogs.PlayerHorseLogAccessor;
import com.sydalix.core.player.induction.PlayerInductionAccessor;
import com.sydalix.core.player.inventory.PlayerInventoryAccessor;
import com.sydalix.core.player.job.PlayerJobAccessor;
import com.sydalix.core.player.leaderboard.PlayerLeaderboardAccessor;
import com.sydalix.core.player.location.PlayerLocationAccessor;
import com.sydalix.core.player.menus.PlayerMenusAccessor;
import com.sydalix.core.player.message.PrivateMessageAccessor;
import com.sydalix.core.player.permission.PlayerPermissionAccessor;
import com.sydalix.core.player.plot.PlayerPlotAccessor;
import com.sydalix.core.player.progression.PlayerProgressionAccessor;
import com.sydalix.core.player.quest.PlayerQuestAccessor;
import com.sydalix.core.player.ride.PlayerRideTimeAccessor;
import com.sydalix.core.player.shop.PlayerShopsAccessor;
import com.sydalix.core.player.skill.PlayerSkillAccessor;
import com.sydalix.core.player.token.PlayerTokenAccessor;
import com.sydalix.core.player.university.PlayerUniversityAccessor;

/**
 * Abstract so that the player object comes from the subclass. Callers reach feature data through
 * the getters below rather than building their own accessors, so all callers of one adapter share
 * one accessor per feature.
 */
public abstract class PlayerAdapter {
    /**
     * Called from the field initializers below, which run inside PlayerAdapter's constructor,
     * before the subclass's own field initializers and constructor body. An override must
     * therefore be able to return the player at that early point: a subclass field it reads would
     * not yet be assigned and would still be null when passed to the accessors.
     */
    protected abstract CorePlayer getCorePlayer();

    /**
     * Initializers run top to bottom in declaration order, and each one calls getCorePlayer()
     * anew. The accessors are tied to one common player only as long as getCorePlayer() returns
     * the same object on each of these calls.
     */
    private final PlayerAttributesAccessor playerAttributesAccessor = new PlayerAttributesAccessor(getCorePlayer());
    private final PlayerJobAccessor playerJobAccessor = new PlayerJobAccessor(getCorePlayer());
    private final PlayerFactionAccessor playerFactionAccessor = new PlayerFactionAccessor(getCorePlayer());
    /**
     * PlayerEconomyAccessor sits in this same package, which is why it needs no import, unlike the
     * feature-specific accessors.
     */
    private final PlayerEconomyAccessor playerEconomyAccessor = new PlayerEconomyAccessor(getCorePlayer());
    private final PlayerUniversityAccessor playerUniversityAccessor = new PlayerUniversityAccessor(getCorePlayer());
    private final PlayerProgressionAccessor playerProgressionAccessor = new PlayerProgressionAccessor(getCorePlayer());
    private final PlayerChatTagAccessor playerChatTagAccessor = new PlayerChatTagAccessor(getCorePlayer());
    private final PlayerSkillAccessor playerSkillAccessor = new PlayerSkillAccessor(getCorePlayer());
    private final PlayerRideTimeAccessor playerRideTimeAccessor = new PlayerRideTimeAccessor(getCorePlayer());
    private final PlayerTokenAccessor playerTokenAccessor = new PlayerTokenAccessor(getCorePlayer());
    private final PlayerHonorAccessor playerHonorAccessor = new PlayerHonorAccessor(getCorePlayer());
    private final PlayerCharacterAccessor playerCharacterAccessor = new PlayerCharacterAccessor(getCorePlayer());
    /**
     * Every accessor field is final and assigned exactly once here, so replacing one means editing
     * its initializer; nothing later can swap it.
     */
    private final PlayerPermissionAccessor playerPermissionAccessor = new PlayerPermissionAccessor(getCorePlayer());
    private final PlayerDonatorAccessor playerDonatorAccessor = new PlayerDonatorAccessor(getCorePlayer());
    private final PlayerGlowAccessor playerGlowAccessor = new PlayerGlowAccessor(getCorePlayer());
    private final PlayerAchievementAccessor playerAchievementAccessor = new PlayerAchievementAccessor(getCorePlayer());
    private final PlayerAfkAccessor playerAfkAccessor = new PlayerAfkAccessor(getCorePlayer());
    private final PlayerDiscoverLocationAccessor playerDiscoverLocationAccessor = new PlayerDiscoverLocationAccessor(getCorePlayer());
    private final PlayerInductionAccessor playerInductionAccessor = new PlayerInductionAccessor(getCorePlayer());
    private final PlayerPlotAccessor playerPlotAccessor = new PlayerPlotAccessor(getCorePlayer());
    private final PlayerHorseAccessor playerHorseAccessor = new PlayerHorseAccessor(getCorePlayer());
    /**
     * Breaks the field naming pattern by having no player prefix, but it is built the same way
     * from the same player.
     */
    private final PrivateMessageAccessor privateMessageAccessor = new PrivateMessageAccessor(getCorePlayer());
    private final PlayerLocationAccessor playerLocationAccessor = new PlayerLocationAccessor(getCorePlayer());
    private final PlayerClubAccessor playerClubAccessor = new PlayerClubAccessor(getCorePlayer());
    private final PlayerCollectableAccessor playerCollectableAccessor = new PlayerCollectableAccessor(getCorePlayer());
    private final PlayerHorseLogAccessor playerHorseLogAccessor = new PlayerHorseLogAccessor(getCorePlayer());
    private final PlayerLeaderboardAccessor playerLeaderboardAccessor = new PlayerLeaderboardAccessor(getCorePlayer());
    private final PlayerCinematicCameraAccessor playerCinematicCameraAccessor = new PlayerCinematicCameraAccessor(getCorePlayer());
    private final PlayerEffectAccessor playerEffectAccessor = new PlayerEffectAccessor(getCorePlayer());
    private final PlayerMenusAccessor playerMenusAccessor = new PlayerMenusAccessor(getCorePlayer());
    private final PlayerShopsAccessor playerShopsAccessor = new PlayerShopsAccessor(getCorePlayer());
    private final PlayerQuestAccessor playerQuestAccessor = new PlayerQuestAccessor(getCorePlayer());
    private final PlayerConfirmationAccessor playerConfirmationAccessor = new PlayerConfirmationAccessor(getCorePlayer());
    private final PlayerAlertAccessor playerAlertAccessor = new PlayerAlertAccessor(getCorePlayer());
    /**
     * Adding a feature takes one field initializer here plus one final getter below. The new
     * initializer can go anywhere in the list, because the initializers pass each constructor only
     * the player, never another accessor.
     */
    private final PlayerInventoryAccessor playerInventoryAccessor = new PlayerInventoryAccessor(getCorePlayer());

    // Accessor getters
    public final PlayerAttributesAccessor getAttributes() { return playerAttributesAccessor; }
    /**
     * Getters are final and return the stored field, so repeated calls yield the same accessor
     * instance and subclasses cannot redirect them.
     */
    public final PlayerJobAccessor getJob() { return playerJobAccessor; }
    public final PlayerFactionAccessor getFaction() { return playerFactionAccessor; }
    public final PlayerEconomyAccessor getEconomy() { return playerEconomyAccessor; }
    public final PlayerUniversityAccessor getUniversity() { return playerUniversityAccessor; }
    public final PlayerProgressionAccessor getProgression() { return playerProgressionAccessor; }
    public final PlayerChatTagAccessor getChatTag() { return playerChatTagAccessor; }
    public final PlayerSkillAccessor getSkills() { return playerSkillAccessor; }
    public final PlayerRideTimeAccessor getRideTime() { return playerRideTimeAccessor; }
    public final PlayerTokenAccessor getTokens() { return playerTokenAccessor; }
    public final PlayerHonorAccessor getHonor() { return playerHonorAccessor; }
    public final PlayerCharacterAccessor getCharacters() { return playerCharacterAccessor; }
    public final PlayerPermissionAccessor getPermission() { return playerPermissionAccessor; }
    public final PlayerDonatorAccessor getDonator() { return playerDonatorAccessor; }
    public final PlayerGlowAccessor getGlow() { return playerGlowAccessor; }
    public final PlayerAchievementAccessor getAchievements() { return playerAchievementAccessor; }
    public final PlayerAfkAccessor getAfk() { return playerAfkAccessor; }
    public final PlayerDiscoverLocationAccessor getDiscoverLocations() { return playerDiscoverLocationAccessor; }
    public final PlayerInductionAccessor getInductionMode() { return playerInductionAccessor; }
    public final PlayerPlotAccessor getPlots() { return playerPlotAccessor; }
    public final PlayerHorseAccessor getHorses() { return playerHorseAccessor; }
    public final PrivateMessageAccessor getPrivateMessages() { return privateMessageAccessor; }
    public final PlayerLocationAccessor getLocation() { return playerLocationAccessor; }
    public final PlayerClubAccessor getClub() { return playerClubAccessor; }
    public final PlayerCollectableAccessor getCollectables() { return playerCollectableAccessor; }
    public final PlayerHorseLogAccessor getHorseLogs() { return playerHorseLogAccessor; }
    public final PlayerLeaderboardAccessor getLeaderboards() { return playerLeaderboardAccessor; }
    public final PlayerCinematicCameraAccessor getCinematicCamera() { return playerCinematicCameraAccessor; }
    public final PlayerEffectAccessor getEffects() { return playerEffectAccessor; }
    public final PlayerMenusAccessor getMenus() { return playerMenusAccessor; }
    public final PlayerShopsAccessor getShops() { return playerShopsAccessor; }
    public final PlayerQuestAccessor getQuests() { return playerQuestAccessor; }
    public final PlayerConfirmationAccessor getConfirmation() { return playerConfirmationAccessor; }
    public final PlayerAlertAccessor getAlert() { return playerAlertAccessor; }
    public final PlayerInventoryAccessor getInventory() { return playerInventoryAccessor; }
}

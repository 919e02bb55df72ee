/*
 * Defines the common player view. Implementers supply only getCorePlayer; every other method
 * either forwards to that core object or passes this player to a static helper for messages,
 * toasts, titles, boss bars, permissions, responses, packets, chat state and speed limit. The
 * identity getters and all feature accessors read from the core, so any implementation answers
 * with the same id, name and accessor objects as the core itself. require and provideData work on
 * the core's class-keyed extension map, which lets one ECPlayer fetch or attach another view of
 * the same player.
 */
package com.sydalix.core.player;

import com.sydalix.base.response.Response;
import com.sydalix.base.text.TextItem;
import com.sydalix.core.message.MessageSender;
import com.sydalix.core.permission.PermissionChecker;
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
import com.sydalix.core.player.nickname.Nickname;
import com.sydalix.core.player.notification.NotificationHelper;
import com.sydalix.core.player.permission.PlayerPermissionAccessor;
import com.sydalix.core.player.plot.PlayerPlotAccessor;
import com.sydalix.core.player.progression.PlayerProgressionAccessor;
import com.sydalix.core.player.quest.PlayerQuestAccessor;
import com.sydalix.core.player.ride.PlayerRideTimeAccessor;
import com.sydalix.core.player.shop.PlayerShopsAccessor;
import com.sydalix.core.player.skill.PlayerSkillAccessor;
import com.sydalix.core.player.token.PlayerTokenAccessor;
import com.sydalix.core.player.university.PlayerUniversityAccessor;
import com.sydalix.core.response.ResponseHandler;
import com.sydalix.core.utilities.BossBarHelper;
import com.sydalix.core.utilities.ChatDisabledHelper;
import com.sydalix.core.utilities.PacketHelper;
import com.sydalix.core.utilities.SpeedLimitHelper;
import com.sydalix.core.utilities.TitleSender;
import com.sydalix.core.utilities.ToastSender;

import java.util.Optional;
import java.util.UUID;

public interface ECPlayer {

    /**
     * The identity defaults store nothing and read through the core on each call, so they always
     * reflect the core's current values, including an id changed by setId.
     */
    default int getId() {
        return getCorePlayer().getId();
    }

    default UUID getAccountUuid() {
        return getCorePlayer().getAccountUuid();
    }

    default String getIgn() {
        return getCorePlayer().getIgn();
    }

    default Optional<Nickname> getNickname() {
        return getCorePlayer().getNickname();
    }

    default TextItem getDisplayName() {
        return getCorePlayer().getDisplayName();
    }

    /**
     * This is the only method without a body, so it is all an implementer must provide; CorePlayer
     * answers with itself.
     */
    CorePlayer getCorePlayer();

    /**
     * True exactly when the core holds at least one extension object, so clearing that data makes
     * every view of the player report offline.
     */
    default boolean isOnline() {
        return getCorePlayer().hasOnlineData();
    }

    /**
     * Looks up by exact runtime class and throws NoSuchElementException from Optional.orElseThrow
     * when nothing of that class is registered; where the data may be absent, use
     * getCorePlayer().getECPlayerData for an Optional instead.
     */
    default <T extends ECPlayer> T require(Class<? extends T> clazz) {
        return getCorePlayer().getECPlayerData(clazz).orElseThrow();
    }

    /**
     * Registers data on the core and returns the object it displaced for the same runtime class;
     * for example, the first call for a class returns empty, and a second call for that class
     * returns the object from the first.
     */
    default <T extends ECPlayer> Optional<T> provideData(T data) {
        return Optional.ofNullable(getCorePlayer().addECPlayerData(data));
    }

    /**
     * The String and TextItem overloads pass the message unchanged to the same helper, and the
     * returned flag is whatever MessageSender reports.
     */
    default boolean sendMessage(String message) {
        return MessageSender.sendMessageToPlayer(this, message);
    }

    default boolean sendMessage(TextItem message) {
        return MessageSender.sendMessageToPlayer(this, message);
    }

    default boolean sendToast(String message) {
        return ToastSender.sendToastToPlayer(this, message);
    }

    default boolean sendToast(TextItem message) {
        return ToastSender.sendToastToPlayer(this, message);
    }

    default boolean notify(String message) {
        return NotificationHelper.notifyPlayer(this, message);
    }

    default void sendTitle(String title, String subtitle) {
        TitleSender.sendTitleToPlayer(this, title, subtitle);
    }

    /**
     * The tick counts are handed to TitleSender unchecked; the two-argument overload leaves timing
     * to that helper.
     */
    default void sendTitle(String title, String subtitle, int fadeInTicks, int displayTicks, int fadeOutTicks) {
        TitleSender.sendTitleToPlayer(this, title, subtitle, fadeInTicks, displayTicks, fadeOutTicks);
    }

    default void sendActionBar(String text) {
        TitleSender.sendActionBarToPlayer(this, text);
    }

    default void setBossBarText(String text) {
        BossBarHelper.setBossBarText(this, text);
    }

    default void clearBossBarText() {
        BossBarHelper.clearBossBar(this);
    }

    default boolean hasPermission(String permission) {
        return PermissionChecker.doesPlayerHavePermission(this, permission);
    }

    default void showResponse(Response response) {
        ResponseHandler.handleResponse(this, response);
    }

    /**
     * Shows the response only when isSuccess is true, so a failed response produces nothing for
     * the player.
     */
    default void showResponseIfSuccess(Response response) {
        if (response.isSuccess())
            ResponseHandler.handleResponse(this, response);
    }

    /**
     * The mirror of showResponseIfSuccess: only failures are shown, and success responses are
     * suppressed.
     */
    default void showResponseIfFail(Response response) {
        if (!response.isSuccess())
            ResponseHandler.handleResponse(this, response);
    }

    /**
     * Generic over the packet type so any object compiles here; whether it can be sent is left to
     * PacketHelper and its returned flag.
     */
    default <P> boolean sendPacket(P packet) {
        return PacketHelper.sendPacketToPlayer(this, packet);
    }

    default boolean chatDisabled() {
        return ChatDisabledHelper.isChatDisabled(this);
    }

    default Optional<Float> getSpeedLimit() {
        return SpeedLimitHelper.getSpeedLimit(this);
    }

    /**
     * Each feature accessor from here on forwards to the same-named method on the core, so calling
     * it through any view returns the core's accessor. Every such getter must exist on CorePlayer,
     * or the call does not compile.
     */
    default PlayerAttributesAccessor getAttributes() {
        return getCorePlayer().getAttributes();
    }

    default PlayerJobAccessor getJob() {
        return getCorePlayer().getJob();
    }

    default PlayerFactionAccessor getFaction() {
        return getCorePlayer().getFaction();
    }

    default PlayerEconomyAccessor getEconomy() {
        return getCorePlayer().getEconomy();
    }

    default PlayerUniversityAccessor getUniversity() {
        return getCorePlayer().getUniversity();
    }

    default PlayerProgressionAccessor getProgression() {
        return getCorePlayer().getProgression();
    }

    default PlayerChatTagAccessor getChatTag() {
        return getCorePlayer().getChatTag();
    }

    default PlayerSkillAccessor getSkills() {
        return getCorePlayer().getSkills();
    }

    default PlayerRideTimeAccessor getRideTime() {
        return getCorePlayer().getRideTime();
    }

    default PlayerTokenAccessor getTokens() {
        return getCorePlayer().getTokens();
    }

    default PlayerHonorAccessor getHonor() {
        return getCorePlayer().getHonor();
    }

    default PlayerCharacterAccessor getCharacters() {
        return getCorePlayer().getCharacters();
    }

    default PlayerPermissionAccessor getPermission() {
        return getCorePlayer().getPermission();
    }

    default PlayerDonatorAccessor getDonator() {
        return getCorePlayer().getDonator();
    }

    default PlayerGlowAccessor getGlow() {
        return getCorePlayer().getGlow();
    }

    default PlayerAchievementAccessor getAchievements() {
        return getCorePlayer().getAchievements();
    }

    default PlayerAfkAccessor getAfk() {
        return getCorePlayer().getAfk();
    }

    default PlayerDiscoverLocationAccessor getDiscoverLocations() {
        return getCorePlayer().getDiscoverLocations();
    }

    default PlayerInductionAccessor getInductionMode() {
        return getCorePlayer().getInductionMode();
    }

    default PlayerPlotAccessor getPlots() {
        return getCorePlayer().getPlots();
    }

    default PlayerHorseAccessor getHorses() {
        return getCorePlayer().getHorses();
    }

    default PrivateMessageAccessor getPrivateMessages() {
        return getCorePlayer().getPrivateMessages();
    }

    default PlayerLocationAccessor getLocation() {
        return getCorePlayer().getLocation();
    }

    default PlayerClubAccessor getClub() {
        return getCorePlayer().getClub();
    }

    default PlayerCollectableAccessor getCollectables() {
        return getCorePlayer().getCollectables();
    }

    default PlayerHorseLogAccessor getHorseLogs() {
        return getCorePlayer().getHorseLogs();
    }

    default PlayerLeaderboardAccessor getLeaderboards() {
        return getCorePlayer().getLeaderboards();
    }

    default PlayerCinematicCameraAccessor getCinematicCamera() {
        return getCorePlayer().getCinematicCamera();
    }

    default PlayerEffectAccessor getEffects() {
        return getCorePlayer().getEffects();
    }

    default PlayerMenusAccessor getMenus() {
        return getCorePlayer().getMenus();
    }

    default PlayerShopsAccessor getShops() {
        return getCorePlayer().getShops();
    }

    default PlayerQuestAccessor getQuests() {
        return getCorePlayer().getQuests();
    }

    default PlayerConfirmationAccessor getConfirmation() {
        return getCorePlayer().getConfirmation();
    }

    default PlayerAlertAccessor getAlert() {
        return getCorePlayer().getAlert();
    }

    /**
     * As with the other accessors, the player's inventory access is reached only through the core
     * object.
     */
    default PlayerInventoryAccessor getInventory() {
        return getCorePlayer().getInventory();
    }
}

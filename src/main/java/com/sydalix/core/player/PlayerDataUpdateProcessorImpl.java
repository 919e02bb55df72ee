/*
 * Applies a batch of named field changes to a player fetched from the PlayerRepository.
 * processUpdate looks the player up once by the message's player id. It then passes each field
 * name and value in turn to processFieldForPlayer, which maps the name to a single setter and
 * casts the untyped value to that setter's type; one name instead grants chat-tag access.
 */
package com.sydalix.core.player;

import com.sydalix.cdi.Service;
import com.sydalix.common.DonatorLevel;
import com.sydalix.common.PlayerDataUpdateMessage;
import com.sydalix.common.RideStyle;
import com.sydalix.core.player.chattag.access.ChatTagPlayerAccessSession;
import com.sydalix.core.player.nickname.Nickname;
import com.sydalix.logging.Log;

import java.util.Date;

public class PlayerDataUpdateProcessorImpl implements PlayerDataUpdateProcessor {
    private static final Log log = Log.getLogger(PlayerDataUpdateProcessorImpl.class.getName());

    @Service
    private PlayerRepository playerRepository;
    @Service
    private ChatTagPlayerAccessSession chatTagPlayerAccessSession;

    @Override
    public void processUpdate(PlayerDataUpdateMessage message) {
        CorePlayer player = playerRepository.findByKey(message.getPlayerId());
        // Updates apply in list order, so a name that appears twice leaves the later value; for
        // example, xp 10 then xp 25 leaves 25.
        for (PlayerDataUpdateMessage.UpdateField fieldUpdate : message.getFieldUpdates()) {
            processFieldForPlayer(player, fieldUpdate.getFieldName(), fieldUpdate.getFieldValue());
        }
    }

    private void processFieldForPlayer(CorePlayer player, String fieldName, Object value) {
        // Values are cast, not converted: a value of the wrong runtime type throws
        // ClassCastException and abandons the rest of the message. A null field name makes the
        // string switch throw NullPointerException.
        switch (fieldName) {
            case "ign" -> player.setIgn(value.toString());
            // Only firstSeen arrives as epoch milliseconds: the value is unboxed to long and
            // wrapped in a Date, so a null value throws NullPointerException. lastSeen, by
            // contrast, expects a Date instance.
            case "firstSeen" -> player.setFirstSeen(new Date((long) value));
            case "lastSeen" -> player.setLastSeen((Date) value);
            case "ipAddress" -> player.setIpAddress(value.toString());
            case "playTime" -> player.setPlaytime((Long) value);
            case "nickname" -> player.setNickname(value != null ? Nickname.createNickname(value.toString()) : null);
            case "nicknameTokens" -> player.setNicknameTokens((Integer) value);
            case "horseCreateTokens" -> player.setHorseCreateTokens((Integer) value);
            case "activeTagId" -> player.setActiveTagId((Integer) value);
            case "xp" -> player.setXp((Integer) value);
            case "finishedInduction" -> player.setFinishedInduction((Boolean) value);
            case "donator" -> player.setDonator((Boolean) value);
            case "donatorLevel" -> player.setDonatorLevel((DonatorLevel) value);
            case "jobId" -> player.setJobId((Integer) value);
            case "universityHouseId" -> player.setUniversityHouseId((Integer) value);
            case "universityHouseJoinDate" -> player.setUniversityHouseJoinDate((Date) value);
            case "clubPlus" -> player.setClubPlus((Boolean) value);
            case "discordAccountId" -> player.setDiscordAccountId((Long) value);
            case "discordNicknameSeparator" -> player.setDiscordNicknameSeparator((String) value);
            case "agreedToRulesTime" -> player.setAgreedToRulesTime((Date) value);
            case "factionId" -> player.setFactionId((Integer) value);
            case "factionXp" -> player.setFactionXp((Integer) value);
            case "rideStylePreference" -> player.setRideStylePreference((RideStyle) value);
            case "honorScore" -> player.setHonorScore((Integer) value);
            case "customJoinMessage" -> player.setCustomJoinMessage((String) value);
            case "customLeaveMessage" -> player.setCustomLeaveMessage((String) value);
            case "lastDailyJoinRewardTime" -> player.setLastDailyJoinRewardTime((Date) value);
            case "dailyJoinDayStreak" -> player.setDailyJoinDayStreak((Integer) value);
            // Unlike the other names, this one adds access to a tag instead of overwriting a
            // field, so each occurrence issues a separate grant.
            case "add_chat_tag" -> addChatTag(player, (Integer) value);
            // Unknown names are only logged, and the loop continues with the next field.
            default -> log.warn("Unrecognised field on player data update: {}", fieldName);
        }
    }

    private void addChatTag(CorePlayer player, Integer tagId) {
        chatTagPlayerAccessSession.grantPlayerAccessToTag(player, tagId);
    }
}

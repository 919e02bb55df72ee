/*
 * Persists CorePlayer objects in the PLAYER table as a repository datasource: create inserts a new
 * row and writes the database-generated key back onto the object, retrieveAll reads every row and
 * rebuilds each player through getFromResultRow, and update rewrites a player's row matched on ID.
 * All three methods use the same column-name constants, so a renamed column needs changing in one
 * place only. The ID flows one way: the database assigns it on insert, and update depends on it
 * having been set, since it finds the row by ID alone.
 */
package com.sydalix.core.player;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.DonatorLevel;
import com.sydalix.common.RideStyle;
import com.sydalix.core.player.nickname.Nickname;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.IntConsumer;

import static com.sydalix.base.database.QueryColumn.column;

public class PlayerDatabase implements RepositoryDatasource<CorePlayer, Integer> {

    /**
     * ID is never written by create or update; it is only read when rebuilding a player and used
     * as the key in the update's WHERE clause.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_ACCOUNT_UUID = "ACCOUNT_UUID";
    private static final String COLUMN_IGN = "IGN";
    private static final String COLUMN_FIRST_SEEN = "FIRST_SEEN";
    private static final String COLUMN_LAST_SEEN = "LAST_SEEN";
    private static final String COLUMN_IP_ADDRESS = "IP_ADDRESS";
    private static final String COLUMN_PLAYTIME = "PLAYTIME";
    private static final String COLUMN_NICKNAME = "NICKNAME";
    private static final String COLUMN_NICKNAME_TOKENS = "NICKNAME_TOKENS";
    private static final String COLUMN_HORSE_CREATE_TOKENS = "HORSE_CREATE_TOKENS";
    private static final String COLUMN_ACTIVE_TAG_ID = "ACTIVE_TAG_ID";
    private static final String COLUMN_XP = "XP";
    private static final String COLUMN_FINISHED_INDUCTION = "FINISHED_INDUCTION";
    private static final String COLUMN_DONATOR = "DONATOR";
    private static final String COLUMN_DONATOR_LEVEL = "DONATOR_LEVEL";
    private static final String COLUMN_JOB_ID = "JOB_ID";
    private static final String COLUMN_UNIVERSITY_HOUSE_ID = "UNIVERSITY_HOUSE_ID";
    private static final String COLUMN_UNIVERSITY_HOUSE_JOIN_DATE = "UNIVERSITY_HOUSE_JOIN_DATE";
    private static final String COLUMN_CLUB_PLUS = "CLUB_PLUS";
    private static final String COLUMN_DISCORD_ACCOUNT_ID = "DISCORD_ACCOUNT_ID";
    private static final String COLUMN_DISCORD_NICKNAME_SEPARATOR = "DISCORD_NICKNAME_SEPARATOR";
    private static final String COLUMN_AGREED_TO_RULES_TIME = "AGREED_TO_RULES_TIME";
    private static final String COLUMN_FACTION_ID = "FACTION_ID";
    private static final String COLUMN_FACTION_XP = "FACTION_XP";
    private static final String COLUMN_RIDE_STYLE_PREFERENCE = "RIDE_STYLE_PREFERENCE";
    private static final String COLUMN_HONOR_SCORE = "HONOR_SCORE";
    private static final String COLUMN_CUSTOM_JOIN_MESSAGE = "CUSTOM_JOIN_MESSAGE";
    private static final String COLUMN_CUSTOM_LEAVE_MESSAGE = "CUSTOM_LEAVE_MESSAGE";
    private static final String COLUMN_LAST_DAILY_JOIN_REWARD_TIME = "LAST_DAILY_JOIN_REWARD_TIME";
    private static final String COLUMN_DAILY_JOIN_DAY_STREAK = "DAILY_JOIN_DAY_STREAK";
    private static final String COLUMN_GLOW_ACCESS = "GLOW_ACCESS";

    /**
     * Inserts a new row from the player's current state; the key the database generates is passed
     * to setId, so after this call the in-memory player carries the same ID as its row and can
     * later be found by update.
     */
    @Override
    public void create(CorePlayer corePlayer) {
        // The Optional nickname is stored as its raw text, or as NULL when absent, which is why
        // getFromResultRow reads that column with getNullableString. The cast to IntConsumer fixes
        // the target type of the setId method reference, so the generated key is handed over as an
        // int.
        Query.insertInto("PLAYER")
                .columns(
                        column(COLUMN_ACCOUNT_UUID, corePlayer.getAccountUuid()),
                        column(COLUMN_IGN, corePlayer.getIgn()),
                        column(COLUMN_FIRST_SEEN, corePlayer.getFirstSeen()),
                        column(COLUMN_LAST_SEEN, corePlayer.getLastSeen()),
                        column(COLUMN_IP_ADDRESS, corePlayer.getIpAddress()),
                        column(COLUMN_PLAYTIME, corePlayer.getPlaytime()),
                        column(COLUMN_NICKNAME, corePlayer.getNickname().map(Nickname::getRawValue).orElse(null)),
                        column(COLUMN_NICKNAME_TOKENS, corePlayer.getNicknameTokens()),
                        column(COLUMN_HORSE_CREATE_TOKENS, corePlayer.getHorseCreateTokens()),
                        column(COLUMN_ACTIVE_TAG_ID, corePlayer.getActiveTagId()),
                        column(COLUMN_XP, corePlayer.getXp()),
                        column(COLUMN_FINISHED_INDUCTION, corePlayer.isFinishedInduction()),
                        column(COLUMN_DONATOR, corePlayer.isDonator()),
                        column(COLUMN_DONATOR_LEVEL, corePlayer.getDonatorLevel()),
                        column(COLUMN_JOB_ID, corePlayer.getJobId()),
                        column(COLUMN_UNIVERSITY_HOUSE_ID, corePlayer.getUniversityHouseId()),
                        column(COLUMN_UNIVERSITY_HOUSE_JOIN_DATE, corePlayer.getUniversityHouseJoinDate()),
                        column(COLUMN_CLUB_PLUS, corePlayer.isClubPlus()),
                        column(COLUMN_DISCORD_ACCOUNT_ID, corePlayer.getDiscordAccountId()),
                        column(COLUMN_FACTION_ID, corePlayer.getFactionId()),
                        column(COLUMN_FACTION_XP, corePlayer.getFactionXp()),
                        column(COLUMN_HONOR_SCORE, corePlayer.getHonorScore()),
                        column(COLUMN_CUSTOM_JOIN_MESSAGE, corePlayer.getCustomJoinMessage()),
                        column(COLUMN_CUSTOM_LEAVE_MESSAGE, corePlayer.getCustomLeaveMessage()),
                        column(COLUMN_LAST_DAILY_JOIN_REWARD_TIME, corePlayer.getLastDailyJoinRewardTime()),
                        column(COLUMN_DAILY_JOIN_DAY_STREAK, corePlayer.getDailyJoinDayStreak()),
                        column(COLUMN_GLOW_ACCESS, corePlayer.isGlowAccess())
                )
                .executeGetGeneratedKey((IntConsumer) corePlayer::setId);
    }

    /**
     * Loads every row of PLAYER with no filter, converting each row through getFromResultRow.
     */
    @Override
    public List<CorePlayer> retrieveAll() {
        return Query.selectAllFrom("PLAYER")
                .getList(this::getFromResultRow);
    }

    /**
     * Rebuilds one CorePlayer from a row. Columns read with a getNullable getter go into boxed
     * types or references so a NULL column can come through as null; the rest are read into
     * primitives.
     */
    private CorePlayer getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        UUID accountUuid = row.getUuid(COLUMN_ACCOUNT_UUID);
        String ign = row.getString(COLUMN_IGN);
        // FIRST_SEEN and LAST_SEEN are read as long values and passed to Date(long), which takes
        // milliseconds since the epoch, while the other date columns go through getNullableDate.
        Date firstSeen = new Date(row.getLong(COLUMN_FIRST_SEEN));
        Date lastSeen = new Date(row.getLong(COLUMN_LAST_SEEN));
        String ipAddress = row.getString(COLUMN_IP_ADDRESS);
        long playtime = row.getLong(COLUMN_PLAYTIME);
        // NICKNAME is NULL whenever create or update stored a player without a nickname, and the
        // value, null or not, is passed straight to Nickname.createNickname.
        String nicknameText = row.getNullableString(COLUMN_NICKNAME);
        Nickname nickname = Nickname.createNickname(nicknameText);
        int nicknameTokens = row.getInt(COLUMN_NICKNAME_TOKENS);
        int horseCreateTokens = row.getInt(COLUMN_HORSE_CREATE_TOKENS);
        Integer activeTagId = row.getNullableInt(COLUMN_ACTIVE_TAG_ID);
        int xp = row.getInt(COLUMN_XP);
        boolean finishedInduction = row.getBoolean(COLUMN_FINISHED_INDUCTION);
        boolean donator = row.getBoolean(COLUMN_DONATOR);
        // DONATOR_LEVEL here and RIDE_STYLE_PREFERENCE below are read with the enum class passed
        // in, using the nullable getter so an unset column can come back as null.
        DonatorLevel donatorLevel = row.getNullableEnum(COLUMN_DONATOR_LEVEL, DonatorLevel.class);
        Integer jobId = row.getNullableInt(COLUMN_JOB_ID);
        Integer universityHouseId = row.getNullableInt(COLUMN_UNIVERSITY_HOUSE_ID);
        Date universityHouseJoinDate = row.getNullableDate(COLUMN_UNIVERSITY_HOUSE_JOIN_DATE);
        boolean clubPlus = row.getBoolean(COLUMN_CLUB_PLUS);
        Long discordAccountId = row.getNullableLong(COLUMN_DISCORD_ACCOUNT_ID);
        String discordNicknameSeparator = row.getNullableString(COLUMN_DISCORD_NICKNAME_SEPARATOR);
        Date agreedToRulesTime = row.getNullableDate(COLUMN_AGREED_TO_RULES_TIME);
        Integer factionId = row.getNullableInt(COLUMN_FACTION_ID);
        int factionXp = row.getInt(COLUMN_FACTION_XP);
        RideStyle rideStylePreference = row.getNullableEnum(COLUMN_RIDE_STYLE_PREFERENCE, RideStyle.class);
        int honorScore = row.getInt(COLUMN_HONOR_SCORE);
        String customJoinMessage = row.getNullableString(COLUMN_CUSTOM_JOIN_MESSAGE);
        String customLeaveMessage = row.getNullableString(COLUMN_CUSTOM_LEAVE_MESSAGE);
        Date lastDailyJoinRewardTime = row.getNullableDate(COLUMN_LAST_DAILY_JOIN_REWARD_TIME);
        int dailyJoinDayStreak = row.getInt(COLUMN_DAILY_JOIN_DAY_STREAK);
        boolean glowAccess = row.getBoolean(COLUMN_GLOW_ACCESS);
        // The 31 arguments are positional and must follow CorePlayer's constructor order; swapping
        // two values of the same type, such as xp and honorScore or two Integer IDs, would still
        // compile and put data in the wrong field.
        return new CorePlayer(id, accountUuid, ign, firstSeen, lastSeen, ipAddress, playtime, nickname,
                nicknameTokens, horseCreateTokens, activeTagId, xp, finishedInduction, donator, donatorLevel, jobId,
                universityHouseId, universityHouseJoinDate, clubPlus, discordAccountId, discordNicknameSeparator,
                agreedToRulesTime, factionId, factionXp, rideStylePreference, honorScore, customJoinMessage,
                customLeaveMessage, lastDailyJoinRewardTime, dailyJoinDayStreak, glowAccess);
    }

    /**
     * Writes the player's current values over the row whose ID equals player.getId(). ACCOUNT_UUID
     * and FIRST_SEEN are not in the SET list, so once inserted this method never changes them;
     * every other listed column is rewritten on each call whether or not it changed. An ID that
     * matches no row leaves the table untouched.
     */
    @Override
    public void update(CorePlayer player) {
        Query.update("PLAYER")
                .set(
                        column(COLUMN_IGN, player.getIgn()),
                        column(COLUMN_LAST_SEEN, player.getLastSeen()),
                        column(COLUMN_IP_ADDRESS, player.getIpAddress()),
                        column(COLUMN_PLAYTIME, player.getPlaytime()),
                        column(COLUMN_NICKNAME, player.getNickname().map(Nickname::getRawValue).orElse(null)),
                        column(COLUMN_NICKNAME_TOKENS, player.getNicknameTokens()),
                        column(COLUMN_HORSE_CREATE_TOKENS, player.getHorseCreateTokens()),
                        column(COLUMN_ACTIVE_TAG_ID, player.getActiveTagId()),
                        column(COLUMN_XP, player.getXp()),
                        column(COLUMN_FINISHED_INDUCTION, player.isFinishedInduction()),
                        column(COLUMN_DONATOR, player.isDonator()),
                        column(COLUMN_DONATOR_LEVEL, player.getDonatorLevel()),
                        column(COLUMN_JOB_ID, player.getJobId()),
                        column(COLUMN_UNIVERSITY_HOUSE_ID, player.getUniversityHouseId()),
                        column(COLUMN_UNIVERSITY_HOUSE_JOIN_DATE, player.getUniversityHouseJoinDate()),
                        column(COLUMN_CLUB_PLUS, player.isClubPlus()),
                        column(COLUMN_DISCORD_ACCOUNT_ID, player.getDiscordAccountId()),
                        column(COLUMN_DISCORD_NICKNAME_SEPARATOR, player.getDiscordNicknameSeparator()),
                        column(COLUMN_AGREED_TO_RULES_TIME, player.getAgreedToRulesTime()),
                        column(COLUMN_FACTION_ID, player.getFactionId()),
                        column(COLUMN_FACTION_XP, player.getFactionXp()),
                        column(COLUMN_RIDE_STYLE_PREFERENCE, player.getRideStylePreference()),
                        column(COLUMN_HONOR_SCORE, player.getHonorScore()),
                        column(COLUMN_CUSTOM_JOIN_MESSAGE, player.getCustomJoinMessage()),
                        column(COLUMN_CUSTOM_LEAVE_MESSAGE, player.getCustomLeaveMessage()),
                        column(COLUMN_LAST_DAILY_JOIN_REWARD_TIME, player.getLastDailyJoinRewardTime()),
                        column(COLUMN_DAILY_JOIN_DAY_STREAK, player.getDailyJoinDayStreak()),
                        column(COLUMN_GLOW_ACCESS, player.isGlowAccess())
                )
                .where(column(COLUMN_ID, player.getId()))
                .execute();
    }
}

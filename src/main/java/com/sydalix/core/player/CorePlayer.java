/*
 * Holds one player's stored account record (identity, timestamps, tokens, progression numbers,
 * membership ids and preferences) and is the object every ECPlayer view resolves to, since
 * getCorePlayer returns this object itself. Alongside the stored fields it keeps a map of
 * extension data objects keyed by their runtime class. Adding objects to that map and clearing it
 * is what moves the player between online and offline as hasOnlineData sees it. Equality, hashing
 * and the repository key all depend on the numeric id alone. save hands the whole object to the
 * PlayerRepository service's update.
 */
package com.sydalix.core.player;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.base.text.TextItem;
import com.sydalix.cdi.Services;
import com.sydalix.common.DonatorLevel;
import com.sydalix.common.RideStyle;
import com.sydalix.core.player.nickname.Nickname;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class CorePlayer extends PlayerAdapter implements RepositoryEntity<Integer>, ECPlayer {

    /**
     * Unlike accountUuid this can be changed through setId, and equals, hashCode and getKey all
     * read it; changing it while the object sits in a hash-based collection leaves it filed under
     * the old hash.
     */
    private int id;
    /**
     * Fixed for the object's lifetime; OnlinePlayerCache matches UUID lookups against the value
     * returned from here.
     */
    private final UUID accountUuid;
    private String ign;
    private Date firstSeen;
    private Date lastSeen;
    private String ipAddress;
    private long playtime;
    /**
     * May be null; getNickname wraps it in an Optional and getDisplayName falls back to the IGN
     * when it is null.
     */
    private Nickname nickname;
    private int nicknameTokens;
    private int horseCreateTokens;
    /**
     * Like jobId, universityHouseId, discordAccountId and factionId, this is a boxed type that the
     * constructor and setter accept as null, so callers of its getter must handle null rather than
     * assume a numeric default.
     */
    private Integer activeTagId;
    private int xp;
    private boolean finishedInduction;
    private boolean donator;
    private DonatorLevel donatorLevel;
    private Integer jobId;
    private Integer universityHouseId;
    private Date universityHouseJoinDate;
    private boolean clubPlus;
    private Long discordAccountId;
    private String discordNicknameSeparator;
    private Date agreedToRulesTime;
    private Integer factionId;
    private int factionXp;
    private RideStyle rideStylePreference;
    private int honorScore;
    private String customJoinMessage;
    private String customLeaveMessage;
    private Date lastDailyJoinRewardTime;
    private int dailyJoinDayStreak;
    private boolean glowAccess;

    /**
     * Extension data for the session, keyed by each object's runtime class as stored by
     * addECPlayerData, so it holds at most one object per class; it starts empty, so a freshly
     * built player counts as offline until something is added.
     */
    private final Map<Class<? extends ECPlayer>, ECPlayer> map = new HashMap<>();

    /**
     * Copies every argument into its field in declaration order with no checks or defaults;
     * several neighbouring parameters share a type (for example nicknameTokens and
     * horseCreateTokens), so swapping them still compiles.
     */
    public CorePlayer(int id, UUID accountUuid, String ign, Date firstSeen, Date lastSeen, String ipAddress,
                      long playtime, Nickname nickname, int nicknameTokens, int horseCreateTokens,
                      Integer activeTagId, int xp, boolean finishedInduction, boolean donator,
                      DonatorLevel donatorLevel, Integer jobId, Integer universityHouseId, Date universityHouseJoinDate,
                      boolean clubPlus, Long discordAccountId, String discordNicknameSeparator,
                      Date agreedToRulesTime, Integer factionId, int factionXp, RideStyle rideStylePreference,
                      int honorScore, String customJoinMessage, String customLeaveMessage,
                      Date lastDailyJoinRewardTime, int dailyJoinDayStreak, boolean glowAccess) {
        this.id = id;
        this.accountUuid = accountUuid;
        this.ign = ign;
        this.firstSeen = firstSeen;
        this.lastSeen = lastSeen;
        this.ipAddress = ipAddress;
        this.playtime = playtime;
        this.nickname = nickname;
        this.nicknameTokens = nicknameTokens;
        this.horseCreateTokens = horseCreateTokens;
        this.activeTagId = activeTagId;
        this.xp = xp;
        this.finishedInduction = finishedInduction;
        this.donator = donator;
        this.donatorLevel = donatorLevel;
        this.jobId = jobId;
        this.universityHouseId = universityHouseId;
        this.universityHouseJoinDate = universityHouseJoinDate;
        this.clubPlus = clubPlus;
        this.discordAccountId = discordAccountId;
        this.discordNicknameSeparator = discordNicknameSeparator;
        this.agreedToRulesTime = agreedToRulesTime;
        this.factionId = factionId;
        this.factionXp = factionXp;
        this.rideStylePreference = rideStylePreference;
        this.honorScore = honorScore;
        this.customJoinMessage = customJoinMessage;
        this.customLeaveMessage = customLeaveMessage;
        this.lastDailyJoinRewardTime = lastDailyJoinRewardTime;
        this.dailyJoinDayStreak = dailyJoinDayStreak;
        this.glowAccess = glowAccess;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public UUID getAccountUuid() {
        return accountUuid;
    }

    @Override
    public String getIgn() {
        return ign;
    }

    public void setIgn(String ign) {
        this.ign = ign;
    }

    public Date getFirstSeen() {
        return firstSeen;
    }

    public void setFirstSeen(Date firstSeen) {
        this.firstSeen = firstSeen;
    }

    public Date getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(Date lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public long getPlaytime() {
        return playtime;
    }

    public void setPlaytime(long playtime) {
        this.playtime = playtime;
    }

    @Override
    public Optional<Nickname> getNickname() {
        return Optional.ofNullable(nickname);
    }

    public void setNickname(Nickname nickname) {
        this.nickname = nickname;
    }

    @Override
    public TextItem getDisplayName() {
        // Uses the nickname's TextItem when one is set, otherwise wraps the raw IGN; for example,
        // with no nickname and IGN Rider1 the result is a TextItem built from Rider1.
        return getNickname().map(Nickname::getTextItem).orElse(new TextItem(ign));
    }

    public int getNicknameTokens() {
        return nicknameTokens;
    }

    public void setNicknameTokens(int nicknameTokens) {
        this.nicknameTokens = nicknameTokens;
    }

    public int getHorseCreateTokens() {
        return horseCreateTokens;
    }

    public void setHorseCreateTokens(int horseCreateTokens) {
        this.horseCreateTokens = horseCreateTokens;
    }

    public Integer getActiveTagId() {
        return activeTagId;
    }

    public void setActiveTagId(Integer activeTagId) {
        this.activeTagId = activeTagId;
    }

    public int getXp() {
        return xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    public boolean isFinishedInduction() {
        return finishedInduction;
    }

    public void setFinishedInduction(boolean finishedInduction) {
        this.finishedInduction = finishedInduction;
    }

    public boolean isDonator() {
        return donator;
    }

    public void setDonator(boolean donator) {
        this.donator = donator;
    }

    public DonatorLevel getDonatorLevel() {
        return donatorLevel;
    }

    public void setDonatorLevel(DonatorLevel donatorLevel) {
        this.donatorLevel = donatorLevel;
    }

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public Integer getUniversityHouseId() {
        return universityHouseId;
    }

    public void setUniversityHouseId(Integer universityHouseId) {
        this.universityHouseId = universityHouseId;
    }

    public Date getUniversityHouseJoinDate() {
        return universityHouseJoinDate;
    }

    public void setUniversityHouseJoinDate(Date universityHouseJoinDate) {
        this.universityHouseJoinDate = universityHouseJoinDate;
    }

    public boolean isClubPlus() {
        return clubPlus;
    }

    public void setClubPlus(boolean clubPlus) {
        this.clubPlus = clubPlus;
    }

    public Long getDiscordAccountId() {
        return discordAccountId;
    }

    public void setDiscordAccountId(Long discordAccountId) {
        this.discordAccountId = discordAccountId;
    }

    public String getDiscordNicknameSeparator() {
        return discordNicknameSeparator;
    }

    public void setDiscordNicknameSeparator(String discordNicknameSeparator) {
        this.discordNicknameSeparator = discordNicknameSeparator;
    }

    public Date getAgreedToRulesTime() {
        return agreedToRulesTime;
    }

    public void setAgreedToRulesTime(Date agreedToRulesTime) {
        this.agreedToRulesTime = agreedToRulesTime;
    }

    public Integer getFactionId() {
        return factionId;
    }

    public void setFactionId(Integer factionId) {
        this.factionId = factionId;
    }

    public int getFactionXp() {
        return factionXp;
    }

    public void setFactionXp(int factionXp) {
        this.factionXp = factionXp;
    }

    public RideStyle getRideStylePreference() {
        return rideStylePreference;
    }

    public void setRideStylePreference(RideStyle rideStylePreference) {
        this.rideStylePreference = rideStylePreference;
    }

    public int getHonorScore() {
        return honorScore;
    }

    public void setHonorScore(int honorScore) {
        this.honorScore = honorScore;
    }

    public String getCustomJoinMessage() {
        return customJoinMessage;
    }

    public void setCustomJoinMessage(String customJoinMessage) {
        this.customJoinMessage = customJoinMessage;
    }

    public String getCustomLeaveMessage() {
        return customLeaveMessage;
    }

    public void setCustomLeaveMessage(String customLeaveMessage) {
        this.customLeaveMessage = customLeaveMessage;
    }

    public Date getLastDailyJoinRewardTime() {
        return lastDailyJoinRewardTime;
    }

    public void setLastDailyJoinRewardTime(Date lastDailyJoinRewardTime) {
        this.lastDailyJoinRewardTime = lastDailyJoinRewardTime;
    }

    public int getDailyJoinDayStreak() {
        return dailyJoinDayStreak;
    }

    public void setDailyJoinDayStreak(int dailyJoinDayStreak) {
        this.dailyJoinDayStreak = dailyJoinDayStreak;
    }

    public boolean isGlowAccess() {
        return glowAccess;
    }

    public void setGlowAccess(boolean glowAccess) {
        this.glowAccess = glowAccess;
    }

    @Override
    public CorePlayer getCorePlayer() {
        return this;
    }

    /**
     * Online here means only that at least one extension object is registered; clearECPlayerData
     * turns this back to false.
     */
    public boolean hasOnlineData() {
        return !map.isEmpty();
    }

    /**
     * Looks up by the exact class passed, which must equal the runtime class used as the key in
     * addECPlayerData; asking with an interface or superclass of the stored object yields an empty
     * Optional. The unchecked cast holds because each key maps to an instance of that same class.
     */
    public <T extends ECPlayer> Optional<T> getECPlayerData(Class<? extends T> clazz) {
        //noinspection unchecked
        return Optional.ofNullable((T) map.get(clazz));
    }

    /**
     * Keys by data.getClass(), replacing any earlier object of the same runtime class, and returns
     * that earlier object, or null when there was none; a null argument throws
     * NullPointerException from getClass.
     */
    public <T extends ECPlayer> T addECPlayerData(T data) {
        //noinspection unchecked
        return (T) map.put(data.getClass(), data);
    }

    /**
     * Drops every extension object at once, after which hasOnlineData is false and getECPlayerData
     * returns empty for every class.
     */
    public void clearECPlayerData() {
        map.clear();
    }

    @Override
    public void save() {
        Services.getService(PlayerRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CorePlayer that = (CorePlayer) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Uses id directly, which keeps it consistent with equals.
        return id;
    }

    @Override
    public String toString() {
        return ign;
    }
}

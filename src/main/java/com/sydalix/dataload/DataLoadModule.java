/*
 * Lists the kinds of data that can be reloaded, each with a readable name used in log messages.
 * The constant names themselves are the identifiers sent over the data load channel and turned
 * back into constants with valueOf. Renaming a constant therefore changes the string that senders
 * must publish, while display names can change freely.
 */
package com.sydalix.dataload;

public enum DataLoadModule {
    CHAT_TAGS("Chat Tags"),
    WARPS("Warps"),
    BREEDS("Breeds"),
    UNIVERSITY("University"),
    NPCS("NPCs"),
    RANKS("Rank"),
    COLLECTABLES("Collectables"),
    BUSINESSES("Businesses"),
    QUESTS("Quests"),
    I18N("I18n"),
    DISCOVER_LOCATIONS("Discover Locations"),
    SETTINGS("Settings"),
    JOBS("Jobs"),
    NUTRIENTS("Nutrients"),
    FEATURE_FLAGS("Feature Flags"),
    SHOPS("Shops"),
    ILLNESSES("Illnesses"),
    BLOOD("Blood"),
    TRUST("Trust"),
    OPERATIONS("Operations"),
    ALLELES("Alleles"),
    FAST_TRAVEL("Fast Travel"),
    ITEMS("Items"),
    DISCORD_BOT("Discord Bot"),
    SERVER_RULE("Server Rules"),
    SCHEDULE_TASK("Schedule Tasks"),
    WEATHER("Weather"),
    GAME_ANNOUNCEMENT("Game Announcements"),
    BLOCKED_PHRASES("Blocked Phrases"),
    JOIN_LEAVE_MESSAGES("Join & Leave Messages"),
    SALES_BARN("Sales Barn"),
    FACTIONS("Factions"),
    HORSE_ATTRIBUTES("Horse Attributes"),
    PLOT_GLOBAL_SETTINGS("Plot Global Settings"),
    HORSE_SHOE("Horse Shoe"),
    HORSE_BIT("Horse Bit"),
    DISCIPLINES("Disciplines"),
    LEADERBOARD("Leaderboards"),
    CONFORMATION("Conformation"),
    HORSE_REGISTRATION_ORGANIZATION("Horse Registration Organization"),
    PLAYER_ATTRIBUTES("Player Attributes"),
    SPAWN_POINTS("Spawn Points"),
    BULLETINS("Bulletins"),
    MEDICINE_CATEGORY("Medicine Categories"),
    STUD_REGISTRY("Stud Registries"),
    HORSE_GAIT("Horse Gaits"),
    SKILLS("Horse Skills"),
    UNSCRAMBLE("Unscramble"),
    DAILY_JOIN_REWARDS("Daily Join Rewards"),
    NAME_GENERATOR("Name Generator"),
    AGE_SETTINGS("Age Settings"),
    NAVIGATOR("Navigator"),
    HORSE_CREATE("Horse Create"),
    TAG("Tags");

    /**
     * Read through getDisplayName for log output; lookups match on the constant name, so this text
     * plays no part in finding a module.
     */
    private final String displayName;

    DataLoadModule(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}

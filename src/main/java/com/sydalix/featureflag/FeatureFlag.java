/*
 * Lists toggleable gameplay features, each with a display name and a description. Whether a
 * feature is on is read from the shared FeatureFlagStateCache. Lookups by identifier compare
 * against the constant name, so a stored "MARE_HEAT" resolves but "Mare Heat" does not.
 */
package com.sydalix.featureflag;

import java.util.Arrays;
import java.util.Optional;

/**
 * Constant names are the stored identifiers. Renaming a constant makes its old record look
 * removed, so the next load deletes it and the renamed flag starts out disabled.
 */
public enum FeatureFlag {
    PLAYER_INDUCTION("Player Induction", "The player induction mode which restricts functionality for new players"),
    ADVANCED_SPEED_CONTROL("Advanced Speed Control", "Advanced speed control for horses"),
    PROVISIONS_AFFECT_STATS("Provisions affect stats", "If the horses provision levels should affect stats"),
    DISCIPLINE_CERTIFICATION("Discipline Certification", "If horses need their disciplines certified"),
    MARE_HEAT("Mare Heat", "If the mare heat should be enabled or not"),
    DEATH_REGISTRATION("Death Registration", "If death registration should be enabled or not"),
    NATURAL_PLOTS("Natural Plots", "If the natural plot world should be available"),
    WEATHER_AFFECTS_HORSES("Weather Affects Horses", "If weather should affect horses"),
    WARMING_UP("Warming Up", "If horses should need to warm up for speeds"),
    STAMINA("Stamina", "If stamina should affect horses"),
    TRUST_OBEY("Trust Obeying", "If horses should obey players based on their trust with the player"),
    ACTION_REJECT("Action Reject", "If horses should reject actions"),
    PERFORM_LEARNED_ACTIONS("Perform Learned Actions", "If horses should perform learned actions"),
    FEED_CONTAINER("Feed Containers", "If feed containers should be enabled or not"),
    STAT_EFFECTS("Stats Effects", "If speed and jump should be affected by other factors"),
    RELATIONSHIPS("Relationships", "If horses should have relationships between them"),
    SHOES_FALLING_OFF("Shoes Falling Off", "If a horses shoes should be able to fall off"),
    ILLNESSES("Illnesses", "If illnesses should be processed"),
    BREEDING("Breeding", "Horses breeding with eachother and getting pregnant");

    /**
     * This is the display text only; identifier lookups use name() instead.
     */
    private final String name;
    private final String description;

    FeatureFlag(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Queries the cache on every call. A flag with no cache entry, for example before
     * FeatureFlags.load has run, reports false.
     */
    public boolean isEnabled() {
        FeatureFlagStateCache cache = FeatureFlagStateCache.getInstance();
        return cache.isEnabled(this);
    }

    /**
     * Plain negation, so a flag with no cache entry counts as disabled.
     */
    public boolean isDisabled() {
        return !isEnabled();
    }

    /**
     * Exact, case-sensitive match, so "mare_heat" gives false. A null identifier also gives false,
     * because String.equals(null) is false.
     */
    static boolean doesFlagExist(String identifier) {
        for (FeatureFlag flag : FeatureFlag.values()) {
            if (flag.name().equals(identifier)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like doesFlagExist, this matches the enum constant name (such as "MARE_HEAT").
     */
    public static Optional<FeatureFlag> findFlag(String identifier) {
        // Gives an empty Optional for an unknown or null identifier. At most one constant can
        // match, because enum names are unique.
        return Arrays.stream(FeatureFlag.values())
                .filter(f -> f.name().equals(identifier))
                .findFirst();
    }

}

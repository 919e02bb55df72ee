/*
 * Fixed set of skill identifiers whose id, name, description and XP thresholds come from a
 * SkillConfig attached at load time. Every getter reads through that config, so calling one before
 * SkillConfigRepository has attached a config throws NullPointerException.
 */
package com.sydalix.core.skill;

public enum Skill {

    BAREBACK_RIDING,
    LUNGING,
    FOLLOW_PLAYER,
    SIDE_STEPPING;

    /**
     * Enum constants are single shared instances, so this mutable field is global state. Only code
     * in this package can set it, through the package-private setter.
     */
    private SkillConfig config = null;

    public int getId() {
        return getConfig().getId();
    }

    public String getName() {
        return getConfig().getName();
    }

    public String getDescription() {
        return getConfig().getDescription();
    }

    public int getHorseXpThreshold() {
        return getConfig().getHorseXpThreshold();
    }

    public int getPlayerXpThreshold() {
        return getConfig().getPlayerXpThreshold();
    }

    public SkillConfig getConfig() {
        return config;
    }

    void setConfig(SkillConfig config) {
        this.config = config;
    }
}

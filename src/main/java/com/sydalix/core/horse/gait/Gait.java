package com.sydalix.core.horse.gait;

/**
 * All possible horse gaits, with the variations of each main gait grouped together.
 */
public enum Gait {
    /**
     * The constants are grouped by main gait; each sub-gait is keyed by one of them.
     */
    REVERSE,

    HALT,

    WALK_COLLECTED,
    WALK_WORKING,
    WALK_EXTENDED,

    FOX_TROT_COLLECTED,
    FOX_TROT_WORKING,
    FOX_TROT_EXTENDED,

    TROT_COLLECTED,
    TROT_WORKING,
    TROT_EXTENDED,

    PACE_COLLECTED,
    PACE_RACING,

    RUNNING_WALK_COLLECTED,
    RUNNING_WALK_WORKING,
    RUNNING_WALK_EXTENDED,

    CANTER_COLLECTED,
    CANTER_WORKING,
    CANTER_EXTENDED,

    GALLOP_HAND,
    GALLOP_FULL,

    TOLT_COLLECTED,
    TOLT_WORKING,
    TOLT_EXTENDED,

    PASO_LLANO_COLLECTED,
    PASO_LLANO_WORKING,
    PASO_LLANO_EXTENDED,

    FLYING_PACE_COLLECTED,
    FLYING_PACE_RACING,

    RACKING_COLLECTED,
    RACKING_WORKING,
    RACKING_EXTENDED;

    /**
     * Set through setConfig, package-private, and stays null until assigned.
     */
    private HorseGaitConfig config;

    /**
     * The config for this gait.
     * @return The config
     */
    HorseGaitConfig getConfig() {
        return config;
    }

    /**
     * Set the config for this gait.
     * @param config The config
     */
    void setConfig(HorseGaitConfig config) {
        this.config = config;
    }
}

/*
 * Lifecycle hooks for a subsystem, each an optional no-op, with NORMAL as the default priority.
 */
package com.sydalix.core.system;

public interface SubSystem {

    default void onLoad() {

    }

    default void onEnable() {

    }

    default void onDisable() {

    }

    default SubSystemPriority priority() {
        return SubSystemPriority.NORMAL;
    }

}

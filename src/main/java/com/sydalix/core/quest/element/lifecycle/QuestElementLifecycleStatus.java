/*
 * Lists the states of an element lifecycle, which are stored by name when serialized.
 */
package com.sydalix.core.quest.element.lifecycle;

public enum QuestElementLifecycleStatus {
    NOT_ACTIVE,
    ACTIVE,
    DEACTIVATED
}

/*
 * Holds string names shared by quest code: placeholder prefixes, and the variable and function
 * names bound into Groovy quest scripts.
 */
package com.sydalix.common;

/**
 * String constants used in quests.
 *
 */
public class QuestConstants {

    public static final String PLACEHOLDER_PREFIX = "%";
    /**
     * Both scoped prefixes build on the base prefix, giving "%global_" and "%local_".
     */
    public static final String PLACEHOLDER_PREFIX_GLOBAL = PLACEHOLDER_PREFIX + "global_";
    public static final String PLACEHOLDER_PREFIX_LOCAL = PLACEHOLDER_PREFIX + "local_";

    /**
     * Variable names used for Groovy quest scripts; script text must refer to them by these exact
     * spellings.
     */
    public static final String QUEST_GROOVY_VARIABLE_INPUT = "input";
    public static final String QUEST_GROOVY_VARIABLE_FAIL_MESSAGE = "failMessage";
    public static final String QUEST_GROOVY_VARIABLE_VALIDATION_RESULT = "validationResult";

    public static final String QUEST_GROOVY_VARIABLE_OUTPUT_IDENTIFIER = "outputIdentifier";
    public static final String QUEST_GROOVY_VARIABLE_OUTPUT = "output";
    public static final String QUEST_GROOVY_VARIABLE_COMPASS_POINT = "compassPoint";

    public static final String QUEST_GROOVY_VARIABLE_QUEST = "quest";

    public static final String QUEST_GROOVY_VARIABLE_OBJECTIVE = "objective";

    public static final String QUEST_ERROR_FUNCTION = "questError";

    public static final String QUEST_GROOVY_VARIABLE_TELEPORT_NPC = "teleportNpc";

    private QuestConstants() {
        // Do nothing
    }
}

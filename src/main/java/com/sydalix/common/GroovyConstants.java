package com.sydalix.common;

/**
 * Groovy caching constants. Please be careful when changing these values as it might break compatibility.
 */
public class GroovyConstants
{
    /**
     * Used for any keys in the caching map which are internal, i.e. should not be accessible via Groovy scripts.
     */
    public static final String GROOVY_INTERNAL_PREFIX = "internal_";
    /**
     * Carries the internal prefix so scripts are kept from reaching it.
     */
    public static final String GROOVY_PROMPT_RESPONSES = GROOVY_INTERNAL_PREFIX + "promptResponses";
    /**
     * Script key values; renaming one breaks scripts that use the old text.
     */
    public static final String GROOVY_FAIL = "fail";
    public static final String GROOVY_FAIL_RULE_IDENTIFIER = "RULE_FAIL";
    public static final String GROOVY_SESSION_DATA = "sessionData";
    public static final String GROOVY_SESSION = "session";
    public static final String GROOVY_VARIABLE = "variable";
    public static final String GROOVY_PROMPT = "prompt";
    public static final String GROOVY_OPTION_ITEM_ID = "id";
    public static final String GROOVY_OPTION_ITEM_LABEL = "label";
    public static final String GROOVY_OPTION_ITEM_DESCRIPTION = "description";
    public static final String GROOVY_CONTEXT_HORSE = "horse";
    public static final String GROOVY_CONTEXT_PLAYER = "player";
    public static final String GROOVY_CONTEXT_GLOBAL = "global";
    public static final String GROOVY_CONTEXT_CONFIG = "config";

    /**
     * Holds only constants and is never meant to be instantiated.
     */
    private GroovyConstants()
    {

    }
}

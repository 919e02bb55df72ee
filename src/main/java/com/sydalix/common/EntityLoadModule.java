package com.sydalix.common;

/**
 * Constant identifiers which specify modules that can be reloaded by in-game entities.
 */
public class EntityLoadModule
{
    /**
     * Identifier for the character entity type.
     */
    public static final String ENTITY_LOADER_CHARACTER = "character";
    /**
     * Identifier for the quest entity type.
     */
    public static final String ENTITY_LOADER_QUEST = "quest";
    /**
     * Identifier for the quest story group entity type.
     */
    public static final String ENTITY_LOADER_QUEST_STORY_GROUP = "quest-story-group";
    /**
     * Identifier for the quest global placeholder entity type.
     */
    public static final String ENTITY_LOADER_QUEST_GLOBAL_PLACEHOLDER = "quest-global-placeholder";
    /**
     * Identifier for the chat tag entity type.
     */
    public static final String ENTITY_LOADER_CHAT_TAG = "chat-tags";
    /**
     * Identifier for the warp entity type.
     */
    public static final String ENTITY_LOADER_WARP = "warp";
    /**
     * Identifier for the discovery location entity type.
     */
    public static final String ENTITY_LOADER_DISCOVER_LOCATION = "discover-location";

    /**
     * Holds only constants; senders and receivers compare these strings exactly, so renaming one
     * breaks matching.
     */
    private EntityLoadModule()
    {

    }
}

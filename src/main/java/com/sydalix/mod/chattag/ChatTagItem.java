package com.sydalix.mod.chattag;

/**
 * Represents a chat tag item in the user interface.
 * @param id
 * The ID.
 * @param name
 * The name.
 * @param description
 * The description.
 * @param tag
 * The tag text.
 * @param isActive
 * Whether the tag item is active.
 */
public record ChatTagItem(int id, String name, String description, String tag, boolean isActive) {
}

/*
 * Holds the id, label and description of one option as sent to the client.
 */
package com.sydalix.mod.prompt;

public record OptionPromptItemData(int id, String label, String description) {}

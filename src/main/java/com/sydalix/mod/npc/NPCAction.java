/*
 * Holds one selectable NPC menu entry: a display label, an identifier to select it by, and the
 * code it runs.
 */
package com.sydalix.mod.npc;

import java.util.UUID;

public record NPCAction(String label, UUID identifier, Runnable action) {
}

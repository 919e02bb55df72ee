/*
 * Label and identifier of one action shown in the menu.
 */
package com.sydalix.mod.npc;

import java.util.UUID;

public record NpcActionInfo(String label, UUID identifier) {
}

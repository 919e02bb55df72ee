/*
 * Immutable entry for one quest objective: its UUID, title, hint and whether it is completed.
 */
package com.sydalix.core.quest.menu;

import java.util.UUID;

public record QuestObjectiveMenuItem(UUID id, String title, String hint, boolean completed) {}

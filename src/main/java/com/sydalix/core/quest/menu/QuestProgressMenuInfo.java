/*
 * Immutable progress summary for a quest: its id, name and description, whether it can be paused,
 * and its objective entries.
 */
package com.sydalix.core.quest.menu;

import java.util.List;

public record QuestProgressMenuInfo(int id, String name, String description, boolean canPause,
                                    List<QuestObjectiveMenuItem> objectives) {
}

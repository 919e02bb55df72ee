/*
 * One group's identifier, its provider's label as the name, and the items for a player.
 */
package com.sydalix.core.compendium;

import java.util.List;

public record CompendiumGroupDetail(String identifier, String name, List<CompendiumItem> items) {
}

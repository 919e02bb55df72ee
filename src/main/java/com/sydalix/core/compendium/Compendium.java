/*
 * Immutable pair of compendium item lists, one for characters and one for locations.
 */
package com.sydalix.core.compendium;

import java.util.List;

public record Compendium(List<CompendiumItem> characters, List<CompendiumItem> locations) {
}

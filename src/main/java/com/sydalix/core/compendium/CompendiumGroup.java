/*
 * Identifier and label of one compendium provider, as built in getGroups.
 */
package com.sydalix.core.compendium;

public record CompendiumGroup(String identifier, String label) {
}

/*
 * Builds compendium views from every injected CompendiumProvider. getGroups maps each provider to
 * its identifier and label. getItemsInCompendium picks the provider whose identifier matches and
 * asks it for the player's items, reusing the requested identifier and the provider's label.
 */
package com.sydalix.core.compendium;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public class CompendiumSessionImpl implements CompendiumSession {

    @Service
    private ServiceInstance<CompendiumProvider> compendiumProviders;

    @Override
    public List<CompendiumGroup> getGroups() {
        return this.compendiumProviders.stream()
                .map(provider -> new CompendiumGroup(provider.getCompendiumIdentifier(), provider.getCompendiumLabel()))
                .toList();
    }

    @Override
    public CompendiumGroupDetail getItemsInCompendium(ECPlayer player, String identifier) {
        // If several providers share an identifier, the first in stream order wins. The comparison
        // is case-sensitive and is called on the provider's identifier, so a null argument matches
        // nothing. Any unmatched identifier throws IllegalArgumentException instead of returning
        // an empty group.
        return this.compendiumProviders.stream()
                .filter(p -> p.getCompendiumIdentifier().equals(identifier))
                .findFirst()
                .map(p -> new CompendiumGroupDetail(
                        identifier,
                        p.getCompendiumLabel(),
                        p.getCompendiumItems(player)))
                .orElseThrow(() -> new IllegalArgumentException(String.format("Invalid compendium group identifier: %s", identifier)));
    }
}

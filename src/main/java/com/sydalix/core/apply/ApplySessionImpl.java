/*
 * Resolves an apply URL by searching every registered ApplyUrlProvider for an entry whose
 * identifier matches, ignoring case.
 */
package com.sydalix.core.apply;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;

import java.util.Optional;

public class ApplySessionImpl implements ApplySession {
    @Service
    private ServiceInstance<ApplyUrlProvider> applyUrlProviders;

    @Override
    public Optional<String> getUrlForIdentifier(String identifier) {
        // Providers are tried in the order the service instance yields them, and the first match
        // wins. A later provider cannot override an identifier that an earlier one already
        // supplies, and a null identifier matches nothing.
        for (ApplyUrlProvider provider : applyUrlProviders) {
            Optional<String> url = provider.getUrls().stream()
                    .filter(u -> u.identifier().equalsIgnoreCase(identifier))
                    .findFirst()
                    .map(ApplyUrl::url);
            if (url.isPresent()) {
                return url;
            }
        }

        return Optional.empty();
    }
}

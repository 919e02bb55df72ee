/*
 * Looks up an apply URL by identifier, returning empty when none matches.
 */
package com.sydalix.core.apply;

import java.util.Optional;

public interface ApplySession {
    Optional<String> getUrlForIdentifier(String identifier);
}

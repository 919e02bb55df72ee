/*
 * Source of apply URLs that ApplySessionImpl searches.
 */
package com.sydalix.core.apply;

import java.util.List;

public interface ApplyUrlProvider {
    List<ApplyUrl> getUrls();
}

/*
 * Supplies the single "staff" apply entry.
 */
package com.sydalix.core.apply;

import java.util.List;

public class CoreApplyUrlProvider implements ApplyUrlProvider {
    @Override
    public List<ApplyUrl> getUrls() {
        // Reads the setting on each call, so a changed value shows up in the next lookup.
        return List.of(new ApplyUrl("staff", ApplySettings.getStaffApplyUrl()));
    }
}

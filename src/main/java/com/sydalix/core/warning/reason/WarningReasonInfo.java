/*
 * Read-only reason data handed to session callers, including the action suggested for it.
 */
package com.sydalix.core.warning.reason;

import com.sydalix.common.WarningAction;

public record WarningReasonInfo(
        int id,
        String name,
        String description,
        WarningAction suggestedAction
) {

}

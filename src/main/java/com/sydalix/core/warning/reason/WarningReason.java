package com.sydalix.core.warning.reason;

import com.sydalix.common.WarningAction;
import lombok.Getter;

/**
 * A reason staff can pick when warning a player, with the action it suggests.
 */
@Getter
public class WarningReason {

    private final int id;
    private final String name;
    private final String description;
    private final WarningAction suggestedAction;

    public WarningReason(int id, String name, String description, WarningAction suggestedAction) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.suggestedAction = suggestedAction;
    }
}

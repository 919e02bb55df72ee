/*
 * One work's check outcome on a horse: the work's identity, the script's message and color, and
 * the flag.
 */
package com.sydalix.core.horse.jobwork;

import com.sydalix.common.Argb;

import java.util.UUID;

public record JobWorkCheckInfo(
        UUID workId,
        String name,
        String description,
        String status,
        Argb statusColor,
        boolean flagged
) {
}

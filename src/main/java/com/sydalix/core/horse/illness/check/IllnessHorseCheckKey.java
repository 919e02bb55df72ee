/*
 * Composite lookup key pairing an illness id with a horse id.
 */
package com.sydalix.core.horse.illness.check;

public record IllnessHorseCheckKey(
        int illnessId,
        int horseId
) {
}

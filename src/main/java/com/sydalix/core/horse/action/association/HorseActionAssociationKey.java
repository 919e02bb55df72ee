/*
 * Composite key made of horse id, source action type and target action type, equal when all three
 * components match.
 */
package com.sydalix.core.horse.action.association;

import com.sydalix.common.HorseActionType;

public record HorseActionAssociationKey(
    int horseId,
    HorseActionType sourceActionType,
    HorseActionType targetActionType
) { }

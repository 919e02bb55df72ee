/*
 * Pairs the owner who receives the foal with the actual due date.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.core.player.ECPlayer;

import java.util.Date;

public record PregnancyInfo(ECPlayer foalOwner, Date actualDueDate) {
}

/*
 * Holds the mother id, father id and owner for starting a pregnancy.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.core.player.ECPlayer;

public record PregnancyRequest(int motherId, int fatherId, ECPlayer owner)
{
}

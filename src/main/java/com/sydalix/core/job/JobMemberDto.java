/*
 * An immutable row describing one member of a job: the player, whether they manage it, their
 * current rank id and name, and whether they finished induction.
 */
package com.sydalix.core.job;

import com.sydalix.core.player.PlayerSimple;

public record JobMemberDto(PlayerSimple player,  boolean manager, int rankId, String rankName, boolean finishedInduction)
{
}

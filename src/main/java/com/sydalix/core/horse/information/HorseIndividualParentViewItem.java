/*
 * One parent's owner, name, optional show name and alive flag.
 */
package com.sydalix.core.horse.information;

import com.sydalix.core.player.PlayerSimple;

public record HorseIndividualParentViewItem(
        PlayerSimple owner,
        String name,
        String showName, // null if none
        Boolean alive
) {}

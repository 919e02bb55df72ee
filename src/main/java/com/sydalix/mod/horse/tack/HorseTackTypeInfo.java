/*
 * Record pairing a tack type and tack with an item id and condition.
 */
package com.sydalix.mod.horse.tack;

import com.sydalix.core.tack.TackInfo;
import com.sydalix.core.tack.TackTypeInfo;

import java.util.UUID;

public record HorseTackTypeInfo(
	TackTypeInfo type,
	TackInfo tack,
	UUID itemId,
	Double condition
)
{ }

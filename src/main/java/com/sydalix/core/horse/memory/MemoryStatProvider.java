/*
 * Lets other services supply offsets that MemoryTrait combines with a horse's age-adjusted base
 * memory.
 */
package com.sydalix.core.horse.memory;

import com.sydalix.core.horse.EQHorse;

public interface MemoryStatProvider {

	float getMemoryOffsetValue(EQHorse horse);

}

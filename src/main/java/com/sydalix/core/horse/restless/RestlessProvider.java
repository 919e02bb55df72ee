/*
 * Lets other services contribute an offset factor to a horse's restless trait value.
 */
package com.sydalix.core.horse.restless;

import com.sydalix.core.horse.EQHorse;

public interface RestlessProvider
{
    float getOffsetFactor(EQHorse horse);
}

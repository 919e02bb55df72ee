package com.sydalix.core.horse.obedience;

import com.sydalix.core.horse.EQHorse;

/**
 * Anything that has an impact on the obedience percentage of a horse should
 * provide an instance of this interface as a service. The implementation
 * should return a value between -1.0f and 1.0f. This value will have some base
 * value added to it. The resultant value should be between 0.0f and 1.0f.
 */
public interface ObedienceProvider {

    /**
     * Gives the signed offset this provider applies to the horse's obedience.
     */
    float getOffsetValue(EQHorse horse);
}

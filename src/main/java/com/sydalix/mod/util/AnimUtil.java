/*
 * Provides eased curves that rise from 0 to 1 and fall back to 0. Each constant holds an ease-in
 * length, an ease-out length and a start offset. bezierLerpInOut maps a time value onto a rising
 * ramp, a plateau of 1 and a falling ramp.
 */
package com.sydalix.mod.util;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;

public enum AnimUtil {
    JUMP(0.2f, 0.4f, 0.1f);

    private final float easeIn;
    private final float easeOut;
    private final float startOffset;

    AnimUtil(float easeIn, float easeOut, float startOffset) {
        this.startOffset = startOffset;
        this.easeOut = easeOut;
        this.easeIn = easeIn;
    }

    /**
     * Linear rescale between ranges; an origHigh equal to origLow divides by zero, so
     * bezierLerpInOut needs max above startOffset.
     */
    public static float remap(float value, float origLow, float origHigh, float newLow, float newHigh) {
        return newLow + (value - origLow) * (newHigh - newLow) / (origHigh - origLow);
    }

    /**
     * For JUMP with max 1.1 the plateau spans fit01 0.2 to 0.6. A value of 0.2 gives fit01 0.1 and
     * calc 0.5 in the ease-in branch. A fit01 of 0.8 gives calc 0.5 through the mirrored 1 -
     * fit01.
     */
    public float bezierLerpInOut(float value, float max) {
        float fit01 = remap(Mth.m_14036_(value - this.startOffset, 0, max - this.startOffset), 0, max - this.startOffset, 0, 1);
        if (fit01 == 0 || (fit01 == 1 && this.easeOut != 0)) {
            return 0;
        } else if (fit01 < this.easeIn) {
            float calc = remap(fit01, 0, this.easeIn, 0, 1);
            Vec2 p1 = new Vec2(0, calc);
            Vec2 p2 = new Vec2(calc, 1);
            // linear interpolation from p1 towards p2 by calc
            Vec2 result = p1.m_165910_(p2.m_165910_(p1.m_165903_(-1.0f)).m_165903_(calc));
            return result.f_82471_;
        } else if (fit01 > 1 - this.easeOut) {
            float calc = remap(1 - fit01, 0, this.easeOut, 0, 1);
            Vec2 p1 = new Vec2(0, calc);
            Vec2 p2 = new Vec2(calc, 1);
            Vec2 result = p1.m_165910_(p2.m_165910_(p1.m_165903_(-1.0f)).m_165903_(calc));
            return result.f_82471_;
        } else {
            return 1;
        }
    }

    public float getStartOffset() {
        return startOffset;
    }
}

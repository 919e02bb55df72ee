/*
 * Immutable serializable message that pairs an animation name with a float speed factor. Both
 * fields are final, set once by the constructor and read through getters.
 */
package com.sydalix.common;

import java.io.Serializable;

public class AnimationSpeedUpdateMessage implements Serializable {

    private final String animationName;
    private final float speedFactor;

    public AnimationSpeedUpdateMessage(String animationName, float speedFactor) {
        this.animationName = animationName;
        this.speedFactor = speedFactor;
    }

    public String getAnimationName() {
        return animationName;
    }

    public float getSpeedFactor() {
        return speedFactor;
    }
}

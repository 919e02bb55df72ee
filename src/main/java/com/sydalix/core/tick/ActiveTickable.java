/*
 * A contract for objects that are driven through a single activeTick call.
 */
package com.sydalix.core.tick;

public interface ActiveTickable {
    void activeTick();
}

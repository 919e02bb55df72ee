/*
 * Contract with a single no-argument load step; implementations decide what it loads.
 */
package com.sydalix.core.player;

public interface PlayerLoadService {

    void load();
}

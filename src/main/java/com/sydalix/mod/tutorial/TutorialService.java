/*
 * Contract for showing the tutorial menu to one online player.
 */
package com.sydalix.mod.tutorial;

import com.sydalix.mod.player.OnlinePlayer;

public interface TutorialService {

    void showTutorialMenu(OnlinePlayer player);
}

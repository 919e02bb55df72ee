/*
 * A contract for showing a player a title with a subtitle, with optional fade-in, stay and
 * fade-out durations in ticks, or a short action-bar message.
 */
package com.sydalix.core.title;

import com.sydalix.core.player.ECPlayer;

public interface TitleService {
    void showTitleToPlayer(ECPlayer player, String mainText, String subText);
    void showTitleToPlayer(ECPlayer player, String mainText, String subText, int fadeInTicks, int stayTicks, int fadeOutTicks);
    void showActionBarToPlayer(ECPlayer player, String message);
}

/*
 * Contract for checking chat text against the unscramble game and reporting its current word.
 */
package com.sydalix.mod.unscramble;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface UnscrambleService {

    public Response processText(OnlinePlayer player, String text);

    public Response getCurrentWord();
}

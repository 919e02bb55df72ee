/*
 * Builds the page of chat tags that a given player may use.
 */
package com.sydalix.mod.chattag;

import com.sydalix.core.player.ECPlayer;

public interface ChatTagPageService {
    ChatTagPage retrieveChatTagPage(ECPlayer player, int pageNumber);
}

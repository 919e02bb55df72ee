/*
 * Sends a message to a player, as a plain string or as a TextItem, and reports a boolean outcome.
 */
package com.sydalix.core.message;

import com.sydalix.base.text.TextItem;
import com.sydalix.core.player.ECPlayer;

public interface MessageSendService {

    boolean sendMessage(ECPlayer player, String message);

    boolean sendMessage(ECPlayer player, TextItem message);

}

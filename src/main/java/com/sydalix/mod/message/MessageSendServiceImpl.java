/*
 * Delivers messages to players, either as a formatted plain string or as a structured text item
 * packet, with each path returning whether the message went out.
 */
package com.sydalix.mod.message;

import com.sydalix.base.text.TextItem;
import com.sydalix.core.message.MessageSendService;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.packet.ClientBoundMessagePacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ChatFormat;

import net.minecraft.network.chat.TextComponent;

public class MessageSendServiceImpl implements MessageSendService {

    @Override
    public boolean sendMessage(ECPlayer player, String message) {
        // An offline player gets nothing, and the caller sees false.
        if (player.isOnline()) {
            OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

            // Formatting codes in the string are converted before the text is wrapped as a chat
            // component.
            TextComponent component = new TextComponent(ChatFormat.formattingCodes(message));
            onlinePlayer.sendMessage(component);

            return true;
        }

        return false;
    }

    @Override
    public boolean sendMessage(ECPlayer player, TextItem message) {
        // This path has no online check of its own; the result of sendPacket is returned
        // unchanged.
        ClientBoundMessagePacket packet = new ClientBoundMessagePacket(message);
        return player.sendPacket(packet);
    }

}

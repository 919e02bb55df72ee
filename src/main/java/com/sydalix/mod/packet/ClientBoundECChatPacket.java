/*
 * Delivers a chat message from a given player to the client and prints it there. encode writes the
 * sender's uuid and then the message through TextItemUtil, and decode reads them back in that
 * order. handle turns the message into a TextComponent with ComponentUtil and shows it to the
 * local player, unless the client's PlayerSocialManager rejects the sender.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.text.TextItem;
import com.sydalix.mod.util.ComponentUtil;
import com.sydalix.mod.util.TextItemUtil;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.social.PlayerSocialManager;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundECChatPacket {

    private final UUID playerUuid;
    private final TextItem message;

    public ClientBoundECChatPacket(UUID playerUuid, TextItem message) {
        this.playerUuid = playerUuid;
        this.message = message;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(playerUuid);
        // TextItemUtil defines the message layout, and decode relies on TextItemUtil.decode
        // reading it right after the uuid.
        TextItemUtil.encode(buffer, this.message);
    }

    public static ClientBoundECChatPacket decode(FriendlyByteBuf buffer) {
        UUID playerUuid = buffer.m_130259_();
        TextItem message = TextItemUtil.decode(buffer);
        return new ClientBoundECChatPacket(playerUuid, message);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            LocalPlayer clientPlayer = Minecraft.m_91087_().f_91074_;
            // When there is no local player, the message is dropped without being shown.
            if (clientPlayer != null) {
                PlayerSocialManager socialManager = Minecraft.m_91087_().m_91266_();
                // Drop messages from hidden or blocked senders
                if (socialManager.m_100688_(playerUuid) || socialManager.m_100686_(playerUuid)) {
                    return;
                }
                // The component is only built after the sender checks pass, so rejected messages
                // cost no conversion work.
                TextComponent component = ComponentUtil.buildComponentFromTextItem(message);
                // The built component is passed to the local player together with a value taken
                // from that same player.
                clientPlayer.m_6352_(component, clientPlayer.m_142081_());
            }
        });
    }
}

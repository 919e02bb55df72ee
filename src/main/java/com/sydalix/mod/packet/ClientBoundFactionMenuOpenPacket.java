/*
 * Sends the player's faction details to the client and opens the faction menu with them. encode
 * writes the faction name, description, colour, rank name and rank description in that order.
 * decode reads them back into a PlayerFactionInformation, and handle passes it to
 * FactionMenuScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.faction.FactionMenuScreen;
import com.sydalix.mod.faction.PlayerFactionInformation;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundFactionMenuOpenPacket {
    private final PlayerFactionInformation playerFactionInformation;

    public ClientBoundFactionMenuOpenPacket(PlayerFactionInformation playerFactionInformation) {
        this.playerFactionInformation = playerFactionInformation;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(playerFactionInformation.factionName());
        buffer.m_130070_(playerFactionInformation.factionDescription());
        // The colour is sent as its int value and rebuilt with Argb.fromIntValue. It sits between
        // the two faction strings and the two rank strings, so its position fixes which strings
        // are read as faction fields and which as rank fields.
        buffer.writeInt(playerFactionInformation.color().getIntValue());
        buffer.m_130070_(playerFactionInformation.rankName());
        buffer.m_130070_(playerFactionInformation.rankDescription());
    }

    public static ClientBoundFactionMenuOpenPacket decode(FriendlyByteBuf buffer) {
        String factionName = buffer.m_130277_();
        String factionDescription = buffer.m_130277_();
        Argb color = Argb.fromIntValue(buffer.readInt());
        String rankName = buffer.m_130277_();
        String rankDescription = buffer.m_130277_();
        // The constructor arguments follow the same order in which the fields were read.
        PlayerFactionInformation playerFactionInformation = new PlayerFactionInformation(
            factionName,
            factionDescription,
            color,
            rankName,
            rankDescription
        );
        return new ClientBoundFactionMenuOpenPacket(playerFactionInformation);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> FactionMenuScreen.showScreen(playerFactionInformation));
    }
}

/*
 * Runs a player search on the server and sends the resulting page back to the client. The request
 * carries a UUID, the search criteria and a page number. On the wire the criteria become the
 * search text plus two boolean filters, and decode rebuilds them into a PlayerSearchRequest.
 * handle queries PlayerSearchSession and replies with a ClientBoundPlayerSearchMenuOpenPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.player.search.PlayerSearchPage;
import com.sydalix.mod.player.search.PlayerSearchRequest;
import com.sydalix.mod.player.search.PlayerSearchSession;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerSearchMenuRequestPacket {
    /**
     * Not used by the search itself; it is copied unchanged into the reply packet.
     */
    private final UUID uuid;
    private final PlayerSearchRequest playerSearchRequest;
    private final int pageNumber;

    public ServerBoundPlayerSearchMenuRequestPacket(UUID uuid, PlayerSearchRequest playerSearchRequest, int pageNumber) {
        this.uuid = uuid;
        this.playerSearchRequest = playerSearchRequest;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(uuid);
        buffer.m_130070_(playerSearchRequest.searchText());
        buffer.writeBoolean(playerSearchRequest.mustBeOnline());
        buffer.writeBoolean(playerSearchRequest.mustBeStarred());
        // The page number goes after the criteria, and decode reads it only after building
        // PlayerSearchRequest, keeping the order UUID, text, online flag, starred flag, page.
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundPlayerSearchMenuRequestPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        String terms = buffer.m_130277_();
        boolean mustBeOnline = buffer.readBoolean();
        boolean mustBeStarred = buffer.readBoolean();
        PlayerSearchRequest playerSearchRequest = new PlayerSearchRequest(terms, mustBeOnline, mustBeStarred);
        int pageNumber = buffer.readInt();
        return new ServerBoundPlayerSearchMenuRequestPacket(uuid, playerSearchRequest, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            PlayerSearchSession playerSearchSession = Services.getService(PlayerSearchSession.class);
            PlayerSearchPage players = playerSearchSession.searchPlayers(p, playerSearchRequest, pageNumber);
            // Open Menu
            ClientBoundPlayerSearchMenuOpenPacket packet = new ClientBoundPlayerSearchMenuOpenPacket(uuid, players);
            p.sendPacket(packet);
        });
    }
}

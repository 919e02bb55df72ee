/*
 * Carries a player id to the server. There handle calls ClubService.setPlayersRank with p and that
 * id, then shows the returned Response. No rank id is in the payload, so the service gets only the
 * acting player and the target id.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubSetPlayerRankPacket {
    private final int playerId;

    public ServerBoundClubSetPlayerRankPacket(int playerId) {
        this.playerId = playerId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(playerId);
    }

    public static ServerBoundClubSetPlayerRankPacket decode(FriendlyByteBuf buffer) {
        // Reads the single four-byte int that encode wrote; the value goes on unchecked.
        int playerId = buffer.readInt();
        return new ServerBoundClubSetPlayerRankPacket(playerId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.setPlayersRank(p, playerId);
            p.showResponse(r);
        });
    }
}

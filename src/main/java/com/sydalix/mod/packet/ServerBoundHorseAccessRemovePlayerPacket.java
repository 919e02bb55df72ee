/*
 * Asks the server to revoke a player's access to a horse. Two ints travel, the horse id and then
 * the player id, and decode must read them in that order: both have the same type, so a swap would
 * not fail but would silently exchange them. handle passes both to
 * HorseAccessService.revokeAccessFromHorse and shows the Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.access.HorseAccessService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundHorseAccessRemovePlayerPacket {
    private final int horseId;
    private final int playerId;

    public ServerBoundHorseAccessRemovePlayerPacket(int horseId, int playerId)
    {
        this.horseId = horseId;
        this.playerId = playerId;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(this.horseId);
        buffer.writeInt(this.playerId);
    }

    public static ServerBoundHorseAccessRemovePlayerPacket decode(FriendlyByteBuf buffer)
    {
        int horseId = buffer.readInt();
        int playerId = buffer.readInt();

        return new ServerBoundHorseAccessRemovePlayerPacket(horseId, playerId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            HorseAccessService service = Services.getService(HorseAccessService.class);
            Response r = service.revokeAccessFromHorse(p, this.horseId, this.playerId);

            p.showResponse(r);
        });
    }
}

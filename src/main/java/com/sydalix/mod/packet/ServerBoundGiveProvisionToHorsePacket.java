/*
 * Asks the server to give a provision, identified by UUID, to the horse with the given id. The
 * UUID is written before the int id, and decode reads them in that order. handle passes both to
 * ProvisionService.giveProvisionToHorse and shows the returned Response to the player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.provision.ProvisionService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundGiveProvisionToHorsePacket {
    private final UUID provisionUuid;
    /**
     * The horse is identified by an int id rather than a UUID, so this handler does not look up
     * any entity itself.
     */
    private final int horseId;

    public ServerBoundGiveProvisionToHorsePacket(UUID provisionUuid, int horseId)
    {
        this.provisionUuid = provisionUuid;
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130077_(this.provisionUuid);
        buffer.writeInt(this.horseId);
    }

    public static ServerBoundGiveProvisionToHorsePacket decode(FriendlyByteBuf buffer)
    {
        UUID provisionUuid = buffer.m_130259_();
        int horseId = buffer.readInt();

        return new ServerBoundGiveProvisionToHorsePacket(provisionUuid, horseId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            ProvisionService service = Services.getService(ProvisionService.class);
            Response r = service.giveProvisionToHorse(p, this.provisionUuid, this.horseId);

            p.showResponse(r);
        });
    }
}

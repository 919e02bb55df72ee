/*
 * Sends a horse id and an organization id. The server asks the registration service to show the
 * sending player a registration prompt for that pair, then shows the returned response. The
 * handler calls showRegisterPrompt, so this packet opens the prompt rather than registering
 * directly.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.registration.HorseRegistrationService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundRegisterHorseWithOrganizationPacket {
    private final int horseId;
    private final int organizationId;

    public ServerBoundRegisterHorseWithOrganizationPacket(int horseId, int organizationId) {
        this.horseId = horseId;
        this.organizationId = organizationId;
    }

    /**
     * Horse id first, organization id second. Decode must keep this order, because both are plain
     * ints and a swap would not fail, only mislabel the values.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.writeInt(this.organizationId);
    }

    public static ServerBoundRegisterHorseWithOrganizationPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int organizationId = buffer.readInt();
        return new ServerBoundRegisterHorseWithOrganizationPacket(horseId, organizationId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            HorseRegistrationService service = Services.getService(HorseRegistrationService.class);
            Response r = service.showRegisterPrompt(player, this.horseId, this.organizationId);
            player.showResponse(r);
        });
    }
}

/*
 * Submits a horse registration. The client packs a horse id, an organization id and a show name.
 * handle calls HorseRegistrationService.registerHorse with p and all three, then shows the
 * returned Response to p. The layout is two four-byte ints followed by the string, and decode must
 * consume them in exactly that order.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.registration.HorseRegistrationService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundConfirmHorseRegistrationPacket {
    private final int horseId;
    private final int organizationId;
    private final String showName;

    public ServerBoundConfirmHorseRegistrationPacket(int horseId, int organizationId, String showName) {
        this.horseId = horseId;
        this.organizationId = organizationId;
        this.showName = showName;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.writeInt(organizationId);
        // The string goes last, after the two fixed-size ints, so the ints always sit at fixed
        // positions at the start.
        buffer.m_130070_(showName);
    }

    public static ServerBoundConfirmHorseRegistrationPacket decode(FriendlyByteBuf buffer) {
        // The two ints are read in the order written. Both are ints, so swapping these reads would
        // silently exchange horse and organization.
        int horseId = buffer.readInt();
        int organizationId = buffer.readInt();
        String showName = buffer.m_130277_();

        return new ServerBoundConfirmHorseRegistrationPacket(horseId, organizationId, showName);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseRegistrationService service = Services.getService(HorseRegistrationService.class);
            Response r = service.registerHorse(p, horseId, organizationId, showName);
            p.showResponse(r);
        });
    }
}

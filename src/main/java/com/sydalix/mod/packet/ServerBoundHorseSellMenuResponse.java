/*
 * Carries the player's answer from the horse sell menu: a horse id, a confirm flag and, only when
 * confirming, a new name. The handler branches on confirm. It calls confirmHorseSell with the
 * name, or cancelSelling without it, and shows the Response either way.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.sell.HorseSellService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when user enters input on the horse sell menu.
 */
public class ServerBoundHorseSellMenuResponse {

    private final int horseId;
    private final boolean confirm;
    /**
     * Null after decode whenever confirm is false, since no name is sent on cancel.
     */
    private final String newName;

    public ServerBoundHorseSellMenuResponse(int horseId, boolean confirm, String newName) {
        this.horseId = horseId;
        this.confirm = confirm;
        this.newName = newName;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.writeBoolean(confirm);
        // The name is written only on confirm, and decode checks the same flag before reading.
        // Both sides must keep this condition in step or the buffer would be misread.
        if (confirm) {
            buffer.m_130070_(newName);
        }
    }

    public static ServerBoundHorseSellMenuResponse decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        boolean confirm = buffer.readBoolean();
        String newName = confirm ? buffer.m_130277_() : null;
        return new ServerBoundHorseSellMenuResponse(horseId, confirm, newName);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseSellService service = Services.getService(HorseSellService.class);
            // The cancel branch never uses newName, so the null that decode produces on cancel is
            // not passed on.
            Response response = confirm
                    ? service.confirmHorseSell(p, horseId, newName)
                    : service.cancelSelling(p, horseId);
            p.showResponse(response);
        });
    }

}

/*
 * Sends a request with no payload that asks the server to show the player's progression menu.
 * encode writes nothing and decode reads nothing, returning a new instance. handle resolves
 * PlayerProgressionService via Services and calls showPlayerProgressionMenu with p.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.player.progression.PlayerProgressionService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerProgressionMenuOpenPacket {

    public void encode(FriendlyByteBuf buffer) {
    }

    public static ServerBoundPlayerProgressionMenuOpenPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundPlayerProgressionMenuOpenPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            PlayerProgressionService service = Services.getService(PlayerProgressionService.class);
            service.showPlayerProgressionMenu(p);
        });
    }

}

/*
 * Carries a horse id and a menu string from client to server, where HorseMenuService shows that
 * menu for that horse to the sending player. encode writes the int first and then the string, and
 * decode reads them back in that same order, so both sides must change together.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.menus.HorseMenuService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundHorseViewMenuInteractPacket {
    private final int horseId;
    private final String menu;

    public ServerBoundHorseViewMenuInteractPacket(int horseId, String menu) {
        this.horseId = horseId;
        this.menu = menu;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.m_130070_(menu);
    }

    public static ServerBoundHorseViewMenuInteractPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        String response = buffer.m_130277_();
        return new ServerBoundHorseViewMenuInteractPacket(horseId, response);
    }

    /**
     * The service is looked up from Services each time the lambda runs rather than held in a
     * field, and handle returns whatever PacketUtil.handleServerPacketAsync returns.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            HorseMenuService service = Services.getService(HorseMenuService.class);
            service.showMenu(player, this.horseId, this.menu);
        });
    }
}

/*
 * Sends a request with no payload that asks the server to show the player's achievements menu.
 * Nothing is written or read on the wire, so decode just returns a new instance. handle looks up
 * PlayerAchievementService via Services and calls showPlayersAchievementsMenu with p.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.player.achievement.PlayerAchievementService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerAchievementMenuOpenPacket {

    public void encode(FriendlyByteBuf buffer) {
    }

    public static ServerBoundPlayerAchievementMenuOpenPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundPlayerAchievementMenuOpenPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
           PlayerAchievementService service = Services.getService(PlayerAchievementService.class);
           service.showPlayersAchievementsMenu(p);
        });
    }

}

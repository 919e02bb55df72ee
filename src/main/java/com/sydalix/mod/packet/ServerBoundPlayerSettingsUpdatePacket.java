/*
 * Sends two settings, each a nullable Boolean, from the client to the server. Each one is encoded
 * as a presence flag followed by its value only when present, so null is kept apart from false.
 * handle gives the whole packet to ModPlayerSettingsService.updateSettingsForPlayer. The two
 * getters are the packet's only public view of its values.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.player.ModPlayerSettingsService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerSettingsUpdatePacket {
    private final Boolean hideChatDuringQuests;
    private final Boolean showPlotMinimap;

    public ServerBoundPlayerSettingsUpdatePacket(Boolean hideChatDuringQuests, Boolean showPlotMinimap) {
        this.hideChatDuringQuests = hideChatDuringQuests;
        this.showPlotMinimap = showPlotMinimap;
    }

    public Boolean getHideChatDuringQuests() {
        return hideChatDuringQuests;
    }

    public Boolean getShowPlotMinimap() {
        return showPlotMinimap;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Each field has three wire forms: null is a single false, true is true then true, and
        // false is true then false. showPlotMinimap below repeats the same pattern.
        if (this.hideChatDuringQuests != null) {
            buffer.writeBoolean(true);
            buffer.writeBoolean(this.hideChatDuringQuests);
        } else {
            buffer.writeBoolean(false);
        }

        if (this.showPlotMinimap != null) {
            buffer.writeBoolean(true);
            buffer.writeBoolean(this.showPlotMinimap);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ServerBoundPlayerSettingsUpdatePacket decode(FriendlyByteBuf buffer) {
        Boolean hideChatDuringQuests;
        // The fields must be read in the order they were written, hideChatDuringQuests first and
        // then showPlotMinimap, each behind its own presence flag.
        if (buffer.readBoolean()) {
            hideChatDuringQuests = buffer.readBoolean();
        } else {
            hideChatDuringQuests = null;
        }
        Boolean showPlotMinimap;
        if (buffer.readBoolean()) {
            showPlotMinimap = buffer.readBoolean();
        } else {
            showPlotMinimap = null;
        }
        return new ServerBoundPlayerSettingsUpdatePacket(hideChatDuringQuests, showPlotMinimap);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ModPlayerSettingsService service = Services.getService(ModPlayerSettingsService.class);
            // The packet itself is passed, so the service sees null for any setting that was
            // absent on the wire.
            service.updateSettingsForPlayer(p, this);
        });
    }
}

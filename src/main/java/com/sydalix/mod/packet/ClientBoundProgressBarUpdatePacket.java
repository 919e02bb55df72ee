/*
 * Pushes an XP progress update to the client HUD, where handle gives the rebuilt
 * ProgressBarInformation to ProgressBarHudElement.setProgressBarInformation. The payload is the XP
 * change amount, an optional percentage through the current rank, and the rank colour as an
 * integer value.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.hud.ProgressBarHudElement;
import com.sydalix.mod.progressbar.ProgressBarInformation;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundProgressBarUpdatePacket {

    private final ProgressBarInformation progressBarInformation;

    public ClientBoundProgressBarUpdatePacket(ProgressBarInformation progressBarInformation) {
        this.progressBarInformation = progressBarInformation;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(progressBarInformation.xpChangeAmount());
        // The percentage can be null, so a presence flag is written first. A false flag means no
        // int follows, and decode leaves the value null.
        if (progressBarInformation.percentageThroughCurrentRank() != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(progressBarInformation.percentageThroughCurrentRank());
        } else {
            buffer.writeBoolean(false);
        }
        buffer.writeInt(progressBarInformation.rankColor().getIntValue());
    }

    public static ClientBoundProgressBarUpdatePacket decode(FriendlyByteBuf buffer) {
        var xpChangeAmount = buffer.readInt();

        Integer percentageThroughCurrentRank = null;
        var hasPercentageThroughCurrentRank = buffer.readBoolean();
        if (hasPercentageThroughCurrentRank) {
            percentageThroughCurrentRank = buffer.readInt();
        }
        // The colour is sent as getIntValue and rebuilt here with Argb.fromIntValue. It is read
        // only after the optional percentage has been consumed.
        var rankColor = Argb.fromIntValue(buffer.readInt());

        var progressBarInformation = new ProgressBarInformation(xpChangeAmount, percentageThroughCurrentRank, rankColor);
        return new ClientBoundProgressBarUpdatePacket(progressBarInformation);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ProgressBarHudElement.setProgressBarInformation(progressBarInformation));
    }
}

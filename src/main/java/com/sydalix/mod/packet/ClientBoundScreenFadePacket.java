/*
 * Triggers a timed screen fade on the client. Fade-in, hold and fade-out durations plus a colour
 * travel as three longs and an int, in that order, and handle forwards them unchanged to
 * ScreenFade.setScreenFade.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.ScreenFade;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundScreenFadePacket {

    /**
     * The three durations are passed through as-is; nothing here checks unit or range, so zero or
     * negative values reach ScreenFade untouched.
     */
    private final long fadeInDuration;
    private final long stayDuration;
    private final long fadeOutDuration;
    private final Argb color;

    public ClientBoundScreenFadePacket(long fadeInDuration, long stayDuration, long fadeOutDuration, Argb color) {
        this.fadeInDuration = fadeInDuration;
        this.stayDuration = stayDuration;
        this.fadeOutDuration = fadeOutDuration;
        this.color = color;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeLong(this.fadeInDuration);
        buffer.writeLong(this.stayDuration);
        buffer.writeLong(this.fadeOutDuration);
        // getIntValue is called on the colour here, so it has to be non-null when encoding; the
        // client rebuilds it with Argb.fromIntValue.
        buffer.writeInt(this.color.getIntValue());
    }

    public static ClientBoundScreenFadePacket decode(FriendlyByteBuf buffer) {
        var fadeInDuration = buffer.readLong();
        var stayDuration = buffer.readLong();
        var fadeOutDuration = buffer.readLong();
        var color = Argb.fromIntValue(buffer.readInt());
        return new ClientBoundScreenFadePacket(fadeInDuration, stayDuration, fadeOutDuration, color);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () ->ScreenFade.setScreenFade(this.fadeInDuration, this.stayDuration, this.fadeOutDuration, this.color));
    }

}

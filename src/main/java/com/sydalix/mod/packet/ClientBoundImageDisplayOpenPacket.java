package com.sydalix.mod.packet;

import com.sydalix.common.util.ImageUtil;
import com.sydalix.mod.client.gui.ImageDisplay;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Opens the image display screen with a title and an image given as base64 text.
 */
public class ClientBoundImageDisplayOpenPacket {
    // A client-bound payload holds at most 1 MiB, so no longer image text can be sent.
    private static final int MAX_IMAGE_LENGTH = 1048576;

    private final String title;
    private final String imageBase64;

    public ClientBoundImageDisplayOpenPacket(String title, String imageBase64) {
        this.title = title;
        this.imageBase64 = imageBase64;
    }

    /**
     * Fields go out in the order decode reads them, and the image text uses the same length cap on
     * both sides.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(title);
        buffer.m_130072_(imageBase64, MAX_IMAGE_LENGTH);
    }

    public static ClientBoundImageDisplayOpenPacket decode(FriendlyByteBuf buffer) {
        String title = buffer.m_130277_();
        String imageBase64 = buffer.m_130136_(MAX_IMAGE_LENGTH);
        return new ClientBoundImageDisplayOpenPacket(title, imageBase64);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            try {
                ImageDisplay.showImage(title, ImageUtil.decodeFromBase64(imageBase64));
            } catch (IOException ex) {
                // The callback cannot throw IOException, so a failed decode is rethrown unchecked.
                throw new UncheckedIOException(ex);
            }
        });
    }
}

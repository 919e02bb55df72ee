package com.sydalix.mod.client;

import com.sydalix.common.Argb;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;

/**
 * Copies a BufferedImage into a NativeImage pixel by pixel.
 */
public class NativeImageConverter {

    /**
     * Each pixel is read at (x, y) and written to the same coordinates, so the result keeps the
     * source's width, height and orientation.
     */
    public static NativeImage createNativeImage(BufferedImage image) {
        NativeImage result = new NativeImage(image.getWidth(), image.getHeight(), true);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // NativeImage keeps pixels as ABGR, so red and blue are swapped as in HorseTextureCombiner.
                final Argb argb = Argb.fromIntValue(image.getRGB(x, y));
                result.m_84988_(x, y, argb.invert().getIntValue());
            }
        }
        return result;
    }

    private NativeImageConverter() {}
}

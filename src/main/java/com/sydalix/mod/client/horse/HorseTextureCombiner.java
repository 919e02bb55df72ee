package com.sydalix.mod.client.horse;

import com.sydalix.common.Argb;
import com.sydalix.logging.Log;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**Provides functionality for combining various bitmap images.
 *
 */
public class HorseTextureCombiner {

    /**
     * Loaded by getFallbackImage when any coloration texture fails with an IOException; if this
     * one also fails, that method throws.
     */
    private static final ResourceLocation FALLBACK_HORSE_TEXTURE = new ResourceLocation("sydalix", "textures/entities/horse/default.png");

    private static final Log log = Log.getLogger(HorseTextureCombiner.class.getName());

    /**
     * Creates a horse texture by combining a base color image, pattern images and an optional gray image.
     *
     * @param colorationBaseImages - The base color image.
     * @param colorationDiminishingImages - Pattern images, soft blended one after another and then onto the base
     *                                    image. They must have the same dimensions as the base image.
     * @param colorationGrayImage - Optional image blended onto the result last.
     * @return The combined image, or the fallback image if a texture could not be loaded.
     */
    public static NativeImage createNativeImage(
            ResourceLocation colorationBaseImages,
            List<ResourceLocation> colorationDiminishingImages,
            ResourceLocation colorationGrayImage
    ) {
        try {
            final BufferedImage colorationBaseImage = HorseTextureCombiner.getImage(colorationBaseImages);

            // Ensure the diminishing images all have the dimensions of the base image.
            List<BufferedImage> colorationDiminishingImagesBuffered = new ArrayList<>(colorationDiminishingImages.size());
            // Every pattern is read and size-checked before any pixel is written, so a mismatch
            // throws IllegalArgumentException, which the IOException handler below does not catch.
            for (var colorationDiminishingImage : colorationDiminishingImages) {
                var diminishingImage = HorseTextureCombiner.getImage(colorationDiminishingImage);
                if (colorationBaseImage.getWidth() != diminishingImage.getWidth() || colorationBaseImage.getHeight() != diminishingImage.getHeight()) {
                    throw new IllegalArgumentException("Both images must be of the same dimensions");
                }
                colorationDiminishingImagesBuffered.add(diminishingImage);
            }

            final BufferedImage grayImage = colorationGrayImage != null ? HorseTextureCombiner.getImage(colorationGrayImage) : null;

            int width = colorationBaseImage.getWidth();
            int height = colorationBaseImage.getHeight();

            // The image is filled from the base image's dimensions, and the pattern and gray
            // images are indexed at the same x and y, so the gray image must be at least that
            // large.
            NativeImage nativeImage = new NativeImage(width, height, true);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    final Argb colorationBaseArgb = Argb.fromIntValue(colorationBaseImage.getRGB(x, y));

                    // Combine the various colors together
                    Argb diminishingArgb = null;
                    // Patterns fold left to right: with A, B, C the result is
                    // softBlend(softBlend(A, B), C), so reordering the list changes the colour.
                    for (BufferedImage colorationDiminishingImage : colorationDiminishingImagesBuffered) {
                        final Argb nextDiminishingArgb = Argb.fromIntValue(colorationDiminishingImage.getRGB(x, y));

                        // The first should not be blended because it has no initial value
                        if (diminishingArgb == null) {
                            diminishingArgb = nextDiminishingArgb;
                            continue;
                        }

                        diminishingArgb = softBlend(diminishingArgb, nextDiminishingArgb);
                    }

                    final Argb grayArgb = grayImage != null ? Argb.fromIntValue(grayImage.getRGB(x, y)) : null;

                    // Combine all of the results together in the correct order of operations
                    Argb result = diminishingArgb == null ? colorationBaseArgb : softBlend(colorationBaseArgb, diminishingArgb);
                    result = grayArgb != null ? Argb.blend(result, grayArgb) : result;

                    // Every pixel is inverted before storing; getFallbackImage does the same, so
                    // both paths must stay in step if the channel order changes.
                    nativeImage.m_84988_(x, y, result.invert().getIntValue());
                }
            }
            return nativeImage;
        } catch (IOException e) {
            log.error("Error getting texture for horse, so using the fallback texture for now", e);
            return getFallbackImage();
        }
    }

    /**
     * @return A fallback image if an error occurs loading the true image.
     */
    private static NativeImage getFallbackImage() {
        try {
            final BufferedImage image = HorseTextureCombiner.getImage(FALLBACK_HORSE_TEXTURE);
            NativeImage result = new NativeImage(image.getWidth(), image.getHeight(), true);

            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    final Argb argb = Argb.fromIntValue(image.getRGB(x, y));
                    result.m_84988_(x, y, argb.invert().getIntValue());
                }
            }
            return result;
        } catch (IOException e) {
            // The IOException is not attached as the cause, so its stack trace is lost here.
            throw new IllegalArgumentException("Error getting fallback texture");
        }
    }

    /**
     * Moves color1's RGB toward color2's by color2's alpha fraction and always keeps color1's
     * alpha. Example: red 200 over red 100 at alpha 128 gives delta 100, 100 * 0.502 = 50 after
     * truncation, so red becomes 150. A fully transparent color2 leaves color1 unchanged.
     */
    private static Argb softBlend(Argb color1, Argb color2) {
        int resultA = color1.alpha();
        int resultR = color1.red();
        int resultG = color1.green();
        int resultB = color1.blue();

        if (color2.alpha() > 0) {
            final float transparencyPercentage = color2.alpha() / 255f;
            final int deltaR = (resultR - color2.red());
            final int deltaG = (resultG - color2.green());
            final int deltaB = (resultB - color2.blue());

            // The cast truncates toward zero, so negative deltas round up and positive ones round
            // down.
            final int rToRemove = (int) (deltaR * transparencyPercentage);
            final int gToRemove = (int) (deltaG * transparencyPercentage);
            final int bToRemove = (int) (deltaB * transparencyPercentage);

            resultR = resultR - rToRemove;
            resultG = resultG - gToRemove;
            resultB = resultB - bToRemove;
        }

        return new Argb(resultA, resultR, resultG, resultB);
    }

    /**
     * Reads through the client's resource manager, so this only works once the client is running.
     */
    private static BufferedImage getImage(ResourceLocation resourceLocation) throws IOException {
        ResourceManager manager = Minecraft.m_91087_().m_91098_();
        Resource resource = manager.m_142591_(resourceLocation);
        try (InputStream inputStream = resource.m_6679_()) {
            return ImageIO.read(inputStream);
        }
    }

    private HorseTextureCombiner() {}
}

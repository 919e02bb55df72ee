package com.sydalix.common.util;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

public class ImageUtil {

    /**
     * Reads an image (PNG or any format ImageIO knows) from its base64 text.
     * @throws IOException If the data is not base64 or not a readable image
     */
    public static BufferedImage decodeFromBase64(String base64) throws IOException {
        byte[] bytes;
        try {
            // Only the ends are trimmed. The basic decoder rejects line breaks inside the text. A
            // null argument throws NullPointerException.
            bytes = Base64.getDecoder().decode(base64.trim());
        } catch (IllegalArgumentException ex) {
            throw new IOException("Invalid base64 image data", ex);
        }

        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        // ImageIO.read returns null when no reader recognises the data.
        if (image == null) {
            throw new IOException("Image data could not be read");
        }
        return image;
    }

    private ImageUtil() {
    }
}

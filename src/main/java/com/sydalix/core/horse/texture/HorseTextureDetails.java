/*
 * Describes which texture a horse uses: either named parts (a color, its markings and a gray
 * layer) or a single override texture.
 */
package com.sydalix.core.horse.texture;

import java.util.List;

public record HorseTextureDetails(String colorName, List<String> markings,
                                  String grayName, String textureOverride) {

    public HorseTextureDetails {
        // Rejects only two cases: colorName, grayName and textureOverride all set, or all three
        // null; any other combination is accepted.
        if (colorName != null && grayName != null && textureOverride != null) {
            throw new IllegalArgumentException("Only a name or override should be provided, not both");
        }
        if (colorName == null && grayName == null && textureOverride == null) {
            throw new IllegalArgumentException("Must supply either a name or an override");
        }
    }

    public boolean hasTextureOverride() {
        return textureOverride != null;
    }

    public static HorseTextureDetails withName(String colorName, List<String> markings, String grayName) {
        return new HorseTextureDetails(colorName, markings, grayName, null);
    }

    public static HorseTextureDetails withOverride(String override) {
        return new HorseTextureDetails(null, null, null, override);
    }
}

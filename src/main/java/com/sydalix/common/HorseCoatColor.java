package com.sydalix.common;

/**
 * An enumeration of the available coat colors for horses.
 */
public enum HorseCoatColor
{
    /**
     * Bay: black points, bay body.
     */
    STANDARD_BAY("horse.coat.color.standard_bay", "bay"),
    /**
     * Blood Bay: black points, red body.
     */
    BLOOD_BAY("horse.coat.color.blood_bay", "bay_blood"),
    /**
     * Dark Bay: black points, lower contrast bay body.
     */
    DARK_BAY("horse.coat.color.dark_bay", "bay_dark"),
    /**
     * Mealy Bay: black points, pale pinky body.
     */
    MEALY_BAY("horse.coat.color.mealy_bay", "bay_mealy"),
    /**
     * Bay Roan: Bay body, white and blue hairs in body coat.
     */
    BAY_ROAN("horse.coat.color.bay_roan", "bay_roan"),
    /**
     * Seal Brown: black points, dark bay body.
     */
    SEAL_BROWN("horse.coat.color.seal_brown", "bay_seal"),
    /**
     * Sooty Bay: black points, dark bay body with chestnut and black subtle subtle touches.
     */
    SOOTY_BAY("horse.coat.color.sooty_bay", "bay_sooty"),
    /**
     * Black: black all over (yikes).
     */
    BLACK("horse.coat.color.black", "black"),
    /**
     * Blue Roan: black points, light grey body, white and black hairs in body coat.
     */
    BLUE_ROAN("horse.coat.color.blue_roan", "black_roan"),
    /**
     * Smokey Black: black points, black body with chestnut touches and lighter black undertones.
     */
    SMOKEY_BLACK("horse.coat.color.smokey_black", "black_smokey"),
    /**
     * Buckskin: Ginger points, pale pinky-brown body.
     */
    BUCKSKIN("horse.coat.color.buckskin", "buckskin"),
    /**
     * Light Buckskin: black points, cream body.
     */
    LIGHT_BUCKSKIN("horse.coat.color.light_buckskin", "buckskin_light"),
    /**
     * Sooty Buckskin: ginger points, cream body with subtle touches of lighter ginger and mild chestnut.
     */
    SOOTY_BUCKSKIN("horse.coat.color.sooty_buckskin", "buckskin_sooty"),
    /**
     * Champagne: black points, cream body with subtle brown splotches, and greyish-white underbelly.
     */
    CHAMPAGNE("horse.coat.color.champagne", "champagne"),
    /**
     * Amber Champagne: chestnut points, cream body.
     */
    CHAMPAGNE_AMBER("horse.coat.color.champagne_amber", "champagne_amber"),
    /**
     * Champagne Gold: ginger points, cream body.
     */
    CHAMPAGNE_GOLD("horse.coat.color.champagne_gold", "champagne_gold"),
    /**
     * Chestnut: chestnut points, ginger body.
     */
    CHESTNUT("horse.coat.color.chestnut", "chestnut"),
    /**
     * Dark Chestnut: chestnut points, dark brown body.
     */
    DARK_CHESTNUT("horse.coat.color.dark_chestnut", "chestnut_dark"),
    /**
     * Flaxen Chestnut: chestnut points, ginger body with ginger mane and tail.
     */
    FLAXEN_CHESTNUT("horse.coat.color.flaxen_chestnut", "chestnut_flaxen"),
    /**
     * Light Chestnut: chestnut points, chestnut body with subtle white touches.
     */
    LIGHT_CHESTNUT("horse.coat.color.light_chestnut", "chestnut_light"),
    /**
     * Liver Chestnut: chestnut points, dark brown/red body.
     */
    LIVER_CHESTNUT("horse.coat.color.liver_chestnut", "chestnut_liver"),
    /**
     * Flaxen Liver Chestnut: chestnut points, dark body with high contrast ginger manes and tails.
     */
    FLAXEN_LIVER_CHESTNUT("horse.coat.color.flaxen_liver_chestnut", "chestnut_liver_flaxen"),
    /**
     * Red Roan: Chestnut points, ginger body with white mixed in.
     */
    RED_ROAN("horse.coat.color.red_roan", "chestnut_roan"),
    /**
     * Flaxen Red Roan: chestnut points, ginger body with ginger mane and tail, and white mixed in.
     */
    FLAXEN_RED_ROAN("horse.coat.color.flaxen_red_roan", "chestnut_roan_flaxen"),
    /**
     * Cremello: pink points, dirty white body.
     */
    CREMELLO("horse.coat.color.cremello", "cremello"),
    /**
     * Smokey Cremello: black points, dirty white body with subtle grey touches.
     */
    SMOKEY_CREMELLO("horse.coat.color.smokey_cremello", "smokey_cremello"),
    /**
     * Bay Dun: black points, bay body with smokey grey overlay.
     */
    BAY_DUN("horse.coat.color.bay_dun", "dun"),
    /**
     * Dark Bay Dun: black points, bay body with dark grey overlay.
     */
    DARK_BAY_DUN("horse.coat.color.dark_bay_dun", "dun_dark"),
    /**
     * Red Dun: ginger points, ginger body with tan overlay. Darker belly.
     */
    RED_DUN("horse.coat.color.red_dun", "dun_red"),
    /**
     * Grulla: black points, bluish-grey body with grey shadow overlay.
     */
    GRULLA("horse.coat.color.grulla", "grulla"),
    /**
     * Palomino: ginger points, golden yellow body.
     */
    PALOMINO("horse.coat.color.palomino", "palomino"),
    /**
     * Dark Palomino: ginger points, darker golden yellow body.
     */
    PALOMINO_DARK("horse.coat.color.palomino_dark", "palomino_dark"),
    /**
     * Light Palomino: ginger points, whitey-yellow body.
     */
    PALOMINO_LIGHT("horse.coat.color.palomino_light", "palomino_light"),
    /**
     * Palomino Roan: ginger points, light golden yellow body with pink hairs.
     */
    PALOMINO_ROAN("horse.coat.color.palomino_roan", "palomino_roan"),
    /**
     * Perlino: pink points, dirty white body with cream overlay.
     */
    PERLINO("horse.coat.color.perlino", "perlino"),
    /**
     * Smokey Perlino: black points, dirty white body with grey shadow overlay.
     */
    SMOKEY_PERLINO("horse.coat.color.smokey_perlino", "smokey");

    /**
     * Resource key for the UI name, not display text itself.
     */
    private final String label;
    /**
     * Texture base names without points; several differ from the constant's name, such as
     * SMOKEY_PERLINO using "smokey", so they cannot be derived from it.
     */
    private final String textureFile;

    /**
     * Both strings are fixed per constant; changing a texture name requires a matching asset file.
     */
    HorseCoatColor(final String label, final String textureFile)
    {
        this.label = label;
        this.textureFile = textureFile;
    }

    /**
     * @return The label, used for the UI name of the coat color.
     */
    public String getLabel()
    {
        return this.label;
    }

    /**
     * @return The base coat texture (without points).
     */
    public String getTextureFile()
    {
        // Returns the stored name as is, with no path or extension added.
        return this.textureFile;
    }
}

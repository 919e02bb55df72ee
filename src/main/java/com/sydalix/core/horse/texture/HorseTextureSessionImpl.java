/*
 * Builds named texture details from a horse's coat: the color's texture file name, each marking's
 * enum name, and a gray layer chosen from the coat's gray scale, all lowercased. The gray layer
 * comes from a two-step rose table for chestnut colors and a six-step table for every other color.
 */
package com.sydalix.core.horse.texture;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.coat.HorseCoatDetails;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HorseTextureSessionImpl implements HorseTextureSession {
    @Override
    public HorseTextureDetails calculateTextureNameForHorse(EQHorse horse) {
        HorseCoatDetails details = horse.getCoat().getDetails();
        String color = determineColor(details);
        List<String> markings = determineMarkings(details);
        String gray = determineGray(details);
        return HorseTextureDetails.withName(color, markings, gray);
    }

    // return texture for color
    private String determineColor(HorseCoatDetails details) {
        return details.getColor().getTextureFile().toLowerCase();
    }

    // return texture for markings, in correct order
    private List<String> determineMarkings(HorseCoatDetails details) {
        // Keeps the order in which the coat lists its markings.
        return details.getMarkings().stream()
                .map(Enum::name)
                .map(String::toLowerCase)
                .toList();
    }

    private String determineGray(HorseCoatDetails details) {
        // A gray scale of exactly 0 means no gray layer.
        if (details.getGrayScale() == 0) return StringUtils.emptyString();

        Map<Float, String> map = isChestnutColor(details) ? roseGrayScaleMap : grayScaleMap;

        // thresholds are iterated in ascending order, the first one reached wins
        for (Map.Entry<Float, String> entry : map.entrySet()) {
            // Example: a scale of 0.4 passes 1/6 and 2/6 and stops at 3/6, giving gray_3; on a
            // chestnut it stops at 0.5, giving gray_rose_1. Values above 1 match no threshold and
            // fall through to the empty result.
            if (details.getGrayScale() <= entry.getKey()) return entry.getValue().toLowerCase();
        }

        return StringUtils.emptyString();
    }

    private boolean isChestnutColor(HorseCoatDetails details) {
        return details.getColor() == HorseCoatColor.CHESTNUT
                || details.getColor() == HorseCoatColor.DARK_CHESTNUT
                || details.getColor() == HorseCoatColor.FLAXEN_CHESTNUT
                || details.getColor() == HorseCoatColor.LIGHT_CHESTNUT
                || details.getColor() == HorseCoatColor.FLAXEN_LIVER_CHESTNUT;
    }

    /**
     * Both tables are TreeMaps, so iteration runs in ascending threshold order, which
     * determineGray relies on.
     */
    private static final Map<Float, String> grayScaleMap = createGrayScaleMap();
    private static final Map<Float, String> roseGrayScaleMap = createRoseGrayScaleMap();

    private static Map<Float, String> createGrayScaleMap() {
        Map<Float, String> map = new TreeMap<>();

        map.put(1f / 6f, "gray_1");
        map.put(2f / 6f, "gray_2");
        map.put(3f / 6f, "gray_3");
        map.put(4f / 6f, "gray_4");
        map.put(5f / 6f, "gray_5");
        map.put(6f / 6f, "gray_6");

        return map;
    }

    /**
     * Chestnut colors have only two gray steps, split at half the scale.
     */
    private static Map<Float, String> createRoseGrayScaleMap() {
        Map<Float, String> map = new TreeMap<>();

        map.put(0.5f, "gray_rose_1");
        map.put(1f, "gray_rose_2");

        return map;
    }
}

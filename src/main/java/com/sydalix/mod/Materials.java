/*
 * Wraps each vanilla Material constant in a named enum value, so a material can be chosen by a
 * text name or mapped back from a Material. Both lookups scan values() in declaration order and
 * throw IllegalArgumentException when nothing matches.
 */
package com.sydalix.mod;

import net.minecraft.world.level.material.Material;

public enum Materials {

    AIR(Material.f_76296_),
    STRUCTURAL_AIR(Material.f_76297_),
    PORTAL(Material.f_76298_),
    CLOTH_DECORATION(Material.f_76299_),
    PLANT(Material.f_76300_),
    WATER_PLANT(Material.f_76301_),
    REPLACEABLE_PLANT(Material.f_76302_),
    REPLACEABLE_FIREPROOF_PLANT(Material.f_76303_),
    REPLACEABLE_WATER_PLANT(Material.f_76304_),
    WATER(Material.f_76305_),
    BUBBLE_COLUMN(Material.f_76306_),
    LAVA(Material.f_76307_),
    TOP_SNOW(Material.f_76308_),
    FIRE(Material.f_76309_),
    DECORATION(Material.f_76310_),
    WEB(Material.f_76311_),
    SCULK(Material.f_164533_),
    BUILDABLE_GLASS(Material.f_76312_),
    CLAY(Material.f_76313_),
    DIRT(Material.f_76314_),
    GRASS(Material.f_76315_),
    ICE_SOLID(Material.f_76316_),
    SAND(Material.f_76317_),
    SPONGE(Material.f_76318_),
    SHULKER_SHELL(Material.f_76319_),
    WOOD(Material.f_76320_),
    NETHER_WOOD(Material.f_76321_),
    BAMBOO_SAPLING(Material.f_76270_),
    BAMBOO(Material.f_76271_),
    WOOL(Material.f_76272_),
    EXPLOSIVE(Material.f_76273_),
    LEAVES(Material.f_76274_),
    GLASS(Material.f_76275_),
    ICE(Material.f_76276_),
    CACTUS(Material.f_76277_),
    STONE(Material.f_76278_),
    METAL(Material.f_76279_),
    SNOW(Material.f_76280_),
    HEAVY_METAL(Material.f_76281_),
    BARRIER(Material.f_76282_),
    PISTON(Material.f_76283_),
    MOSS(Material.f_164530_),
    VEGETABLE(Material.f_76285_),
    EGG(Material.f_76286_),
    CAKE(Material.f_76287_),
    AMETHYST(Material.f_164531_),
    POWDER_SNOW(Material.f_164532_),
    /**
     * The lone semicolon ends the constant list, so a new constant can go above it without
     * touching the comma on the line before.
     */
    ;

    private final Material material;

    Materials(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    /**
     * Matches the constant name while ignoring case, so "wood" and "Wood" both give WOOD. A null
     * or unknown name never matches, falls through the loop, and throws with the name in the
     * message.
     */
    public static Materials getByName(String name){
        for (Materials material : values()) {
            if (material.name().equalsIgnoreCase(name)){
                return material;
            }
        }
        //todo make this a custom exception
        throw new IllegalArgumentException(String.format("Invalid material: %s", name));
    }

    /**
     * Returns the first constant, in declaration order, whose wrapped Material is equal to the
     * argument; null never equals anything, so a null argument throws.
     */
    public static Materials getByMaterial(Material material){
        for (Materials m : values()) {
            if (m.getMaterial().equals(material)){
                return m;
            }
        }
        //todo make this a custom exception
        throw new IllegalArgumentException("Invalid material");
    }



}

/*
 * Resolves short lowercase effect names to game MobEffect constants through a static lookup table
 * that is built once, when the class loads.
 */
package com.sydalix.mod.player.effect;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

/**
 * A map for associating Minecraft effects with shorthand names.
 */
public class MobEffectMap {
    private static final Map<String, MobEffect> effectsMap = MobEffectMap.createMap();

    /**
     * Only two names are registered, and a name needs an entry here before the effect session can
     * play or stop it.
     */
    private static Map<String, MobEffect> createMap() {
        Map<String, MobEffect> map = new HashMap<>();
        map.put("nausea", MobEffects.f_19604_);
        map.put("blindness", MobEffects.f_19610_);
        return map;
    }

    public static MobEffect getEffect(String name) {
        // An unknown name makes requireNonNull throw NullPointerException with the name in its
        // message. So does null, because the map holds no null key.
        return Objects.requireNonNull(MobEffectMap.effectsMap.get(name), String.format("Effect not found with name %s", name));
    }

    private MobEffectMap() { }
}

/*
 * Subclasses decide whether a horse shows, and getPlayerUuid reads a UUID from the Minecraft
 * client on each call for them to compare.
 */
package com.sydalix.mod.client.horse.visibilitypolicy;

import com.sydalix.mod.client.horse.EntityHorse;

import java.util.UUID;

import net.minecraft.client.Minecraft;

public abstract class HorseVisibilityPolicy {
    abstract public boolean shouldHorseShow(final EntityHorse horse);

    UUID getPlayerUuid() {
        return Minecraft.m_91087_().f_91074_.m_142081_();
    }
}

/*
 * A cancelable Forge event bus event describing a player's interaction with a horse. It carries
 * the ECPlayer, the ItemStack in hand, the horse's EQHorse data and its EntityHorse. All four are
 * fixed at construction and exposed through getters. Because of @Cancelable, listeners can cancel
 * it, and the code that posts it can check that before going on.
 */
package com.sydalix.mod.horse;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class PlayerInteractHorseEvent extends Event {

    private final ECPlayer player;
    private final ItemStack itemInHand;
    private final EQHorse horse;
    private final EntityHorse entityHorse;

    /**
     * No argument is null-checked, so each getter returns exactly what the poster passed in.
     */
    public PlayerInteractHorseEvent(ECPlayer player, ItemStack itemInHand, EQHorse horse, EntityHorse entityHorse) {
        this.player = player;
        this.itemInHand = itemInHand;
        this.horse = horse;
        this.entityHorse = entityHorse;
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public EQHorse getHorse() {
        return horse;
    }

    public EntityHorse getEntityHorse() {
        return entityHorse;
    }

}

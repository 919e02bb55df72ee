/*
 * Forge event bus payload pairing the horse's world entity with its core horse record, both fixed
 * at construction and exposed only through getters.
 */
package com.sydalix.mod.horse.chunk;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraftforge.eventbus.api.Event;

/**
 * A server event for when a horse's chunk changes.
 */
public class HorseChunkChangeEvent extends Event {
  private final EntityHorse entityHorse;
  private final EQHorse horse;

  public HorseChunkChangeEvent(EntityHorse entityHorse, EQHorse horse) {
    this.entityHorse = entityHorse;
    this.horse = horse;
  }

  public EntityHorse getEntityHorse() {
    return entityHorse;
  }

  public EQHorse getHorse() {
    return horse;
  }
}

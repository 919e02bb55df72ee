/*
 * Forge event bus payload holding the horse entity involved in a collision, set once at
 * construction.
 */
package com.sydalix.mod.horse.collision;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraftforge.eventbus.api.Event;

public class HorseCollisionEvent extends Event {
  private final EntityHorse horse;

  public HorseCollisionEvent(EntityHorse horse) {
    this.horse = horse;
  }

  public EntityHorse getHorse() {
    return horse;
  }
}

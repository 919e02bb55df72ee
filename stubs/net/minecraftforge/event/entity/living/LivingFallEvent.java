// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingFallEvent extends LivingEvent {
    public LivingFallEvent(LivingEntity entity) { super(entity); }
}

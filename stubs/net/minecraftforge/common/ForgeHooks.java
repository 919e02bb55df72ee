// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ForgeHooks {
    public static void onLivingJump(LivingEntity entity) { MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity)); }
    private ForgeHooks() { }
}

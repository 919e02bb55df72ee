// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus();
    private MinecraftForge() { }
}

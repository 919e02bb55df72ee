// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final ThreadLocal<FMLJavaModLoadingContext> CURRENT = new ThreadLocal<>();
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) { this.modEventBus = modEventBus; }

    public static FMLJavaModLoadingContext get() { return CURRENT.get(); }
    /** Set by the loader around the construction of a mod. */
    public static void set(FMLJavaModLoadingContext context) { CURRENT.set(context); }
    public IEventBus getModEventBus() { return modEventBus; }
}

// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed here; Forge takes it from the launched side.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
    private FMLEnvironment() { }
}

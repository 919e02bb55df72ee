// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Resource m_142591_(ResourceLocation location) throws IOException;
}

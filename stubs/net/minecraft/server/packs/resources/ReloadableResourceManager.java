// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;

/** Reads assets/<namespace>/<path> from the classpath, where the mod's jar puts its resource pack. */
public class ReloadableResourceManager implements ResourceManager {
    @Override
    public Resource m_142591_(ResourceLocation location) throws FileNotFoundException {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        InputStream in = ReloadableResourceManager.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(location.toString());
        return () -> in;
    }
}

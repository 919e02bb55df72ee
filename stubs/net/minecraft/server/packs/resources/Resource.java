// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.packs.resources;

import java.io.InputStream;

public interface Resource {
    InputStream m_6679_();
}

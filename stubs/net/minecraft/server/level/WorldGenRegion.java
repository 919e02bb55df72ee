// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.level;

/** The region of chunks a generator works on; only named in the generator's method signatures. */
public class WorldGenRegion { }

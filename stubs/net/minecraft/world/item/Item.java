// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
  private final CreativeModeTab category;
  public Item(Properties properties) { this.category = properties.category; }

  public static class Properties {
    CreativeModeTab category;
    public Properties m_41491_(CreativeModeTab tab) { category = tab; return this; }
  }
}

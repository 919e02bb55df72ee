// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
  private final String label;
  public CreativeModeTab(String label) { this.label = label; }
  public abstract ItemStack m_6976_();
}

// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack(null, 0);
  private final Item item;
  private int count;
  private CompoundTag tag;
  private Component hoverName;

  public ItemStack(Item item) { this(item, 1); }
  public ItemStack(Item item, int count) { this.item = item; this.count = count; }

  public Item m_41720_() { return item; }
  public int m_41613_() { return count; }
  public boolean m_41619_() { return item == null || count <= 0; }
  public CompoundTag m_41783_() { return tag; }
  public void m_41751_(CompoundTag tag) { this.tag = tag; }
  public ItemStack m_41714_(Component name) { hoverName = name; return this; }
  /**
   * Gives null when no custom name was set, whereas the game falls back to the item's own name.
   */
  public Component m_41786_() { return hoverName; }
  @Override public String toString() { return count + " " + (item == null ? "air" : item.getRegistryName()); }
}

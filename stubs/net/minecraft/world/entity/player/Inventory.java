// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
  private final Player player;
  private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

  public Inventory(Player player) { this.player = player; }

  /**
   * Never merges into matching stacks; the whole stack goes into the first empty slot, unlike the
   * game.
   */
  public boolean m_36054_(ItemStack stack) {
    if (stack.m_41619_()) return false;
    int slot = items.indexOf(ItemStack.f_41583_);
    if (slot < 0) return false;
    items.set(slot, stack);
    return true;
  }
  public ItemStack m_8020_(int slot) { return items.get(slot); }
  public int m_6643_() { return items.size(); }
}

// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
  private final Block block;
  public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; }
}

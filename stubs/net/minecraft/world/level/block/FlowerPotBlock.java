// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerPotBlock extends Block {
  public FlowerPotBlock(BlockBehaviour.Properties properties) { super(properties); }
}

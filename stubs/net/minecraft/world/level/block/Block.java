// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
  private final BlockState defaultState;

  public Block(BlockBehaviour.Properties properties) { this(properties, Map.of()); }
  protected Block(BlockBehaviour.Properties properties, Map<Property<?>, Comparable<?>> defaults) { super(properties); defaultState = new BlockState(this, defaults); }
  public BlockState m_49966_() { return defaultState; }
}

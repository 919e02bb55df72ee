// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceGateBlock extends Block {
  public static final BooleanProperty f_53341_ = BooleanProperty.m_61465_("open");
  public FenceGateBlock(BlockBehaviour.Properties properties) { super(properties, Map.of(f_53341_, false)); }
}

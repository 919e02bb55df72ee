// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DoorBlock extends Block {
  public static final BooleanProperty f_52727_ = BooleanProperty.m_61465_("open");
  /**
   * States carry only the open property, whereas the game's doors also have facing, half, hinge
   * and powered.
   */
  public DoorBlock(BlockBehaviour.Properties properties) { super(properties, Map.of(f_52727_, false)); }
  public boolean m_52815_(BlockState state) { return state.m_61143_(f_52727_); }
  public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
    if (state.m_60713_(this) && state.m_61143_(f_52727_) != open) level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
  }
}

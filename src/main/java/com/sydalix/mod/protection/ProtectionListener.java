/*
 * Cancels selected block clicks, explosions and piston moves on the dedicated server, depending on
 * which ServerLevelUtil level they occur in. Each static Forge subscriber reads the level and the
 * block or entity involved and calls setCanceled when its condition holds. The handlers share no
 * state.
 */
package com.sydalix.mod.protection;

import com.sydalix.mod.util.ServerLevelUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.PistonEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class ProtectionListener {

  @SubscribeEvent
  public static void onRightClickPot(PlayerInteractEvent.RightClickBlock event) {
    // The level comes from the player, and the block state is looked up at the clicked position.
    Level level = event.getPlayer().m_183503_();
    BlockState state = level.m_8055_(event.getPos());
    // Cancels only in the getExplore level and only for FlowerPotBlock instances.
    if (level.equals(ServerLevelUtil.getExplore()) && state.m_60734_() instanceof FlowerPotBlock) {
      event.setCanceled(true);
    }
  }

  @SubscribeEvent
  public static void onTntDetonate(ExplosionEvent.Start event) {
    Entity exploder = event.getExplosion().getExploder();
    // Explosions with no exploder entity pass through. Only an exploder of type
    // EntityType.f_20515_ is cancelled, and this applies in every level.
    if (exploder != null && exploder.m_6095_() == EntityType.f_20515_) {
      event.setCanceled(true);
    }
  }

  @SubscribeEvent
  public static void onPistonMove(PistonEvent.Pre event) {
    ServerLevel level = (ServerLevel) event.getWorld();
    // Piston moves are cancelled only in the two plot levels, which are compared by identity.
    if (ServerLevelUtil.getPlotGrid() == level || ServerLevelUtil.getPlotNatural() == level) {
      event.setCanceled(true);
    }
  }

  @SubscribeEvent
  public static void onAnvilUsage(PlayerInteractEvent.RightClickBlock event) {
    BlockPos pos = event.getPos();
    Level level = event.getPlayer().m_183503_();
    BlockState state = level.m_8055_(pos);
    Block block = state.m_60734_();

    // Only the three listed Blocks constants in the explore level are blocked.
    if (level == ServerLevelUtil.getExplore()
            && (block == Blocks.f_50322_ || block == Blocks.f_50323_ || block == Blocks.f_50324_)) {
      event.setCanceled(true);
      // Setting SUCCESS alongside the cancel makes the cancelled click report that result rather
      // than the event's default.
      event.setCancellationResult(InteractionResult.SUCCESS);
    }
  }

  private ProtectionListener() { }
}

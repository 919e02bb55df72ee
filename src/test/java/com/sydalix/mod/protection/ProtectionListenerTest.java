/*
 * Posts Forge events straight to the event bus and uses post's result, which is true when a
 * handler cancelled the event. A right click at one position goes through before the player is
 * moved with m_8999_ into the explore level, and is cancelled after it. An explosion start in
 * explore and a piston in the plot grid are cancelled, while a piston in the overworld is not.
 */
package com.sydalix.mod.protection;

import com.sydalix.mod.util.ServerLevelUtil;
import com.sydalix.testing.TestServer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.PistonEvent;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The game's events for an anvil used in the explore world, a TNT blast and a piston in a plot world are cancelled. */
class ProtectionListenerTest {

    @Test
    void griefingActionsAreCancelled() {
        ServerPlayer player = TestServer.join("Protect");
        ServerLevel explore = ServerLevelUtil.getExplore();
        BlockPos pos = new BlockPos(5, 64, 5);
        TestServer.loader().getServer().executeBlocking(() -> {
            // Both levels are changed at the same pos on the server thread, so the two right-click
            // posts differ only in what m_8999_ does to the player between them.
            explore.m_46597_(pos, Blocks.f_50322_.m_49966_());
            ServerLevelUtil.getOverworld().m_46597_(pos, Blocks.f_50322_.m_49966_());
        });
        // Posted while the player is not yet in explore, so the click must go through uncancelled.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, null)));
        TestServer.loader().getServer().executeBlocking(() -> player.m_8999_(explore, 5.5D, 65.0D, 5.5D, 0.0F, 0.0F));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, null)));

        // A minimal anonymous Entity of type EntityType.f_20515_, with empty bodies for the
        // abstract methods, serves as the explosion's source; it is not added to the level here.
        Entity tnt = new Entity(EntityType.f_20515_, explore) {
            @Override protected void m_8097_() { }
            @Override protected void m_7378_(CompoundTag tag) { }
            @Override protected void m_7380_(CompoundTag tag) { }
        };
        // The explosion is placed in the explore level, so only that level's rule is checked.
        assertTrue(MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(explore, new Explosion(explore, tnt, 0.0D, 64.0D, 0.0D))));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PistonEvent.Pre(ServerLevelUtil.getPlotGrid())));
        // The overworld piston keeps the rule narrow: cancelling every piston would fail this
        // line.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PistonEvent.Pre(ServerLevelUtil.getOverworld())));
        TestServer.loader().leave(player);
    }
}

/*
 * Builds a block-update packet for one coordinate and a named block type and passes it to the
 * target ServerPlayer's f_8906_ through m_141995_; no world state is changed here. The type string
 * is first resolved to a registered Block. An unresolved block or any exception on the way makes
 * the method return false, and exceptions are logged with the requested type.
 */
package com.sydalix.mod.world;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.world.WorldService;
import com.sydalix.logging.Log;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class WorldServiceImpl implements WorldService {

  @Override
  public boolean setTempBlockForPlayer(ECPlayer player, BlockCoordinate coordinate,
      String typeToSet) {
    try {
      OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
      ServerPlayer serverPlayer = onlinePlayer.serverPlayer();
      BlockPos pos = new BlockPos(coordinate.x(), coordinate.y(), coordinate.z());
      Block block = getBlockFromType(typeToSet);
      if (block == null) {
        return false;
      }

      serverPlayer.f_8906_.m_141995_(
          new ClientboundBlockUpdatePacket(pos, block.m_49966_()));
    } catch (Exception ex) {
      log.error(String.format("Failed to set temp block for player for type %s", typeToSet), ex);
      return false;
    }
    return true;
  }

  private Block getBlockFromType(String typeToSet) {
    // Lowercased, then given the minecraft namespace when it has no colon, e.g. "Stone" becomes
    // minecraft:stone and "mymod:Ore" becomes mymod:ore.
    String normalized = typeToSet.toLowerCase();
    ResourceLocation blockId;
    if (normalized.contains(":")) {
      blockId = new ResourceLocation(normalized);
    } else {
      blockId = new ResourceLocation("minecraft", normalized);
    }
    return ForgeRegistries.BLOCKS.getValue(blockId);
  }

  private static final Log log = Log.getLogger(WorldServiceImpl.class.getName());

}

// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundChatPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    public ServerGamePacketListenerImpl f_8906_;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;
    private Component tabListDisplayName;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.f_8924_ = server;
    }

    @Override
    public ServerLevel m_183503_() { return (ServerLevel) f_19853_; }

    /**
     * Unlike the game, no packet goes to the client, and the player's abilities stay as they were.
     */
    public boolean m_143403_(GameType gameType) { return f_8941_.changeGameModeForPlayer(gameType); }

    @Override
    public boolean m_20310_(int level) { return f_8924_.m_6846_().getOpLevel(m_142081_()) >= level; }

    @Override
    public void m_6352_(Component message, UUID sender) { f_8906_.m_141995_(new ClientboundChatPacket(message, ChatType.SYSTEM, sender)); }

    public CommandSourceStack m_20203_() { return new CommandSourceStack(f_8924_, this); }

    /** Moves within the level, or into another level. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_8127_();
        if (level != f_19853_) {
            m_183503_().removePlayer(this);
            f_19853_ = level;
            level.addPlayer(this);
        }
        m_6021_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /**
     * Angle, forced and sendMessage are ignored here; the game keeps the angle and the forced flag
     * and, when asked, tells the player the spawn point was set.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = dimension;
        respawnPosition = pos;
    }

    public ResourceKey<Level> m_8963_() { return respawnDimension; }
    public BlockPos m_8961_() { return respawnPosition; }

    /** The address the player connected from, without the port. */
    public String m_9239_() { return f_8906_.getRemoteAddress(); }

    public Component getTabListDisplayName() { return tabListDisplayName; }

    public void refreshTabListName() {
        PlayerEvent.TabListNameFormat event = new PlayerEvent.TabListNameFormat(this);
        MinecraftForge.EVENT_BUS.post(event);
        tabListDisplayName = event.getDisplayName();
    }
}

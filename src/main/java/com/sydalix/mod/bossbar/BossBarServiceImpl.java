/*
 * Keeps track of one boss bar per player. setBossBar first clears any bar recorded in
 * PlayerBossBarCache. It then builds a blue, six-notch ServerBossEvent from the text, records its
 * UUID under the player's account UUID and passes the packet from m_178639_ to m_141995_ on
 * f_8906_. clearBossBar builds a packet from the recorded UUID with m_178641_, sends it the same
 * way and forgets the entry.
 */
package com.sydalix.mod.bossbar;

import com.sydalix.core.bossbar.BossBarService;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ComponentUtil;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

public class BossBarServiceImpl implements BossBarService {
    private final PlayerBossBarCache playerBossBarCache = PlayerBossBarCache.getInstance();

    @Override
    public void setBossBar(ECPlayer player, String text) {
        // Clearing first means the cached UUID overwritten below was already handled, so the
        // earlier bar is not left untracked.
        clearBossBar(player);

        var bossBarEvent = new ServerBossEvent(ComponentUtil.buildColoredTextComponent(text), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.NOTCHED_6);
        UUID bossBarUuid = bossBarEvent.m_18860_();
        playerBossBarCache.set(player.getAccountUuid(), bossBarUuid);
        ClientboundBossEventPacket packet = ClientboundBossEventPacket.m_178639_(bossBarEvent);

        // Both methods reach the ServerPlayer through require(OnlinePlayer.class), so they depend
        // on the ECPlayer being an OnlinePlayer.
        ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
        serverPlayer.f_8906_.m_141995_(packet);
    }

    @Override
    public void clearBossBar(ECPlayer player) {
        Optional<UUID> current = playerBossBarCache.get(player.getAccountUuid());

        // With no cached UUID, nothing is sent and the cache is untouched.
        if (current.isPresent()) {
            ClientboundBossEventPacket packet = ClientboundBossEventPacket.m_178641_(current.get());

            ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
            serverPlayer.f_8906_.m_141995_(packet);
            playerBossBarCache.remove(player.getAccountUuid());
        }
    }
}

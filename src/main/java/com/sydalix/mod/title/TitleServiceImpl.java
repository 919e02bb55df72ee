/*
 * Shows titles and action-bar text to a player by sending vanilla client-bound packets through the
 * player's ServerPlayer. The title text goes first, then an optional subtitle, then the fade and
 * display timings. The three-argument overload fills in the default timings.
 */
package com.sydalix.mod.title;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.title.TitleService;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Objects;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;

public class TitleServiceImpl implements TitleService {

    /**
     * Timings are in game ticks; at 20 ticks per second the defaults are a 0.5 s fade-in, 3.5 s on
     * screen and 0.5 s fade-out.
     */
    private static final int DEFAULT_FADE_IN_TIME = 10;
    private static final int DEFAULT_DISPLAY_TIME = 70;
    private static final int DEFAULT_FADE_OUT_TIME = 10;

    @Override
    public void showTitleToPlayer(ECPlayer player, String title, String subtitle) {
        showTitleToPlayer(player, title, subtitle, DEFAULT_FADE_IN_TIME, DEFAULT_DISPLAY_TIME, DEFAULT_FADE_OUT_TIME);
    }

    @Override
    public void showTitleToPlayer(ECPlayer player, String title, String subtitle, int fadeInTicks, int displayTicks, int fadeOutTicks) {
        // The title is mandatory; a null subtitle or one that is blank or only whitespace is
        // simply not sent.
        Objects.requireNonNull(title, "Must supply a title");
        // require(OnlinePlayer.class) gets the underlying ServerPlayer, whose connection carries
        // the packets.
        ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
        serverPlayer.f_8906_.m_141995_(new ClientboundSetTitleTextPacket(new TextComponent(title)));
        if (subtitle != null && !subtitle.isBlank()) {
            serverPlayer.f_8906_.m_141995_(new ClientboundSetSubtitleTextPacket(new TextComponent(subtitle)));
        }
        // The timing packet is always sent, even when no subtitle was included.
        serverPlayer.f_8906_.m_141995_(new ClientboundSetTitlesAnimationPacket(fadeInTicks, displayTicks, fadeOutTicks));
    }

    @Override
    public void showActionBarToPlayer(ECPlayer player, String text) {
        Objects.requireNonNull(text, "Must supply text");
        ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
        serverPlayer.f_8906_.m_141995_(new ClientboundSetActionBarTextPacket(new TextComponent(text)));
    }

}

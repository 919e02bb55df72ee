/*
 * Takes over chat delivery on the dedicated server. The sender's AFK state is cleared first. A
 * sender with chat disabled gets a notice, and their message is neither logged nor sent. Otherwise
 * the message is logged, formatted for the first channel the sender belongs to, or for the global
 * channel when there is none, and sent to that channel's recipients as a ClientBoundECChatPacket.
 * On both paths the event is cancelled.
 */
package com.sydalix.mod.chat;

import com.sydalix.base.text.TextItem;
import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.chatcommandlog.ChatCommandLogService;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.afk.AfkService;
import com.sydalix.mod.chat.channel.ChatChannel;
import com.sydalix.mod.chat.channel.ChatChannelProvider;
import com.sydalix.mod.chat.channel.GlobalChannel;
import com.sydalix.mod.chat.format.ChatFormatService;
import com.sydalix.mod.packet.ClientBoundECChatPacket;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class ChatListener {

    @Service
    private static ChatFormatService chatFormatService;
    @Service
    private static ChatCommandLogService chatCommandLogService;
    @Service
    private static AfkService afkService;
    @Service
    private static ServiceInstance<ChatChannelProvider> chatChannelProviders;

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();
    /**
     * This single GlobalChannel instance is used for formatting whenever no provider channel
     * contains the sender.
     */
    private static final GlobalChannel globalChannel = new GlobalChannel();

    @SubscribeEvent(receiveCanceled = false)
    public static void onChat(ServerChatEvent event) {
        String message = event.getMessage();
        var player = onlinePlayerCache.requirePlayer(event.getPlayer().m_142081_());
        // AFK is cleared before the chat-disabled check, so even a blocked message counts as
        // activity.
        afkService.clearAfk(player);

        if (player.chatDisabled()) {
            player.sendMessage(I18n.getLabel("chat.disabled"));
            event.setCanceled(true);
            return;
        }

        // Logging happens after the disabled check, so messages that are refused are never logged.
        chatCommandLogService.logChat(player.getId(), message);

        TextItem textItem;
        List<ECPlayer> players;
        var playersChannel = getPlayersActiveChannel(player);
        // With a provider channel, the recipients are exactly that channel's players. In the
        // global fallback, the recipients are every online player except those with chat disabled.
        if (playersChannel.isPresent()) {
            textItem = chatFormatService.buildChatTextComponent(playersChannel.get(), player, message);
            players = playersChannel.get().getPlayers();
        } else {
            textItem = chatFormatService.buildChatTextComponent(globalChannel, player, message);
            players = onlinePlayerCache.getAllPlayers().stream()
                    .filter(Predicate.not(ECPlayer::chatDisabled))
                    .toList();
        }

        var packet = new ClientBoundECChatPacket(player.getAccountUuid(), textItem);

        players.forEach(p -> p.sendPacket(packet));

        // Cancelling stops Forge's default chat broadcast, so recipients receive only the packet
        // sent above.
        event.setCanceled(true);
    }

    private static Optional<ChatChannel> getPlayersActiveChannel(ECPlayer player) {
        // Channels from all providers are pooled and sorted by ascending priority, and the first
        // one containing the player wins. For example, if the player is in channels with
        // priorities 5 and 1, the channel with priority 1 is chosen.
        return chatChannelProviders
                .stream()
                .flatMap(ChatChannelProvider::getChatChannels)
                .sorted(Comparator.comparing(ChatChannel::getPriority))
                .filter(p -> p.isPlayerIn(player))
                .findFirst();
    }

    /**
     * The class has only static members, so it is never instantiated.
     */
    private ChatListener() {
    }
}

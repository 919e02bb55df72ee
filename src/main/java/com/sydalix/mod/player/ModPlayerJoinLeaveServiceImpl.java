/*
 * Bridges server-player joins and leaves to the core player services. On join it registers the
 * player with the core, attaches an OnlinePlayer, caches it, may hand out a daily reward, posts
 * ECPlayerJoinEvent, and then publishes the online list to Redis and sends player-data and
 * visibility packets to the client. On leave it posts ECPlayerLeaveEvent, informs the core, drops
 * the player from the cache and republishes the list. Both paths share the OnlinePlayerCache,
 * whose contents make up each published list.
 */
package com.sydalix.mod.player;

import com.sydalix.cdi.Service;
import com.sydalix.common.PlayerListMessage;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.JoinBlockedException;
import com.sydalix.core.player.LoginInfo;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.player.PlayerJoinLeaveService;
import com.sydalix.core.player.PlayerJoinResponse;
import com.sydalix.core.player.dailyjoin.PlayerDailyJoinRewardSession;
import com.sydalix.core.player.nickname.Nickname;
import com.sydalix.core.social.SocialSettings;
import com.sydalix.mod.packet.ClientBoundPlayerDataUpdate;
import com.sydalix.mod.packet.ClientBoundPlayerVisibilityPacket;
import com.sydalix.redis.RedisPublishChannel;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;

public class ModPlayerJoinLeaveServiceImpl implements ModPlayerJoinLeaveService {

    @Service
    private PlayerJoinLeaveService playerJoinLeaveService;
    @Service
    private PlayerDailyJoinRewardSession playerDailyJoinRewardSession;

    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();
    /**
     * Every join and leave publishes the full online list on the online_player_list channel, not
     * just the change.
     */
    private final RedisPublishChannel<PlayerListMessage> playerListMessageRedisPublishChannel = new RedisPublishChannel<>("online_player_list");

    @Override
    public void processJoin(ServerPlayer serverPlayer) {
        // Any failure during join is turned into a text component passed to the player's f_8906_
        // handler rather than thrown to the caller.
        try {
            LoginInfo loginInfo = buildLoginInfo(serverPlayer);
            // The core decides whether the player is new and may throw JoinBlockedException, which
            // happens before anything is cached or posted.
            PlayerJoinResponse response = playerJoinLeaveService.processPlayerJoin(loginInfo);

            // Store player joining
            OnlinePlayer onlinePlayer = new OnlinePlayer(
                    serverPlayer,
                    response.player(),
                    new DoublePressDetector());
            // The OnlinePlayer is attached before caching and before the event is posted, so join
            // listeners can call require(OnlinePlayer.class) on the player.
            response.player().provideData(onlinePlayer);

            onlinePlayerCache.add(response.player());
            // New players skip the daily join reward; for a returning player, any reward message
            // returned is sent to them.
            if (!response.wasNew()) {
                playerDailyJoinRewardSession.processPlayerJoin(response.player().getCorePlayer()).ifPresent(response.player()::sendMessage);
            }

            // Posted after the cache add, so handlers already find the player in the
            // OnlinePlayerCache.
            fireEcJoinEvent(onlinePlayer, response.wasNew(), response.lastSeen());

            serverPlayer.refreshTabListName();

            // Runs after the cache add, so the published list includes the joining player.
            sendPlayerListUpdate();
            sendPlayerDataUpdate(onlinePlayer);
            updatePlayerVisibility(onlinePlayer);

        } catch (JoinBlockedException ex) {
            // A blocked join passes its own exception message to the player's f_8906_ handler.
            serverPlayer.f_8906_.m_9942_(new TextComponent(ex.getMessage()));
        } catch (Exception ex) {
            // Any other failure gets the generic localized login error, filled with the Discord
            // server and Instagram links.
            serverPlayer.f_8906_.m_9942_(new TextComponent(I18n.getLabel(
                    "login.error-connecting",
                    SocialSettings.getDiscordServer(),
                    SocialSettings.getInstagram())));
        }
    }

    private void fireEcJoinEvent(OnlinePlayer player, boolean newPlayer, Date lastSeen) {
        ECPlayerJoinEvent event = new ECPlayerJoinEvent(player, newPlayer, lastSeen);
        MinecraftForge.EVENT_BUS.post(event);
    }

    private LoginInfo buildLoginInfo(ServerPlayer serverPlayer) {
        // Combines three values read from the ServerPlayer with the current time as the login
        // moment.
        return new LoginInfo(
                serverPlayer.m_142081_(),
                serverPlayer.m_7755_().m_6111_(),
                serverPlayer.m_9239_(),
                new Date());
    }

    @Override
    public void processPlayerLeave(ServerPlayer serverPlayer) {
        // A player missing from the cache, such as one whose join failed before the cache add, is
        // ignored on leave.
        Optional<ECPlayer> onlinePlayer = onlinePlayerCache.getPlayer(serverPlayer.m_142081_());
        if (onlinePlayer.isPresent()) {
            // Selected horses are cleared and the leave event is posted while the player is still
            // cached; then the core is told, the cache entry is removed by internal id, and the
            // list is republished without the player.
            onlinePlayer.get().getHorses().clearSelected();
            fireEcLeaveEvent(onlinePlayer.get());
            playerJoinLeaveService.processPlayerLeave(serverPlayer.m_142081_());
            onlinePlayerCache.removePlayer(onlinePlayer.get().getId());
            sendPlayerListUpdate();
        }
    }

    private void fireEcLeaveEvent(ECPlayer player) {
        ECPlayerLeaveEvent event = new ECPlayerLeaveEvent(player);
        MinecraftForge.EVENT_BUS.post(event);
    }

    private void sendPlayerListUpdate() {
        // Each entry carries the internal id, account UUID, name and color-stripped nickname, or
        // null when the player has no nickname.
        List<PlayerListMessage.PlayerListMessageItem> players = onlinePlayerCache.getAllPlayers().stream()
                .map(p ->  new PlayerListMessage.PlayerListMessageItem(
                        p.getId(),
                        p.getAccountUuid(),
                        p.getIgn(),
                        p.getNickname().map(Nickname::getColorStripped).orElse(null)
                        ))
                .toList();

        PlayerListMessage message = new PlayerListMessage(players);

        playerListMessageRedisPublishChannel.publish(message);
    }

    private void sendPlayerDataUpdate(OnlinePlayer player) {
        ClientBoundPlayerDataUpdate packet = new ClientBoundPlayerDataUpdate(player.getId());
        player.sendPacket(packet);
    }

    private void updatePlayerVisibility(OnlinePlayer player) {
        // shouldHide is true while the player's induction mode is incomplete; the packet carries
        // only that flag.
        boolean shouldHide = player.getInductionMode().isIncomplete();
        ClientBoundPlayerVisibilityPacket packet = new ClientBoundPlayerVisibilityPacket(shouldHide);
        player.sendPacket(packet);
    }
}

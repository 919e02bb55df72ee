/*
 * Tests the Discord commands and the Redis messages the server exchanges with the bot. Tests that
 * need replies from the bot start DiscordBotStandIn first. Tests of outgoing messages subscribe to
 * a Redis channel before acting and collect what arrives in a CopyOnWriteArrayList, which the
 * subscription can fill while the test reads it. Results are checked in chat, in packets sent to
 * the player, and on the player's core record.
 */
package com.sydalix.mod.discord;

import com.sydalix.core.discord.DiscordBotSystem;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundOpenUrlPacket;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.DiscordBotStandIn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The Discord bridge: the invite link, linking an account through the bot (the stand-in answers over Redis), and
 * announcements posted for the bot, which only permitted players may post.
 */
class DiscordCommandTest {

    @Test
    void discordCommandOpensTheInviteLink() {
        ServerPlayer player = TestServer.join("DiscInvite");
        List<String> chat = TestServer.type(player, "/discord");
        // The invite is both printed in chat and sent as an open-URL packet.
        assertTrue(chat.stream().anyMatch(line -> line.contains("https://discord.gg/")), chat.toString());
        assertTrue(TestServer.sent(player).stream().anyMatch(ClientBoundOpenUrlPacket.class::isInstance));
    }

    @Test
    void verifyLinksTheDiscordAccountOnlyForACodeTheBotIssued() {
        DiscordBotStandIn bot = DiscordBotStandIn.start();
        ServerPlayer player = TestServer.join("DiscVerify");

        player.f_8906_.takeSent();
        // 12345x was never issued by the bot, so the reply is a message prompt and no account is
        // linked.
        TestServer.loader().type(player, "/discord verify 12345x");
        Object prompt = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundMessagePromptOpenPacket.class::isInstance).findFirst().orElse(null));
        assertNotNull(prompt, "an unknown code is refused with a prompt");
        assertNull(TestServer.ecPlayer(player).getCorePlayer().getDiscordAccountId());

        // issueCode gives a code tied to account 4242, which verify must accept and store on the
        // player.
        String code = bot.issueCode(4242L);
        List<String> chat = TestServer.type(player, "/discord verify " + code);
        assertTrue(chat.contains("Your Discord account is verified."), chat.toString());
        assertEquals(4242L, TestServer.await(() -> TestServer.ecPlayer(player).getCorePlayer().getDiscordAccountId()));
    }

    @Test
    void newPlayerIsAnnouncedToTheBotAndReturningOneHasTheirNicknameSynced() {
        List<Integer> newPlayers = new CopyOnWriteArrayList<>();
        List<Integer> nicknameSyncs = new CopyOnWriteArrayList<>();
        // Both subscriptions are made before the join, so a message published during the join is
        // not missed.
        new RedisChannelSubscription<Integer>("discord_new_player").subscribe(newPlayers::add);
        new RedisChannelSubscription<Integer>("discord_player_nickname_update").subscribe(nicknameSyncs::add);
        ServerPlayer player = TestServer.join("DiscNewcomer");
        int id = ((Number) TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "DiscNewcomer")).intValue();
        assertNotNull(TestServer.await(() -> newPlayers.contains(id) ? id : null));

        TestServer.loader().leave(player);
        // Waits for the cache to drop the player so the rejoin is a returning player; the result
        // of this wait is not asserted.
        TestServer.await(() -> OnlinePlayerCache.getInstance().isPlayerOnline(id) ? null : true);
        TestServer.join("DiscNewcomer");
        assertNotNull(TestServer.await(() -> nicknameSyncs.contains(id) ? id : null));
    }

    @Test
    void announcementIsPostedForTheBotOnlyWithPermission() {
        List<String> posted = new CopyOnWriteArrayList<>();
        new RedisChannelSubscription<String>("discord_announcement_channel").subscribe(posted::add);
        ServerPlayer player = TestServer.join("DiscAnnounce");

        // Without sydalix.discord.announcement the command must not report success.
        List<String> refused = TestServer.type(player, "/discord announcement Show at noon");
        assertFalse(refused.contains("Announcement posted."), refused.toString());

        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data()
                .add(Node.builder("sydalix.discord.announcement").build());
        List<String> chat = TestServer.type(player, "/discord announcement Show at noon");
        assertTrue(chat.contains("Announcement posted."), chat.toString());
        // Only the text after the subcommand is published. The second announcement checks that an
        // apostrophe and braces pass through verbatim, as the second entry.
        assertEquals(List.of("Show at noon"), TestServer.await(() -> posted.isEmpty() ? null : posted));
        TestServer.type(player, "/discord announcement Don't miss the foal show at {stable} gate");
        assertEquals("Don't miss the foal show at {stable} gate", TestServer.await(() -> posted.size() < 2 ? null : posted.get(1)));
    }

    @Test
    void serverStartAndStopAreAnnouncedToTheBot() {
        DiscordBotStandIn bot = DiscordBotStandIn.start();
        // Called only for its effect before the system is built by hand; enabling and then
        // disabling the system must publish both announcements to the bot.
        TestServer.loader();
        DiscordBotSystem system = new DiscordBotSystem();
        system.onEnable();
        system.onDisable();
        assertNotNull(TestServer.await(() -> bot.getAnnouncements().containsAll(List.of("Server is online", "Server is offline")) ? true : null));
    }
}

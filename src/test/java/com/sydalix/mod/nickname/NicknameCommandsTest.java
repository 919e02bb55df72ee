/*
 * Covers nickname changes through the text prompt, the letter builder and the colour menu, staff
 * renames of other players, and the checks on names. A staff player joined once in setUp holds the
 * token-giving and change-other nodes and is shared by every test. Changes made through prompts
 * follow a fixed packet exchange: the client-bound prompt is awaited, its id is taken by encoding
 * the packet into a buffer and reading the id back, and a response carrying that id is sent.
 * promptChange, promptId and messagePrompt wrap these steps, and results are checked in both the
 * replies and the PLAYER row.
 */
package com.sydalix.mod.nickname;

import com.sydalix.cdi.Services;
import com.sydalix.common.Argb;
import com.sydalix.core.blockedphrase.BlockedPhraseService;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundNicknameBuilderOpenPacket;
import com.sydalix.mod.packet.ClientBoundShowAdvancedNicknameChangeMenuPacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundChangePlayersNicknameAdvancedPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundNicknameChangePacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.testing.TestServer;

import io.netty.buffer.Unpooled;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /nickname (text prompt, builder, advanced menu) paid with tokens, staff renames, and the name rules. */
class NicknameCommandsTest {

    /**
     * Shared staff player, set in setUp and not rejoined by the tests.
     */
    private static ServerPlayer staff;

    /**
     * Runs once before all tests, so each test uses the same staff player and the LuckPerms nodes
     * it was given.
     */
    @BeforeAll
    static void setUp() {
        staff = TestServer.join("NickStaff");
        for (String node : new String[] {"sydalix.nickname.tokens.give", "sydalix.nickname.change-other"}) {
            LuckPermsProvider.get().getUserManager().getUser(staff.m_142081_()).data().add(Node.builder(node).build());
        }
    }

    @Test
    void paidNicknameChangeUsesATokenOnlyForANewName() {
        // Collects the player ids published on the nickname update channel; a CopyOnWriteArrayList
        // lets the callback add ids while the test polls the list.
        List<Integer> discord = new CopyOnWriteArrayList<>();
        new RedisChannelSubscription<Integer>("discord_player_nickname_update").subscribe(discord::add);
        ServerPlayer player = TestServer.join("NickPaid");
        // With no tokens yet, /nickname answers with only this line.
        assertEquals(List.of("You have no nickname tokens left."), TestServer.type(player, "/nickname"));

        assertTrue(TestServer.type(staff, "/nickname-tokens NickPaid 1").contains("Gave 1 nickname tokens. They now have 1."));
        // The one token is spent on the new name, which leaves 0.
        assertEquals("Nickname set to Starlight. Tokens left: 0.", promptChange(player, "Starlight"));

        // The query returns an id only if the name and a token count of zero are both stored.
        Object id = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = 'NickPaid' AND NICKNAME = 'Starlight' AND NICKNAME_TOKENS = 0");
        assertNotNull(id);
        // The published message must carry this player's database id.
        assertNotNull(TestServer.await(() -> discord.contains(((Number) id).intValue()) ? true : null));

        // With no tokens left, the new name Moonlight is refused, but &cStarlight, the same
        // letters with a colour code, is accepted and still leaves 0 tokens; the node is granted
        // first so the code is allowed.
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.nickname.formatting-codes").build());
        assertEquals("You have no nickname tokens left.", promptChange(player, "Moonlight"));
        assertEquals("Nickname set to &cStarlight. Tokens left: 0.", promptChange(player, "&cStarlight"));
        assertEquals("&cStarlight", TestServer.sql("SELECT NICKNAME FROM PLAYER WHERE ID = ? AND NICKNAME_TOKENS = 0", id));
        // /nickname still refuses, which shows the recolour gave no token back.
        assertEquals(List.of("You have no nickname tokens left."), TestServer.type(player, "/nickname"));
    }

    @Test
    void builderAndAdvancedMenusSetTheNickname() {
        ServerPlayer player = TestServer.join("NickBuild");
        // Two tokens: one for the builder change and one for the advanced change, so the count
        // falls to 1 and then 0.
        TestServer.type(staff, "/nickname-tokens NickBuild 2");

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/nickname builder");
        assertNotNull(TestServer.await(() -> TestServer.sent(player).stream().filter(ClientBoundNicknameBuilderOpenPacket.class::isInstance).findAny().orElse(null)));
        player.f_8906_.takeSent();
        // The letters S, u and n carry colour codes; the LIKE pattern below matches the letters
        // whatever codes lie between them.
        TestServer.loader().send(player, new ServerBoundNicknameChangePacket(new NicknameChangeRequest(
                List.of(new NicknameLetter('S', "&c"), new NicknameLetter('u', "&c"), new NicknameLetter('n', "&e")), false, false)));
        // The confirm prompt's id has to be sent back with YES for the change to go through.
        TestServer.loader().send(player, new ServerBoundConfirmPromptResponsePacket(
                promptId(player, ClientBoundConfirmPromptOpenPacket.class, ClientBoundConfirmPromptOpenPacket::encode), ConfirmResponse.YES));
        assertTrue(messagePrompt(player).startsWith("Nickname changed to"));
        assertEquals(1, TestServer.sql("SELECT NICKNAME_TOKENS FROM PLAYER WHERE IGN = 'NickBuild' AND NICKNAME LIKE '%S%u%n%'"));

        TestServer.loader().type(player, "/nickname advanced");
        assertNotNull(TestServer.await(() -> TestServer.sent(player).stream().filter(ClientBoundShowAdvancedNicknameChangeMenuPacket.class::isInstance).findAny().orElse(null)));
        player.f_8906_.takeSent();
        // Each advanced letter carries an Argb colour instead of a code; this one has full alpha
        // and full red with no green or blue.
        Argb red = new Argb(255, 255, 0, 0);
        TestServer.loader().send(player, new ServerBoundChangePlayersNicknameAdvancedPacket(new AdvancedNicknameChangeRequest(
                List.of(new AdvancedNicknameLetter('M', red), new AdvancedNicknameLetter('o', red), new AdvancedNicknameLetter('x', red)), true, false)));
        TestServer.loader().send(player, new ServerBoundConfirmPromptResponsePacket(
                promptId(player, ClientBoundConfirmPromptOpenPacket.class, ClientBoundConfirmPromptOpenPacket::encode), ConfirmResponse.YES));
        assertTrue(messagePrompt(player).startsWith("Nickname changed to"));
        // A count of 0 together with a name holding M, o and x shows the second token was spent.
        assertEquals(0, TestServer.sql("SELECT NICKNAME_TOKENS FROM PLAYER WHERE IGN = 'NickBuild' AND NICKNAME LIKE '%M%o%x%'"));
    }

    @Test
    void renamesKeepToTheNameRules() {
        TestServer.join("NickOther");
        // NickOther holds no tokens, yet the staff rename succeeds.
        assertTrue(TestServer.type(staff, "/nickname NickOther Moonbeam").contains("Nickname changed to Moonbeam."));
        assertEquals("Moonbeam", TestServer.sql("SELECT NICKNAME FROM PLAYER WHERE IGN = 'NickOther'"));
        // A digit breaks the letters-only rule.
        assertTrue(TestServer.type(staff, "/nickname NickOther Moon2").contains("Only letters are allowed."));
        // NickGone never joins, so the rename is refused on the online check.
        assertEquals(List.of("That player is not online."), TestServer.type(staff, "/nickname NickGone Moonbeam"));

        // The fixed id 9401 lets the finally block remove the phrase and reload, which restores
        // the blocked list for later tests.
        TestServer.sql("INSERT INTO BLOCKED_PHRASE (ID, TEXT) VALUES (9401, 'zqxbad')");
        try {
            new DataLoadSender().sendModuleLoad(List.of("BLOCKED_PHRASES"));
            // Waits until the service matches the new phrase, so the checks below see it.
            TestServer.await(() -> Services.getService(BlockedPhraseService.class).containsBlockedPhrase("zqxbad") ? true : null);
            staff.f_8906_.takeSent();
            // The blocked-phrase refusal comes as a message prompt rather than a chat line, so it
            // is read with messagePrompt.
            TestServer.loader().type(staff, "/nickname NickOther Zqxbadname");
            assertEquals("The text contains a blocked phrase.", messagePrompt(staff));
            // The refused rename leaves the earlier name in place.
            assertEquals("Moonbeam", TestServer.sql("SELECT NICKNAME FROM PLAYER WHERE IGN = 'NickOther'"));

            ServerPlayer player = TestServer.join("NickBlocked");
            TestServer.type(staff, "/nickname-tokens NickBlocked 1");
            player.f_8906_.takeSent();
            TestServer.loader().type(player, "/nickname");
            // Unlike promptChange, no confirm is sent here, because the blocked name is refused
            // right after the text prompt.
            TestServer.loader().send(player, new ServerBoundTextPromptResponsePacket(
                    promptId(player, ClientBoundTextPromptOpenPacket.class, ClientBoundTextPromptOpenPacket::encode), "Zqxbadname"));
            assertEquals("The text contains a blocked phrase.", messagePrompt(player));
            // No nickname is stored for this player.
            assertNull(TestServer.sql("SELECT NICKNAME FROM PLAYER WHERE IGN = 'NickBlocked'"));
        } finally {
            TestServer.sql("DELETE FROM BLOCKED_PHRASE WHERE ID = 9401");
            new DataLoadSender().sendModuleLoad(List.of("BLOCKED_PHRASES"));
        }
    }

    /** Types /nickname, enters the name in the text prompt, confirms it and returns the message prompt that follows. */
    private static String promptChange(ServerPlayer player, String nickname) {
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/nickname");
        TestServer.loader().send(player, new ServerBoundTextPromptResponsePacket(
                promptId(player, ClientBoundTextPromptOpenPacket.class, ClientBoundTextPromptOpenPacket::encode), nickname));
        TestServer.loader().send(player, new ServerBoundConfirmPromptResponsePacket(
                promptId(player, ClientBoundConfirmPromptOpenPacket.class, ClientBoundConfirmPromptOpenPacket::encode), ConfirmResponse.YES));
        return messagePrompt(player);
    }

    /** Waits for a prompt of that type to reach the player's client and reads the id it carries. */
    private static <P> UUID promptId(ServerPlayer player, Class<P> type, BiConsumer<P, FriendlyByteBuf> encode) {
        // The id is obtained by encoding the packet into a fresh buffer and reading the first
        // value back, which relies on the id being the first thing the packet writes.
        P packet = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        encode.accept(packet, buffer);
        // Taking the sent packets after the read keeps the next promptId or messagePrompt call
        // from matching this same prompt again.
        player.f_8906_.takeSent();
        return buffer.m_130259_();
    }

    /** Reads the text of the message prompt the player's client opens (null if none comes) and presses OK. */
    private static String messagePrompt(ServerPlayer player) {
        ClientBoundMessagePromptOpenPacket packet = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundMessagePromptOpenPacket.class::isInstance).map(ClientBoundMessagePromptOpenPacket.class::cast).findFirst().orElse(null));
        // If the await gives up without a packet, null is returned and no response is sent.
        if (packet == null) {
            return null;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        packet.encode(buffer);
        UUID id = buffer.m_130259_();
        // This value is read only to move past it; the next read, returned below, is the prompt
        // text.
        buffer.m_130277_();
        // Answers the prompt with its id and true before the text is returned.
        TestServer.loader().send(player, new ServerBoundMessagePromptResponsePacket(id, true));
        return buffer.m_130277_();
    }
}

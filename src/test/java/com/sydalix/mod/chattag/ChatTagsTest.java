/*
 * Exercises chat tags end to end: rows are written with SQL, the server is told to load them with
 * an entity_load message over Redis, an admin given the sydalix.chat-tag.admin node types the
 * grant and revoke commands, and the player drives the tag menu with packets. Outcomes are checked
 * in the database, in the menu packet and in the chat packet another player receives. One test
 * walks grant, set, chat, remove and revoke; the other deletes an active tag and checks that chat
 * still goes out without it. The helpers decode client-bound packets by encoding them into a
 * buffer and reading the fields back.
 */
package com.sydalix.mod.chattag;

import com.sydalix.base.text.TextItem;
import com.sydalix.cdi.Services;
import com.sydalix.common.EntityLoadMessage;
import com.sydalix.core.chattag.ChatTagRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundChatTagMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundECChatPacket;
import com.sydalix.mod.packet.ServerBoundChatTagMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundChatTagSetPacket;
import com.sydalix.mod.util.TextItemUtil;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.testing.TestServer;

import io.netty.buffer.Unpooled;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A chat tag granted by an admin shows in the player's menu, is set from it and shown in chat, and removed again; once revoked it cannot be set. */
class ChatTagsTest {

    @Test
    void grantedTagIsListedSetAndRemoved() {
        // INSERT IGNORE leaves an existing row 9301 in place, so running the test again against
        // the same database does not fail here.
        TestServer.sql("INSERT IGNORE INTO CHAT_TAG (ID, NAME, DESCRIPTION, TEXT) VALUES (9301, 'Daily Rider', 'Rides daily', 'Rider')");
        // Asks the server, over the entity_load channel, to load the chat tag with id 9301 that
        // was just inserted.
        new RedisPublishChannel<EntityLoadMessage>("entity_load").publish(new EntityLoadMessage("chat-tags", "9301"));
        ServerPlayer admin = TestServer.join("TagAdmin");
        // The admin node is added directly to the admin's LuckPerms user data, which the /chat-tag
        // grant and revoke commands below rely on.
        LuckPermsProvider.get().getUserManager().getUser(admin.m_142081_()).data().add(Node.builder("sydalix.chat-tag.admin").build());
        ServerPlayer player = TestServer.join("TagPlayer");
        Object playerId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = 'TagPlayer'");

        TestServer.loader().type(admin, "/chat-tag grant " + player.m_142081_() + " 9301");
        // Polls until the grant row exists in CHAT_TAG_PLAYER, because the menu is checked only
        // after that.
        TestServer.await(() -> TestServer.sql("SELECT PLAYER_ID FROM CHAT_TAG_PLAYER WHERE CHAT_TAG_ID = 9301 AND PLAYER_ID = ?", playerId));

        // Each entry reads "id name text active": tag 9301, named Daily Rider, with text Rider,
        // not yet active.
        assertEquals(List.of("9301 Daily Rider Rider false"), TestServer.await(() -> {
            List<String> items = menu(TestServer.send(player, new ServerBoundChatTagMenuOpenPacket(1)));
            return items.isEmpty() ? null : items;
        }));
        TestServer.send(player, new ServerBoundChatTagSetPacket(9301, true));
        assertTrue(TestServer.awaitChat(player).contains("Chat tag set."));
        // Setting the tag stores its id as the player's ACTIVE_TAG_ID.
        assertEquals(9301, TestServer.sql("SELECT ACTIVE_TAG_ID FROM PLAYER WHERE ID = ?", playerId));
        assertEquals(List.of("9301 Daily Rider Rider true"), menu(TestServer.send(player, new ServerBoundChatTagMenuOpenPacket(1))));
        // Clears the admin's earlier packets so the first chat packet found is the one for
        // "hello".
        admin.f_8906_.takeSent();
        TestServer.loader().type(player, "hello");
        assertTrue(TestServer.await(() -> TestServer.sent(admin).stream().filter(ClientBoundECChatPacket.class::isInstance).findFirst()
                .map(packet -> text((ClientBoundECChatPacket) packet)).orElse(null)).contains("[&rRider&f&l]"));

        // Removing clears only the active tag; the grant row stays until the revoke below.
        assertEquals(List.of("Chat tag removed."), TestServer.type(player, "/chat-tag remove"));
        assertNull(TestServer.sql("SELECT ACTIVE_TAG_ID FROM PLAYER WHERE ID = ?", playerId));
        TestServer.loader().type(admin, "/chat-tag revoke " + player.m_142081_() + " 9301");
        // Maps any count other than 0 to null, so the wait lasts until every grant row for the
        // player is gone.
        assertEquals(0L, TestServer.await(() -> ((Number) TestServer.sql("SELECT COUNT(*) FROM CHAT_TAG_PLAYER WHERE PLAYER_ID = ?", playerId)).longValue() == 0 ? 0L : null));
        // Reopens the menu until it lists nothing, which shows that the revoke has reached the
        // menu.
        assertEquals(List.of(), TestServer.await(() -> menu(TestServer.send(player, new ServerBoundChatTagMenuOpenPacket(1))).isEmpty() ? List.of() : null));
        // Setting a revoked tag must change nothing: the menu stays empty and ACTIVE_TAG_ID stays
        // null.
        TestServer.send(player, new ServerBoundChatTagSetPacket(9301, true));
        assertEquals(List.of(), menu(TestServer.send(player, new ServerBoundChatTagMenuOpenPacket(1))));
        assertNull(TestServer.sql("SELECT ACTIVE_TAG_ID FROM PLAYER WHERE ID = ?", playerId));
    }

    @Test
    void playerStillChatsAfterTheirActiveTagIsDeleted() {
        // Tag 9302 and new player names keep this test apart from the grant test's tag and
        // players.
        TestServer.sql("INSERT IGNORE INTO CHAT_TAG (ID, NAME, DESCRIPTION, TEXT) VALUES (9302, 'Drifter', 'Gone soon', 'Drifter')");
        new RedisPublishChannel<EntityLoadMessage>("entity_load").publish(new EntityLoadMessage("chat-tags", "9302"));
        ServerPlayer admin = TestServer.join("TagAdminB");
        LuckPermsProvider.get().getUserManager().getUser(admin.m_142081_()).data().add(Node.builder("sydalix.chat-tag.admin").build());
        ServerPlayer player = TestServer.join("TagDrifter");
        Object playerId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = 'TagDrifter'");
        TestServer.loader().type(admin, "/chat-tag grant " + player.m_142081_() + " 9302");
        TestServer.await(() -> TestServer.sql("SELECT PLAYER_ID FROM CHAT_TAG_PLAYER WHERE CHAT_TAG_ID = 9302 AND PLAYER_ID = ?", playerId));
        // Waits until the granted tag shows in the menu before the player sets it.
        TestServer.await(() -> menu(TestServer.send(player, new ServerBoundChatTagMenuOpenPacket(1))).isEmpty() ? null : true);
        TestServer.send(player, new ServerBoundChatTagSetPacket(9302, true));
        assertTrue(TestServer.awaitChat(player).contains("Chat tag set."));

        // the operator deletes the tag and reloads the chat tags
        TestServer.sql("DELETE FROM CHAT_TAG WHERE ID = 9302");
        // The repository is fetched so the test can see when the deletion and the reload have
        // taken effect.
        ChatTagRepository repository = Services.getService(ChatTagRepository.class);
        new RedisPublishChannel<EntityLoadMessage>("entity_load").publish(new EntityLoadMessage("chat-tags", "9302"));
        // Publishing the id of a deleted row must remove the entry, so this polls until the
        // repository no longer finds 9302.
        TestServer.await(() -> repository.findByKeyIfExists(9302).isEmpty() ? true : null);
        // Marks the time just before the full CHAT_TAGS module load is sent.
        long sent = System.currentTimeMillis();
        new DataLoadSender().sendModuleLoad(List.of("CHAT_TAGS"));
        // The wait ends once the time since the repository's last load is shorter than the time
        // since sending, meaning a load finished after the send; for example, a last load 500 ms
        // ago against a send 2000 ms ago passes.
        TestServer.await(() -> repository.getDurationSinceLastLoad().toMillis() < System.currentTimeMillis() - sent ? true : null);

        admin.f_8906_.takeSent();
        TestServer.loader().type(player, "hello from the drift");
        String chat = TestServer.await(() -> TestServer.sent(admin).stream().filter(ClientBoundECChatPacket.class::isInstance).findFirst()
                .map(packet -> text((ClientBoundECChatPacket) packet)).orElse(null));
        // The message must still arrive and carry its words, but without the deleted tag's
        // bracketed text.
        assertTrue(chat != null && chat.contains("hello from the drift") && !chat.contains("[&rDrifter&f&l]"), String.valueOf(chat));
    }

    /**
     * Encodes the packet into a fresh buffer and decodes the TextItem tree from it to get the text
     * a client would show; m_130259_ is called between the write and the read.
     */
    private static String text(ClientBoundECChatPacket packet) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        packet.encode(buffer);
        buffer.m_130259_();
        StringBuilder text = new StringBuilder();
        append(TextItemUtil.decode(buffer), text);
        return text.toString();
    }

    /**
     * Depth-first, with an item's own text before its children's; a null text adds nothing, but
     * the children are still visited.
     */
    private static void append(TextItem item, StringBuilder text) {
        if (item.getText() != null) {
            text.append(item.getText());
        }
        item.getChildItems().forEach(child -> append(child, text));
    }

    /** The items of the chat tag menu the client opens, as "id name tag active". */
    private static List<String> menu(List<Object> sent) {
        List<String> items = new ArrayList<>();
        for (Object packet : sent) {
            if (packet instanceof ClientBoundChatTagMenuOpenPacket menu) {
                FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
                menu.encode(buffer);
                // The buffer starts with an entry count, followed by that many entries read field
                // by field in encode order; reading a field out of order would shift every later
                // one.
                for (int i = buffer.readInt(); i > 0; i--) {
                    int id = buffer.readInt();
                    String name = buffer.m_130277_();
                    // The second string of each entry is read and dropped, so it never appears in
                    // the item line.
                    buffer.m_130277_();
                    // Example: the entry 9301, "Daily Rider", a dropped string, "Rider", false
                    // becomes "9301 Daily Rider Rider false".
                    items.add(id + " " + name + " " + buffer.m_130277_() + " " + buffer.readBoolean());
                }
            }
        }
        // Entries from every menu packet in the list are joined in order; if no menu packet was
        // sent, the list is empty.
        return items;
    }
}

/*
 * Checks that a player holding sydalix.command-spy sees other players' commands in chat. The spy
 * gets the node through LuckPerms before the spied player joins, and the spy's earlier packets are
 * taken away. The chat the spy receives after the other player types /bal is then searched.
 */
package com.sydalix.mod.command;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Commands typed by players are mirrored to the holders of the command-spy permission. */
class CommandSpyTest {

    @Test
    void spiesSeeOtherPlayersCommands() {
        ServerPlayer spy = TestServer.join("Spy");
        LuckPermsProvider.get().getUserManager().getUser(spy.m_142081_()).data().add(Node.builder("sydalix.command-spy").build());
        ServerPlayer player = TestServer.join("Spied");

        spy.f_8906_.takeSent();
        TestServer.type(player, "/bal");
        List<String> seen = TestServer.awaitChat(spy);
        // Either form of the mirrored line is accepted, with or without the leading slash.
        assertTrue(seen.stream().anyMatch(line -> line.equals("[Spy] Spied: /bal") || line.equals("[Spy] Spied: bal")), seen.toString());
        TestServer.loader().leave(player);
        TestServer.loader().leave(spy);
    }
}

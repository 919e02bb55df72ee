/*
 * Checks two permission paths on the running TestServer. An operator who joins a development build
 * ends up in the LuckPerms admin group and can run /warp. A player without a permission is refused
 * in readable words.
 */
package com.sydalix.mod.permission;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.group.Group;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.ModLoader;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * On a development build an operator is made admin when joining; a player without a command's permission is told
 * so in words.
 */
class PermissionTest {

    @Test
    void operatorBecomesAdminOnDevBuild() {
        // The player is opped under the same offline id the join will use, so the join already
        // sees an operator.
        TestServer.loader().getServer().m_6846_().op(ModLoader.offlineUuid("Operator"));
        ServerPlayer player = TestServer.join("Operator");
        Group admin = LuckPermsProvider.get().getGroupManager().getGroup("admin");
        assertNotNull(admin);
        assertTrue(admin.getNodes().stream().anyMatch(n -> n.getKey().equals("*")));
        // The primary group can change after join returns, so it is polled. The condition maps to
        // true or null because the result of await is checked for non-null.
        assertNotNull(TestServer.await(() -> "admin".equals(LuckPermsProvider.get().getUserManager()
                .getUser(player.m_142081_()).getPrimaryGroup()) ? true : null));
        List<String> answer = TestServer.type(player, "/warp unknown-warp");
        // Neither the refusal text nor a raw key containing warp. may appear. A line naming
        // unknown-warp shows the command itself ran.
        assertFalse(answer.stream().anyMatch(l -> l.contains("You do not have permission") || l.contains("warp.")), answer.toString());
        assertTrue(answer.stream().anyMatch(l -> l.contains("unknown-warp")), answer.toString());
    }

    @Test
    void refusedCommandIsAnsweredInWords() {
        ServerPlayer player = TestServer.join("NoPerm");
        List<String> answer = TestServer.type(player, "/warp unknown-warp");
        assertTrue(answer.stream().anyMatch(l -> l.contains("You do not have permission.")), answer.toString());
        // The raw key must not reach the player, so the message was translated before it was sent.
        assertFalse(answer.stream().anyMatch(l -> l.contains("permission.has-no-permission")), answer.toString());
        // The refused player can still use other commands: /bal answers with a line starting
        // Balance: $.
        List<String> balance = TestServer.type(player, "/bal");
        assertTrue(balance.stream().anyMatch(l -> l.startsWith("Balance: $")), balance.toString());
    }
}

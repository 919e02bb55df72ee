/*
 * Gives a joined player three horse create tokens and checks the /tokens reply.
 */
package com.sydalix.mod.token;

import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /tokens answers with the player's horse create and nickname token counts.
 */
class TokenCommandTest {

    @Test
    void tokensShowsBothTokenCounts() {
        ServerPlayer player = TestServer.join("TokenHolder");
        TestServer.ecPlayer(player).getTokens().giveHorseCreateTokens(3);
        List<String> answer = TestServer.type(player, "/tokens");
        // The reply lines are joined with newlines, so both counts must appear on consecutive
        // lines. A new player holds 0 nickname tokens.
        assertTrue(String.join("\n", answer).contains("Horse Create Tokens: 3\nNickname Tokens: 0"), answer.toString());
    }
}

/*
 * Checks /verify against the code stored on the player's row: a wrong code is refused and leaves
 * the code in place, and the matching code is accepted and clears the column to NULL.
 */
package com.sydalix.mod.website;

import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VerifyCommandTest {

    @Test
    void verifyWithTheWebsiteCodeLinksTheAccountAndAWrongCodeFails() {
        ServerPlayer player = TestServer.join("Verifier");
        // Set directly in the database so the test knows exactly which code the command must
        // match.
        TestServer.sql("UPDATE PLAYER SET WEBSITE_VERIFICATION_CODE = 'CODE42' WHERE IGN = ?", "Verifier");

        List<String> wrong = TestServer.type(player, "/verify WRONG");
        assertTrue(wrong.contains("Website verification failed."), wrong.toString());
        // A failed attempt must not consume the stored code.
        assertEquals("CODE42", TestServer.sql("SELECT WEBSITE_VERIFICATION_CODE FROM PLAYER WHERE IGN = ?", "Verifier"));

        List<String> right = TestServer.type(player, "/verify CODE42");
        assertTrue(right.contains("Your website account is verified."), right.toString());
        assertNull(TestServer.sql("SELECT WEBSITE_VERIFICATION_CODE FROM PLAYER WHERE IGN = ?", "Verifier"));
    }
}

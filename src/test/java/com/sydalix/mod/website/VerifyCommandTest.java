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
        ServerPlayer player = TestServer.join("t5Verifier");
        TestServer.sql("UPDATE PLAYER SET WEBSITE_VERIFICATION_CODE = 'T5CODE42' WHERE IGN = ?", "t5Verifier");

        List<String> wrong = TestServer.type(player, "/verify T5WRONG");
        assertTrue(wrong.contains("Website verification failed."), wrong.toString());
        assertEquals("T5CODE42", TestServer.sql("SELECT WEBSITE_VERIFICATION_CODE FROM PLAYER WHERE IGN = ?", "t5Verifier"));

        List<String> right = TestServer.type(player, "/verify T5CODE42");
        assertTrue(right.contains("Your website account is verified."), right.toString());
        assertNull(TestServer.sql("SELECT WEBSITE_VERIFICATION_CODE FROM PLAYER WHERE IGN = ?", "t5Verifier"));
    }
}

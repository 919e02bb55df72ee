package com.sydalix.groovy;

import com.sydalix.mod.packet.ClientBoundScreenFadePacket;
import com.sydalix.redis.RedisRequestSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Scripts the admin tool sends over Redis ("script_executor") run through the Groovy engine with the API services:
 * a screen fade reaches the player; text the engine disallows is refused before anything runs.
 */
class GroovyScriptTest {

    private static final RedisRequestSender<String, String> SCRIPTS = new RedisRequestSender<>("script_executor");
    private static final String PLAYER = "com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIPlayerService).getPlayerByIgn('GroovyFade')";

    @Test
    void scriptFadesThePlayersScreen() {
        ServerPlayer player = TestServer.join("GroovyFade");
        player.f_8906_.takeSent();
        assertNull(SCRIPTS.get(PLAYER + ".effects.screenFade(java.time.Duration.ofSeconds(1), java.time.Duration.ofSeconds(2), "
                + "java.time.Duration.ofSeconds(1), new com.sydalix.api.common.APIColorDto(255, 0, 0, 0))"));
        assertNotNull(TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundScreenFadePacket.class::isInstance).findFirst().orElse(null)));
    }

    @Test
    void scriptCreatesHorseWithoutWeightOrHeightAtTheSettingsDefaults() {
        TestServer.join("GroovyBreeder");
        assertNull(SCRIPTS.get("com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIHorseService).createHorse("
                + "com.sydalix.api.common.APIHorseCreateRequestDto.Builder.start().withOwner(" + PLAYER.replace("GroovyFade", "GroovyBreeder")
                + ").withName('Scripted').withGender('MARE').withColor('STANDARD_BAY').complete())"));
        assertEquals(450.0, TestServer.sql("SELECT FINAL_WEIGHT_1 FROM HORSE WHERE NAME = 'Scripted'"));
        assertEquals(1.3, TestServer.sql("SELECT FINAL_HEIGHT_2 FROM HORSE WHERE NAME = 'Scripted'"));
    }

    @Test
    void disallowedTextIsRefusedAndNothingRuns() {
        ServerPlayer player = TestServer.join("GroovyGuard");
        player.f_8906_.takeSent();
        String error = SCRIPTS.get(PLAYER.replace("GroovyFade", "GroovyGuard") + ".sendMessage(System.getenv('HOME'))");
        assertTrue(error.contains("Invalid text in groovy script"), error);
        assertEquals(0, TestServer.chat(player).size());
    }
}

/*
 * Each test runs the Groovy engine in one of two ways. Either script text goes over Redis through
 * SCRIPTS, where a null reply means success and a refusal comes back as a message, or the standard
 * and prompt executors run it directly after a horse, the config or session data is bound. Effects
 * are checked outside the script: in packets sent to the player, in rows read back with SQL, in
 * the player's position, or in the value the executor returns. All tests share one test server, so
 * each joins its own player name, and rows it inserts stay behind for later calls.
 */
package com.sydalix.groovy;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.common.HorseLogType;
import com.sydalix.core.attribute.horse.HorseAttributeRepository;
import com.sydalix.core.attribute.player.PlayerAttributeRepository;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.horselog.HorseLog;
import com.sydalix.core.horse.horselog.HorseLogRepository;
import com.sydalix.core.job.JobRepository;
import com.sydalix.groovy.executor.GroovyPromptScriptExecutor;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.mod.groovy.prompt.GroovyPromptService;
import com.sydalix.mod.horse.HorseTestData;
import com.sydalix.mod.packet.ClientBoundMultiSelectOptionPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundScreenFadePacket;
import com.sydalix.mod.packet.ServerBoundMultiSelectOptionPromptResponsePacket;
import com.sydalix.redis.RedisRequestSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Scripts the admin tool sends over Redis ("script_executor") run through the Groovy engine with the API services:
 * a screen fade reaches the player; text the engine disallows is refused before anything runs. Scripts with the config
 * bound read it, and a prompt script gets the player's answer when it runs again.
 */
class GroovyScriptTest {

    /**
     * Requests go out on the "script_executor" channel; every caller here treats a null reply from
     * get as a run without error.
     */
    private static final RedisRequestSender<String, String> SCRIPTS = new RedisRequestSender<>("script_executor");
    /**
     * This is script text, not Java: the expression fetches the horse service inside the script,
     * and tests append a call to it.
     */
    private static final String HORSES = "com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIHorseService)";
    /**
     * Finds the player named GroovyFade; other tests reuse it with String.replace, which swaps
     * that name for their own because it appears once in the text.
     */
    private static final String PLAYER = "com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIPlayerService).getPlayerByIgn('GroovyFade')";

    @Test
    void scriptFadesThePlayersScreen() {
        ServerPlayer player = TestServer.join("GroovyFade");
        // Taken before the script runs so that the later search of sent packets finds only what
        // the script caused.
        player.f_8906_.takeSent();
        // The script builds its durations and colour with fully qualified names, since it is plain
        // text handed to the engine.
        assertNull(SCRIPTS.get(PLAYER + ".effects.screenFade(java.time.Duration.ofSeconds(1), java.time.Duration.ofSeconds(2), "
                + "java.time.Duration.ofSeconds(1), new com.sydalix.api.common.APIColorDto(255, 0, 0, 0))"));
        // The supplier yields null until a screen-fade packet shows up among those sent to the
        // player.
        assertNotNull(TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundScreenFadePacket.class::isInstance).findFirst().orElse(null)));
    }

    @Test
    void scriptSpaysTheMareOnlyWithTrue() {
        ServerPlayer player = TestServer.join("GroovySpay");
        EQHorse mare = HorseTestData.createHorse(player, "GroovyMare", HorseGender.MARE);
        // The text ends in an assignment, so appending false or true makes two complete scripts
        // that set this mare's spay flag by id.
        String spayed = HORSES + ".getHorseById(" + mare.getId() + ").spay.spayed = ";
        assertNull(SCRIPTS.get(spayed + "false"));
        // After the false run the row still has no SPAYED_TIME; only the true run at the next step
        // fills it.
        assertNull(TestServer.sql("SELECT SPAYED_TIME FROM HORSE WHERE ID = ?", mare.getId()));
        assertNull(SCRIPTS.get(spayed + "true"));
        assertNotNull(TestServer.sql("SELECT SPAYED_TIME FROM HORSE WHERE ID = ?", mare.getId()));
    }

    @Test
    void scriptCreatesAnImmortalHorseWhenForced() {
        ServerPlayer player = TestServer.join("GroovyBreeder");
        // the owner's first horse is immortal anyway; a later one only when the request forces it
        HorseTestData.createHorse(player, "GroovyFirst", HorseGender.MARE);
        // This is the owner's second horse, so only forceImmortal can make it immortal;
        // withBypassHorseLimit(true) lets the request through the owner's horse limit.
        assertNull(SCRIPTS.get(HORSES + ".createHorse(com.sydalix.api.common.APIHorseCreateRequestDto.Builder.start().withOwner("
                + PLAYER.replace("GroovyFade", "GroovyBreeder") + ").withName('GroovyForever').withGender('GELDING')"
                + ".withColor('STANDARD_BAY').withFinalWeight(500d).withFinalHeight(1.5d).withBypassHorseLimit(true)"
                + ".forceImmortal().complete())"));
        assertEquals(true, TestServer.sql("SELECT IMMORTAL FROM HORSE WHERE NAME = 'GroovyForever'"));
    }

    @Test
    void scriptCreatesHorseWithoutWeightOrHeightAtTheSettingsDefaults() {
        TestServer.join("GroovyMaker");
        // Unlike the immortal-horse request, this one sets no final weight or height.
        assertNull(SCRIPTS.get("com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIHorseService).createHorse("
                + "com.sydalix.api.common.APIHorseCreateRequestDto.Builder.start().withOwner(" + PLAYER.replace("GroovyFade", "GroovyMaker")
                + ").withName('Scripted').withGender('MARE').withColor('STANDARD_BAY').complete())"));
        // 450.0 and 1.3 are the values expected from the settings' defaults for the two omitted
        // fields.
        assertEquals(450.0, TestServer.sql("SELECT FINAL_WEIGHT_1 FROM HORSE WHERE NAME = 'Scripted'"));
        assertEquals(1.3, TestServer.sql("SELECT FINAL_HEIGHT_2 FROM HORSE WHERE NAME = 'Scripted'"));
    }

    /** A script counting a horse's logs names the log types and the past duration in its closures. */
    @Test
    void scriptCountsTheHorsesLogsOfTheTypesAndDurationItNames() throws Exception {
        ServerPlayer player = TestServer.join("GroovyLogs");
        EQHorse horse = HorseTestData.createHorse(player, "GroovyLogged", HorseGender.MARE);
        int playerId = TestServer.ecPlayer(player).getId();
        // Base time for the logs, 3,600,000 ms before now.
        long hourAgo = System.currentTimeMillis() - 3_600_000L;
        // fed an hour ago and three days ago, watered an hour ago
        HorseLogRepository logs = Services.getService(HorseLogRepository.class);
        logs.add(new HorseLog(0, horse.getId(), playerId, hourAgo, HorseLogType.FEED, "Fed"));
        logs.add(new HorseLog(0, horse.getId(), playerId, hourAgo - 3 * 86_400_000L, HorseLogType.FEED, "Fed"));
        logs.add(new HorseLog(0, horse.getId(), playerId, hourAgo, HorseLogType.DRINK, "Watered"));
        // Only the first log counts. The second is FEED but sits 72 hours before the first,
        // outside the 24-hour window, and the third has type DRINK, so the count is 1.
        assertEquals(1, GroovyStandardScriptExecutor.start("horse.logs.getCountOfLogs { logTypes = ['FEED']; pastDuration { hours = 24 } }")
                .withHorse(new APIHorseDtoImpl(horse)).execute().result());
    }

    /** Copying one horse attribute into another keeps the stored value, not the text the display script shows. */
    @Test
    void scriptCopiesAHorseAttributeAsItsStoredValue() throws Exception {
        ServerPlayer player = TestServer.join("GroovyGroom");
        EQHorse horse = HorseTestData.createHorse(player, "GroovyGroomed", HorseGender.MARE);
        // Makes sure both attribute definitions exist before the script uses their identifiers as
        // property names.
        horseAttributes();
        // The display script of groomed would show 120000 as "groomed 120000". Reading
        // last_groomed back as a long gives 120000L, which shows that the stored number was
        // copied.
        assertEquals(120000L, GroovyStandardScriptExecutor.start("horse.attributes.groomed.value = 120000\n"
                + "horse.attributes.last_groomed = horse.attributes.groomed\n"
                + "horse.attributes.last_groomed.longValue").withHorse(new APIHorseDtoImpl(horse)).execute().result());
    }

    @Test
    void teleportClosureThatAssignsCoordinatesMovesThePlayer() {
        ServerPlayer player = TestServer.join("GroovyTraveller");
        String traveller = PLAYER.replace("GroovyFade", "GroovyTraveller");
        assertNull(SCRIPTS.get("p = " + traveller + "; d = p.location.current.dimension\n"
                + "p.location.teleport { x = 7100.5; y = 70; z = 7200.5; dimension = d }"));
        assertNotNull(TestServer.await(() -> player.m_20185_() == 7100.5 && player.m_20189_() == 7200.5 ? true : null),
                () -> "player at " + player.m_20182_());
    }

    @Test
    void disallowedTextIsRefusedAndNothingRuns() {
        ServerPlayer player = TestServer.join("GroovyGuard");
        player.f_8906_.takeSent();
        // The script asks for an environment variable; the engine checks the text before running
        // it, so the reply is the refusal message rather than null.
        String error = SCRIPTS.get(PLAYER.replace("GroovyFade", "GroovyGuard") + ".sendMessage(System.getenv('HOME'))");
        assertTrue(error.contains("Invalid text in groovy script"), error);
        // No chat message reached the player, so the sendMessage call never ran.
        assertEquals(0, TestServer.chat(player).size());
    }

    @Test
    void configGivesScriptsFeatureFlagsJobsAndPlayerAttributes() throws Exception {
        // Called for its effect only; the returned value is dropped.
        TestServer.loader();
        assertEquals(false, config("config.featureFlags.TRUST_OBEY"));
        // The script's job list must hold as many jobs as the repository reports.
        assertEquals(Services.getService(JobRepository.class).getTotalSize(), config("config.jobs.size()"));
        // Row 9261 is published with identifier brave_rider, condition script true and an empty
        // display script.
        TestServer.sql("INSERT INTO PLAYER_ATTRIBUTE (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, TRUE_CONDITION_SCRIPT, DISPLAY_SCRIPT)"
                + " VALUES (9261, 1, 'Brave Rider', 'brave_rider', '', 'true', '')");
        // Waits until the repository finds key 9261, so the config bound next sees the new
        // attribute.
        HorseTestData.load(() -> Services.getService(PlayerAttributeRepository.class).findByKeyIfExists(9261).isPresent(), "PLAYER_ATTRIBUTES");
        // The identifier brave_rider serves as the property name under config.playerAttributes,
        // and name yields the NAME column.
        assertEquals("Brave Rider", config("config.playerAttributes.brave_rider.name"));
    }

    @Test
    void multiSelectPromptHandsTheScriptTheChosenIds() throws Exception {
        ServerPlayer player = TestServer.join("GroovyLegs");
        // Both runs of the script share this session, so the answer given to the first run's
        // prompt is there for the second.
        GroovyScriptSessionData session = GroovyScriptSessionData.createNewSession();
        // The prompt offers option ids 1 and 2; hind becomes true only if 2 is among the chosen
        // ids.
        String script = "legs = prompt.legs.optionSelectMulti { title 'Legs'; message 'Which?'; option id: 1, label: 'Fore'; option id: 2, label: 'Hind' }\n"
                + "hind = legs.contains(2)";
        // Runs the script flow on its own thread while this thread waits for the prompt packet and
        // answers it; run.get collects the result.
        FutureTask<Object> run = new FutureTask<>(() -> {
            // With no answer stored, the first run throws GroovyPromptNeededException, and its
            // request goes to the prompt service for this player.
            try {
                GroovyPromptScriptExecutor.start(script).withSessionData(session).execute();
            } catch (GroovyPromptNeededException ex) {
                Services.getService(GroovyPromptService.class).processPromptRequests(TestServer.ecPlayer(player), ex.getRequest());
            }
            // The second run of the same script with the same session is expected to finish, and
            // hind is read from the variables it defined.
            return GroovyPromptScriptExecutor.start(script).withSessionData(session).execute().extraDefinedVariables().get("hind");
        });
        // Cleared before the thread starts, so the prompt packet found below is the one this run
        // sent.
        player.f_8906_.takeSent();
        new Thread(run).start();
        Object prompt = TestServer.await(() -> TestServer.sent(player).stream().filter(ClientBoundMultiSelectOptionPromptOpenPacket.class::isInstance).findFirst().orElse(null));
        // The prompt's uuid is private to the packet and read by reflection; the response must
        // carry the same uuid to answer this prompt.
        Field uuid = prompt.getClass().getDeclaredField("uuid");
        uuid.setAccessible(true);
        // Answers with List.of(2), the Hind option, so hind comes out true.
        TestServer.loader().send(player, new ServerBoundMultiSelectOptionPromptResponsePacket((UUID) uuid.get(prompt), List.of(2)));
        // Waits at most 10 seconds; a timeout or an exception thrown in the thread fails the test.
        assertEquals(true, run.get(10, TimeUnit.SECONDS));
    }

    @Test
    void promptSettingsAssignedInTheScriptReachThePrompt() {
        TestServer.loader();
        // Title and message are assigned with = inside the closure here. With a fresh session no
        // answer exists, so execute throws and the request carries both values.
        GroovyPromptNeededException ex = assertThrows(GroovyPromptNeededException.class, () -> GroovyPromptScriptExecutor
                .start("prompt.note.alert { title = 'Farrier'; message = 'At noon' }").withSessionData(GroovyScriptSessionData.createNewSession()).execute());
        assertEquals("Farrier", ex.getRequest().getTitle());
        assertEquals("At noon", ex.getRequest().getMessage());
    }

    /** Two horse attributes, "groomed" shown through its display script and "last_groomed", loaded as the admin tool does. */
    private static void horseAttributes() {
        // Returns early once 9272 is loaded, so a repeat call inserts nothing; INSERT IGNORE also
        // skips rows already present.
        if (Services.getService(HorseAttributeRepository.class).findByKeyIfExists(9272).isPresent()) return;
        // The display script of groomed puts "groomed " before its value; last_groomed has an
        // empty display script.
        TestServer.sql("INSERT IGNORE INTO HORSE_ATTRIBUTE (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, TRUE_CONDITION_SCRIPT, DISPLAY_SCRIPT)"
                + " VALUES (9271, 1, 'Groomed', 'groomed', '', 'true', '\"groomed \" + value'), (9272, 1, 'Last Groomed', 'last_groomed', '', 'true', '')");
        // Waits on 9272, the second row of the insert, before returning.
        HorseTestData.load(() -> Services.getService(HorseAttributeRepository.class).findByKeyIfExists(9272).isPresent(), "HORSE_ATTRIBUTES");
    }

    /** Runs a script with the config bound, as quests, rules and operations run theirs; returns its value. */
    private static Object config(String script) throws GroovyException {
        // Binds a new APIConfigDtoImpl on each call, and result() gives the script's value, such
        // as false for the feature flag read.
        return GroovyStandardScriptExecutor.start(script).withConfig(new APIConfigDtoImpl()).execute().result();
    }
}

/*
 * Sets up two university modules, their degrees and a house in SQL once, and reloads the
 * UNIVERSITY module. Players then go through exams, degree awards, house points, seasons and
 * advisors. Module 8101 (Hoof Care: pass mark 60, resit fee 500, one question) backs the Equine
 * Care degree, and Bay House shares the same ID. Module 8102 (Riding) requires a practical exam
 * and backs the Riding Instruction degree. Outcomes are read back from SQL and from the packets
 * and chat the server sends, and every reload goes through load.
 */
package com.sydalix.mod.university;

import com.sydalix.common.PlayerDataUpdateMessage;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.university.UniversityExamDto;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.dataload.DataLoadSubscriber;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerDegreeInfoListPacket;
import com.sydalix.mod.packet.ClientBoundUniversityExamPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundUniversityExamResultPacket;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Exams (through the confirm prompt, the exam packet and the client's result), degrees, house points and house
 * advisors, on a module, degree and house an operator has set up.
 */
class UniversityCommandTest {

    /**
     * Used as the ID of the Hoof Care module, the Equine Care degree and Bay House alike.
     */
    private static final int ID = 8101;
    /**
     * ID of a module and degree where the module has REQUIRE_PRACTICAL_EXAM 1. It shows that a
     * stored exam result alone does not earn that degree.
     */
    private static final int PRACTICAL = 8102;

    @BeforeAll
    static void setUp() throws Exception {
        TestServer.sql("INSERT INTO UNIVERSITY_MODULE (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, SUMMARY, EXAM_LAST_UPDATED, "
                + "PASS_MARK, REQUIRE_PRACTICAL_EXAM, RESIT_FEE, EXAM_NPC_ID) VALUES (?, 1, 'Hoof Care', 'hoof', 'd', 's', 0, 60, 0, 500, 0)", ID);
        TestServer.sql("INSERT INTO UNIVERSITY_MODULE_QUESTION (ID, MODULE_ID, SHOW_ORDER, TEXT, CORRECT_ANSWER, WRONG_ANSWER_1) "
                + "VALUES (?, ?, 1, 'Pick the hoof?', 'Daily', 'Never')", UUID.randomUUID().toString(), ID);
        TestServer.sql("INSERT INTO UNIVERSITY_DEGREE (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, AWARD_FEE) "
                + "VALUES (?, 1, 'Equine Care', 'care', 'd', 100)", ID);
        TestServer.sql("INSERT INTO UNIVERSITY_DEGREE_MODULE (DEGREE_ID, MODULE_ID, WEIGHT) VALUES (?, ?, 1)", ID, ID);
        TestServer.sql("INSERT INTO UNIVERSITY_MODULE (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, SUMMARY, EXAM_LAST_UPDATED, "
                + "PASS_MARK, REQUIRE_PRACTICAL_EXAM, RESIT_FEE, EXAM_NPC_ID) VALUES (?, 1, 'Riding', 'riding', 'd', 's', 0, 60, 1, 0, 0)", PRACTICAL);
        TestServer.sql("INSERT INTO UNIVERSITY_DEGREE (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, AWARD_FEE) "
                + "VALUES (?, 1, 'Riding Instruction', 'instruct', 'd', 0)", PRACTICAL);
        TestServer.sql("INSERT INTO UNIVERSITY_DEGREE_MODULE (DEGREE_ID, MODULE_ID, WEIGHT) VALUES (?, ?, 1)", PRACTICAL, PRACTICAL);
        TestServer.sql("INSERT INTO UNIVERSITY_HOUSE (ID, NAME, IDENTIFIER, CHAT_TAG) VALUES (?, 'Bay House', 'bay', 'BAY')", ID);
        load();
    }

    static void load() throws InterruptedException {
        // The subscriber is registered before the load is sent, so its completion signal cannot be
        // missed. The test fails if the count does not reach zero within 10 seconds.
        CountDownLatch loaded = new CountDownLatch(1);
        new DataLoadSubscriber(DataLoadModule.UNIVERSITY).subscribe(loaded::countDown);
        new DataLoadSender().sendModuleLoad(List.of(DataLoadModule.UNIVERSITY.name()));
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
    }

    @Test
    void examIsTakenAfterConfirmingAndAResitOfAFailCostsTheFee() throws Exception {
        ServerPlayer player = TestServer.join("UniExam");
        int playerId = playerId("UniExam");
        UniversityExamDto exam = takeExam(player);
        assertEquals(ID, exam.moduleId());
        assertEquals(1, exam.questions().size());
        // The first result is expected to be 50 percent, below the pass mark of 60, so the next
        // sitting is a resit of a failed module.
        TestServer.loader().send(player, new ServerBoundUniversityExamResultPacket(ID, 1, 1));
        assertEquals(50, TestServer.await(() -> percentage(playerId)));

        // The balance is read right before the resit so that the difference shows only the resit
        // fee.
        double before = TestServer.ecPlayer(player).getEconomy().getBalance();
        takeExam(player);
        TestServer.loader().send(player, new ServerBoundUniversityExamResultPacket(ID, 2, 0));
        // The result row already holds 50, so the supplier waits for exactly 100 rather than for
        // any non-null value.
        assertEquals(100, TestServer.await(() -> {
            Integer p = percentage(playerId);
            return p != null && p == 100 ? p : null;
        }));
        // The resit must have cost the module's RESIT_FEE of 500.
        assertEquals(before - 500, TestServer.ecPlayer(player).getEconomy().getBalance(), 0.001);
    }

    @Test
    void degreeIsAwardedOnlyOnceItsModulesArePassed() throws Exception {
        ServerPlayer player = TestServer.join("UniDegree");
        int playerId = playerId("UniDegree");
        for (int degree : new int[] {ID, PRACTICAL}) {
            // Enrols the player in both degrees by inserting rows directly. The reload below makes
            // the server pick them up.
            TestServer.sql("INSERT INTO UNIVERSITY_DEGREE_PLAYER (PLAYER_ID, DEGREE_ID, START_DATE) VALUES (?, ?, ?)",
                    playerId, degree, System.currentTimeMillis());
        }
        load();

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/university degrees");
        Object list = TestServer.await(() -> first(player, ClientBoundPlayerDegreeInfoListPacket.class));
        // The degree list packet's playerDegreeInfoList must mention the enrolled Equine Care
        // degree.
        assertTrue(field(list, "playerDegreeInfoList").toString().contains("Equine Care"));

        // No Hoof Care result exists yet, so the award is refused with a line naming that module,
        // and AWARD_DATE stays null.
        List<String> refused = TestServer.type(player, "/university award-degree " + ID);
        assertTrue(refused.stream().anyMatch(line -> line.contains("Hoof Care")), refused.toString());
        assertNull(TestServer.sql("SELECT AWARD_DATE FROM UNIVERSITY_DEGREE_PLAYER WHERE PLAYER_ID = ? AND DEGREE_ID = ?", playerId, ID));

        // Once a Hoof Care result is stored (awaited through percentage), the same award command
        // must succeed and AWARD_DATE must be set.
        TestServer.loader().send(player, new ServerBoundUniversityExamResultPacket(ID, 9, 1));
        TestServer.await(() -> percentage(playerId));
        List<String> awarded = TestServer.type(player, "/university award-degree " + ID);
        assertTrue(awarded.contains("Degree awarded."), awarded.toString());
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT AWARD_DATE FROM UNIVERSITY_DEGREE_PLAYER WHERE PLAYER_ID = ? AND DEGREE_ID = ?", playerId, ID)));

        // Riding also gets a stored result, but its module requires a practical exam, so the award
        // is refused with the practical line.
        TestServer.loader().send(player, new ServerBoundUniversityExamResultPacket(PRACTICAL, 1, 0));
        TestServer.await(() -> TestServer.sql("SELECT EXAM_PERCENTAGE FROM UNIVERSITY_MODULE_RESULT WHERE PLAYER_ID = ? AND MODULE_ID = ?", playerId, PRACTICAL));
        List<String> practical = TestServer.type(player, "/university award-degree " + PRACTICAL);
        assertTrue(practical.stream().anyMatch(line -> line.contains("A module practical is needed.")), practical.toString());
    }

    @Test
    void housePointsAreAwardedToTheHouseOfTheNamedPlayer() throws Exception {
        ServerPlayer player = TestServer.join("UniHouse");
        // Before putInHouse the player has no house, so the points command answers with the
        // no-house line.
        List<String> noHouse = TestServer.type(player, "/university my-house-points");
        assertTrue(noHouse.contains("You are not in a house."), noHouse.toString());

        putInHouse(player, "UniHouse");
        List<String> awarded = TestServer.type(player, "/university award-house-points UniHouse 25");
        assertTrue(awarded.contains("25 points to Bay House!"), awarded.toString());
        // The sum over Bay House's point rows must equal the 25 just awarded.
        assertEquals(25, ((Number) TestServer.sql("SELECT SUM(AMOUNT) FROM UNIVERSITY_HOUSE_POINT WHERE HOUSE_ID = ?", ID)).intValue());
        List<String> mine = TestServer.type(player, "/university my-house-points");
        assertTrue(mine.contains("Your house points: 25"), mine.toString());
        long now = System.currentTimeMillis();
        // Season 3 starts 40 days ahead and Season 2 starts 10 × 86,400,000 + 3,600,000 ms, or ten
        // days and one hour, ahead. The reply's '10 days left' matches the nearer start, and the
        // extra hour allows for time passing before the command runs.
        TestServer.sql("INSERT INTO UNIVERSITY_HOUSE_SEASON (ID, NAME, START_TIME) VALUES (?, 'Season 3', ?), (?, 'Season 2', ?)",
                ID, now + 40 * 86_400_000L, PRACTICAL, now + 10 * 86_400_000L + 3_600_000L);
        load();
        List<String> season = TestServer.type(player, "/university current-season");
        assertTrue(season.stream().anyMatch(line -> line.contains("Season: Season 1")), season.toString());
        assertTrue(season.stream().anyMatch(line -> line.contains("10 days left")), season.toString());
    }

    @Test
    void advisorsAreAppointedAndRemoved() throws Exception {
        ServerPlayer player = TestServer.join("UniAdvisor");
        putInHouse(player, "UniAdvisor");
        // Appoints the player as advisor of Bay House. The UNIVERSITY_HOUSE_ADVISOR row is then
        // polled until it is present.
        TestServer.loader().type(player, "/university appoint-advisor UniAdvisor " + ID);
        int playerId = playerId("UniAdvisor");
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT HOUSE_ID FROM UNIVERSITY_HOUSE_ADVISOR WHERE PLAYER_ID = ?", playerId)));
        List<String> advisors = TestServer.type(player, "/university my-house-advisors");
        assertTrue(advisors.contains("UniAdvisor"), advisors.toString());

        TestServer.loader().type(player, "/university remove-advisor UniAdvisor " + ID);
        // Removal is confirmed by polling until the advisor row is gone. The supplier gives true
        // once the query returns null.
        assertNotNull(TestServer.await(() -> TestServer.sql("SELECT HOUSE_ID FROM UNIVERSITY_HOUSE_ADVISOR WHERE PLAYER_ID = ?", playerId) == null ? true : null));
    }

    private static UniversityExamDto takeExam(ServerPlayer player) throws Exception {
        // Clears old packets, types the exam command for module 8101, answers the confirm prompt
        // with YES, and returns the DTO held in the exam packet.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/university exam " + ID);
        Object confirm = TestServer.await(() -> first(player, ClientBoundConfirmPromptOpenPacket.class));
        assertNotNull(confirm);
        List<Object> sent = TestServer.send(player, new ServerBoundConfirmPromptResponsePacket((UUID) field(confirm, "uuid"), ConfirmResponse.YES));
        // The exam packet is looked for both in the list that send returns and in the player's
        // sent packets, so it is found whichever one holds it.
        Object exam = TestServer.await(() -> sent.stream().filter(ClientBoundUniversityExamPacket.class::isInstance).findFirst()
                .orElse(first(player, ClientBoundUniversityExamPacket.class)));
        assertNotNull(exam);
        return (UniversityExamDto) field(exam, "exam");
    }

    /** As the admin tool does: the player's house is set, then the university data reloaded (expiring cached houses). */
    private static void putInHouse(ServerPlayer player, String ign) throws InterruptedException {
        new RedisPublishChannel<PlayerDataUpdateMessage>("player_data").publish(PlayerDataUpdateMessage.Builder
                .start(playerId(ign)).withField("universityHouseId", ID).complete());
        // Waits until the cached core player reports a house id, so the reload runs after the
        // published update has been applied.
        TestServer.await(() -> TestServer.ecPlayer(player).getCorePlayer().getUniversityHouseId());
        load();
    }

    private static Integer percentage(int playerId) {
        // Returns null when the player has no result row for module 8101; otherwise returns the
        // stored percentage as an Integer.
        Object value = TestServer.sql("SELECT EXAM_PERCENTAGE FROM UNIVERSITY_MODULE_RESULT WHERE PLAYER_ID = ? AND MODULE_ID = ?", playerId, ID);
        return value == null ? null : ((Number) value).intValue();
    }

    private static int playerId(String ign) {
        return ((Number) TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", ign)).intValue();
    }

    private static Object first(ServerPlayer player, Class<?> type) {
        // Gives the first packet of the type, or null, which lets it serve directly as an await
        // supplier.
        return TestServer.sent(player).stream().filter(type::isInstance).findFirst().orElse(null);
    }

    private static Object field(Object packet, String name) {
        // Reads a private field reflectively and turns reflection failures into an unchecked
        // IllegalStateException, so lambdas can call it.
        try {
            Field field = packet.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(packet);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

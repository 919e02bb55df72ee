/*
 * Exercises the achievement flow end to end on the test server. One player's achievement menu is
 * opened, and a second player holding an extra permission node sets the first player's nickname.
 * The AchievementUpdater service is then run by hand. Completion is checked three ways: a row
 * count in PLAYER_ACHIEVEMENT_LOG, a title line sent to the player, and the completed flag read by
 * reflection from the menu packet. The second test instead seeds a quest flagged as an
 * achievement, loads it over the entity_load Redis channel and logs a completion of it, expecting
 * an achievement identified by the quest ID.
 */
package com.sydalix.mod.player.achievement;

import com.sydalix.cdi.Services;
import com.sydalix.common.EntityLoadMessage;
import com.sydalix.common.QuestLogResult;
import com.sydalix.core.player.achievement.AchievementUpdater;
import com.sydalix.core.quest.QuestRepository;
import com.sydalix.core.quest.log.QuestLog;
import com.sydalix.core.quest.log.QuestLogRepository;
import com.sydalix.mod.packet.ClientBoundPlayerAchievementMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerAchievementMenuOpenPacket;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AchievementsTest {

    /**
     * Counts log rows for the nickname achievement of the player whose IGN is bound to the single
     * parameter; it is read after each updater run to show the achievement is recorded at most
     * once.
     */
    private static final String LOGGED = "SELECT COUNT(*) FROM PLAYER_ACHIEVEMENT_LOG WHERE ACHIEVEMENT_IDENTIFIER = 'set-a-nickname'"
            + " AND PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)";

    /**
     * Polls the packets sent to the player until an achievement menu packet appears. It then reads
     * that packet's private achievements list by reflection and returns the entry named "Set a
     * nickname". orElseThrow fails the test if the menu has no such entry, and the unchecked cast
     * assumes the field holds PlayerAchievementInfo items.
     */
    @SuppressWarnings("unchecked")
    private static PlayerAchievementInfo nicknameAchievement(ServerPlayer player) throws ReflectiveOperationException {
        ClientBoundPlayerAchievementMenuOpenPacket packet = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundPlayerAchievementMenuOpenPacket.class::isInstance).map(ClientBoundPlayerAchievementMenuOpenPacket.class::cast).findFirst().orElse(null));
        // The failure message lists everything that was sent, so a missing menu shows what arrived
        // instead.
        assertNotNull(packet, TestServer.sent(player).toString());
        Field field = ClientBoundPlayerAchievementMenuOpenPacket.class.getDeclaredField("achievements");
        field.setAccessible(true);
        return ((List<PlayerAchievementInfo>) field.get(packet)).stream().filter(a -> a.name().equals("Set a nickname")).findFirst().orElseThrow();
    }

    @Test
    void updaterCompletesAReachedAchievementOnceAndTheMenuShowsIt() throws ReflectiveOperationException {
        ServerPlayer admin = TestServer.join("Namer");
        ServerPlayer player = TestServer.join("Achiever");
        // Adds the change-other nickname node to the admin's LuckPerms user data, so the admin can
        // rename Achiever in the steps below.
        LuckPermsProvider.get().getUserManager().getUser(admin.m_142081_()).data().add(Node.builder("sydalix.nickname.change-other").build());
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/achievements");
        // Before any nickname exists the menu must report the achievement as not completed, which
        // gives the later true a meaning.
        assertEquals(false, nicknameAchievement(player).completed());

        TestServer.type(admin, "/nickname Achiever Sparkle");
        // The nickname change is awaited rather than assumed done, because the updater can only
        // see a nickname that has reached the player's state.
        assertNotNull(TestServer.await(() -> TestServer.ecPlayer(player).getNickname().isPresent() ? true : null));
        player.f_8906_.takeSent();
        AchievementUpdater updater = Services.getService(AchievementUpdater.class);
        updater.execute();
        assertEquals(1L, TestServer.sql(LOGGED, "Achiever"));
        // The completion is announced to the player as a title line carrying the achievement's
        // name.
        assertTrue(TestServer.sent(player).toString().contains("title Set a nickname"), TestServer.sent(player).toString());
        // A second run with nothing new must leave the count at 1, so a reached achievement is
        // logged once and not again on every run.
        updater.execute();
        assertEquals(1L, TestServer.sql(LOGGED, "Achiever"));

        player.f_8906_.takeSent();
        // Asking for the menu again through the server-bound packet makes the server send a fresh
        // menu packet, which nicknameAchievement then reads.
        TestServer.send(player, new ServerBoundPlayerAchievementMenuOpenPacket());
        assertEquals(true, nicknameAchievement(player).completed());
    }

    @Test
    void updaterCompletesAReachedQuestAchievement() {
        ServerPlayer player = TestServer.join("QuestAchiever");
        // Quest 8251 is inserted with ACHIEVEMENT set to 1 in its row, so completing it can count
        // toward an achievement of its own.
        TestServer.sql("INSERT INTO QUEST (ID, NAME, NOT_YET_PLAYED_DESCRIPTION, HAS_BEEN_PLAYED_DESCRIPTION, QUEST_TYPE, ASK_MESSAGE, "
                + "SHOW_START_TITLE, FIRST_XP_REWARD, FIRST_MONEY_REWARD, REPLAY_XP_REWARD, REPLAY_MONEY_REWARD, "
                + "HIDDEN_FROM_MENU_WHEN_NOT_COMPLETE, STATE, ACHIEVEMENT, SHOW_ON_PROGRESSION) "
                + "VALUES (8251, 'First Hack', 'new', 'Rode out once', 'STANDARD', '', 1, 10, 50, 1, 5, 0, 'LIVE', 1, 0)");
        // Publishing an entity_load message for quest 8251 makes the server load the new row; the
        // next line polls the repository until the quest is there.
        new RedisPublishChannel<EntityLoadMessage>("entity_load").publish(new EntityLoadMessage("quest", "8251"));
        assertNotNull(TestServer.await(() -> Services.getService(QuestRepository.class).findByKeyIfExists(8251).orElse(null)));
        // A COMPLETED quest log row is written directly, so the updater finds a reached quest
        // without the player playing it.
        Services.getService(QuestLogRepository.class).add(new QuestLog(0, 8251, TestServer.ecPlayer(player).getId(), UUID.randomUUID(),
                System.currentTimeMillis(), QuestLogResult.COMPLETED, null, null, false));

        player.f_8906_.takeSent();
        Services.getService(AchievementUpdater.class).execute();
        // The achievement identifier is "quest-" followed by the quest ID, and the title sent to
        // the player uses the quest's name.
        assertEquals(1L, TestServer.sql("SELECT COUNT(*) FROM PLAYER_ACHIEVEMENT_LOG WHERE ACHIEVEMENT_IDENTIFIER = 'quest-8251'"
                + " AND PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "QuestAchiever"));
        assertTrue(TestServer.sent(player).toString().contains("title First Hack"), TestServer.sent(player).toString());
    }
}

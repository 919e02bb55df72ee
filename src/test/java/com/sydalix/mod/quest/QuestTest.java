/*
 * Builds a set of quests straight into the database once before all tests, each a graph of
 * QUEST_ELEMENT rows joined by outputs and ACTIVATE links. It then loads them over Redis and
 * drives players through them with the packets and commands a client would send. setUp chains the
 * quest, element, output and start helpers, and calls load and loadQuest last, so every quest is
 * in the repository before a test looks it up by ID and start element UUID. Outcomes are read from
 * QUEST_LOG rows, the player's xp and balance, packets sent back (fields read by reflection),
 * chat, and the quest_players Redis request listing who is playing a quest. Each test joins its
 * own player name, so logs and quest state of different tests stay apart.
 */
package com.sydalix.mod.quest;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.common.EntityLoadMessage;
import com.sydalix.common.QuestLogResult;
import com.sydalix.common.QuestPlayersResponseMessage;
import com.sydalix.common.QuestType;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.quest.QuestRepository;
import com.sydalix.core.quest.log.QuestLog;
import com.sydalix.core.quest.log.QuestLogRepository;
import com.sydalix.core.quest.menu.QuestSingleMenuItem;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.dataload.DataLoadSubscriber;
import com.sydalix.mod.npc.NpcEntityCache;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundInProgressQuestsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundMessagePacket;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestCurrentMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestMenuItemListPacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.packet.ServerBoundQuestGroupMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundQuestMainMenuResponsePacket;
import com.sydalix.mod.packet.ServerBoundQuestSetTrackedPacket;
import com.sydalix.mod.packet.ServerBoundQuestStartPacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.redis.RedisRequestSender;
import com.sydalix.testing.TestServer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Quests an operator has built from elements: started from the quest menu's packet, finished with rewards and a log
 * row, or kept in progress (a waiter that never gets its inputs) to be tracked, listed and abandoned.
 */
class QuestTest {

    /**
     * Quest IDs, except GROUP, which is a QUEST_STORY_GROUP row in its own table, and GROOM and
     * TRAINER, which are NPC IDs.
     */
    private static final int SHORT = 8201;
    private static final int LONG = 8202;
    private static final int XP_GATED = 8203;
    private static final int GROUP = 8201;
    private static final int TALK = 8204;
    private static final int GROOM = 8303;
    private static final int NAMING = 8205;
    private static final int TRAINER = 8304;
    private static final int COOL = 8206;
    private static final int WEIGHTED = 8207;
    private static final int JUDGED = 8208;
    private static final int SIGNPOST = 8209;
    /**
     * Start element IDs are drawn once per run and reused by setUp and the tests, so a test can
     * send them in ServerBoundQuestStartPacket without reading them from a menu.
     */
    private static final UUID SHORT_START = UUID.randomUUID();
    private static final UUID LONG_START = UUID.randomUUID();
    private static final UUID XP_GATED_START = UUID.randomUUID();
    private static final UUID TALK_START = UUID.randomUUID();
    private static final UUID NAMING_START = UUID.randomUUID();
    private static final UUID COOL_START = UUID.randomUUID();
    private static final UUID WEIGHTED_START = UUID.randomUUID();
    private static final UUID JUDGED_START = UUID.randomUUID();
    private static final UUID SIGNPOST_START = UUID.randomUUID();
    /**
     * Sends a quest ID on the quest_players Redis channel and receives the IDs of the players
     * playing that quest; playing() wraps it.
     */
    private static final RedisRequestSender<Integer, QuestPlayersResponseMessage> QUEST_PLAYERS = new RedisRequestSender<>("quest_players");

    @BeforeAll
    static void setUp() throws Exception {
        // Pasture Walk: its start activates a success end element directly, so starting it
        // finishes it at once and pays the first-play rewards set in quest().
        quest(SHORT, "Pasture Walk");
        UUID end = element(SHORT, "END_QUEST");
        UUID endOutput = output(end, null);
        TestServer.sql("INSERT INTO QUEST_END_ELEMENT (ID, END_TYPE, SHOW_END_TITLE, END_MESSAGE, OUTPUT_ID) VALUES (?, 'SUCCESS', 1, 'Well walked', ?)",
                end.toString(), endOutput.toString());
        start(SHORT, SHORT_START, end, 0);

        // Long Ride: the waiter needs two inputs, but the start's output is the only link into it,
        // so the quest stays in progress for the tracking, pausing, abandoning and saving tests.
        quest(LONG, "Long Ride");
        UUID waiter = element(LONG, "WAITER");
        TestServer.sql("INSERT INTO QUEST_WAIT_ELEMENT (ID, INPUTS_NEEDED) VALUES (?, 2)", waiter.toString());
        start(LONG, LONG_START, waiter, 0);

        quest(XP_GATED, "Advanced Dressage");
        UUID gatedEnd = element(XP_GATED, "END_QUEST");
        TestServer.sql("INSERT INTO QUEST_END_ELEMENT (ID, END_TYPE, SHOW_END_TITLE, END_MESSAGE, OUTPUT_ID) VALUES (?, 'SUCCESS', 0, 'Done', ?)",
                gatedEnd.toString(), output(gatedEnd, null).toString());
        // Advanced Dressage needs 100000 xp to start, so a new player is refused.
        start(XP_GATED, XP_GATED_START, gatedEnd, 100000);

        // Meet the Groom: a conversation objective at the groom plays one text line, and that
        // line's success output leads to the objective output that activates the end.
        quest(TALK, "Meet the Groom");
        UUID talkEnd = element(TALK, "END_QUEST");
        TestServer.sql("INSERT INTO QUEST_END_ELEMENT (ID, END_TYPE, SHOW_END_TITLE, END_MESSAGE, OUTPUT_ID) VALUES (?, 'SUCCESS', 0, 'Done', ?)",
                talkEnd.toString(), output(talkEnd, null).toString());
        UUID conversation = element(TALK, "CONVERSATION");
        TestServer.sql("INSERT INTO QUEST_OBJECTIVE (ID, START_MESSAGE, HINT, SILENT, SHOW_TITLE, SHOW_ON_COMPASS) VALUES (?, 'Find the groom', 'Stables', 0, 0, 0)",
                conversation.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_OBJECTIVE (ID, NPC_ID, PLAY_FIRST_ELEMENT) VALUES (?, ?, 0)", conversation.toString(), GROOM);
        UUID text = UUID.randomUUID();
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_ELEMENT (ID, OBJECTIVE_ID, CONVERSATION_ELEMENT_TYPE, STARTING_ELEMENT) VALUES (?, ?, 'TEXT', 1)",
                text.toString(), conversation.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_TEXT_ELEMENT (ID, NPC_WAIT_MESSAGE) VALUES (?, 'One moment')", text.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_TEXT_ELEMENT_LINE (ID, TEXT_ELEMENT_ID, TEXT, LINE_SPEAKER, NPC_WAIT_MESSAGE, DISPLAY_ORDER) "
                + "VALUES (?, ?, 'Welcome to the yard', 'CONTEXTUAL', 'wait', 1)", UUID.randomUUID().toString(), text.toString());
        // The text element's output points at output(conversation, talkEnd), so finishing the line
        // leaves the conversation and activates the end element.
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_ELEMENT_OUTPUT (ID, CONVERSATION_ELEMENT_ID, OUTPUT_TYPE, IDENTIFIER, ELEMENT_OUTPUT_ID) "
                + "VALUES (?, ?, 'SUCCESS', 'success', ?)", UUID.randomUUID().toString(), text.toString(), output(conversation, talkEnd).toString());
        start(TALK, TALK_START, conversation, 0);
        // Binding the start to the groom's NPC ID makes the groom offer this quest when clicked.
        TestServer.sql("UPDATE QUEST_START_ELEMENT SET NPC_ID = ? WHERE ID = ?", GROOM, TALK_START.toString());
        TestServer.sql("INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED) "
                + "VALUES (?, 1, 'Head Groom', '20.5,64,20.5,overworld,0,0', 0, 'CLASSIC', 'skin', 1, 1)", GROOM);
        scriptPromptQuest();
        scriptOutputQuests();
        // Read the Signpost: an ask message plus a block coordinate on its start, so clicking that
        // block opens a confirm prompt with "Read it?".
        quest(SIGNPOST, "Read the Signpost");
        TestServer.sql("UPDATE QUEST SET ASK_MESSAGE = 'Read it?' WHERE ID = ?", SIGNPOST);
        UUID signpostEnd = element(SIGNPOST, "END_QUEST");
        TestServer.sql("INSERT INTO QUEST_END_ELEMENT (ID, END_TYPE, SHOW_END_TITLE, END_MESSAGE, OUTPUT_ID) VALUES (?, 'SUCCESS', 0, 'Done', ?)",
                signpostEnd.toString(), output(signpostEnd, null).toString());
        start(SIGNPOST, SIGNPOST_START, signpostEnd, 0);
        TestServer.sql("UPDATE QUEST_START_ELEMENT SET BLOCK_INTERACT_COORDINATE = '7300,64,7300,overworld' WHERE ID = ?", SIGNPOST_START.toString());
        // NPCs are loaded only after every NPC row, the trainer's from scriptPromptQuest included,
        // has been inserted.
        load(DataLoadModule.NPCS);

        // The story group row and Long Ride's link to it are written before the QUESTS module
        // load, so the loaded quest carries its group.
        TestServer.sql("INSERT INTO QUEST_STORY_GROUP (ID, NAME, DESCRIPTION) VALUES (?, 'Young Riders', 'd')", GROUP);
        TestServer.sql("UPDATE QUEST SET QUEST_STORY_GROUP_ID = ? WHERE ID = ?", GROUP, LONG);
        // After the module load, each quest is also reloaded through entity_load and awaited, so a
        // test never starts before its quest is in the repository.
        load(DataLoadModule.QUESTS);
        loadQuest(TALK);
        loadQuest(NAMING);
        loadQuest(SHORT);
        loadQuest(LONG);
        loadQuest(XP_GATED);
        loadQuest(COOL);
        loadQuest(WEIGHTED);
        loadQuest(JUDGED);
        loadQuest(SIGNPOST);
    }

    @Test
    void questStartedFromTheMenuFinishesWithRewardsAndALogRow() {
        ServerPlayer player = TestServer.join("QuestFinish");
        // The main-menu answer used here leads to the quest item list; the returned packets serve
        // only as the failure message.
        List<Object> menu = TestServer.send(player, new ServerBoundQuestMainMenuResponsePacket(2));
        Object list = TestServer.await(() -> first(TestServer.sent(player), ClientBoundQuestMenuItemListPacket.class));
        QuestSingleMenuItem item = ((List<?>) field(list, "questMenuItems")).stream().filter(QuestSingleMenuItem.class::isInstance)
                .map(QuestSingleMenuItem.class::cast).filter(i -> i.getId() == SHORT).findFirst().orElseThrow(() -> new AssertionError(menu));
        assertEquals("Pasture Walk", item.getTitle());

        // xp and balance are read before starting; quest() pays 10 xp and 50 money on a first
        // play, so the expected values are xp + 10 and balance + 50.
        int xp = TestServer.ecPlayer(player).getCorePlayer().getXp();
        double balance = TestServer.ecPlayer(player).getEconomy().getBalance();
        TestServer.send(player, new ServerBoundQuestStartPacket(SHORT, item.getStartElementId()));
        int playerId = playerId("QuestFinish");
        assertEquals("COMPLETED", TestServer.await(() -> TestServer.sql(
                "SELECT RESULT FROM QUEST_LOG WHERE QUEST_ID = ? AND PLAYER_ID = ?", SHORT, playerId)));
        // xp is polled until it changes, and the changed value must then be exactly xp + 10.
        assertEquals(xp + 10, TestServer.await(() -> {
            int now = TestServer.ecPlayer(player).getCorePlayer().getXp();
            return now == xp ? null : now;
        }));
        assertEquals(balance + 50, TestServer.ecPlayer(player).getEconomy().getBalance(), 0.001);
        // A finished quest must drop out of the quest_players answer.
        assertNotNull(TestServer.await(() -> playing(SHORT).contains(playerId) ? null : true), "a finished quest is no longer being played");
    }

    @Test
    void questInProgressIsTrackedListedReportedAndAbandoned() {
        ServerPlayer player = TestServer.join("QuestTrack");
        int playerId = playerId("QuestTrack");
        // Long Ride never finishes, so the player stays listed as playing it.
        TestServer.send(player, new ServerBoundQuestStartPacket(LONG, LONG_START));
        assertNotNull(TestServer.await(() -> playing().contains(playerId) ? true : null));

        player.f_8906_.takeSent();
        // With a quest in progress, /quest opens the current-quest menu; after the abandon below
        // the same command opens the main menu instead.
        TestServer.loader().type(player, "/quest");
        assertNotNull(TestServer.await(() -> first(TestServer.sent(player), ClientBoundQuestCurrentMenuOpenPacket.class)));
        List<Object> inProgress = TestServer.send(player, new ServerBoundQuestMainMenuResponsePacket(1));
        Object menu = TestServer.await(() -> first(TestServer.sent(player), ClientBoundInProgressQuestsMenuOpenPacket.class));
        assertNotNull(menu, String.valueOf(inProgress));

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/quest abandon");
        Object confirm = TestServer.await(() -> first(TestServer.sent(player), ClientBoundConfirmPromptOpenPacket.class));
        assertNotNull(confirm);
        // The confirm prompt is answered with its own uuid so the server matches the YES to this
        // abandon.
        TestServer.send(player, new ServerBoundConfirmPromptResponsePacket((UUID) field(confirm, "uuid"), ConfirmResponse.YES));
        List<String> chat = TestServer.awaitChat(player);
        // The check is case-insensitive and only looks for the word "abandon", so the exact
        // wording of the message may change.
        assertTrue(chat.stream().anyMatch(line -> line.toLowerCase().contains("abandon")), chat.toString());
        assertNotNull(TestServer.await(() -> playing().contains(playerId) ? null : true));

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/quest");
        assertNotNull(TestServer.await(() -> first(TestServer.sent(player), ClientBoundQuestMainMenuOpenPacket.class)));
    }

    @Test
    void questOfferedByAnNpcIsFinishedByTalkingToIt() throws Exception {
        ServerPlayer player = TestServer.join("QuestTalk");
        int playerId = playerId("QuestTalk");
        // Right-clicking the groom opens a quest list titled with the NPC's name, whose first item
        // is the quest bound to him.
        TestServer.send(player, new ServerBoundNPCInteractEventPacket(GROOM, ClickType.RIGHT));
        Object list = TestServer.await(() -> first(TestServer.sent(player), ClientBoundQuestMenuItemListPacket.class));
        assertNotNull(list);
        assertEquals("Head Groom", field(list, "menuTitle"));
        QuestSingleMenuItem item = (QuestSingleMenuItem) ((List<?>) field(list, "questMenuItems")).get(0);
        assertEquals("Meet the Groom", item.getTitle());

        TestServer.send(player, new ServerBoundQuestStartPacket(TALK, item.getStartElementId()));
        TestServer.await(() -> playing(TALK).contains(playerId) ? true : null);
        // Sent packets are cleared after the start so the message check below sees only what the
        // conversation clicks produced.
        player.f_8906_.takeSent();
        // Clicks the groom at most four times, half a second apart, stopping as soon as a
        // QUEST_LOG row exists, since the conversation advances on clicks and finishes
        // asynchronously.
        for (int click = 0; click < 4 && TestServer.sql("SELECT RESULT FROM QUEST_LOG WHERE QUEST_ID = ? AND PLAYER_ID = ?", TALK, playerId) == null; click++) {
            TestServer.loader().send(player, new ServerBoundNPCInteractEventPacket(GROOM, ClickType.RIGHT));
            Thread.sleep(500);
        }
        assertTrue(TestServer.sent(player).stream().filter(ClientBoundMessagePacket.class::isInstance)
                .anyMatch(line -> field(line, "item").toString().contains("Welcome to the yard")), TestServer.sent(player).toString());
        assertEquals("COMPLETED", TestServer.sql("SELECT RESULT FROM QUEST_LOG WHERE QUEST_ID = ? AND PLAYER_ID = ?", TALK, playerId));
    }

    @Test
    void questAtABlockIsOfferedOnceForTheMainHandRightClickOnly() throws Exception {
        ServerPlayer player = TestServer.join("QuestSignpost");
        player.f_8906_.takeSent();
        BlockPos pos = new BlockPos(7300, 64, 7300);
        BlockHitResult hit = new BlockHitResult(new Vec3(7300, 64, 7300), Direction.UP, pos);
        // one right click as the game reports it (each hand in turn), and a left click on the same block
        TestServer.loader().getServer().executeBlocking(() -> {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit));
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, pos, hit));
        });
        Object confirm = TestServer.await(() -> first(TestServer.sent(player), ClientBoundConfirmPromptOpenPacket.class));
        assertNotNull(confirm);
        assertEquals("Read it?", field(confirm, "text"));
        // The pause gives any second prompt time to arrive before exactly one is counted.
        Thread.sleep(500);
        assertEquals(1, TestServer.sent(player).stream().filter(ClientBoundConfirmPromptOpenPacket.class::isInstance).count());
    }

    @Test
    void pausedQuestIsNoLongerTrackedUntilSetTrackedAgain() {
        ServerPlayer player = TestServer.join("QuestPause");
        int playerId = playerId("QuestPause");
        TestServer.send(player, new ServerBoundQuestStartPacket(LONG, LONG_START));
        TestServer.await(() -> playing().contains(playerId) ? true : null);

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/quest pause");
        confirmYes(player);
        assertEquals(List.of("Quest paused."), TestServer.awaitChat(player));
        // Once paused, the quest is no longer the active one, so abandon finds nothing to abandon.
        assertEquals(List.of("You have no active quest."), TestServer.type(player, "/quest abandon"));

        // Setting the quest tracked again makes it active, and /quest then opens the current-quest
        // menu once more.
        TestServer.send(player, new ServerBoundQuestSetTrackedPacket(LONG));
        assertTrue(TestServer.awaitChat(player).contains("Quest set as active."), TestServer.chat(player).toString());
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/quest");
        assertNotNull(TestServer.await(() -> first(TestServer.sent(player), ClientBoundQuestCurrentMenuOpenPacket.class)));
    }

    @Test
    void questNpcsShowAgainOnPauseAfterTheActiveQuestWasSetActiveOnceMore() {
        ServerPlayer player = TestServer.join("QuestNpcsBack");
        int playerId = playerId("QuestNpcsBack");
        TestServer.send(player, new ServerBoundQuestStartPacket(LONG, LONG_START));
        TestServer.await(() -> playing().contains(playerId) ? true : null);
        // The quest is set active once more before pausing, which is the order this test covers.
        TestServer.send(player, new ServerBoundQuestSetTrackedPacket(LONG));
        assertTrue(TestServer.awaitChat(player).contains("Quest set as active."), TestServer.chat(player).toString());

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/quest pause");
        confirmYes(player);
        assertEquals(List.of("Quest paused."), TestServer.awaitChat(player));
        // After the pause the groom must not be hidden for this player's account.
        assertFalse(NpcEntityCache.getInstance().findMainNpc(GROOM).orElseThrow().shouldHide(TestServer.ecPlayer(player).getAccountUuid()));
    }

    @Test
    void scriptPromptAsksThePlayerAndTheAnswerIsUsedLater() throws Exception {
        ServerPlayer player = TestServer.join("QuestNaming");
        int playerId = playerId("QuestNaming");
        TestServer.send(player, new ServerBoundQuestStartPacket(NAMING, NAMING_START));
        TestServer.await(() -> playing(NAMING).contains(playerId) ? true : null);

        player.f_8906_.takeSent();
        // Clicking the trainer runs the prompt element's script, which sends a text prompt with
        // the given message.
        TestServer.loader().send(player, new ServerBoundNPCInteractEventPacket(TRAINER, ClickType.RIGHT));
        Object prompt = TestServer.await(() -> first(TestServer.sent(player), ClientBoundTextPromptOpenPacket.class));
        assertNotNull(prompt, TestServer.sent(player).toString());
        assertEquals("Name your horse", field(prompt, "text"));
        // The answer is sent back with the prompt's uuid; the following line of the conversation
        // must repeat it.
        TestServer.loader().send(player, new ServerBoundTextPromptResponsePacket((UUID) field(prompt, "uuid"), "Biscuit"));
        // Up to three more clicks, half a second apart, until the quest is logged, advance from
        // the prompt to the text line.
        for (int click = 0; click < 3 && TestServer.sql("SELECT RESULT FROM QUEST_LOG WHERE QUEST_ID = ? AND PLAYER_ID = ?", NAMING, playerId) == null; click++) {
            Thread.sleep(500);
            TestServer.loader().send(player, new ServerBoundNPCInteractEventPacket(TRAINER, ClickType.RIGHT));
        }
        // The line's ${session.promptResponse_horse} placeholder must read back the answer
        // "Biscuit".
        assertTrue(TestServer.sent(player).stream().filter(ClientBoundMessagePacket.class::isInstance)
                .anyMatch(line -> field(line, "item").toString().contains("Good luck with Biscuit")), TestServer.sent(player).toString());
    }

    @Test
    void storyGroupMenuListsTheQuestsOfTheGroupWithUpdatedRewards() {
        ServerPlayer player = TestServer.join("QuestGroup");
        // The menu first shows the 10 xp first-play reward that quest() gives every quest.
        assertEquals(10, groupMenuItem(player).getXpReward());

        TestServer.sql("UPDATE QUEST SET FIRST_XP_REWARD = 25 WHERE ID = ?", LONG);
        // Publishing the quest ID on quest-reward-update makes the server pick up the new reward;
        // the menu is requested again until it shows 25.
        new RedisPublishChannel<Integer>("quest-reward-update").publish(LONG);
        assertEquals(25, TestServer.await(() -> groupMenuItem(player).getXpReward() == 25 ? 25 : null));
    }

    /**
     * Clears sent packets and requests the standard quests of story group GROUP. It asserts that
     * the menu is titled with the group's name and that Long Ride is the only quest listed, then
     * returns that item so callers can read its rewards.
     */
    private static QuestSingleMenuItem groupMenuItem(ServerPlayer player) {
        player.f_8906_.takeSent();
        TestServer.send(player, new ServerBoundQuestGroupMenuRequestPacket(GROUP, QuestType.STANDARD));
        Object list = TestServer.await(() -> first(TestServer.sent(player), ClientBoundQuestMenuItemListPacket.class));
        assertNotNull(list);
        assertEquals("Young Riders", field(list, "menuTitle"));
        List<?> items = (List<?>) field(list, "questMenuItems");
        assertEquals(List.of("Long Ride"), items.stream().map(item -> ((QuestSingleMenuItem) item).getTitle()).toList());
        return (QuestSingleMenuItem) items.get(0);
    }

    @Test
    void replayPaysTheReplayRewardUntilProgressIsReset() {
        ServerPlayer player = TestServer.join("QuestReplay");
        int playerId = playerId("QuestReplay");
        // First play pays FIRST_XP_REWARD 10, a replay pays REPLAY_XP_REWARD 1.
        assertEquals(10, xpGainedPlaying(player, playerId, 1));
        assertEquals(1, xpGainedPlaying(player, playerId, 2));

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/quest reset");
        confirmYes(player);
        assertNotNull(TestServer.await(() -> first(TestServer.sent(player), ClientBoundMessagePromptOpenPacket.class)));
        // The reset marks both earlier log rows with RESET = 1, so the third play counts as a
        // first play again and pays 10.
        assertEquals(2, ((Number) TestServer.sql("SELECT COUNT(*) FROM QUEST_LOG WHERE PLAYER_ID = ? AND RESET = 1", playerId)).intValue());
        assertEquals(10, xpGainedPlaying(player, playerId, 3));
    }

    @Test
    void startIsRefusedWithoutTheXpOrWhenAlreadyInProgress() {
        ServerPlayer player = TestServer.join("QuestRefused");
        // Long Ride is started first so the second start hits the in-progress check.
        TestServer.send(player, new ServerBoundQuestStartPacket(LONG, LONG_START));
        assertEquals("This quest is already in progress.", refusal(player, LONG, LONG_START));
        // A new player has far less than the 100000 xp Advanced Dressage requires.
        assertEquals("Your rank is not high enough.", refusal(player, XP_GATED, XP_GATED_START));
    }

    @Test
    void questInProgressIsSavedOnLeaveAndRestoredOnJoin() {
        ServerPlayer player = TestServer.join("QuestPersist");
        int playerId = playerId("QuestPersist");
        TestServer.send(player, new ServerBoundQuestStartPacket(LONG, LONG_START));
        assertNotNull(TestServer.await(() -> playing().contains(playerId) ? true : null));
        // Leaving must save the quest as tracked in QUEST_PLAYER_STATE.
        TestServer.loader().leave(player);
        assertEquals(true, TestServer.await(() -> TestServer.sql(
                "SELECT IS_TRACKED FROM QUEST_PLAYER_STATE WHERE QUEST_ID = ? AND PLAYER_ID = ?", LONG, playerId)));
        // The rejoin waits until the player is no longer online, so the rejoin is a fresh join
        // that has to restore the quest.
        TestServer.await(() -> OnlinePlayerCache.getInstance().isPlayerOnline(playerId) ? null : true);

        ServerPlayer back = TestServer.join("QuestPersist");
        back.f_8906_.takeSent();
        TestServer.loader().type(back, "/quest");
        assertNotNull(TestServer.await(() -> first(TestServer.sent(back), ClientBoundQuestCurrentMenuOpenPacket.class)));
    }

    /**
     * Daily Hack has a 24-hour cool-down and needs Pasture Walk completed at least 24 hours ago.
     * The replayer has Daily Hack completions 97 and 1 hours ago, and Pasture Walk 97 hours ago.
     * The most recent Daily Hack completion, 1 hour, is under 24, so the refusal is the cool-down
     * even though the older completion has passed. The follower completed Pasture Walk 97 and 1
     * hours ago, so the 1-hour completion makes the required quest too recent.
     */
    @Test
    void replayCoolDownAndRequiredQuestWaitCountFromTheMostRecentCompletion() {
        ServerPlayer replayer = TestServer.join("QuestCoolDown");
        completed(replayer, COOL, 97);
        completed(replayer, COOL, 1);
        completed(replayer, SHORT, 97);
        assertEquals("You played this quest too recently.", refusal(replayer, COOL, COOL_START));

        ServerPlayer follower = TestServer.join("QuestWaiting");
        completed(follower, SHORT, 97);
        completed(follower, SHORT, 1);
        assertEquals("You played a required quest too recently.", refusal(follower, COOL, COOL_START));
    }

    /** A completion of the quest logged for the player the given hours ago, as the quest log keeps it. */
    private static void completed(ServerPlayer player, int questId, int hoursAgo) {
        // The long literal keeps the product in long; for 97 hours the offset is 97 × 3,600,000 =
        // 349,200,000 ms.
        Services.getService(QuestLogRepository.class).add(new QuestLog(0, questId, TestServer.ecPlayer(player).getId(), UUID.randomUUID(),
                System.currentTimeMillis() - hoursAgo * 3_600_000L, QuestLogResult.COMPLETED, null, null, false));
    }

    @Test
    void conversationScriptPicksOnlyOutputsWithWeight() throws Exception {
        ServerPlayer player = TestServer.join("QuestWeighted");
        int playerId = playerId("QuestWeighted");
        // Coin Toss's script gives accept weight 100 and refuse1 to refuse99 weight 0, and only
        // accept has an output leading to the end, so a logged completion shows a zero-weight
        // output was not picked.
        TestServer.send(player, new ServerBoundQuestStartPacket(WEIGHTED, WEIGHTED_START));
        TestServer.await(() -> playing(WEIGHTED).contains(playerId) ? true : null);
        // Up to three trainer clicks, half a second apart, until the quest is logged.
        for (int click = 0; click < 3 && TestServer.sql("SELECT RESULT FROM QUEST_LOG WHERE QUEST_ID = ? AND PLAYER_ID = ?", WEIGHTED, playerId) == null; click++) {
            TestServer.loader().send(player, new ServerBoundNPCInteractEventPacket(TRAINER, ClickType.RIGHT));
            Thread.sleep(500);
        }
        assertEquals("COMPLETED", TestServer.sql("SELECT RESULT FROM QUEST_LOG WHERE QUEST_ID = ? AND PLAYER_ID = ?", WEIGHTED, playerId));
    }

    @Test
    void scriptThatCallsFailureFiresOnlyTheFailureOutput() {
        ServerPlayer player = TestServer.join("QuestJudged");
        int playerId = playerId("QuestJudged");
        TestServer.send(player, new ServerBoundQuestStartPacket(JUDGED, JUDGED_START));
        // Starting the quest runs the judging script at once, and FAILED can only come from the
        // failure branch through the recap element.
        assertEquals("FAILED", TestServer.await(() -> TestServer.sql("SELECT RESULT FROM QUEST_LOG WHERE QUEST_ID = ? AND PLAYER_ID = ?", JUDGED, playerId)));
    }

    /**
     * Starts Pasture Walk and waits until the player's QUEST_LOG count equals plays and they are
     * no longer playing it. It then polls xp until it changes and returns the difference. plays
     * counts all of the player's log rows, reset ones included, so callers pass 1, 2, 3 in order.
     */
    private static int xpGainedPlaying(ServerPlayer player, int playerId, int plays) {
        int xp = TestServer.ecPlayer(player).getCorePlayer().getXp();
        TestServer.send(player, new ServerBoundQuestStartPacket(SHORT, SHORT_START));
        TestServer.await(() -> ((Number) TestServer.sql("SELECT COUNT(*) FROM QUEST_LOG WHERE PLAYER_ID = ?", playerId)).intValue() == plays
                && !playing(SHORT).contains(playerId) ? true : null);
        return TestServer.await(() -> {
            int now = TestServer.ecPlayer(player).getCorePlayer().getXp();
            return now == xp ? null : now - xp;
        });
    }

    /**
     * Clears sent packets, starts the quest, waits for the message prompt and returns its text,
     * which is how a refused start reports its reason.
     */
    private static String refusal(ServerPlayer player, int questId, UUID start) {
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundQuestStartPacket(questId, start));
        Object prompt = TestServer.await(() -> first(TestServer.sent(player), ClientBoundMessagePromptOpenPacket.class));
        assertNotNull(prompt);
        return (String) field(prompt, "text");
    }

    /**
     * Waits for the confirm prompt, clears sent packets and answers YES with the prompt's uuid.
     * Clearing comes after the prompt is found, so the next awaits see only what the answer
     * produced.
     */
    private static void confirmYes(ServerPlayer player) {
        Object confirm = TestServer.await(() -> first(TestServer.sent(player), ClientBoundConfirmPromptOpenPacket.class));
        assertNotNull(confirm);
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundConfirmPromptResponsePacket((UUID) field(confirm, "uuid"), ConfirmResponse.YES));
    }

    /** Trainer: a script prompt asks for the horse's name, then a line uses the answer the script left in the session. */
    private static void scriptPromptQuest() {
        quest(NAMING, "Name Your Horse");
        UUID end = element(NAMING, "END_QUEST");
        TestServer.sql("INSERT INTO QUEST_END_ELEMENT (ID, END_TYPE, SHOW_END_TITLE, END_MESSAGE, OUTPUT_ID) VALUES (?, 'SUCCESS', 0, 'Done', ?)",
                end.toString(), output(end, null).toString());
        UUID conversation = element(NAMING, "CONVERSATION");
        TestServer.sql("INSERT INTO QUEST_OBJECTIVE (ID, START_MESSAGE, HINT, SILENT, SHOW_TITLE, SHOW_ON_COMPASS) VALUES (?, 'Talk', 'Trainer', 0, 0, 0)",
                conversation.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_OBJECTIVE (ID, NPC_ID, PLAY_FIRST_ELEMENT) VALUES (?, ?, 0)", conversation.toString(), TRAINER);
        UUID prompt = UUID.randomUUID();
        UUID text = UUID.randomUUID();
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_ELEMENT (ID, OBJECTIVE_ID, CONVERSATION_ELEMENT_TYPE, STARTING_ELEMENT) VALUES (?, ?, 'PROMPT', 1)",
                prompt.toString(), conversation.toString());
        // The prompt element is of type SCRIPT; its script names the input horse, and the later
        // line reads the answer back as session.promptResponse_horse.
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_PROMPT_ELEMENT (ID, TEXT, TYPE, PROMPT_SCRIPT) VALUES (?, 'Name your horse', 'SCRIPT', ?)",
                prompt.toString(), "prompt.horse.textInput { title 'Your horse'; message 'Name your horse' }");
        // The prompt's success output moves to the text element through
        // NEXT_CONVERSATION_ELEMENT_ID, staying inside the conversation. The text element's output
        // leaves through ELEMENT_OUTPUT_ID to the objective output that activates the end.
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_ELEMENT_OUTPUT (ID, CONVERSATION_ELEMENT_ID, OUTPUT_TYPE, IDENTIFIER, NEXT_CONVERSATION_ELEMENT_ID) "
                + "VALUES (?, ?, 'SUCCESS', 'success', ?)", UUID.randomUUID().toString(), prompt.toString(), text.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_ELEMENT (ID, OBJECTIVE_ID, CONVERSATION_ELEMENT_TYPE, STARTING_ELEMENT) VALUES (?, ?, 'TEXT', 0)",
                text.toString(), conversation.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_TEXT_ELEMENT (ID, NPC_WAIT_MESSAGE) VALUES (?, 'One moment')", text.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_TEXT_ELEMENT_LINE (ID, TEXT_ELEMENT_ID, TEXT, LINE_SPEAKER, NPC_WAIT_MESSAGE, DISPLAY_ORDER) "
                + "VALUES (?, ?, 'Good luck with ${session.promptResponse_horse}', 'CONTEXTUAL', 'wait', 1)", UUID.randomUUID().toString(), text.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_ELEMENT_OUTPUT (ID, CONVERSATION_ELEMENT_ID, OUTPUT_TYPE, IDENTIFIER, ELEMENT_OUTPUT_ID) "
                + "VALUES (?, ?, 'SUCCESS', 'success', ?)", UUID.randomUUID().toString(), text.toString(), output(conversation, end).toString());
        start(NAMING, NAMING_START, conversation, 0);
        TestServer.sql("INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED) "
                + "VALUES (?, 1, 'Trainer', '30.5,64,30.5,overworld,0,0', 0, 'CLASSIC', 'skin', 1, 1)", TRAINER);
    }

    /**
     * Replay cool-down (24 h, and 24 h after the pasture walk); weighted outputs of a conversation script at the trainer;
     * a script that calls failure (success ends the quest, failure leads to a script that chooses nothing, then fails it).
     */
    private static void scriptOutputQuests() {
        quest(COOL, "Daily Hack");
        UUID coolEnd = element(COOL, "END_QUEST");
        TestServer.sql("INSERT INTO QUEST_END_ELEMENT (ID, END_TYPE, SHOW_END_TITLE, END_MESSAGE, OUTPUT_ID) VALUES (?, 'SUCCESS', 0, 'Done', ?)",
                coolEnd.toString(), output(coolEnd, null).toString());
        start(COOL, COOL_START, coolEnd, 0);
        // The 24-hour cool-down and the 24-hour wait on Pasture Walk are the two limits the
        // cool-down test reaches.
        TestServer.sql("UPDATE QUEST_START_ELEMENT SET PLAY_COOL_DOWN_HOURS = 24 WHERE ID = ?", COOL_START.toString());
        TestServer.sql("INSERT INTO QUEST_REQUIRED_QUEST (START_ELEMENT_ID, REQUIRED_QUEST_ID, OUTPUT_ID, HOURS_WAIT) VALUES (?, ?, NULL, 24)",
                COOL_START.toString(), SHORT);

        quest(WEIGHTED, "Coin Toss");
        UUID tossEnd = element(WEIGHTED, "END_QUEST");
        TestServer.sql("INSERT INTO QUEST_END_ELEMENT (ID, END_TYPE, SHOW_END_TITLE, END_MESSAGE, OUTPUT_ID) VALUES (?, 'SUCCESS', 0, 'Done', ?)",
                tossEnd.toString(), output(tossEnd, null).toString());
        UUID toss = element(WEIGHTED, "CONVERSATION");
        TestServer.sql("INSERT INTO QUEST_OBJECTIVE (ID, START_MESSAGE, HINT, SILENT, SHOW_TITLE, SHOW_ON_COMPASS) VALUES (?, 'Talk', 'Trainer', 0, 0, 0)",
                toss.toString());
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_OBJECTIVE (ID, NPC_ID, PLAY_FIRST_ELEMENT) VALUES (?, ?, 0)", toss.toString(), TRAINER);
        UUID script = UUID.randomUUID();
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_ELEMENT (ID, OBJECTIVE_ID, CONVERSATION_ELEMENT_TYPE, STARTING_ELEMENT) VALUES (?, ?, 'SCRIPT', 1)",
                script.toString(), toss.toString());
        // The script declares accept with weight 100 and refuse1 to refuse99 with weight 0; only
        // accept gets an output row below.
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_SCRIPT_ELEMENT (ID, SCRIPT_TEXT) VALUES (?, ?)", script.toString(),
                "output { identifier('accept') { weight 100 }; (1..99).each { identifier(\"refuse$it\") { weight 0 } } }");
        TestServer.sql("INSERT INTO QUEST_CONVERSATION_ELEMENT_OUTPUT (ID, CONVERSATION_ELEMENT_ID, OUTPUT_TYPE, IDENTIFIER, ELEMENT_OUTPUT_ID) "
                + "VALUES (?, ?, 'CUSTOM', 'accept', ?)", UUID.randomUUID().toString(), script.toString(), output(toss, tossEnd).toString());
        start(WEIGHTED, WEIGHTED_START, toss, 0);

        quest(JUDGED, "Judged Round");
        UUID judge = element(JUDGED, "SCRIPT");
        UUID recap = element(JUDGED, "SCRIPT");
        // The judge script calls failure and the recap script is just null; both rows go in one
        // insert.
        TestServer.sql("INSERT INTO QUEST_SCRIPT_ELEMENT (ID, SCRIPT_TEXT) VALUES (?, 'output { failure() }'), (?, 'null')",
                judge.toString(), recap.toString());
        UUID passed = element(JUDGED, "END_QUEST");
        UUID failed = element(JUDGED, "END_QUEST");
        TestServer.sql("INSERT INTO QUEST_END_ELEMENT (ID, END_TYPE, SHOW_END_TITLE, END_MESSAGE, OUTPUT_ID) VALUES (?, 'SUCCESS', 0, 'Done', ?),"
                + " (?, 'FAILURE', 0, 'Done', ?)", passed.toString(), output(passed, null).toString(), failed.toString(), output(failed, null).toString());
        // The judge's success output leads to the passed end, its FAILURE output leads to recap,
        // and recap's success output leads to the failed end.
        output(judge, passed);
        output(judge, recap, "FAILURE");
        output(recap, failed);
        start(JUDGED, JUDGED_START, judge, 0);
    }

    /**
     * Every quest gets the same rewards, 10 xp and 50 money first and 1 and 5 on replay, with LIVE
     * state and ACHIEVEMENT 0; the reward tests rely on these numbers.
     */
    private static void quest(int id, String name) {
        TestServer.sql("INSERT INTO QUEST (ID, NAME, NOT_YET_PLAYED_DESCRIPTION, HAS_BEEN_PLAYED_DESCRIPTION, QUEST_TYPE, ASK_MESSAGE, "
                + "SHOW_START_TITLE, FIRST_XP_REWARD, FIRST_MONEY_REWARD, REPLAY_XP_REWARD, REPLAY_MONEY_REWARD, "
                + "HIDDEN_FROM_MENU_WHEN_NOT_COMPLETE, STATE, ACHIEVEMENT, SHOW_ON_PROGRESSION) "
                + "VALUES (?, ?, 'new', 'played', 'STANDARD', '', 1, 10, 50, 1, 5, 0, 'LIVE', 0, 0)", id, name);
    }

    private static UUID element(int questId, String type) {
        return element(UUID.randomUUID(), questId, type);
    }

    /**
     * NAME_KEY joins the lowercased type and the quest ID, for example end_quest-8201 for the
     * END_QUEST element of quest 8201.
     */
    private static UUID element(UUID id, int questId, String type) {
        TestServer.sql("INSERT INTO QUEST_ELEMENT (ID, QUEST_ID, NAME, NAME_KEY, ELEMENT_TYPE) VALUES (?, ?, ?, ?, ?)",
                id.toString(), questId, type, type.toLowerCase() + "-" + questId, type);
        return id;
    }

    /** An output of the element, activating the target (if any) when it fires. */
    private static UUID output(UUID element, UUID target) {
        return output(element, target, "SUCCESS");
    }

    /**
     * The output identifier is the lowercased type, for example "failure" for FAILURE. A link to a
     * target is written only when one is given, so end elements get outputs that lead nowhere.
     */
    private static UUID output(UUID element, UUID target, String type) {
        UUID id = UUID.randomUUID();
        TestServer.sql("INSERT INTO QUEST_ELEMENT_OUTPUT (ID, ELEMENT_ID, OUTPUT_TYPE, IDENTIFIER) VALUES (?, ?, ?, ?)",
                id.toString(), element.toString(), type, type.toLowerCase());
        if (target != null) {
            TestServer.sql("INSERT INTO QUEST_ELEMENT_OUTPUT_LINK (OUTPUT_ID, TARGET_ELEMENT_ID, INPUT_TYPE) VALUES (?, ?, 'ACTIVATE')",
                    id.toString(), target.toString());
        }
        return id;
    }

    /**
     * Writes the start element with the given xp requirement, multiple play allowed and no
     * cool-down, then a success output activating next. Tests change the cool-down, NPC or block
     * coordinate afterwards with UPDATE.
     */
    private static void start(int questId, UUID start, UUID next, int xpRequired) {
        element(start, questId, "STARTER");
        TestServer.sql("INSERT INTO QUEST_START_ELEMENT (ID, XP_REQUIRED, ALLOW_MULTIPLE_PLAY, PLAY_COOL_DOWN_HOURS, PLAYABLE_DAYS) "
                + "VALUES (?, ?, 1, 0, 127)", start.toString(), xpRequired);
        output(start, next);
    }

    /**
     * Subscribes before sending the module load, so the completion notice cannot arrive before
     * anyone listens; the test fails if it does not come within 10 seconds.
     */
    private static void load(DataLoadModule module) throws InterruptedException {
        CountDownLatch loaded = new CountDownLatch(1);
        new DataLoadSubscriber(module).subscribe(loaded::countDown);
        new DataLoadSender().sendModuleLoad(List.of(module.name()));
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
    }

    /**
     * Asks over entity_load for one quest to be loaded and waits until the repository returns it.
     */
    private static void loadQuest(int id) {
        new RedisPublishChannel<EntityLoadMessage>("entity_load").publish(new EntityLoadMessage("quest", String.valueOf(id)));
        assertNotNull(TestServer.await(() -> Services.getService(QuestRepository.class).findByKeyIfExists(id).orElse(null)));
    }

    /** What the admin tool asks over Redis: who is playing the long quest. */
    private static List<Integer> playing() {
        return playing(LONG);
    }

    /**
     * Each call is a fresh Redis request, so the list reflects the moment of the call.
     */
    private static List<Integer> playing(int questId) {
        return QUEST_PLAYERS.get(questId).getPlayerIds();
    }

    private static int playerId(String ign) {
        return ((Number) TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", ign)).intValue();
    }

    /**
     * Returns null when no packet of the type has been sent yet, which is the not-yet answer the
     * await calls here are given.
     */
    private static Object first(List<Object> sent, Class<?> type) {
        return sent.stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /**
     * Reads a declared field of the packet's own class by reflection and wraps checked exceptions
     * as IllegalStateException, so it can be used inside lambdas.
     */
    private static Object field(Object packet, String name) {
        try {
            Field field = packet.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(packet);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

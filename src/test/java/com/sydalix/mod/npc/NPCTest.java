/*
 * Checks operator-placed NPCs on a test server: database rows are loaded through the data-load
 * channel, and the results are observed as entities in the overworld, chat lines and outgoing
 * packets. All the rows are set up once, before any test, so every test shares the three NPCs and
 * the two modules. Entity lookups and path reads run on the server thread through
 * `executeBlocking`, and each hands its result out through a one-element array.
 */
package com.sydalix.mod.npc;

import com.sydalix.base.ClickType;
import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Services;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.npc.NPCTpPlayerNpcEvent;
import com.sydalix.core.npc.NPCWaypointSetEvent;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.dataload.DataLoadSubscriber;
import com.sydalix.mod.client.npc.EntityNPC;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundNPCActionMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundNPCSkinRefreshPacket;
import com.sydalix.mod.packet.ServerBoundNPCActionSelectPacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.util.ServerLevelUtil;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.entity.EntityTypeTest;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * NPCs an operator has placed: spawned into the world on a refresh, and a click routed to what the NPC offers
 * (a background line when nothing, the action menu when several).
 */
class NPCTest {

    /**
     * Has a background line and no actions.
     */
    private static final int TALKER = 8301;
    /**
     * Set as the exam NPC of both modules, which gives it two actions.
     */
    private static final int EXAMINER = 8302;
    /**
     * Only this NPC is teleported and walked.
     */
    private static final int WALKER = 8305;

    @BeforeAll
    static void setUp() throws Exception {
        npc(TALKER, "Old Groom");
        TestServer.sql("INSERT INTO NPC_BACKGROUND_TALK (NPC_ID, MESSAGE) VALUES (?, 'Lovely day for a hack.')", TALKER);
        npc(EXAMINER, "Examiner");
        npc(WALKER, "Yard Walker");
        for (int module : new int[] {8311, 8312}) {
            TestServer.sql("INSERT INTO UNIVERSITY_MODULE (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, SUMMARY, EXAM_LAST_UPDATED, "
                    + "PASS_MARK, REQUIRE_PRACTICAL_EXAM, RESIT_FEE, EXAM_NPC_ID) VALUES (?, 1, ?, ?, 'd', 's', 0, 50, 0, 0, ?)",
                    module, "Module " + module, "m" + module, EXAMINER);
        }
        load(DataLoadModule.NPCS);
        load(DataLoadModule.UNIVERSITY);
    }

    @Test
    void loadedNpcsAreSpawnedOnceAndARefreshDoesNotDuplicateThem() {
        // The lambda gives null for any count other than 1, so the wait only succeeds once exactly
        // one TALKER entity is seen.
        assertEquals(1, TestServer.await(() -> spawned(TALKER) == 1 ? 1 : null));
        ServerPlayer player = TestServer.join("NpcDev");
        // The dev permission node is added before the refresh command is typed.
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.dev").build());
        TestServer.loader().type(player, "/dev refresh-npcs");
        // After the refresh each NPC is still counted once, not twice.
        assertEquals(1, spawned(TALKER));
        assertEquals(1, spawned(EXAMINER));
    }

    private static int spawned(int npcId) {
        // A one-element array, because the lambda run on the server thread cannot assign a local
        // variable.
        int[] count = new int[1];
        TestServer.loader().getServer().executeBlocking(() -> count[0] = ServerLevelUtil.getOverworld()
                .m_143280_(EntityTypeTest.m_156916_(EntityNPC.class), e -> e.getInternalId() == npcId).size());
        return count[0];
    }

    @Test
    void npcDataLoadTellsOnlineClientsToDropCachedSkins() throws Exception {
        ServerPlayer player = TestServer.join("NpcSkin");
        player.f_8906_.takeSent();
        load(DataLoadModule.NPCS);
        assertNotNull(TestServer.await(() -> first(TestServer.sent(player), ClientBoundNPCSkinRefreshPacket.class)));
    }

    @Test
    void clickOnNpcWithNothingToOfferGivesABackgroundLine() {
        ServerPlayer player = TestServer.join("NpcTalk");
        TestServer.send(player, new ServerBoundNPCInteractEventPacket(TALKER, ClickType.RIGHT));
        assertEquals(List.of("Lovely day for a hack."), TestServer.awaitChat(player));
    }

    @Test
    void clickOnNpcWithSeveralActionsOpensTheMenuAndTheChoiceRuns() {
        ServerPlayer player = TestServer.join("NpcMenu");
        // The reply to the click is kept only to print in the failure message if the menu never
        // arrives.
        List<Object> sent = TestServer.send(player, new ServerBoundNPCInteractEventPacket(EXAMINER, ClickType.RIGHT));
        Object menu = TestServer.await(() -> first(TestServer.sent(player), ClientBoundNPCActionMenuOpenPacket.class));
        assertNotNull(menu, sent.toString());
        List<?> actions = (List<?>) field(menu, "actions");
        // One action per module. The first is labelled with the name of module 8311.
        assertEquals(2, actions.size());
        NpcActionInfo chosen = (NpcActionInfo) actions.get(0);
        assertEquals("Module 8311", chosen.label());

        // The chosen action's identifier is sent back, and a confirm prompt is the expected
        // result.
        TestServer.send(player, new ServerBoundNPCActionSelectPacket(chosen.identifier()));
        assertNotNull(TestServer.await(() -> first(TestServer.sent(player), ClientBoundConfirmPromptOpenPacket.class)));
    }

    @Test
    void npcThatReachesAWaypointSetsOffOnAPathToTheNextOne() throws Exception {
        ServerPlayer player = TestServer.join("NpcWalk");
        NPC npc = Services.getService(NPCRepository.class).findByKey(WALKER);
        // The teleport sends a copy of WALKER to x 40.5, far from its placed location at x 10.5.
        ECEventBus.post(new NPCTpPlayerNpcEvent(npc, TestServer.ecPlayer(player), new Coordinate(40.5, 64, 40.5, "overworld")));
        // privateCopy picks the WALKER entity beyond x 30, which is the teleported copy and not
        // the one at its placed location.
        EntityNPC walker = TestServer.await(() -> privateCopy(player));
        assertNotNull(walker);

        // the reach action of the first waypoint sets the second, as a follow objective does
        CountDownLatch reached = new CountDownLatch(1);
        // Two blocks east of the teleport point lies the first waypoint; the second lies 12 blocks
        // south of the teleport point.
        NPCWaypointSetEvent second = NPCWaypointSetEvent.Builder.start(npc, new Coordinate(40.5, 64, 52.5, "overworld"))
                .withPlayer(TestServer.ecPlayer(player)).withSpeed(1).complete();
        NPCWaypointSetEvent first = NPCWaypointSetEvent.Builder.start(npc, new Coordinate(42.5, 64, 40.5, "overworld"))
                .withPlayer(TestServer.ecPlayer(player)).withSpeed(1)
                .withOnReachAction(() -> {
                    ECEventBus.post(second);
                    reached.countDown();
                }).complete();
        // The first waypoint is posted on the server thread.
        TestServer.loader().getServer().executeBlocking(() -> ECEventBus.post(first));
        assertTrue(reached.await(10, TimeUnit.SECONDS));
        Path[] path = new Path[1];
        // Read on the server thread, after the latch has been released.
        TestServer.loader().getServer().executeBlocking(() -> path[0] = walker.m_21573_().m_26570_());
        assertNotNull(path[0], "no path to the second waypoint after reaching the first");
    }

    private static EntityNPC privateCopy(ServerPlayer player) {
        EntityNPC[] found = new EntityNPC[1];
        // Among the WALKER entities in the overworld, the first one with an x above 30 is
        // returned, or null if there is none.
        TestServer.loader().getServer().executeBlocking(() -> found[0] = ServerLevelUtil.getOverworld()
                .m_143280_(EntityTypeTest.m_156916_(EntityNPC.class), e -> e.getInternalId() == WALKER).stream()
                .filter(e -> e.m_20182_().f_82479_ > 30).findFirst().orElse(null));
        return found[0];
    }

    private static void npc(int id, String name) {
        // Every NPC is placed at the same location string, which is published, visible, frozen and
        // enabled.
        TestServer.sql("INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED) "
                + "VALUES (?, 1, ?, '10.5,64,10.5,overworld,0,0', 0, 'CLASSIC', 'skin', 1, 1)", id, name);
    }

    /**
     * Subscribes before sending the load request, so a completion that arrives quickly is not
     * missed. Fails if the module has not loaded within 10 seconds.
     */
    private static void load(DataLoadModule module) throws InterruptedException {
        CountDownLatch loaded = new CountDownLatch(1);
        new DataLoadSubscriber(module).subscribe(loaded::countDown);
        new DataLoadSender().sendModuleLoad(List.of(module.name()));
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
    }

    private static Object first(List<Object> sent, Class<?> type) {
        // Returns the first sent object of the given type, or null, so it can be used directly
        // inside an await.
        return sent.stream().filter(type::isInstance).findFirst().orElse(null);
    }

    private static Object field(Object packet, String name) {
        try {
            // getDeclaredField only searches the packet's own class, so a field inherited from a
            // superclass is not found. Any reflection failure is rethrown unchecked.
            Field field = packet.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(packet);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

/*
 * Drives a joined test player's right-click and shift-right-click on a spawned horse and checks
 * the packets, chat and horse state that result. rightClick sets the player's sneaking flag by
 * reflection and then calls the entity's interact on the server thread. The first test runs in
 * order: open the menu, scratch, get refused FOLLOW, earn the skill, and give then withdraw
 * FOLLOW. The second test checks the lead command and then makes the horse lead-bound to the
 * player.
 */
package com.sydalix.mod.horse;

import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.instruction.HorseInstructionInfo;
import com.sydalix.core.horse.instruction.HorseInstructionState;
import com.sydalix.core.horse.instruction.HorseInstructionType;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.cache.HorseCacheEntry;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.horse.interact.HorseInteractAction;
import com.sydalix.mod.packet.ClientBoundHorseInstructionGiveMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseInteractMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseInstructionGivePacket;
import com.sydalix.mod.packet.ServerBoundHorseInteractMenuSelectPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static com.sydalix.mod.horse.HorseTestData.awaitShown;
import static com.sydalix.mod.horse.HorseTestData.field;
import static com.sydalix.mod.horse.HorseTestData.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Section 13: the right-click interaction menu and the shift-right-click ground instructions. */
class HorseInteractionTest {

    @Test
    void rightClickMenuScratchesAndGroundInstructions() throws Exception {
        ServerPlayer player = TestServer.join("hiHandler");
        EQHorse horse = HorseTestData.createHorse(player, "Handled", HorseGender.MARE);
        EntityHorse entity = TestServer.await(() -> HorseEntityCache.getInstance().getEntityForHorse(horse.getId())
                .map(HorseCacheEntry::getEntity).orElse(null));
        assertNotNull(entity, "horse not spawned");
        // The same UUID is checked against the menu packet and addressed in every packet the test
        // sends afterwards.
        UUID uuid = entity.m_142081_();

        player.f_8906_.takeSent();
        rightClick(player, entity, false);
        assertEquals(uuid, field(HorseTestData.packet(player, ClientBoundHorseInteractMenuOpenPacket.class), "entityUuid"));
        // The lambda returns null rather than false, so await's result is non-null only once the
        // right-click has selected a horse.
        assertNotNull(TestServer.await(() -> TestServer.ecPlayer(player).getHorses().getSelected().isPresent() ? true : null));

        horse.getFrustration().setValue(0.5f);
        TestServer.send(player, new ServerBoundHorseInteractMenuSelectPacket(uuid, HorseInteractAction.SCRATCH));
        // Frustration starts at 0.5, so the scratch must take off more than 0.05 to pass.
        assertNotNull(TestServer.await(() -> horse.getFrustration().getValue() < 0.45f ? true : null), "scratches lower frustration");

        rightClick(player, entity, true);
        List<HorseInstructionInfo> offered = field(HorseTestData.packet(player, ClientBoundHorseInstructionGiveMenuOpenPacket.class), "instructions");
        // Without the follow skill, the shift-click menu offers only STAY.
        assertEquals(List.of(HorseInstructionType.STAY), offered.stream().map(HorseInstructionInfo::type).toList(), "follow needs the skill");

        TestServer.send(player, new ServerBoundHorseInstructionGivePacket(uuid, HorseInstructionType.FOLLOW, true));
        awaitShown(player, "You have not learned the follow skill.");
        // The lambda message is built only if the assertion fails, so the chat is read once more
        // just for the report.
        assertTrue(shown(player).contains("You have not learned the follow skill."), () -> "the message only: " + shown(player));
        TestServer.ecPlayer(player).getProgression().giveXp(50);
        // Both the player and the horse get 50 points here, and only after that does the same
        // FOLLOW packet become ACTIVE.
        horse.getProgression().give(50);
        TestServer.send(player, new ServerBoundHorseInstructionGivePacket(uuid, HorseInstructionType.FOLLOW, true));
        assertNotNull(TestServer.await(() -> horse.getInstructions().getAvailable(TestServer.ecPlayer(player)).stream()
                .anyMatch(i -> i.type() == HorseInstructionType.FOLLOW && i.state() == HorseInstructionState.ACTIVE) ? true : null));
        TestServer.send(player, new ServerBoundHorseInstructionGivePacket(uuid, HorseInstructionType.FOLLOW, false));
        // The first false withdraws the active FOLLOW, so the second finds nothing to end and
        // produces the message awaited below.
        TestServer.send(player, new ServerBoundHorseInstructionGivePacket(uuid, HorseInstructionType.FOLLOW, false));
        awaitShown(player, "That instruction is not active.");
    }

    @Test
    void leadRopeTiesTheHorseToThePlayer() {
        ServerPlayer player = TestServer.join("hiLunger");
        // The lead command must reply with exactly this one line.
        assertEquals(List.of("Lead added to your inventory."), TestServer.type(player, "/horse lead"));
        EQHorse horse = HorseTestData.createHorse(player, "Lunged", HorseGender.GELDING);
        EntityHorse entity = TestServer.await(() -> HorseEntityCache.getInstance().getEntityForHorse(horse.getId())
                .map(HorseCacheEntry::getEntity).orElse(null));
        assertNotNull(entity, "horse not spawned");
        TestServer.ecPlayer(player).getProgression().giveXp(100);
        horse.getProgression().give(100);

        // The call runs on the server thread and blocks until it is done, so the assertion below
        // sees its result.
        TestServer.loader().getServer().executeBlocking(() -> entity.m_21463_(player, true));
        assertSame(player, entity.m_21524_());
    }

    /** The player right-clicks the horse (holding shift or not), as the game calls the entity's interact. */
    private static void rightClick(ServerPlayer player, EntityHorse entity, boolean shift) throws Exception {
        // shiftKeyDown is set directly through reflection, and it stays set on the player after
        // this method returns.
        Field sneaking = Entity.class.getDeclaredField("shiftKeyDown");
        sneaking.setAccessible(true);
        sneaking.setBoolean(player, shift);
        // Packets already sent are taken first, so the packet lookups that follow a click find
        // what this interaction sent.
        player.f_8906_.takeSent();
        TestServer.loader().getServer().executeBlocking(() -> entity.m_6071_(player, InteractionHand.MAIN_HAND));
    }
}

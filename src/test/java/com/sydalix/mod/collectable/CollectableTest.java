/*
 * Drives the collectable feature end to end on the running test server. Rows are inserted straight
 * into the database, the COLLECTABLES module is reloaded through DataLoadSender, and the test
 * waits until the repository holds a collectable before any player acts. Each find is a
 * right-click event that click posts on the server thread; click then polls the text dump from
 * seen until the expected message appears. Rewards are checked through the BANK_ACCOUNT balance
 * and the COLLECTABLE_LOG row count, not through the messages alone.
 */
package com.sydalix.mod.collectable;

import com.sydalix.cdi.Services;
import com.sydalix.core.collectable.CollectableRepository;
import com.sydalix.core.collectable.log.CollectableLogRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.testing.TestServer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class CollectableTest {

    /**
     * Looks up a main balance by in-game name through the PLAYER table; it is read once before the
     * clicks and polled afterwards rather than read once.
     */
    private static final String BALANCE = "SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)";

    /** Everything the player was sent, with the fields of the mod's packets written out. */
    private static String seen(ServerPlayer player) {
        // Each sent object is written with toString, followed by each field declared on its own
        // class (inherited fields are not included) on its own line, so a message held in a packet
        // field can be matched as plain text.
        StringBuilder text = new StringBuilder();
        for (Object sent : TestServer.sent(player)) {
            text.append(sent).append('\n');
            for (Field field : sent.getClass().getDeclaredFields()) {
                try {
                    // setAccessible can throw a RuntimeException such as
                    // InaccessibleObjectException for classes in closed modules, so the catch also
                    // covers RuntimeException and one such field cannot fail the whole dump.
                    field.setAccessible(true);
                    text.append(field.get(sent)).append('\n');
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // a field the dump cannot read
                }
            }
        }
        return text.toString();
    }

    /** The player right-clicks the block with the main hand, as the game reports it. */
    private static String click(ServerPlayer player, int x, int y, int z, String expected) {
        // Packets from earlier clicks are taken away first, so the wait below can only match the
        // reply to this click.
        player.f_8906_.takeSent();
        BlockPos pos = new BlockPos(x, y, z);
        // The event is posted on the server thread and executeBlocking waits for it; the hit is
        // reported on the block's UP face at the block's own coordinates.
        TestServer.loader().getServer().executeBlocking(() -> MinecraftForge.EVENT_BUS.post(
                new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, new BlockHitResult(new Vec3(x, y, z), Direction.UP, pos))));
        // The supplier returns null until the text appears, and await is treated as having given
        // up when it returns null; the failure message is the full dump.
        assertNotNull(TestServer.await(() -> seen(player).contains(expected) ? true : null), seen(player));
        return seen(player);
    }

    @Test
    void findingCollectablesRewardsOnceAndCompletesTheGroup() {
        // The group pays 20 XP and 500 money once every collectable in it is found.
        TestServer.sql("INSERT INTO COLLECTABLE_GROUP (ID, NAME, IDENTIFIER, XP_REWARD, MONEY_REWARD) VALUES (75101, 'Lucky Horseshoes', 'lucky-horseshoes', 20, 500)");
        // Iron Shoe has no cool-down and Gold Shoe a 24-hour one; the test expects a repeat click
        // on the first to say it was already found, and a repeat click on the second to say the
        // player must wait.
        TestServer.sql("INSERT INTO COLLECTABLE (ID, PUBLISHED, NAME, GROUP_ID, COOL_DOWN_HOURS, BLOCK_COORDINATE, XP_REWARD, MONEY_REWARD) VALUES"
                + " (75101, 1, 'Iron Shoe', 75101, NULL, '6000,64,6000,overworld', 10, 100),"
                + " (75102, 1, 'Gold Shoe', 75101, 24, '6002,64,6000,overworld', 10, 100)");
        new DataLoadSender().sendModuleLoad(List.of("COLLECTABLES"));
        // Polls until the reload has put collectable 75102 in the repository, so the clicks do not
        // race the load.
        assertNotNull(TestServer.await(() -> Services.getService(CollectableRepository.class).findByKeyIfExists(75102).isPresent() ? true : null));

        ServerPlayer player = TestServer.join("Collector");
        double before = (Double) TestServer.sql(BALANCE, "Collector");
        click(player, 6000, 64, 6000, "Collectable found!");
        click(player, 6000, 64, 6000, "You have already found this.");
        click(player, 6002, 64, 6000, "You completed the collection Lucky Horseshoes!");
        click(player, 6002, 64, 6000, "You must wait before finding this again.");
        // 700 = 100 for each of the two first finds plus the group's 500; the refused repeat
        // clicks add nothing.
        assertNotNull(TestServer.await(() -> (Double) TestServer.sql(BALANCE, "Collector") == before + 700 ? true : null));
        // Only the two first finds are expected in the log; the refused repeats write no row.
        assertEquals(2L, TestServer.sql("SELECT COUNT(*) FROM COLLECTABLE_LOG WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "Collector"));
    }

    @Test
    void refindingInACompletedGroupDoesNotPayTheGroupAgain() {
        TestServer.sql("INSERT INTO COLLECTABLE_GROUP (ID, NAME, IDENTIFIER, XP_REWARD, MONEY_REWARD) VALUES (75201, 'Bridles', 'bridles', 20, 500)");
        // Blue Bridle has a one-hour cool-down, so a log aged two hours lets it be found again.
        TestServer.sql("INSERT INTO COLLECTABLE (ID, PUBLISHED, NAME, GROUP_ID, COOL_DOWN_HOURS, BLOCK_COORDINATE, XP_REWARD, MONEY_REWARD) VALUES"
                + " (75201, 1, 'Red Bridle', 75201, NULL, '6100,64,6000,overworld', 10, 100),"
                + " (75202, 1, 'Blue Bridle', 75201, 1, '6102,64,6000,overworld', 10, 100)");
        new DataLoadSender().sendModuleLoad(List.of("COLLECTABLES"));
        assertNotNull(TestServer.await(() -> Services.getService(CollectableRepository.class).findByKeyIfExists(75202).isPresent() ? true : null));

        ServerPlayer player = TestServer.join("Refinder");
        double before = (Double) TestServer.sql(BALANCE, "Refinder");
        click(player, 6100, 64, 6000, "Collectable found!");
        click(player, 6102, 64, 6000, "You completed the collection Bridles!");

        // The cool-down of the blue bridle has passed.
        int playerId = ((Number) TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "Refinder")).intValue();
        // 2 × 3,600,000 = 7,200,000 ms, two hours before now, which is past the one-hour
        // cool-down.
        long aged = System.currentTimeMillis() - 2 * 3_600_000L;
        // Every log row of this player is aged. The module is then reloaded so the log repository
        // sees the new TIME_STAMP, and the wait checks that the log for 75202 carries exactly this
        // value.
        TestServer.sql("UPDATE COLLECTABLE_LOG SET TIME_STAMP = ? WHERE PLAYER_ID = ?", aged, playerId);
        new DataLoadSender().sendModuleLoad(List.of("COLLECTABLES"));
        assertNotNull(TestServer.await(() -> Services.getService(CollectableLogRepository.class)
                .findMostRecentLogForPlayerAndCollectable(playerId, 75202).filter(l -> l.getTimeStamp() == aged).isPresent() ? true : null));

        String refound = click(player, 6102, 64, 6000, "Collectable found!");
        // The group was already completed, so refinding one of its items must not bring the
        // completion message again.
        assertFalse(refound.contains("You completed the collection"), refound);
        // 800 = 100 + 100 for the two first finds, 500 for completing the group once, and 100 for
        // refinding the blue bridle.
        assertNotNull(TestServer.await(() -> (Double) TestServer.sql(BALANCE, "Refinder") == before + 800 ? true : null));
    }
}

/*
 * The tests drive provision buckets as a player and a horse meet them. Clicks, attacks and eating
 * are posted as Forge events on the server thread through run, and fill requests come as
 * ServerBound packets sent for a player. Results are read back from the bucket entity, from
 * packets sent to the player and from provision rows through SQL, with TestServer.await polling
 * until they appear. FEED_CONTAINER and the wander setting change only inside try blocks and are
 * restored in finally, where buckets spawned by hand are also discarded so they do not stay in the
 * shared world.
 */
package com.sydalix.mod.horse.feeding;

import com.sydalix.cdi.Services;
import com.sydalix.common.ECLevel;
import com.sydalix.common.HorseGender;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.provision.ProvisionInventoryItemSession;
import com.sydalix.mod.EntityInit;
import com.sydalix.mod.client.bucket.EntityBucket;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundProvisionItemListMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundSetBucketContentsPacket;
import com.sydalix.mod.provision.ProvisionContainerContentType;
import com.sydalix.testing.TestServer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FeedBucketTest {

    @Test
    void bucketIsPlacedFilledEatenFromAndPickedUp() throws InterruptedException {
        ServerPlayer player = HorseCareFixture.staff("StableHand");
        int horseId = HorseCareFixture.horse(player, "Bucketed", HorseGender.MARE);
        // Three units of hay go into the stable hand's provision inventory; hay holds that item's
        // UUID.
        UUID hay = HorseCareFixture.hay(player, 3);
        boolean flag = HorseCareFixture.flag("FEED_CONTAINER", true);
        try {
            // right click on the ground with a provision bucket: a bucket stands there and the provisions are listed
            player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.getProvisionBucket()));
            BlockPos ground = new BlockPos(3, 63, 3);
            // Cleared so that the list-menu packet read below comes from this click.
            player.f_8906_.takeSent();
            // The click hits the top face of block 3, 63, 3, at point 3.5, 64, 3.5.
            run(() -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, ground,
                    new BlockHitResult(new Vec3(3.5, 64, 3.5), Direction.UP, ground))));
            // The menu packet names the bucket by entity id, which is then looked up in the
            // player's level.
            Integer bucketId = field(packet(player, ClientBoundProvisionItemListMenuOpenPacket.class), "containerEntityId");
            EntityBucket bucket = (EntityBucket) player.f_19853_.m_6815_(bucketId);
            assertNotNull(bucket);

            // another player cannot fill it with the stable hand's hay
            TestServer.loader().send(TestServer.join("BucketStranger"), new ServerBoundSetBucketContentsPacket(bucketId, ECLevel.OVERWORLD, hay));
            // A refusal leaves nothing to wait for, so a fixed second passes before the check.
            Thread.sleep(1000);
            assertNull(bucket.getProvisionInfo());

            // the player fills it with a unit of hay
            TestServer.loader().send(player, new ServerBoundSetBucketContentsPacket(bucketId, ECLevel.OVERWORLD, hay));
            assertNotNull(TestServer.await(() -> bucket.getProvisionInfo()));
            // The supplier yields null until UNITS_REMAINING reads exactly 2.0.
            assertEquals(2.0, TestServer.await(() -> {
                double left = ((Number) TestServer.sql("SELECT UNITS_REMAINING FROM PROVISION_INVENTORY_ITEM WHERE UUID = ?", hay.toString())).doubleValue();
                return left == 2.0 ? left : null;
            }));

            // the horse eats from it (its consume goal fires the event, then takes what was eaten from the bucket)
            EntityHorse horse = HorseCareFixture.entity(horseId);
            // The horse eats 0.2 from what the bucket holds.
            HorseConsumeFromContainerEvent eat = new HorseConsumeFromContainerEvent(horse, bucket.getProvisionInfo(), 0.2);
            run(() -> MinecraftForge.EVENT_BUS.post(eat));
            // A cancelled event would mean the eating was refused.
            assertTrue(!eat.isCanceled());
            // Takes the eaten 0.2 from the bucket by hand, so the 1 unit put in becomes 0.8.
            run(() -> bucket.setQuantity(bucket.getQuantity() - 0.2f));
            // Eating leaves a PROVISION_HORSE_LOG row for the horse.
            assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM PROVISION_HORSE_LOG WHERE HORSE_ID = ?", horseId)));

            // a left click takes the bucket away and gives the provision back
            run(() -> MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, bucket)));
            // The left click removes the bucket entity at once.
            assertTrue(bucket.m_146910_());
            // Two items remain for the stable hand: the hay with 2 units and the provision the
            // bucket gave back.
            assertEquals(2L, TestServer.await(() -> {
                Object count = TestServer.sql("SELECT COUNT(*) FROM PROVISION_INVENTORY_ITEM WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = 'StableHand')");
                return ((Number) count).longValue() == 2 ? 2L : null;
            }));
            // what the horse left in it, not a fresh unit
            assertEquals(0.8, ((Number) TestServer.sql("SELECT UNITS_REMAINING FROM PROVISION_INVENTORY_ITEM WHERE PLAYER_ID ="
                    + " (SELECT ID FROM PLAYER WHERE IGN = 'StableHand') AND UUID <> ?", hay.toString())).doubleValue(), 1e-6);
        } finally {
            HorseCareFixture.flag("FEED_CONTAINER", flag);
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void bucketFilledFromHalfAUnitHoldsHalfAUnit() {
        ServerPlayer player = HorseCareFixture.staff("HalfBale");
        UUID hay = HorseCareFixture.hay(player, 1);
        // One unit less 0.5 leaves half a unit on the item.
        Services.getService(ProvisionInventoryItemSession.class).removeItemFromInventory(hay, 0.5);
        // A one-element array lets the server-thread lambda hand the spawned bucket back to this
        // thread.
        EntityBucket[] bucket = new EntityBucket[1];
        try {
            run(() -> {
                // The bucket entity is created from the registered type, positioned and added to
                // the player's level in one server task.
                bucket[0] = (EntityBucket) ((EntityType) EntityInit.BUCKET_ENTITY.get()).m_20615_(player.f_19853_);
                bucket[0].m_6034_(5.5, 64, 5.5);
                player.f_19853_.m_7967_(bucket[0]);
            });
            // The fill request names the bucket by its entity id.
            TestServer.loader().send(player, new ServerBoundSetBucketContentsPacket(bucket[0].m_142049_(), ECLevel.OVERWORLD, hay));
            assertNotNull(TestServer.await(() -> bucket[0].getProvisionInfo()));
            // The bucket holds what the item had, 0.5, rather than a full unit.
            assertEquals(0.5f, bucket[0].getQuantity());
        } finally {
            // Runs even if an assert failed, so the bucket does not stay in the world.
            run(() -> bucket[0].m_142687_(Entity.RemovalReason.DISCARDED));
        }
    }

    /**
     * The horse's feeding goal as the server ticks it, on a plot level: a horse with no water left and little food always
     * looks for provisions, and goes to the water first even though feed stands there too.
     */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void horseWithoutWaterGoesToTheWaterBeforeTheFeed() {
        // Off while the horse and the buckets are set up, so the feeding goal cannot act early.
        boolean flag = HorseCareFixture.flag("FEED_CONTAINER", false);
        // no wandering off (a wander sets its own path), so that where the horse stops is where its feeding goal took it
        String wander = HorseCareFixture.setting("horse.wander.minimum-stamina-percentage", "101");
        EntityBucket[] buckets = new EntityBucket[2];
        try {
            ServerPlayer player = HorseCareFixture.staff("Parched");
            // Moves the player to the plot level, where the horse is then created.
            TestServer.ecPlayer(player).getLocation().teleport(new DirectionalCoordinate(4000.5, 100, 4000.5, "ecplotnatural", 0, 0));
            // The horse is made only once the player is on PLOT_NATURAL.
            TestServer.await(() -> TestServer.online(player).getECLevel() == ECLevel.PLOT_NATURAL ? true : null);
            EntityHorse horse = HorseCareFixture.entity(HorseCareFixture.horse(player, "Thirsty", HorseGender.MARE));
            // hydration from 90 % to 0, fullness from 90 % to 10 %
            horse.getHorseData().getProvision().takeGramsOfDrink(9000);
            horse.getHorseData().getProvision().takeGramsOfFood(8000);
            // water 3 blocks to one side, feed 10 blocks to the other
            run(() -> {
                // Index 0 is the water bucket and index 1 the feed bucket; the check below and the
                // finally block rely on that order.
                for (int i = 0; i < 2; i++) {
                    buckets[i] = (EntityBucket) ((EntityType) EntityInit.BUCKET_ENTITY.get()).m_20615_(horse.f_19853_);
                    buckets[i].m_6034_(horse.m_20185_() + (i == 0 ? 3 : -10), horse.m_20186_(), horse.m_20189_());
                    buckets[i].setContentType(i == 0 ? ProvisionContainerContentType.WATER : ProvisionContainerContentType.FEED);
                    buckets[i].setQuantity(1f);
                    horse.f_19853_.m_7967_(buckets[i]);
                }
            });
            // Switched on only now, so the goal's first choice sees both buckets.
            HorseCareFixture.flag("FEED_CONTAINER", true);
            // Passes only while the horse is consuming and stands within 2.5 of the water bucket,
            // measured with Math.hypot on two coordinates. At the feed bucket, 13 away from the
            // water, it cannot pass.
            assertNotNull(TestServer.await(() -> horse.isConsumingFromProvisionContainer()
                    && Math.hypot(horse.m_20185_() - buckets[0].m_20185_(), horse.m_20189_() - buckets[0].m_20189_()) < 2.5 ? true : null),
                    () -> "horse at " + horse.m_20182_() + ", water at " + buckets[0].m_20182_() + ", feed at " + buckets[1].m_20182_());
        } finally {
            HorseCareFixture.flag("FEED_CONTAINER", flag);
            HorseCareFixture.setting("horse.wander.minimum-stamina-percentage", wander);
            // Skips slots that are still null if spawning stopped before both buckets existed.
            run(() -> Arrays.stream(buckets).filter(Objects::nonNull).forEach(b -> b.m_142687_(Entity.RemovalReason.DISCARDED)));
        }
    }

    private static void run(Runnable task) {
        // Runs the task on the server and returns once it has finished.
        TestServer.loader().getServer().executeBlocking(task);
    }
}

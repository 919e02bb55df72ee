package com.sydalix.mod.horse.feeding;

import com.sydalix.common.ECLevel;
import com.sydalix.common.HorseGender;
import com.sydalix.mod.client.bucket.EntityBucket;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundProvisionItemListMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundSetBucketContentsPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import java.util.UUID;

import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FeedBucketTest {

    @Test
    void bucketIsPlacedFilledEatenFromAndPickedUp() {
        ServerPlayer player = HorseCareFixture.staff("T7Stable");
        int horseId = HorseCareFixture.horse(player, "T7Bucketed", HorseGender.MARE);
        UUID hay = HorseCareFixture.hay(player, 3);
        boolean flag = HorseCareFixture.flag("FEED_CONTAINER", true);
        try {
            // right click on the ground with a provision bucket: a bucket stands there and the provisions are listed
            player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.getProvisionBucket()));
            BlockPos ground = new BlockPos(3, 63, 3);
            player.f_8906_.takeSent();
            run(() -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, ground,
                    new BlockHitResult(new Vec3(3.5, 64, 3.5), Direction.UP, ground))));
            Integer bucketId = field(packet(player, ClientBoundProvisionItemListMenuOpenPacket.class), "containerEntityId");
            EntityBucket bucket = (EntityBucket) player.f_19853_.m_6815_(bucketId);
            assertNotNull(bucket);

            // the player fills it with a unit of hay
            TestServer.loader().send(player, new ServerBoundSetBucketContentsPacket(bucketId, ECLevel.OVERWORLD, hay));
            assertNotNull(TestServer.await(() -> bucket.getProvisionInfo()));
            assertEquals(2.0, TestServer.await(() -> {
                double left = ((Number) TestServer.sql("SELECT UNITS_REMAINING FROM PROVISION_INVENTORY_ITEM WHERE UUID = ?", hay.toString())).doubleValue();
                return left == 2.0 ? left : null;
            }));

            // the horse eats from it (its consume goal fires the event)
            EntityHorse horse = HorseCareFixture.entity(horseId);
            HorseConsumeFromContainerEvent eat = new HorseConsumeFromContainerEvent(horse, bucket.getProvisionInfo(), 0.2);
            run(() -> MinecraftForge.EVENT_BUS.post(eat));
            assertTrue(!eat.isCanceled());
            assertNotNull(TestServer.await(() -> TestServer.sql("SELECT ID FROM PROVISION_HORSE_LOG WHERE HORSE_ID = ?", horseId)));

            // a left click takes the bucket away and gives the provision back
            run(() -> MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, bucket)));
            assertTrue(bucket.m_146910_());
            assertEquals(2L, TestServer.await(() -> {
                Object count = TestServer.sql("SELECT COUNT(*) FROM PROVISION_INVENTORY_ITEM WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = 'T7Stable')");
                return ((Number) count).longValue() == 2 ? 2L : null;
            }));
        } finally {
            HorseCareFixture.flag("FEED_CONTAINER", flag);
        }
    }

    private static void run(Runnable task) {
        TestServer.loader().getServer().executeBlocking(task);
    }
}

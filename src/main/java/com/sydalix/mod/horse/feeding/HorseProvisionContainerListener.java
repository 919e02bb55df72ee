/*
 * Handles server-side Forge events for a placeable provision bucket that horses eat or drink from.
 * Right-clicking a block with the provision bucket item in the main hand spawns a bucket entity
 * there and opens the provision menu. Interacting with a placed container shows its contents if it
 * is filled, or the menu if not. Left-clicking it hands any remaining contents back to the
 * player's inventory and discards it. Feeding events are cancelled when the horse cannot consume
 * the contents, and every other handler does nothing while the FEED_CONTAINER flag is off.
 */
package com.sydalix.mod.horse.feeding;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.provision.ProvisionContainerInfo;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.logging.Log;
import com.sydalix.mod.EntityInit;
import com.sydalix.mod.client.bucket.EntityBucket;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.provision.ProvisionContainer;
import com.sydalix.mod.provision.ProvisionContainerInteractEvent;
import com.sydalix.mod.provision.ProvisionService;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class HorseProvisionContainerListener {

    @Service
    private static HorseProvisionContainerService horseProvisionContainerService;

    @Service
    private static ProvisionService provisionService;

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @SubscribeEvent
    public static void onFeed(HorseConsumeFromContainerEvent event) {
        boolean consumed = horseProvisionContainerService.consumeContainerContents(event.getHorse(), event.getProvision(),
            event.getUnitsToConsume());

        // A false result covers a horse entity with no horse data; cancelling tells the poster of
        // the event that the horse got nothing.
        if (!consumed) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onFeedPlace(PlayerInteractEvent.RightClickBlock event) {
        // Forge fires the right-click event once per hand, so this keeps one click from spawning
        // two buckets.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        if (FeatureFlag.FEED_CONTAINER.isDisabled()) {
            return;
        }

        OnlinePlayer player = onlinePlayerCache
            .requirePlayer(event.getPlayer().m_142081_())
            .require(OnlinePlayer.class);

        ItemStack itemStack = event.getPlayer().m_6844_(EquipmentSlot.MAINHAND);
        Item item = itemStack.m_41720_();

        if (!ModItems.getProvisionBucket().equals(item)) {
            return;
        }

        EntityBucket entity = EntityInit.BUCKET_ENTITY.get().m_20615_(event.getWorld());
        if (entity != null) {
            BlockPos pos = event.getPos().m_142300_(event.getHitVec().m_82434_());
            // Adding half a block to x and z puts the entity at the centre of the block column
            // instead of its corner; y is used as is.
            entity.m_6034_(pos.m_123341_() + .5d, pos.m_123342_(), pos.m_123343_() + .5d);
            boolean added = event.getWorld().m_7967_(entity);

            if (!added) {
                log.warn("Bucket entity could not be added");
            }

            provisionService.showProvisionItemsMenuToPlayer(player, entity);
        }
        // The event is cancelled whenever the provision bucket is held, even if no entity was
        // created, so the clicked block's normal right-click use never runs with it.
        event.setCanceled(true);
    }

    /**
     * HIGH priority runs this before normal-priority listeners of the same event, and since
     * nothing here cancels it, those listeners still receive it.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onFeedingBucketInteract(ProvisionContainerInteractEvent event) {
        if (FeatureFlag.FEED_CONTAINER.isDisabled()) {
            return;
        }

        ProvisionContainer container = event.getContainer();

        OnlinePlayer player = onlinePlayerCache
            .requirePlayer(event.getPlayer().m_142081_())
            .require(OnlinePlayer.class);

        // Provision info is only set once a container has been filled, so a filled one shows its
        // contents and an empty one offers the menu to fill it.
        if (container.getProvisionInfo() != null) {
            horseProvisionContainerService.showContainersContents(player, container);

        } else {
            provisionService.showProvisionItemsMenuToPlayer(player, container);
        }
    }

    @SubscribeEvent
    public static void onFeedBucketLeftClick(AttackEntityEvent event) {
        if (event.getTarget() instanceof EntityBucket entityBucket) {

            if (!(event.getPlayer() instanceof ServerPlayer)) {
                return;
            }

            if (FeatureFlag.FEED_CONTAINER.isDisabled()) {
                return;
            }

            OnlinePlayer player = onlinePlayerCache
                .requirePlayer(event.getPlayer().m_142081_())
                .require(OnlinePlayer.class);

            if (entityBucket.getProvisionInfo() != null) {
                // Info and quantity are copied to locals because the async lambda reads them after
                // the entity is cleared below; a quantity of 0.7 is still returned as 0.7 even
                // though the entity is set to 0 right after.
                ProvisionContainerInfo info = entityBucket.getProvisionInfo();
                float quantity = entityBucket.getQuantity();
                TaskScheduler.executeAsyncTask(() -> horseProvisionContainerService
                    .returnProvisionsToInventory(player, info, quantity));
                // Clearing the contents before discarding means another left-click on the same
                // entity finds no provision info and returns nothing a second time.
                entityBucket.setProvisionInfo(null);
                entityBucket.setQuantity(0);
            }

            entityBucket.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    private HorseProvisionContainerListener() {
    }

    /**
     * Being static, the logger is set when the class initialises, before onFeedPlace can use it,
     * even though it is declared last.
     */
    private static final Log log = Log.getLogger(HorseProvisionContainerListener.class.getName());
}

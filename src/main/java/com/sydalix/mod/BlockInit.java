/*
 * Queues seven placeable blocks, plus one matching block item for each, into Forge deferred
 * registers under the sydalix namespace, and hands those registers to the mod event bus. Calling
 * register first triggers class initialization, so every static RegistryObject field below is
 * already queued before the registers are attached. Each item takes its registry name from its
 * block's id and looks the block up only when the item supplier runs, and each item's properties
 * are given TabGroup.SYDALIX_ITEM_GROUP.
 */
package com.sydalix.mod;

import com.sydalix.mod.client.block.HorseBarrelBlock;
import com.sydalix.mod.client.block.HorsePoleBlock;
import com.sydalix.mod.client.block.JumpPoleDefaultBlock;
import com.sydalix.mod.client.block.JumpWingLeftBlock;
import com.sydalix.mod.client.block.JumpWingRightBlock;
import com.sydalix.mod.client.block.SaddleStandWooden;
import com.sydalix.mod.client.block.TrainingConeBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("Unused")
public class BlockInit
{
    // BLOCKS is deferred register
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "sydalix");
    /**
     * Nothing in this class registers into BLOCK_ENTITIES, yet register still attaches it to the
     * bus alongside the other two.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "sydalix");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "sydalix");

    private BlockInit() {}

    /**
     * Must run while the mod is constructing, before the registry events fire, because a deferred
     * register only adds its queued entries when those events reach it.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        BLOCK_ENTITIES.register(eventBus);
        ITEMS.register(eventBus);
    }

    /**
     * Each entry pairs a path under sydalix with a constructor reference, and the constructor runs
     * when the block registry event fires, not during class initialization.
     */
    public static final RegistryObject<HorseBarrelBlock> HORSE_BARREL_BLOCK =
            BLOCKS.register("horse_barrel", HorseBarrelBlock::new);
    public static final RegistryObject<TrainingConeBlock> TRAINING_CONE_BLOCK =
            BLOCKS.register("training_cone", TrainingConeBlock::new);
    public static final RegistryObject<HorsePoleBlock> HORSE_POLE_BLOCK =
            BLOCKS.register("horse_pole", HorsePoleBlock::new);
    public static final RegistryObject<JumpPoleDefaultBlock> JUMP_POLE_DEFAULT_BLOCK =
            BLOCKS.register("jump_pole_default", JumpPoleDefaultBlock::new);
    public static final RegistryObject<JumpWingLeftBlock> JUMP_WING_LEFT_BLOCK =
            BLOCKS.register("jump_wing_left", JumpWingLeftBlock::new);
    public static final RegistryObject<JumpWingRightBlock> JUMP_WING_RIGHT_BLOCK =
            BLOCKS.register("jump_wing_right", JumpWingRightBlock::new);
    public static final RegistryObject<SaddleStandWooden> SADDLE_STAND_WOODEN_BLOCK =
            BLOCKS.register("saddle_stand_wooden", SaddleStandWooden::new);

    // BLOCK ITEMS
    public static final RegistryObject<Item> HORSE_BARREL_ITEM = ITEMS.register(
            HORSE_BARREL_BLOCK.getId().m_135815_(),
            () -> new BlockItem(HORSE_BARREL_BLOCK.get(), new Item.Properties().m_41491_(TabGroup.SYDALIX_ITEM_GROUP)));
    /**
     * Static initializers run in textual order, so each item field must stay below its block
     * field: getId is read right here, and a block field declared later would still be null and
     * throw.
     */
    public static final RegistryObject<Item> TRAINING_CONE_ITEM = ITEMS.register(
            TRAINING_CONE_BLOCK.getId().m_135815_(),
            () -> new BlockItem(TRAINING_CONE_BLOCK.get(), new Item.Properties().m_41491_(TabGroup.SYDALIX_ITEM_GROUP)));
    /**
     * The BlockItem lambda calls get() only when Forge registers items, which it does after
     * blocks, so the block instance already exists by then.
     */
    public static final RegistryObject<Item> HORSE_POLE_ITEM = ITEMS.register(
            HORSE_POLE_BLOCK.getId().m_135815_(),
            () -> new BlockItem(HORSE_POLE_BLOCK.get(), new Item.Properties().m_41491_(TabGroup.SYDALIX_ITEM_GROUP)));
    public static final RegistryObject<Item> JUMP_POLE_DEFAULT_ITEM = ITEMS.register(
            JUMP_POLE_DEFAULT_BLOCK.getId().m_135815_(),
            () -> new BlockItem(JUMP_POLE_DEFAULT_BLOCK.get(), new Item.Properties().m_41491_(TabGroup.SYDALIX_ITEM_GROUP)));
    public static final RegistryObject<Item> JUMP_WING_LEFT_ITEM = ITEMS.register(
            JUMP_WING_LEFT_BLOCK.getId().m_135815_(),
            () -> new BlockItem(JUMP_WING_LEFT_BLOCK.get(), new Item.Properties().m_41491_(TabGroup.SYDALIX_ITEM_GROUP)));
    public static final RegistryObject<Item> JUMP_WING_RIGHT_ITEM = ITEMS.register(
            JUMP_WING_RIGHT_BLOCK.getId().m_135815_(),
            () -> new BlockItem(JUMP_WING_RIGHT_BLOCK.get(), new Item.Properties().m_41491_(TabGroup.SYDALIX_ITEM_GROUP)));
    public static final RegistryObject<Item> SADDLE_STAND_WOODEN_ITEM = ITEMS.register(
            SADDLE_STAND_WOODEN_BLOCK.getId().m_135815_(),
            () -> new BlockItem(SADDLE_STAND_WOODEN_BLOCK.get(), new Item.Properties().m_41491_(TabGroup.SYDALIX_ITEM_GROUP)));
}

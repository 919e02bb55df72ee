/*
 * Sorts a Minecraft block into hard, soft or loose ground by looking it up in three fixed lists
 * built once when the class loads. getType checks the hard list first, then soft, then loose, and
 * reports any block found in none of them as SOFT.
 */
package com.sydalix.mod.client.horse;

import com.sydalix.core.horse.hoof.GroundType;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Maps certain blocks found in Minecraft to ground types.
 */
public class BlockGroundTypeMapper {

    /**
     * Each list is immutable and searched with contains, so membership depends on the Block
     * instance itself.
     */
    private static final List<Block> hardBlocks = buildHardBlocks();
    private static final List<Block> softBlocks = buildSoftBlocks();
    private static final List<Block> looseBlocks = buildLooseBlocks();

    private static List<Block> buildHardBlocks() {
        return List.of(Blocks.f_50069_, Blocks.f_50122_, Blocks.f_50228_, Blocks.f_50334_, Blocks.f_50638_,
                Blocks.f_50642_, Blocks.f_50639_, Blocks.f_50629_, Blocks.f_50632_, Blocks.f_50641_,
                Blocks.f_50652_, Blocks.f_50157_, Blocks.f_50079_, Blocks.f_50633_, Blocks.f_50062_,
                Blocks.f_50263_, Blocks.f_50394_, Blocks.f_50397_);
    }

    private static List<Block> buildSoftBlocks() {
        return List.of(Blocks.f_50493_, Blocks.f_50546_, Blocks.f_50599_, Blocks.f_50440_, Blocks.f_50195_);
    }

    private static List<Block> buildLooseBlocks() {
        return List.of(Blocks.f_49994_, Blocks.f_49992_, Blocks.f_49993_);
    }

    /**
     * Because hard is checked first, a block placed in more than one list takes the earliest
     * match. A block in no list, new ones included, falls back to SOFT.
     */
    public static GroundType getType(Block block) {
        if (isHard(block))
            return GroundType.HARD;
        else if (isSoft(block))
            return GroundType.SOFT;
        else if (isLoose(block))
            return GroundType.LOOSE;
        else
            return GroundType.SOFT;
    }

    public static boolean isHard(Block block) {
        return hardBlocks.contains(block);
    }

    public static boolean isSoft(Block block) {
        return softBlocks.contains(block);
    }

    public static boolean isLoose(Block block) {
        return looseBlocks.contains(block);
    }


    private BlockGroundTypeMapper() {

    }
}

/*
 * Defines a block with no behavior of its own, built from Material.f_76278_ with the values 3.0
 * and 6.0, like its sibling blocks.
 */
package com.sydalix.mod.client.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class HorseBarrelBlock extends Block {

    public HorseBarrelBlock(){
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(3.0f, 6.0f));
    }

}

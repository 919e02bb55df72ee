package com.sydalix.mod.client.item;

import com.sydalix.mod.TabGroup;

import net.minecraft.world.item.Item;

/**
 * Plain item in the SydaLix tab, registered by ModItems as "horse_curry_comb".
 */
public class HorseCurryComb extends Item
{
    public HorseCurryComb()
    {
        super(new Properties()
                .m_41491_(TabGroup.SYDALIX_ITEM_GROUP));
    }

}

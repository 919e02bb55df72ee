package com.sydalix.mod.client.item;

import com.sydalix.mod.TabGroup;

import net.minecraft.world.item.Item;

/**
 * Plain item in the SydaLix tab, registered by ModItems as "horse_feed_tool".
 */
public class ProvisionTool extends Item
{
    public ProvisionTool()
    {
        super(new Properties()
                .m_41491_(TabGroup.SYDALIX_ITEM_GROUP));
    }

}

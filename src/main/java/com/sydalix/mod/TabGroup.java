/*
 * Defines one shared creative-mode tab named "sydalix", whose single override returns a new
 * ItemStack of Items.f_42450_ on every call.
 */
package com.sydalix.mod;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TabGroup {
    private TabGroup() {}

    private static final String TAB_NAME = "sydalix";
    public static final CreativeModeTab SYDALIX_ITEM_GROUP = new CreativeModeTab(TAB_NAME) {

        @Override
        public ItemStack m_6976_() {
            return new ItemStack(Items.f_42450_);
        }
    };
}

package com.sydalix.mod.client.item;

import com.sydalix.mod.TabGroup;

import net.minecraft.world.item.Item;

/**
 * Plain item in the SydaLix tab, registered by ModItems as "illness_diagnosis_tool".
 */
public class IllnessDiagnosisTool extends Item {
    public IllnessDiagnosisTool() {
        super(new Properties()
                .m_41491_(TabGroup.SYDALIX_ITEM_GROUP));
    }

}

/*
 * Base for operation items, each placed in the SydaLix tab; its package-private constructor limits
 * subclasses to this package.
 */
package com.sydalix.mod.client.item;

import com.sydalix.mod.TabGroup;

import net.minecraft.world.item.Item;

public abstract class OperationTool extends Item {
    public static final String NBT_TAG_OPERATION_ID = "operationId"; // We are storing the chosen operation

    OperationTool() {
        super(new Properties()
                .m_41491_(TabGroup.SYDALIX_ITEM_GROUP));
    }
}

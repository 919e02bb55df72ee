/*
 * Writes a ProvisionInfo to a network buffer and reads it back, field by field, as id, name and
 * description.
 */
package com.sydalix.mod.provision;

import com.sydalix.core.provision.ProvisionInfo;

import net.minecraft.network.FriendlyByteBuf;

public class ProvisionSerializer {

    public static void serializeProvisionInfo(ProvisionInfo provision, FriendlyByteBuf buffer) {
        buffer.writeInt(provision.id());
        buffer.m_130070_(provision.name());
        buffer.m_130070_(provision.description());
    }

    public static ProvisionInfo deserializeProvisionInfo(FriendlyByteBuf buffer) {
        // Reads must follow the write order exactly: the int id, then the name, then the
        // description. Any other order would misread every later field.
        final int id = buffer.readInt();
        final String name = buffer.m_130277_();
        final String description = buffer.m_130277_();
        return new ProvisionInfo(id, name, description);
    }

    private ProvisionSerializer() {
        // Utility class
    }
}

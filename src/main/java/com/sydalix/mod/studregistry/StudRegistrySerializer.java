/*
 * Writes and reads a StudRegistrySimple on a FriendlyByteBuf. The layout is an int id, the name
 * and description strings, then the join and renewal fees as doubles.
 */
package com.sydalix.mod.studregistry;

import com.sydalix.core.studregistry.StudRegistrySimple;

import net.minecraft.network.FriendlyByteBuf;

public class StudRegistrySerializer {

    private StudRegistrySerializer() {
    }

    /**
     * deserialize reads the fields back in exactly this order, so any field added or reordered
     * here must be changed there too.
     */
    public static void serialize(StudRegistrySimple studRegistrySimple, FriendlyByteBuf buffer) {
        buffer.writeInt(studRegistrySimple.id());
        buffer.m_130070_(studRegistrySimple.name());
        buffer.m_130070_(studRegistrySimple.description());
        // Each fee takes eight bytes, and the id written before the strings takes four.
        buffer.writeDouble(studRegistrySimple.joinFee());
        buffer.writeDouble(studRegistrySimple.renewalFee());
    }

    public static StudRegistrySimple deserialize(FriendlyByteBuf buffer) {
        int id = buffer.readInt();
        String name = buffer.m_130277_();
        String description = buffer.m_130277_();
        double joinFee = buffer.readDouble();
        double renewalFee = buffer.readDouble();

        return new StudRegistrySimple(id, name, description, joinFee, renewalFee);
    }
}

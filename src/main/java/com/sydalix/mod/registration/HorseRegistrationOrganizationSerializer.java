/*
 * Writes an organization summary to a network buffer and reads it back. The values go in the fixed
 * order id, name, description, price, formatted price.
 */
package com.sydalix.mod.registration;

import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationSimple;

import net.minecraft.network.FriendlyByteBuf;

public class HorseRegistrationOrganizationSerializer {

    public static void serialize(HorseRegistrationOrganizationSimple horseRegistrationOrganizationSimple,
                                 FriendlyByteBuf buffer) {

        // The order here must match the reads in deserialize exactly, buffer method for buffer
        // method, or every later field is read from the wrong bytes.
        buffer.writeInt(horseRegistrationOrganizationSimple.id());
        buffer.m_130070_(horseRegistrationOrganizationSimple.name());
        buffer.m_130070_(horseRegistrationOrganizationSimple.description());
        buffer.writeDouble(horseRegistrationOrganizationSimple.price());
        buffer.m_130070_(horseRegistrationOrganizationSimple.priceFormatted());
    }

    /**
     * Reads in the same order serialize wrote and builds a new summary from the values.
     */
    public static HorseRegistrationOrganizationSimple deserialize(FriendlyByteBuf buffer) {
        int id = buffer.readInt();
        String name = buffer.m_130277_();
        String description = buffer.m_130277_();
        double price = buffer.readDouble();
        String priceFormatted = buffer.m_130277_();
        return new HorseRegistrationOrganizationSimple(id, name, description, price, priceFormatted);
    }

    private HorseRegistrationOrganizationSerializer() {
    }
}

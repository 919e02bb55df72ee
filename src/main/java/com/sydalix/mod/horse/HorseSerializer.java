/*
 * Writes and reads a HorseSimple to and from a network byte buffer in a fixed field order: id,
 * name, an optional show name and xp. The optional show name is sent as a boolean flag followed by
 * the string only when the flag is true, so both methods must keep the same order and the same
 * flag handling.
 */
package com.sydalix.mod.horse;

import com.sydalix.core.horse.HorseSimple;

import net.minecraft.network.FriendlyByteBuf;

public class HorseSerializer {
    
    public static void serializeHorse(final HorseSimple horse, FriendlyByteBuf buffer) {
        buffer.writeInt(horse.id());
        buffer.m_130070_(horse.name());
        
        if (horse.hasShowName()) {
            buffer.writeBoolean(true);
            buffer.m_130070_(horse.showName());
        } else {
            buffer.writeBoolean(false);
        }

        buffer.writeInt(horse.xp());
    }

    public static HorseSimple deserializeHorse(FriendlyByteBuf buffer) {
        final int id = buffer.readInt();
        final String name = buffer.m_130277_();
        // The string is read only when the flag is true; otherwise showName becomes null, so a
        // horse without a show name arrives with null there.
        final String showName = buffer.readBoolean() ? buffer.m_130277_() : null;
        final int xp = buffer.readInt();
        return new HorseSimple(id, name, showName, xp);
    }

    /**
     * Private constructor; the class only offers static methods.
     */
    private HorseSerializer() {}
}

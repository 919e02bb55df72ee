/*
 * Opens a number prompt on the client with a UUID, a title, a text and three optional integer
 * limits: a minimum, a maximum and a count of decimal points. encode writes the three fixed fields
 * and then each limit as a presence boolean, followed by the int only when the value is non-null.
 * decode reads each flag and fills the matching Integer, leaving it null when the flag is false.
 * handle passes everything to ClientPrompt.showNumberPrompt.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.ClientPrompt;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundNumberPromptOpenPacket {
    private final UUID uuid;
    private final String title;
    private final String text;
    private final Integer minimumValue;
    private final Integer maximumValue;
    private final Integer decimalPoints;

    public ClientBoundNumberPromptOpenPacket(UUID uuid, String title, String text,
                                             Integer minimumValue, Integer maximumValue, Integer decimalPoints) {
        this.uuid = uuid;
        this.title = title;
        this.text = text;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        this.decimalPoints = decimalPoints;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(uuid);
        buffer.m_130070_(title);
        buffer.m_130070_(text);
        // Each optional value costs one flag byte, plus four bytes for the int when present. For
        // example, a minimum of 0, no maximum and 2 decimal points are written as true, 0, false,
        // true, 2.
        if (minimumValue != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(minimumValue);
        } else {
            buffer.writeBoolean(false);
        }
        if (maximumValue != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(maximumValue);
        } else {
            buffer.writeBoolean(false);
        }
        if (decimalPoints != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(decimalPoints);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundNumberPromptOpenPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        String title = buffer.m_130277_();
        String text = buffer.m_130277_();
        // Starting each limit as null is what turns a false flag back into a missing value. The
        // three flags must be read in the same minimum, maximum, decimal order that encode writes
        // them, since a zero value and an absent value differ only by their flag.
        Integer minimumValue = null;
        Integer maximumValue = null;
        Integer decimalPoints = null;
        if (buffer.readBoolean()) {
            minimumValue = buffer.readInt();
        }
        if (buffer.readBoolean()) {
            maximumValue = buffer.readInt();
        }
        if (buffer.readBoolean()) {
            decimalPoints = buffer.readInt();
        }
        return new ClientBoundNumberPromptOpenPacket(uuid, title, text,
                minimumValue, maximumValue, decimalPoints);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
                () -> ClientPrompt.showNumberPrompt(uuid, title, text,
                        minimumValue, maximumValue, decimalPoints));
    }
}

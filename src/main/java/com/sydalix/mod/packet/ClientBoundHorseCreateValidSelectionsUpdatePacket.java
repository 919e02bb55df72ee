/*
 * Carries the allowed height, weight and coat choices for creating a horse from server to client.
 * encode writes the fields of a ValidHorseCreateSelections into a FriendlyByteBuf, and decode
 * reads them back in the same fixed order to rebuild an equal value. handle then passes the value
 * to HorseCreateMenuScreen.setValidSelections through PacketUtil.handleClientPacket. The buffer
 * holds only raw values with no field names, so any change to encode needs the same change at the
 * same position in decode.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.core.horse.create.ValidHorseCreateSelections;
import com.sydalix.mod.client.gui.horse.create.HorseCreateMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseCreateValidSelectionsUpdatePacket {

    private final ValidHorseCreateSelections validHorseCreateSelections;

    public ClientBoundHorseCreateValidSelectionsUpdatePacket(ValidHorseCreateSelections validHorseCreateSelections) {
        this.validHorseCreateSelections = validHorseCreateSelections;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Layout is two height doubles, five length-prefixed enum lists, then four weight doubles:
        // stallion minimum and maximum, then mare minimum and maximum.
        buffer.writeDouble(validHorseCreateSelections.minimumHeight());
        buffer.writeDouble(validHorseCreateSelections.maximumHeight());
        encodeList(buffer, validHorseCreateSelections.colors());
        encodeList(buffer, validHorseCreateSelections.requiredMarkings());
        encodeList(buffer, validHorseCreateSelections.optionalMarkings());
        encodeList(buffer, validHorseCreateSelections.requiredMarkingGroups());
        encodeList(buffer, validHorseCreateSelections.optionalMarkingGroups());
        buffer.writeDouble(validHorseCreateSelections.stallionMinimumWeight());
        buffer.writeDouble(validHorseCreateSelections.stallionMaximumWeight());
        buffer.writeDouble(validHorseCreateSelections.mareMinimumWeight());
        buffer.writeDouble(validHorseCreateSelections.mareMaximumWeight());
    }

    /**
     * Writes an int count, then each element through m_130068_. An empty list writes only a zero
     * count, and decodeList turns that back into an empty list, not null.
     */
    private <T extends Enum<T>> void encodeList(FriendlyByteBuf buffer, List<T> list) {
        buffer.writeInt(list.size());
        for (T item : list) {
            buffer.m_130068_(item);
        }
    }

    /**
     * Reads fields in exactly the order encode wrote them. A swapped pair, such as two doubles,
     * would still decode without error but would put the wrong values in the wrong fields.
     */
    public static ClientBoundHorseCreateValidSelectionsUpdatePacket decode(FriendlyByteBuf buffer) {
        double minimumHeight = buffer.readDouble();
        double maximumHeight = buffer.readDouble();
        List<HorseCoatColor> colors = decodeList(buffer, HorseCoatColor.class);
        List<HorseCoatMarking> requiredMarkings = decodeList(buffer, HorseCoatMarking.class);
        List<HorseCoatMarking> optionalMarkings = decodeList(buffer, HorseCoatMarking.class);
        List<HorseCoatMarking.MarkingGroup> requiredMarkingGroups = decodeList(buffer, HorseCoatMarking.MarkingGroup.class);
        List<HorseCoatMarking.MarkingGroup> optionalMarkingGroups = decodeList(buffer, HorseCoatMarking.MarkingGroup.class);
        double stallionMinimumWeight = buffer.readDouble();
        double stallionMaximumWeight = buffer.readDouble();
        double mareMinimumWeight = buffer.readDouble();
        double mareMaximumWeight = buffer.readDouble();
        // Constructor arguments follow the record's own parameter order, which differs from
        // nothing on the wire here, so each local must go in its matching slot.
        ValidHorseCreateSelections validSelections = new ValidHorseCreateSelections(minimumHeight, maximumHeight, colors, requiredMarkings, optionalMarkings, requiredMarkingGroups, optionalMarkingGroups, stallionMinimumWeight, stallionMaximumWeight, mareMinimumWeight, mareMaximumWeight);
        return new ClientBoundHorseCreateValidSelectionsUpdatePacket(validSelections);
    }

    /**
     * The clazz argument must be the enum type encode used for that slot. For example, both
     * marking lists are read as HorseCoatMarking and both group lists as
     * HorseCoatMarking.MarkingGroup.
     */
    private static <T extends Enum<T>> List<T> decodeList(FriendlyByteBuf buffer, Class<T> clazz) {
        int size = buffer.readInt();
        // Presizes the list to the count read from the buffer. A negative count makes this
        // constructor throw IllegalArgumentException.
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            T item = buffer.m_130066_(clazz);
            list.add(item);
        }
        return list;
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The screen update is wrapped in a lambda, so it runs only when
        // PacketUtil.handleClientPacket invokes it. The boolean result is whatever that helper
        // returns.
        return PacketUtil.handleClientPacket(context, () -> HorseCreateMenuScreen.setValidSelections(validHorseCreateSelections));
    }
}

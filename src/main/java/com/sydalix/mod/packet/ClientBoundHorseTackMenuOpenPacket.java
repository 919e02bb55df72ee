/*
 * Sends the tack fitted to a horse to the client to open the tack menu. encode writes the horse id
 * followed by one block per slot, from bonnet to wraps, each built by writeTackInfo. decode reads
 * the id and the ten blocks through readTackInfo in the same slot order and groups them into a
 * TackTypesInfo. Each block holds the slot's type description and, behind a boolean flag, the
 * fitted tack, its item id and its condition when a tack is present. handle gives the horse id and
 * slot data to HorseTackMenuMain.showMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.tack.TackType;
import com.sydalix.core.tack.TackInfo;
import com.sydalix.core.tack.TackTypeInfo;
import com.sydalix.mod.client.gui.horse.tack.HorseTackMenuMain;
import com.sydalix.mod.horse.tack.HorseTackTypeInfo;
import com.sydalix.mod.horse.tack.TackTypesInfo;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseTackMenuOpenPacket {

    private final int horseId;
    private final TackTypesInfo types;

    public ClientBoundHorseTackMenuOpenPacket(int horseId, TackTypesInfo types) {
        this.horseId = horseId;
        this.types = types;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        // The ten slots are written in a fixed order with no labels. decode assigns blocks to
        // slots only by position, so the two orders must stay the same.
        this.writeTackInfo(types.bonnet(), buffer);
        this.writeTackInfo(types.boots(), buffer);
        this.writeTackInfo(types.bridle(), buffer);
        this.writeTackInfo(types.cinch(), buffer);
        this.writeTackInfo(types.girth(), buffer);
        this.writeTackInfo(types.halter(), buffer);
        this.writeTackInfo(types.pad(), buffer);
        this.writeTackInfo(types.rein(), buffer);
        this.writeTackInfo(types.saddle(), buffer);
        this.writeTackInfo(types.wraps(), buffer);
    }

    /**
     * The slot's type name, label and kind are always written, followed by a flag. When tack() is
     * non-null, the flag is true and is followed by the tack's id, label and description, its own
     * type triple, the item id and the condition.
     */
    private void writeTackInfo(HorseTackTypeInfo typeInfo, FriendlyByteBuf buffer) {
        buffer.m_130070_(typeInfo.type().name());
        buffer.m_130070_(typeInfo.type().label());
        buffer.m_130068_(typeInfo.type().type());
        // Only tack() is checked here, so the item id and condition are written whenever a tack is
        // present.
        if (typeInfo.tack() != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(typeInfo.tack().id());
            buffer.m_130070_(typeInfo.tack().label());
            buffer.m_130070_(typeInfo.tack().description());
            buffer.m_130070_(typeInfo.tack().type().name());
            buffer.m_130070_(typeInfo.tack().type().label());
            buffer.m_130068_(typeInfo.tack().type().type());
            // The item id comes after the tack's type triple, so readTackInfo reads it right after
            // rebuilding the TackInfo.
            buffer.m_130077_(typeInfo.itemId());
            buffer.writeDouble(typeInfo.condition());
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundHorseTackMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        // Each call consumes one slot block, and the variables follow the slot order used in
        // encode.
        HorseTackTypeInfo bonnet = readTackInfo(buffer);
        HorseTackTypeInfo boots = readTackInfo(buffer);
        HorseTackTypeInfo bridle = readTackInfo(buffer);
        HorseTackTypeInfo cinch = readTackInfo(buffer);
        HorseTackTypeInfo girth = readTackInfo(buffer);
        HorseTackTypeInfo halter = readTackInfo(buffer);
        HorseTackTypeInfo pad = readTackInfo(buffer);
        HorseTackTypeInfo rein = readTackInfo(buffer);
        HorseTackTypeInfo saddle = readTackInfo(buffer);
        HorseTackTypeInfo wraps = readTackInfo(buffer);
        TackTypesInfo types = new TackTypesInfo(
                bonnet,
                boots,
                bridle,
                cinch,
                girth,
                halter,
                pad,
                rein,
                saddle,
                wraps
        );

        return new ClientBoundHorseTackMenuOpenPacket(horseId, types);
    }

    /**
     * Rebuilds one slot block. The slot's TackTypeInfo is always rebuilt, while the tack, item id
     * and condition are read only when the flag is true.
     */
    private static HorseTackTypeInfo readTackInfo(FriendlyByteBuf buffer) {
        String name = buffer.m_130277_();
        String label = buffer.m_130277_();
        TackType type = buffer.m_130066_(TackType.class);
        TackTypeInfo typeInfo = new TackTypeInfo(name, label, type);
        TackInfo tackInfo;
        UUID itemId;
        // Condition is a boxed Double so that an empty slot can carry null.
        Double condition;

        // This flag is the one writeTackInfo sets from whether tack() was null.
        if (buffer.readBoolean()) {
            int id = buffer.readInt();
            String tackLabel = buffer.m_130277_();
            String tackDescription = buffer.m_130277_();
            String typeName = buffer.m_130277_();
            String typeLabel = buffer.m_130277_();
            TackType typeType = buffer.m_130066_(TackType.class);
            TackTypeInfo tackTypeInfo = new TackTypeInfo(typeName, typeLabel, typeType);
            tackInfo = new TackInfo(id, tackLabel, tackDescription, tackTypeInfo);
            itemId = buffer.m_130259_();
            condition = buffer.readDouble();
        } else {
            tackInfo = null;
            itemId = null;
            condition = null;
        }

        // The slot's own type information is kept even when no tack is fitted.
        return new HorseTackTypeInfo(typeInfo, tackInfo, itemId, condition);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseTackMenuMain.showMenu(this.horseId, this.types);
        });
    }
}

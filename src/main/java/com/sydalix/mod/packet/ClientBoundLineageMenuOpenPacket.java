/*
 * Sends a horse's lineage tree to the client and opens the lineage menu on its root. encodeItem
 * writes a node's id, name, alive flag and optional cor value, then a parents flag and, when that
 * flag is set, the mother's and father's subtrees recursively. decodeItem mirrors this
 * depth-first, so the bytes run: the node, then its whole mother subtree, then its whole father
 * subtree.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.horse.lineage.HorseLineageMenu;
import com.sydalix.mod.horse.LineageNodeMenuItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundLineageMenuOpenPacket {
    private final LineageNodeMenuItem item;

    public ClientBoundLineageMenuOpenPacket(LineageNodeMenuItem item) {
        this.item = item;
    }

    public void encode(FriendlyByteBuf buffer) {
        encodeItem(item, buffer);
    }

    private void encodeItem(LineageNodeMenuItem item, FriendlyByteBuf buffer) {
        buffer.writeInt(item.horseId());
        buffer.m_130070_(item.horseName());
        buffer.writeBoolean(item.alive());

        if (item.corValue() != null) {
            buffer.writeBoolean(true);
            buffer.writeFloat(item.corValue());
        } else {
            buffer.writeBoolean(false);
        }

        // When hasParents is true, both mother and father are written, and decodeItem reads both
        // whenever the flag is set. For example, a root with two parentless parents writes the
        // root fields, true, the mother fields, false, the father fields, false.
        if (item.hasParents()) {
            buffer.writeBoolean(true);
            encodeItem(item.mother(), buffer);
            encodeItem(item.father(), buffer);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundLineageMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var item = decodeItem(buffer);
        return new ClientBoundLineageMenuOpenPacket(item);
    }

    private static LineageNodeMenuItem decodeItem(FriendlyByteBuf buffer) {
        var horseId = buffer.readInt();
        var horseName = buffer.m_130277_();
        var alive = buffer.readBoolean();

        // corValue is a boxed Float so that null can mean absent. The boolean before it says
        // whether a float follows.
        Float corValue = null;
        if (buffer.readBoolean()) {
            corValue = buffer.readFloat();
        }

        LineageNodeMenuItem mother = null;
        LineageNodeMenuItem father = null;
        if (buffer.readBoolean()) {
            mother = decodeItem(buffer);
            father = decodeItem(buffer);
        }

        return new LineageNodeMenuItem(horseId, horseName, alive, corValue, mother, father);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> HorseLineageMenu.showHorseLineageMenu(item));
    }
}

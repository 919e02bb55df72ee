/*
 * Sends the list of compendium groups to the client and opens the compendium main menu with it.
 * encode writes a count, then each group's identifier and label. decode reads the count, then that
 * many identifier and label pairs, and handle passes the rebuilt list to CompendiumMainMenuScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.compendium.CompendiumGroup;
import com.sydalix.mod.client.gui.compendium.CompendiumMainMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundCompendiumMainMenuOpenPacket {

    private final List<CompendiumGroup> compendiumGroups;

    public ClientBoundCompendiumMainMenuOpenPacket(List<CompendiumGroup> compendiumGroups) {
        this.compendiumGroups = compendiumGroups;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The size prefix tells decode how many pairs follow. An empty list is sent as 0 with
        // nothing after it.
        buffer.writeInt(compendiumGroups.size());
        for (CompendiumGroup group : compendiumGroups) {
            buffer.m_130070_(group.identifier());
            buffer.m_130070_(group.label());
        }
    }

    public static ClientBoundCompendiumMainMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        List<CompendiumGroup> compendiumGroups = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // The identifier is read before the label to match the write order. Both are strings,
            // so swapping them would not fail; it would quietly mix up the two values.
            String identifier = buffer.m_130277_();
            String label = buffer.m_130277_();
            CompendiumGroup group = new CompendiumGroup(identifier, label);
            compendiumGroups.add(group);
        }
        return new ClientBoundCompendiumMainMenuOpenPacket(compendiumGroups);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> CompendiumMainMenuScreen.showCompendiumMenu(compendiumGroups));
    }
}

/*
 * Carries a list of business entries and a BusinessSelectAction from server to client, then hands
 * both to BusinessItemScreen.showScreen when handled. encode writes the action, then an int count,
 * then each entry's id, name and owner. decode must read them back in exactly that order, so a
 * field added on one side has to be added at the same position on the other.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.business.BusinessListItem;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.business.BusinessSelectAction;
import com.sydalix.mod.client.gui.business.BusinessItemScreen;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBusinessItemListPacket {
    private final List<BusinessListItem> businessListItems;
    private final BusinessSelectAction action;

    public ClientBoundBusinessItemListPacket(List<BusinessListItem> businessListItems, BusinessSelectAction action) {
        this.businessListItems = businessListItems;
        this.action = action;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Encode action
        buffer.m_130068_(action);

        // Encode list of business items
        buffer.writeInt(businessListItems.size());

        // Each entry is an int id, then the name, then the owner via PlayerSerializer; for two
        // entries the stream is the count 2 followed by two such triples.
        for (BusinessListItem item : businessListItems) {
            buffer.writeInt(item.businessId());
            buffer.m_130070_(item.businessName());
            PlayerSerializer.serializePlayerSimple(item.owner(), buffer);
        }
    }

    public static ClientBoundBusinessItemListPacket decode(FriendlyByteBuf buffer) {
        // Decode action
        BusinessSelectAction action = buffer.m_130066_(BusinessSelectAction.class);

        // Decode list of business items
        int amount = buffer.readInt();

        // A negative count read from the buffer makes this ArrayList constructor throw
        // IllegalArgumentException; a count of zero gives an empty list and the loop body never
        // runs.
        List<BusinessListItem> items = new ArrayList<>(amount);

        for(int i = 0; i < amount; ++i) {
            int businessId = buffer.readInt();
            String businessName = buffer.m_130277_();
            PlayerSimple owner = PlayerSerializer.deserializePlayerSimple(buffer);

            BusinessListItem item = new BusinessListItem(businessId, businessName, owner);

            items.add(item);
        }

        return new ClientBoundBusinessItemListPacket(items, action);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The screen call is wrapped in a lambda passed to PacketUtil.handleClientPacket rather
        // than made directly, and that call's result is returned as this handler's result.
        return PacketUtil.handleClientPacket(context, () -> BusinessItemScreen.showScreen(this.businessListItems, this.action));
    }
}

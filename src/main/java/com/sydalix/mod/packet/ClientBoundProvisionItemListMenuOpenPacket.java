/*
 * Opens the provision item type list on the client, optionally tied to a horse or a container
 * entity. encode writes a flag and value for each optional id, then a count. For each entry it
 * then writes the provision info through ProvisionSerializer, followed by its quantity and expired
 * quantity as doubles. decode reads them back in the same order, and handle forwards the horse id,
 * container id and list to ProvisionItemTypeListMenu.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.player.provision.ProvisionTypeInventoryDetails;
import com.sydalix.mod.client.gui.provision.ProvisionItemTypeListMenu;
import com.sydalix.mod.provision.ProvisionSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundProvisionItemListMenuOpenPacket {

    private final Integer horseId;

    private final Integer containerEntityId;

    private final List<ProvisionTypeInventoryDetails> provisions;

    public ClientBoundProvisionItemListMenuOpenPacket(Integer horseId, Integer containerEntityId, List<ProvisionTypeInventoryDetails> provisions) {
        this.horseId = horseId;
        this.containerEntityId = containerEntityId;
        this.provisions = provisions;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Both ids can be null, so each gets its own boolean presence flag. Either, both or
        // neither may be set, and decode restores null for any that is absent.
        if (horseId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(horseId);
        } else {
            buffer.writeBoolean(false);
        }

        if (containerEntityId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(containerEntityId);
        } else {
            buffer.writeBoolean(false);
        }

        buffer.writeInt(provisions.size());
        for (var item: provisions) {
            ProvisionSerializer.serializeProvisionInfo(item.provision(), buffer);
            buffer.writeDouble(item.quantity());
            buffer.writeDouble(item.expiredQuantity());
        }
    }

    public static ClientBoundProvisionItemListMenuOpenPacket decode(FriendlyByteBuf buffer) {
        Integer horseId = null;
        if (buffer.readBoolean()) {
            horseId = buffer.readInt();
        }

        Integer containerEntityId = null;
        if (buffer.readBoolean()) {
            containerEntityId = buffer.readInt();
        }

        var amount = buffer.readInt();
        var provisions = new ArrayList<ProvisionTypeInventoryDetails>(amount);
        for (var i =0; i < amount; i++) {
            // deserializeProvisionInfo must consume exactly the bytes that serializeProvisionInfo
            // wrote, because the two doubles are read directly after it.
            var provision = ProvisionSerializer.deserializeProvisionInfo(buffer);
            var quantity = buffer.readDouble();
            var expiredQuantity = buffer.readDouble();

            var item = new ProvisionTypeInventoryDetails(provision, quantity, expiredQuantity);
            provisions.add(item);
        }

        return new ClientBoundProvisionItemListMenuOpenPacket(horseId, containerEntityId, provisions);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ProvisionItemTypeListMenu.showScreen(horseId, containerEntityId, provisions));
    }
}

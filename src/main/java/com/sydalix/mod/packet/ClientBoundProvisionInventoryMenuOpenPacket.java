/*
 * Opens the provision inventory menu with one page of a player's provision items, plus where the
 * menu was opened from. encode writes the items, then the page number and total pages, then an
 * optional horse id, the provision id and name, an optional container entity id and an optional
 * level. Each optional value is preceded by a boolean flag saying whether it follows. decode reads
 * the same sequence, so flags and values must stay in lockstep or every later field is misread.
 * handle passes all six values to ProvisionInventoryMenu.showMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.ECLevel;
import com.sydalix.core.player.provision.PlayerProvisionItemInfo;
import com.sydalix.mod.client.gui.provision.ProvisionInventoryMenu;
import com.sydalix.mod.provision.ProvisionInventoryPage;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundProvisionInventoryMenuOpenPacket {

    /**
     * Inventory page
     */
    private final ProvisionInventoryPage page;

    /**
     * Horse ID, if this was opened from a horse.
     */
    private final Integer horseId;

    /**
     * Provision ID of the provision being viewed.
     */
    private final int provisionId;

    /**
     * Provision name of the provision being viewed.
     */
    private final String provisionName;

    /**
     * Provision container entity ID, if this was opened from a provision container.
     */
    private final Integer containerEntityId;

    /**
     * Optional level passed on to the menu.
     */
    private final ECLevel level;

    public ClientBoundProvisionInventoryMenuOpenPacket(ProvisionInventoryPage page, Integer horseId, int provisionId, String provisionName, Integer containerEntityId, ECLevel level) {
        this.page = page;
        this.horseId = horseId;
        this.provisionId = provisionId;
        this.provisionName = provisionName;
        this.containerEntityId = containerEntityId;
        this.level = level;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(page.getItems().size());
        for (var item: page.getItems()) {
            // Each item record is the uuid, provision id, name and description, then a flagged
            // optional days-until-expiry, then units remaining as a double.
            buffer.m_130077_(item.uuid());
            buffer.writeInt(item.provisionId());
            buffer.m_130070_(item.provisionName());
            buffer.m_130070_(item.provisionDescription());
            // A null expiry writes only false; otherwise true is written and the days follow, so 5
            // days becomes true then 5.
            if (item.daysUntilExpiry() != null) {
                buffer.writeBoolean(true);
                buffer.writeInt(item.daysUntilExpiry());
            } else {
                buffer.writeBoolean(false);
            }
            buffer.writeDouble(item.unitsRemaining());
        }
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());

        // The horse id is written after the page fields, so decode must finish reading the page
        // before reading this flag.
        if (horseId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(horseId);
        } else {
            buffer.writeBoolean(false);
        }

        buffer.writeInt(provisionId);
        buffer.m_130070_(provisionName);

        if (containerEntityId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(containerEntityId);
        } else {
            buffer.writeBoolean(false);
        }

        if (level != null) {
            buffer.writeBoolean(true);
            buffer.m_130068_(level);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundProvisionInventoryMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var amount = buffer.readInt();
        var items = new ArrayList<PlayerProvisionItemInfo>(amount);
        for (var i =0; i < amount; i++) {
            var uuid = buffer.m_130259_();
            var id = buffer.readInt();
            var name = buffer.m_130277_();
            var description = buffer.m_130277_();
            Integer daysUntilExpiry = null;
            if (buffer.readBoolean()) {
                daysUntilExpiry = buffer.readInt();
            }
            var unitsRemaining = buffer.readDouble();

            var item = new PlayerProvisionItemInfo(uuid, id, name, description, daysUntilExpiry, unitsRemaining);
            items.add(item);
        }

        var pageNumber = buffer.readInt();
        var totalPages = buffer.readInt();
        // Sort direction is not part of the payload, so the client page is always built as
        // ascending. The last two constructor arguments are null.
        var page = new ProvisionInventoryPage(items, pageNumber, totalPages, SortDirection.ASCENDING, null, null);

        Integer horseId = null;
        if (buffer.readBoolean()) {
            horseId = buffer.readInt();
        }

        var provisionId = buffer.readInt();
        var provisionName = buffer.m_130277_();

        // This value comes from containerEntityId in encode and is passed back in the
        // containerEntityId position of the constructor below.
        Integer intoBucketCoordinate = null;
        if (buffer.readBoolean()) {
            intoBucketCoordinate = buffer.readInt();
        }

        // The level is read with m_130066_ only when its flag is true, so an absent level stays
        // null and no further bytes are consumed.
        ECLevel level = null;
        if (buffer.readBoolean()) {
            level = buffer.m_130066_(ECLevel.class);
        }

        return new ClientBoundProvisionInventoryMenuOpenPacket(page, horseId, provisionId, provisionName, intoBucketCoordinate, level);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ProvisionInventoryMenu.showMenu(horseId, provisionId, provisionName, page, containerEntityId, level));
    }
}

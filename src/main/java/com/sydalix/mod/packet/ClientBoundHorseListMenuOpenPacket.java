package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.list.HorseListItem;
import com.sydalix.core.horse.list.HorseListPage;
import com.sydalix.core.horse.list.HorseListSortOrder;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.horse.list.HorseListScreen;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to the client to open the horse list menu for a player. It contains a page of horses.
 */
public class ClientBoundHorseListMenuOpenPacket {
    private final HorseListPage page;

    /**
     * Creates a new packet.
     *
     * @param page the page that is displayed on the new menu screen
     */
    public ClientBoundHorseListMenuOpenPacket(HorseListPage page) {
        this.page = page;
    }

    /**
     * Encodes the packet to the given buffer.
     *
     * @param buffer the buffer to write the data into
     */
    public void encode(FriendlyByteBuf buffer) {
        // write all items to the buffer
        buffer.writeInt(this.page.getItems().size());
        // Each item's fields are written in one fixed order, which decode reads back in the same
        // order. Adding, dropping or reordering a field here without the same change in decode
        // shifts every later read.
        for (HorseListItem item : this.page.getItems()) {
            buffer.writeInt(item.id());
            buffer.m_130070_(item.name());

            // A flag byte comes before each nullable field: true means the value follows, false
            // means nothing follows. Decode turns false back into null.
            if (item.showName() != null) {
                buffer.writeBoolean(true);
                buffer.m_130070_(item.showName());
            } else {
                buffer.writeBoolean(false);
            }

            if (item.owner() != null) {
                buffer.writeBoolean(true);
                PlayerSerializer.serializePlayerSimple(item.owner(), buffer);
            } else {
                buffer.writeBoolean(false);
            }

            buffer.m_130070_(item.gender());
            buffer.m_130070_(item.age());
            buffer.writeBoolean(item.immortal());

            // Enums are written by their ordinal, so reordering the constants of HorseHealth,
            // HorseListSortOrder or SortDirection changes how older buffers decode.
            buffer.m_130068_(item.horseHealth());
        }

        buffer.m_130068_(this.page.getSortOrder());
        buffer.m_130068_(this.page.getSortDirection());

        buffer.writeInt(this.page.getPageNumber());
        buffer.writeInt(this.page.getTotalPages());

        // The filter has no null flag, so it must not be null when encoded.
        buffer.m_130070_(this.page.getFilterObject());
    }

    /**
     * Decodes the packet from the given buffer.
     *
     * @param buffer the buffer to read the data from
     * @return the new packet
     */
    public static ClientBoundHorseListMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int itemCount = buffer.readInt();
        List<HorseListItem> items = new ArrayList<>(itemCount);

        // An item count of zero reads no items and leaves the list empty. The count is trusted as
        // written and nothing checks it.
        for (int i = 0; i < itemCount; ++i) {
            int id = buffer.readInt();
            String name = buffer.m_130277_();

            String showName = null;
            boolean hasShowName = buffer.readBoolean();
            if (hasShowName) {
                showName = buffer.m_130277_();
            }

            PlayerSimple owner = null;
            boolean hasOwner = buffer.readBoolean();
            if (hasOwner) {
                owner = PlayerSerializer.deserializePlayerSimple(buffer);
            }

            String gender = buffer.m_130277_();
            String age = buffer.m_130277_();
            boolean immortal = buffer.readBoolean();

            // The ordinal is mapped back to a HorseHealth constant, so both sides need the same
            // enum order.
            HorseHealth horseHealth = buffer.m_130066_(HorseHealth.class);

            HorseListItem item = new HorseListItem(id, name, showName, owner, gender, age, immortal, horseHealth);
            items.add(item);
        }

        HorseListSortOrder sortOrder = buffer.m_130066_(HorseListSortOrder.class);
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);

        int pageNumber = buffer.readInt();
        int totalPage = buffer.readInt();

        String textSearch = buffer.m_130277_();

        HorseListPage page = new HorseListPage(items, sortOrder, sortDirection, pageNumber, totalPage, textSearch);

        return new ClientBoundHorseListMenuOpenPacket(page);
    }

    /**
     * Handles this packet on the client.
     *
     * @param context the context of the packet
     * @return {@code true} if successful
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
            () -> HorseListScreen.showScreen(this.page)
        );
    }
}

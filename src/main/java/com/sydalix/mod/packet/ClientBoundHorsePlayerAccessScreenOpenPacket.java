package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.access.HorsePlayerAccessPage;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.horse.access.HorsePlayerAccessScreen;
import com.sydalix.mod.horse.HorseSerializer;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to the client. This packet is then used to open the access screen.
 */
public class ClientBoundHorsePlayerAccessScreenOpenPacket {
    private final HorseSimple horse;
    private final HorsePlayerAccessPage page;

    /**
     * Creates a new packet.
     *
     * @param horse the horse that is being viewed
     * @param page  the page that is being opened
     */
    public ClientBoundHorsePlayerAccessScreenOpenPacket(HorseSimple horse, HorsePlayerAccessPage page) {
        this.horse = horse;
        this.page = page;
    }

    /**
     * Encodes the packet into the given buffer.
     *
     * @param buffer the buffer to write the data into
     */
    public void encode(FriendlyByteBuf buffer) {
        // write horse
        HorseSerializer.serializeHorse(horse, buffer);

        // write page
        buffer.writeInt(page.getItems().size());
        for (PlayerSimple entry : page.getItems()) {
            PlayerSerializer.serializePlayerSimple(entry, buffer);
        }

        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());

        // The sort direction is written after the paging ints, and decode reads it in that same
        // position.
        buffer.m_130068_(page.getSortDirection());
    }

    /**
     * Decodes the given buffer into a packet.
     *
     * @param buffer the buffer to read the data from
     * @return the new packet
     */
    public static ClientBoundHorsePlayerAccessScreenOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);

        // The count comes after the horse. Each entry is then read with the shared player
        // deserializer.
        int size = buffer.readInt();
        List<PlayerSimple> entries = new ArrayList<>(size);

        for (int i = 0; i < size; ++i) {
            PlayerSimple playerSimple = PlayerSerializer.deserializePlayerSimple(buffer);
            entries.add(playerSimple);
        }

        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);

        // Only the entries, paging and sort direction cross the wire. The last two page arguments
        // are always null on the client side.
        HorsePlayerAccessPage page = new HorsePlayerAccessPage(entries, pageNumber, totalPages, sortDirection, null, null);

        return new ClientBoundHorsePlayerAccessScreenOpenPacket(horse, page);
    }

    /**
     * Handles the packet on the client.
     *
     * @param context the context of the packet
     * @return {@code true} if successful
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
            () -> HorsePlayerAccessScreen.showScreen(horse, page)
        );
    }
}

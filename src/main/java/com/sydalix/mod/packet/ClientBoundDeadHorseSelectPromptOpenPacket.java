/*
 * Sends a page of dead horses to the client and opens a selection prompt for it. encode writes a
 * uuid, then an item count and each horse's id, name, optional show name, days since death and
 * registration flag. After the items come the page number, total pages, sort direction and filter
 * string. decode reads the same sequence into a DeadHorseListPage, and handle gives the uuid and
 * page to DeadHorseSelectPromptScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.mod.client.gui.horse.dead.DeadHorseSelectPromptScreen;
import com.sydalix.mod.horse.dead.DeadHorseListItem;
import com.sydalix.mod.horse.dead.DeadHorseListPage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundDeadHorseSelectPromptOpenPacket {

    private final UUID uuid;
    private final DeadHorseListPage page;

    public ClientBoundDeadHorseSelectPromptOpenPacket(UUID uuid, DeadHorseListPage page) {
        this.uuid = uuid;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The uuid leads the packet and is read back first, before the item count.
        buffer.m_130077_(uuid);
        buffer.writeInt(page.getItems().size());
        for (DeadHorseListItem item : page.getItems()) {
            buffer.writeInt(item.id());
            buffer.m_130070_(item.name());
            // The show name is optional, so a flag comes before it. For example, a horse with id 7
            // and no show name encodes as 7, its name, false, its day count and its flag.
            if (item.showName() != null) {
                buffer.writeBoolean(true);
                buffer.m_130070_(item.showName());
            } else {
                buffer.writeBoolean(false);
            }
            buffer.writeInt(item.daysSinceDeath());
            // decode reads this flag into deathCertificateIssued and places it last in
            // DeadHorseListItem, the same slot deathRegistered comes from.
            buffer.writeBoolean(item.deathRegistered());
        }

        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        buffer.m_130068_(page.getSortDirection());
        // The filter string is written last and has no presence flag, unlike the show name. decode
        // therefore always reads a string here.
        buffer.m_130070_(page.getFilterObject());
    }

    public static ClientBoundDeadHorseSelectPromptOpenPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();

        int itemsCount = buffer.readInt();
        List<DeadHorseListItem> deadHorses = new ArrayList<>(itemsCount);
        for (int i = 0; i < itemsCount; i++) {
            int id = buffer.readInt();
            String name = buffer.m_130277_();
            String showName = null;
            if (buffer.readBoolean()) {
                showName = buffer.m_130277_();
            }
            int daysSinceDeath = buffer.readInt();
            boolean deathCertificateIssued = buffer.readBoolean();
            DeadHorseListItem deadHorse = new DeadHorseListItem(
                id,
                name,
                showName,
                daysSinceDeath,
                deathCertificateIssued
            );
            deadHorses.add(deadHorse);
        }
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        String filterObject = buffer.m_130277_();
        // The fifth page argument is null because nothing for it is sent. The decoded filter
        // string goes into the sixth.
        DeadHorseListPage page = new DeadHorseListPage(
            deadHorses,
            pageNumber,
            totalPages,
            sortDirection,
            null,
            filterObject
        );

        return new ClientBoundDeadHorseSelectPromptOpenPacket(uuid, page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> DeadHorseSelectPromptScreen.showScreen(uuid, page));
    }
}

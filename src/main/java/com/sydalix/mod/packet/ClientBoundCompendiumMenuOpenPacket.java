/*
 * Sends one compendium group, with its entries, to the client and opens the item screen for it.
 * The group's identifier and name come first, then an item count, then each item's title,
 * description and an optional unlock date. decode rebuilds a CompendiumGroupDetail from that
 * layout, and handle passes it to CompendiumMenuItemScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.compendium.CompendiumGroupDetail;
import com.sydalix.core.compendium.CompendiumItem;
import com.sydalix.mod.client.gui.compendium.CompendiumMenuItemScreen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundCompendiumMenuOpenPacket {

    private final CompendiumGroupDetail compendiumGroupDetail;

    public ClientBoundCompendiumMenuOpenPacket( CompendiumGroupDetail compendiumGroupDetail) {
        this.compendiumGroupDetail = compendiumGroupDetail;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(compendiumGroupDetail.identifier());
        buffer.m_130070_(compendiumGroupDetail.name());
        // The group header is written before the count, so decode must read both header strings
        // before it reads the item count.
        buffer.writeInt(compendiumGroupDetail.items().size());
        for (CompendiumItem item : compendiumGroupDetail.items()) {
            buffer.m_130070_(item.getTitle());
            buffer.m_130070_(item.getDescription());
            // The unlock date may be null, so a flag marks whether a date follows. For example, an
            // item with no date writes its title, its description and false. decode then sees
            // false and leaves unlockDate null.
            if (item.getUnlockDate() != null) {
                buffer.writeBoolean(true);
                buffer.m_130075_(item.getUnlockDate());
            } else {
                buffer.writeBoolean(false);
            }
        }
    }

    public static ClientBoundCompendiumMenuOpenPacket decode(FriendlyByteBuf buffer) {
        String identifier = buffer.m_130277_();
        String label = buffer.m_130277_();
        int size = buffer.readInt();
        List<CompendiumItem> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();
            Date unlockDate = null;
            // This flag only records whether an unlock date was written. Items without one are
            // rebuilt with a null date.
            boolean unlocked = buffer.readBoolean();
            if (unlocked) {
                unlockDate = buffer.m_130282_();
            }
            items.add(new CompendiumItem(name, description, unlockDate));
        }
        // The group's name was read into label, and it fills the second field of
        // CompendiumGroupDetail, matching the name written second by encode.
        CompendiumGroupDetail group = new CompendiumGroupDetail(identifier, label, items);
        return new ClientBoundCompendiumMenuOpenPacket(group);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> CompendiumMenuItemScreen.showScreen(compendiumGroupDetail));
    }
}

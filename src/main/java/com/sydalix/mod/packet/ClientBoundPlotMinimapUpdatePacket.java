/*
 * Carries the plots the client minimap should draw. When a list is present, encode writes an item
 * count and, for each item, its area count, every area's four coordinates, the name, and the
 * ownedByViewer and accessibleByViewer flags. decode mirrors this field for field. handle fetches
 * the minimap through PlotMinimap.getInstance() and gives it the decoded list.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.coordinate.Area2D;
import com.sydalix.core.plot.map.natural.PlotNaturalMapItem;
import com.sydalix.mod.client.PlotMinimap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Updates the player's minimap with claimed plots.
 * A null list is sent as absent and handed to the client minimap as null.
 * A non-null list is parsed on the client and passed to the minimap.
 * The items are the plots to show on the minimap.
 */
public class ClientBoundPlotMinimapUpdatePacket {

    private final List<PlotNaturalMapItem> items;

    public ClientBoundPlotMinimapUpdatePacket(List<PlotNaturalMapItem> items) {
        this.items = items;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The leading boolean separates null from empty. Null writes only false, while an empty
        // list writes true and then a count of 0, so the client gets an empty list rather than
        // null.
        if (items != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(items.size());
            for (PlotNaturalMapItem item : items) {
                // Each item's area count goes first so decode can size its inner loop; an item
                // with two areas writes 2 and then eight ints.
                buffer.writeInt(item.areas().size());
                for (Area2D area : item.areas()) {
                    // Coordinates go out as x1, x2, z1, z2, which is also the Area2D constructor
                    // order in decode; reading them in another order would mix up the axes.
                    buffer.writeInt(area.x1());
                    buffer.writeInt(area.x2());
                    buffer.writeInt(area.z1());
                    buffer.writeInt(area.z2());
                }
                buffer.m_130070_(item.name());
                buffer.writeBoolean(item.ownedByViewer());
                buffer.writeBoolean(item.accessibleByViewer());
            }
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundPlotMinimapUpdatePacket decode(FriendlyByteBuf buffer) {
        // Stays null unless the presence flag read next is true, so a false flag yields a packet
        // whose list is null.
        List<PlotNaturalMapItem> items = null;
        if (buffer.readBoolean()) {
            int itemsCount = buffer.readInt();
            items = new ArrayList<>(itemsCount);
            for (int i = 0; i < itemsCount; i++) {
                int areasCount = buffer.readInt();
                List<Area2D> areas = new ArrayList<>(areasCount);
                for (int j = 0; j < areasCount; j++) {
                    int x1 = buffer.readInt();
                    int x2 = buffer.readInt();
                    int z1 = buffer.readInt();
                    int z2 = buffer.readInt();
                    Area2D area = new Area2D(
                        x1,
                        x2,
                        z1,
                        z2
                    );
                    areas.add(area);
                }
                // Name and the two flags are read only after all of the item's areas, matching
                // where encode wrote them.
                String name = buffer.m_130277_();
                boolean ownedByViewer = buffer.readBoolean();
                boolean accessibleByViewer = buffer.readBoolean();
                PlotNaturalMapItem item = new PlotNaturalMapItem(
                    areas,
                    name,
                    ownedByViewer,
                    accessibleByViewer
                );
                items.add(item);
            }
        }

        return new ClientBoundPlotMinimapUpdatePacket(
            items
        );
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> {
                // The decoded list, or null when the server sent none, goes to the instance
                // returned by PlotMinimap.getInstance().
                PlotMinimap minimap = PlotMinimap.getInstance();
                minimap.setPlotsToShow(items);
            }
        );
    }

}

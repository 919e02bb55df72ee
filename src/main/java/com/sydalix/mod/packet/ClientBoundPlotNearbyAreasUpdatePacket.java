/*
 * Each item is a list of Area2D rectangles, a PlotNearbyAreaType and an overlap flag. encode
 * writes a top-level count and then, per item, an area count, four ints per area, the type and the
 * flag; decode reads them in the same order. handle forwards the rebuilt list to
 * PlotNaturalPurchaseScreen.updateMap. Unlike the minimap packet there is no presence flag, so a
 * null list makes encode throw on size().
 */
package com.sydalix.mod.packet;

import com.sydalix.common.coordinate.Area2D;
import com.sydalix.core.plot.PlotNearbyAreaMapItem;
import com.sydalix.core.plot.PlotNearbyAreaType;
import com.sydalix.mod.client.gui.plot.PlotNaturalPurchaseScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Updates the map screen for nearby areas with the given items.
 */
public class ClientBoundPlotNearbyAreasUpdatePacket {

    private final List<PlotNearbyAreaMapItem> plotMapItems;

    public ClientBoundPlotNearbyAreasUpdatePacket(List<PlotNearbyAreaMapItem> plotMapItems) {
        this.plotMapItems = plotMapItems;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotMapItems.size());
        for (PlotNearbyAreaMapItem plotMapItem : plotMapItems) {
            // Per-item area count; one item with three areas writes 3, then twelve ints, then its
            // type and overlap flag.
            buffer.writeInt(plotMapItem.areas().size());
            for (Area2D area : plotMapItem.areas()) {
                buffer.writeInt(area.x1());
                buffer.writeInt(area.x2());
                buffer.writeInt(area.z1());
                buffer.writeInt(area.z2());
            }
            // Written with m_130068_ and read back with m_130066_ given PlotNearbyAreaType.class,
            // after all of the item's areas.
            buffer.m_130068_(plotMapItem.type());
            buffer.writeBoolean(plotMapItem.hasOverlap());
        }
    }

    public static ClientBoundPlotNearbyAreasUpdatePacket decode(FriendlyByteBuf buffer) {
        int amount = buffer.readInt();
        List<PlotNearbyAreaMapItem> plotMapItems = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            int areasCount = buffer.readInt();
            List<Area2D> areas = new ArrayList<>(areasCount);
            for (int j = 0; j < areasCount; j++) {
                int x1 = buffer.readInt();
                int x2 = buffer.readInt();
                int z1 = buffer.readInt();
                int z2 = buffer.readInt();
                // Constructor order x1, x2, z1, z2 matches the order in which encode wrote the
                // four ints.
                Area2D area = new Area2D(
                    x1,
                    x2,
                    z1,
                    z2
                );
                areas.add(area);
            }
            PlotNearbyAreaType type = buffer.m_130066_(PlotNearbyAreaType.class);
            boolean hasOverlap = buffer.readBoolean();
            PlotNearbyAreaMapItem item = new PlotNearbyAreaMapItem(
                areas,
                type,
                hasOverlap
            );
            plotMapItems.add(item);
        }
        return new ClientBoundPlotNearbyAreasUpdatePacket(plotMapItems);
    }

    /**
     * Returns whatever PacketUtil.handleClientPacket returns; the list goes to the static
     * PlotNaturalPurchaseScreen.updateMap.
     */
    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        return PacketUtil.handleClientPacket(
            contextSupplier,
            () -> PlotNaturalPurchaseScreen.updateMap(plotMapItems)
        );
    }

}

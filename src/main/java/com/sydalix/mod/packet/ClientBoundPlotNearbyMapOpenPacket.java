/*
 * Sends grid map items to the client so the nearby grid map screen can open. Each item carries a
 * plot id, a list of PlotCoordinate cells written as x then z, and a PlotMapItemType. encode
 * writes a top-level count followed by each item, and decode rebuilds the list in the same order.
 * handle passes it to PlotGridNearbyMapScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.plot.PlotCoordinate;
import com.sydalix.core.plot.map.PlotMapItemType;
import com.sydalix.core.plot.map.grid.PlotGridMapItem;
import com.sydalix.mod.client.gui.plot.PlotGridNearbyMapScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotNearbyMapOpenPacket {

    private final List<PlotGridMapItem> items;

    public ClientBoundPlotNearbyMapOpenPacket(List<PlotGridMapItem> items) {
        this.items = items;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(items.size());
        for (PlotGridMapItem item : items) {
            buffer.writeInt(item.plotId());
            // Per-item coordinate count; an item with plot id 5 and two coordinates writes 5, then
            // 2, then x and z for each cell, then its type.
            buffer.writeInt(item.coordinates().size());
            for (PlotCoordinate coordinate : item.coordinates()) {
                buffer.writeInt(coordinate.getX());
                buffer.writeInt(coordinate.getZ());
            }
            // The type comes last in each item and is read with m_130066_ given
            // PlotMapItemType.class only after the coordinate loop.
            buffer.m_130068_(item.type());
        }
    }

    public static ClientBoundPlotNearbyMapOpenPacket decode(FriendlyByteBuf buffer) {
        int amount = buffer.readInt();
        List<PlotGridMapItem> items = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            int plotId = buffer.readInt();
            int coordinateCount = buffer.readInt();
            List<PlotCoordinate> coordinates = new ArrayList<>(coordinateCount);
            for (int j = 0; j < coordinateCount; j++) {
                int x = buffer.readInt();
                int z = buffer.readInt();
                // Each cell is rebuilt from x then z, the order getX and getZ were written in.
                PlotCoordinate coordinate = new PlotCoordinate(x, z);
                coordinates.add(coordinate);
            }
            PlotMapItemType type = buffer.m_130066_(PlotMapItemType.class);
            PlotGridMapItem item = new PlotGridMapItem(
                plotId,
                coordinates,
                type
            );
            items.add(item);
        }
        return new ClientBoundPlotNearbyMapOpenPacket(items);
    }

    /**
     * Returns whatever PacketUtil.handleClientPacket returns for the action that opens the grid
     * map screen.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlotGridNearbyMapScreen.showScreen(items)
        );
    }

}

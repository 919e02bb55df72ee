/*
 * Writes and reads PlotInfo on a network buffer in a fixed field order: id, name, type, owner
 * count, then each owner through PlayerSerializer. deserialize must read in exactly the order that
 * serialize writes, so any field change has to be made in both methods.
 */
package com.sydalix.mod.plot;

import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.core.plot.PlotType;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public class PlotSerializer {

    public static void serialize(PlotInfo plotInfo, FriendlyByteBuf buffer) {
        buffer.writeInt(plotInfo.id());
        buffer.m_130070_(plotInfo.name());
        buffer.m_130068_(plotInfo.type());
        // The owner count is written as an int prefix so the reader knows how many owner records
        // follow; for two owners the buffer carries 2 and then two owner records.
        buffer.writeInt(plotInfo.owners().size());
        for (PlayerSimple owner : plotInfo.owners()) {
            PlayerSerializer.serializePlayerSimple(owner, buffer);
        }
    }

    public static PlotInfo deserialize(FriendlyByteBuf buffer) {
        int id = buffer.readInt();
        String name = buffer.m_130277_();
        PlotType type = buffer.m_130066_(PlotType.class);
        int ownersCount = buffer.readInt();
        List<PlayerSimple> owners = new ArrayList<>(ownersCount);
        for (int i = 0; i < ownersCount; i++) {
            PlayerSimple owner = PlayerSerializer.deserializePlayerSimple(buffer);
            owners.add(owner);
        }
        return new PlotInfo(id, name, type, owners);
    }


    private PlotSerializer() { }

}

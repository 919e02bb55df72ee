/*
 * Carries the fast-travel menu contents from server to client: the player's current group with its
 * cost, the current point, and a list of points to choose from. The sender calls encode, and the
 * receiver rebuilds an equal instance with decode. handle then opens FastTravelMenuScreen with the
 * three values. encode and decode must handle the fields in the same order, because the buffer
 * holds no field tags.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.fasttravel.FastTravelGroupInfo;
import com.sydalix.core.fasttravel.FastTravelPointInfo;
import com.sydalix.mod.client.gui.FastTravelMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundFastTravelScreenOpenPacket {
    private final FastTravelGroupInfo currentGroup;
    private final FastTravelPointInfo currentPoint;
    private final List<FastTravelPointInfo> points;

    public ClientBoundFastTravelScreenOpenPacket(
            FastTravelGroupInfo currentGroup,
            FastTravelPointInfo currentPoint,
            List<FastTravelPointInfo> points
    ) {
        this.currentGroup = currentGroup;
        this.currentPoint = currentPoint;
        this.points = points;
    }

    /**
     * Writes the group's four fields, then the current point's two, then a length-prefixed list of
     * points; a null group or point fails here when its accessor is called.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(currentGroup.groupId());
        buffer.m_130070_(currentGroup.groupName());
        buffer.writeDouble(currentGroup.groupCost());
        buffer.m_130070_(currentGroup.groupCostString());

        buffer.writeInt(currentPoint.pointId());
        buffer.m_130070_(currentPoint.pointName());

        // The size prefix tells decode how many id and name pairs follow; for two points the
        // layout is 2, id, name, id, name, and an empty list writes only 0.
        buffer.writeInt(points.size());
        for (FastTravelPointInfo point : points) {
            buffer.writeInt(point.pointId());
            buffer.m_130070_(point.pointName());
        }
    }

    public static ClientBoundFastTravelScreenOpenPacket decode(FriendlyByteBuf buffer) {
        final int currentGroupId = buffer.readInt();
        final String currentGroupName = buffer.m_130277_();
        final double currentGroupCost = buffer.readDouble();
        final String currentGroupCostString = buffer.m_130277_();
        final FastTravelGroupInfo currentGroup = new FastTravelGroupInfo(
                currentGroupId,
                currentGroupName,
                currentGroupCost,
                currentGroupCostString
        );

        final int currentPointId = buffer.readInt();
        final String currentPointName = buffer.m_130277_();
        final FastTravelPointInfo currentPoint = new FastTravelPointInfo(
                currentPointId,
                currentPointName
        );

        final int pointCount = buffer.readInt();
        // The list is presized to the received count; a negative count makes the ArrayList
        // constructor throw before any point is read.
        final List<FastTravelPointInfo> points = new ArrayList<>(pointCount);
        for (int i = 0; i < pointCount; i++) {
            final int pointId = buffer.readInt();
            final String pointName = buffer.m_130277_();
            final FastTravelPointInfo point = new FastTravelPointInfo(
                    pointId,
                    pointName
            );
            points.add(point);
        }

        return new ClientBoundFastTravelScreenOpenPacket(
                currentGroup,
                currentPoint,
                points
        );
    }

    /**
     * Opens the screen inside the task passed to PacketUtil.handleClientPacket and returns that
     * call's result.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            FastTravelMenuScreen.showScreen(currentGroup, currentPoint, points);
        });
    }

}

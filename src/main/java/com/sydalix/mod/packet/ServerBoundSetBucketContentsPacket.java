/*
 * A network message that carries a container entity id, an ECLevel and a provision item UUID,
 * written to and read back from a FriendlyByteBuf by encode and decode, then handed by handle,
 * together with a player, to HorseProvisionContainerService to set that container's contents.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.common.ECLevel;
import com.sydalix.mod.horse.feeding.HorseProvisionContainerService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundSetBucketContentsPacket {
    private final Integer containerEntityId;
    private final ECLevel level;
    private final UUID provisionItemUuid;

    public ServerBoundSetBucketContentsPacket(Integer containerEntityId, ECLevel level, UUID provisionItemUuid) {
        this.containerEntityId = containerEntityId;
        this.level = level;
        this.provisionItemUuid = provisionItemUuid;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Fields are written as id, level, UUID, and decode reads them back in that same order. A
        // null containerEntityId throws NullPointerException here when it is unboxed.
        buffer.writeInt(this.containerEntityId);
        buffer.m_130068_(this.level);
        buffer.m_130077_(this.provisionItemUuid);
    }

    public static ServerBoundSetBucketContentsPacket decode(FriendlyByteBuf buffer) {
        var containerEntityId = buffer.readInt();
        var level = buffer.m_130066_(ECLevel.class);
        var uuid = buffer.m_130259_();

        return new ServerBoundSetBucketContentsPacket(containerEntityId, level, uuid);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacket(context, (player) -> {
            // The service is looked up only when PacketUtil runs this callback with a player.
            var service = Services.getService(HorseProvisionContainerService.class);
            service.setContainersContents(player, containerEntityId, level, provisionItemUuid);
        });
    }
}

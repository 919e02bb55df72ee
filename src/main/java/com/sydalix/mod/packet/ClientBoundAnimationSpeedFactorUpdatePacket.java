/*
 * Carries string-keyed float speed factors from the server to the client. On arrival, the whole
 * packet is passed to ModelHorseAnimation.processUpdates through PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.models.ModelHorseAnimation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundAnimationSpeedFactorUpdatePacket {
    private final Map<String,Float> speedFactorsMap;

    public ClientBoundAnimationSpeedFactorUpdatePacket(Map<String, Float> speedFactorsMap) {
        this.speedFactorsMap = speedFactorsMap;
    }

    public Map<String, Float> getSpeedFactorsMap() {
        return speedFactorsMap;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The entry count is written first so decode can presize the map and knows how many pairs
        // to read. Each pair is a string followed by a float, and decode must read them in that
        // same order.
        buffer.writeInt(speedFactorsMap.size());
        for(Map.Entry<String,Float> entry : speedFactorsMap.entrySet()) {
            buffer.m_130070_(entry.getKey());
            buffer.writeFloat(entry.getValue());
        }
    }

    public static ClientBoundAnimationSpeedFactorUpdatePacket decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        // The HashMap is sized from the wire count. Since encode iterates a map, its keys arrive
        // distinct and no put overwrites another.
        Map<String,Float> map = new HashMap<>(size);
        for(int i=0; i < size; i++) {
            String name = buffer.m_130277_();
            float value = buffer.readFloat();
            map.put(name,value);
        }
        return new ClientBoundAnimationSpeedFactorUpdatePacket(map);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ModelHorseAnimation.processUpdates(this));
    }
}

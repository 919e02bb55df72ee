/*
 * Sends the server rules text and an agreement flag so the client can show ServerRulesMenuScreen.
 * The rules go as a count followed by each string, then one boolean for hasAgreed. Decode mirrors
 * this order before handle opens the screen with both values.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.ServerRulesMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundServerRuleMenuPacket {

    private final List<String> rules;
    private final boolean hasAgreed;

    public ClientBoundServerRuleMenuPacket(List<String> rules, boolean hasAgreed) {
        this.rules = rules;
        this.hasAgreed = hasAgreed;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The count is written first so decode can size its list; an empty rule list sends just 0
        // followed by the agreement flag.
        buffer.writeInt(this.rules.size());
        this.rules.forEach(buffer::m_130070_);
        buffer.writeBoolean(this.hasAgreed);
    }

    public static ClientBoundServerRuleMenuPacket decode(FriendlyByteBuf buffer) {
        var amount = buffer.readInt();
        List<String> rules = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            rules.add(buffer.m_130277_());
        }
        // The flag is read only after all counted rule strings, matching its place at the end of
        // encode.
        var hasAgreed = buffer.readBoolean();
        return new ClientBoundServerRuleMenuPacket(rules, hasAgreed);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ServerRulesMenuScreen.showScreen(rules, hasAgreed));
    }

}

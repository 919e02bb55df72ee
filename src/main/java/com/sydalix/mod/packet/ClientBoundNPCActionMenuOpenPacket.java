/*
 * Opens the NPC action menu on the client with a title and a list of actions, each made of a label
 * and a UUID identifier. encode writes the title, then the action count, then the label and
 * identifier for each action. decode follows that order to rebuild the list, and handle passes the
 * list and the title to NPCActionMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.NPCActionMenuScreen;
import com.sydalix.mod.npc.NpcActionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundNPCActionMenuOpenPacket {
    private final String title;
    private final List<NpcActionInfo> actions;

    public ClientBoundNPCActionMenuOpenPacket(String title, List<NpcActionInfo> actions) {
        this.title = title;
        this.actions = actions;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(title);

        buffer.writeInt(actions.size());
        for (NpcActionInfo action : actions) {
            buffer.m_130070_(action.label());
            // Within each record the label comes before the identifier, and decode reads them in
            // that order.
            buffer.m_130077_(action.identifier());
        }
    }

    public static ClientBoundNPCActionMenuOpenPacket decode(FriendlyByteBuf buffer) {
        String title = buffer.m_130277_();
        int amount = buffer.readInt();
        // Capacity is clamped as in the other list packets: a negative count gives 0, and a count
        // larger than the readable bytes is cut to that byte count.
        List<NpcActionInfo> actions = new ArrayList<>(Math.max(0, Math.min(amount, buffer.readableBytes())));
        for (int i = 0; i < amount; ++i) {
            String label = buffer.m_130277_();
            UUID identifier = buffer.m_130259_();
            actions.add(new NpcActionInfo(label, identifier));
        }
        return new ClientBoundNPCActionMenuOpenPacket(title, actions);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> NPCActionMenuScreen.showScreen(title, actions));
    }
}

/*
 * Carries a player's id, XP total and milestone list from server to client so the progression
 * screen can be opened. The server builds it with the constructor and calls encode. The receiving
 * side calls the static decode, which reads the fields back in exactly the order encode wrote
 * them. It then calls handle, which passes the three decoded values to
 * PlayerProgressionScreen.showScreen through PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.player.progression.PlayerProgressionMilestoneInfo;
import com.sydalix.mod.client.gui.PlayerProgressionScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerProgressionMenuOpenPacket {

    private final int playerId;
    private final int playerXp;
    private final List<PlayerProgressionMilestoneInfo> milestones;

    public ClientBoundPlayerProgressionMenuOpenPacket(
        int playerId,
        int playerXp,
        List<PlayerProgressionMilestoneInfo> milestones
    ) {
        this.playerId = playerId;
        this.playerXp = playerXp;
        this.milestones = milestones;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(playerId);
        buffer.writeInt(playerXp);
        // The count goes first so decode knows how many five-field milestone records follow; two
        // milestones give a 2 and then two groups of name, group, xpRequired, unlocked and
        // announce.
        buffer.writeInt(milestones.size());
        for (PlayerProgressionMilestoneInfo milestone : milestones) {
            // Name and group are written with m_130070_ and read back with m_130277_ at the same
            // positions, so the two sides must keep the same field order.
            buffer.m_130070_(milestone.name());
            buffer.m_130070_(milestone.group());
            buffer.writeInt(milestone.xpRequired());
            buffer.writeBoolean(milestone.unlocked());
            buffer.writeBoolean(milestone.announce());
        }
    }

    public static ClientBoundPlayerProgressionMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int playerId = buffer.readInt();
        int playerXp = buffer.readInt();
        int milestoneCount = buffer.readInt();
        // The capacity comes straight from the received count, and each record is read in encode's
        // field order; reordering a write without the matching read shifts every later value.
        List<PlayerProgressionMilestoneInfo> milestones = new ArrayList<>(milestoneCount);
        for (int i = 0; i < milestoneCount; i++) {
            String name = buffer.m_130277_();
            String group = buffer.m_130277_();
            int xpRequired = buffer.readInt();
            boolean unlocked = buffer.readBoolean();
            boolean announce = buffer.readBoolean();
            PlayerProgressionMilestoneInfo milestone = new PlayerProgressionMilestoneInfo(
                name,
                group,
                xpRequired,
                unlocked,
                announce
            );
            milestones.add(milestone);
        }

        return new ClientBoundPlayerProgressionMenuOpenPacket(
            playerId,
            playerXp,
            milestones
        );
    }

    /**
     * Returns whatever PacketUtil.handleClientPacket returns; the screen gets the milestone list
     * held by this packet, in the order it was read.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerProgressionScreen.showScreen(playerId, playerXp, milestones)
        );
    }

}

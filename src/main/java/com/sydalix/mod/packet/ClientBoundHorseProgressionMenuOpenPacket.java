package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.mod.client.gui.horse.progression.HorseProgressionScreen;
import com.sydalix.mod.horse.HorseSerializer;
import com.sydalix.mod.horse.progression.HorseProgressionMilestoneInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to open the screen that shows the progression of a horse.
 */
public class ClientBoundHorseProgressionMenuOpenPacket {
    private final HorseSimple horse;
    private final List<HorseProgressionMilestoneInfo> milestones;

    /**
     * Creates a new packet.
     *
     * @param horse      the horse to show the progression for
     * @param milestones the progression for the horse
     */
    public ClientBoundHorseProgressionMenuOpenPacket(HorseSimple horse, List<HorseProgressionMilestoneInfo> milestones) {
        this.horse = horse;
        this.milestones = milestones;
    }

    /**
     * Encodes this packet into the given buffer.
     *
     * @param buffer the buffer to write the data into
     */
    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(this.horse, buffer);

        // The count is written first, then each milestone as name, group, required xp and unlocked
        // flag, in that order.
        buffer.writeInt(this.milestones.size());
        for (HorseProgressionMilestoneInfo milestone : this.milestones) {
            buffer.m_130070_(milestone.name());
            buffer.m_130070_(milestone.group());
            buffer.writeInt(milestone.xpRequired());
            buffer.writeBoolean(milestone.unlocked());
        }
    }

    /**
     * Decodes the packet from the given buffer.
     *
     * @param buffer the buffer that holds the data
     * @return the new packet
     */
    public static ClientBoundHorseProgressionMenuOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);

        // Loops exactly over the written count. Zero gives an empty milestone list.
        int amount = buffer.readInt();
        List<HorseProgressionMilestoneInfo> milestoneInfos = new ArrayList<>(amount);

        for (int i = 0; i < amount; ++i) {
            String name = buffer.m_130277_();
            String group = buffer.m_130277_();
            int xpRequired = buffer.readInt();
            boolean unlocked = buffer.readBoolean();

            // Built from the fields in the same order the constructor takes them.
            HorseProgressionMilestoneInfo milestone = new HorseProgressionMilestoneInfo(name, group, xpRequired, unlocked);
            milestoneInfos.add(milestone);
        }

        return new ClientBoundHorseProgressionMenuOpenPacket(horse, milestoneInfos);
    }

    /**
     * Handles the packet on the client.
     *
     * @param context the context of the packet
     * @return {@code true} if successful
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
            () -> HorseProgressionScreen.showScreen(this.horse, this.milestones)
        );
    }
}

/*
 * Sends the quest summary shown on the client HUD, or its absence, and passes it to
 * QuestHudElement. The wire form starts with a presence flag. A lone false means no info, and
 * decode then yields a packet holding null, which handle still forwards to
 * QuestHudElement.setInfo. When info is present, the name, a count-prefixed objective list and the
 * update time follow. Three optional fields come last, each preceded by its own flag, so the
 * client can tell an absent timer end, colour or stopwatch from a real value.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.Argb;
import com.sydalix.core.quest.TrackedQuestDisplayInformation;
import com.sydalix.mod.client.hud.QuestHudElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet that indicates to client that the displayed quest info on the HUD
 * should be updated.
 */
public class ClientBoundQuestInfoDisplayUpdatePacket {

    private final TrackedQuestDisplayInformation questDisplayInformation;

    public ClientBoundQuestInfoDisplayUpdatePacket(TrackedQuestDisplayInformation questDisplayInformation) {
        this.questDisplayInformation = questDisplayInformation;
    }

    public void encode(FriendlyByteBuf buffer) {
        // A null info object is encoded as a single false, so null survives the round trip instead
        // of being turned into empty fields.
        if (this.questDisplayInformation != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(this.questDisplayInformation.questName());
            buffer.writeInt(this.questDisplayInformation.objectives().size());
            for (var objective : this.questDisplayInformation.objectives()) {
                buffer.m_130070_(objective);
            }
            // Dates travel as millisecond timestamps from getTime and are rebuilt with new Date on
            // decode; updateTime has no presence flag, so getTime is called on it whenever the
            // info itself is present.
            buffer.writeLong(this.questDisplayInformation.updateTime().getTime());
            // Each optional field uses a flag-then-value layout; for example, a stopwatch with no
            // timer end and no colour writes false, false, then true and the stopwatch's long.
            if (this.questDisplayInformation.timerEndTime() != null) {
                buffer.writeBoolean(true);
                buffer.writeLong(this.questDisplayInformation.timerEndTime().getTime());
            } else {
                buffer.writeBoolean(false);
            }
            // The colour is flattened to its int form via getIntValue and rebuilt on the client
            // with Argb.fromIntValue.
            if (this.questDisplayInformation.timerEndColor() != null) {
                buffer.writeBoolean(true);
                buffer.writeInt(this.questDisplayInformation.timerEndColor().getIntValue());
            } else {
                buffer.writeBoolean(false);
            }
            if (this.questDisplayInformation.stopwatchStartTime() != null) {
                buffer.writeBoolean(true);
                buffer.writeLong(this.questDisplayInformation.stopwatchStartTime().getTime());
            } else {
                buffer.writeBoolean(false);
            }
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundQuestInfoDisplayUpdatePacket decode(FriendlyByteBuf buffer) {
        TrackedQuestDisplayInformation questDisplayInformation = null;
        // The leading flag is read first; if it is false nothing else is consumed and the packet
        // carries null.
        var hasValue = buffer.readBoolean();
        if (hasValue) {
            var questName = buffer.m_130277_();
            var objectivesCount = buffer.readInt();
            List<String> objectives = new ArrayList<>(objectivesCount);
            for (int i = 0; i < objectivesCount; i++) {
                var objective = buffer.m_130277_();
                objectives.add(objective);
            }
            var updateTime = new Date(buffer.readLong());
            // The three flags must be read in the order they were written (timer end, colour,
            // stopwatch), because each decides whether the value after it is read.
            var hasTimerEndTime = buffer.readBoolean();
            Date timerEndTime = hasTimerEndTime ? new Date(buffer.readLong()) : null;
            var hasTimerEndColor = buffer.readBoolean();
            Argb timerEndColor = hasTimerEndColor ? Argb.fromIntValue(buffer.readInt()) : null;
            var hasStopwatchStartTime = buffer.readBoolean();
            Date stopwatchStartTime = hasStopwatchStartTime ? new Date(buffer.readLong()) : null;
            questDisplayInformation = new TrackedQuestDisplayInformation(questName, objectives, updateTime, timerEndTime, timerEndColor, stopwatchStartTime);
        }
        return new ClientBoundQuestInfoDisplayUpdatePacket(questDisplayInformation);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> QuestHudElement.setInfo(this.questDisplayInformation));
    }

}

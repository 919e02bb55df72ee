/*
 * Carries a quest's progress summary to the client and opens the current-quest screen with it.
 * Encode writes the quest id, name, description and pause flag, then a count-prefixed list of
 * objectives. Decode reads the same fields in the same order to rebuild the QuestProgressMenuInfo
 * record, and handle passes that record to CurrentQuestScreen.showScreen through
 * PacketUtil.handleClientPacket. Encode and decode must stay in lockstep, because a field added to
 * one side only shifts every later read.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.quest.menu.QuestObjectiveMenuItem;
import com.sydalix.core.quest.menu.QuestProgressMenuInfo;
import com.sydalix.mod.client.gui.quest.CurrentQuestScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundQuestCurrentMenuOpenPacket {

    private final QuestProgressMenuInfo questProgressMenuInfo;

    public ClientBoundQuestCurrentMenuOpenPacket(QuestProgressMenuInfo questProgressMenuInfo) {
        this.questProgressMenuInfo = questProgressMenuInfo;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.questProgressMenuInfo.id());
        buffer.m_130070_(this.questProgressMenuInfo.name());
        buffer.m_130070_(this.questProgressMenuInfo.description());
        buffer.writeBoolean(this.questProgressMenuInfo.canPause());
        // The objective count goes before the objectives so decode knows how many to read; each
        // objective is then written as id (via m_130077_), title, hint and completion flag.
        buffer.writeInt(this.questProgressMenuInfo.objectives().size());
        for (var item : this.questProgressMenuInfo.objectives()) {
            buffer.m_130077_(item.id());
            buffer.m_130070_(item.title());
            buffer.m_130070_(item.hint());
            buffer.writeBoolean(item.completed());
        }
    }

    public static ClientBoundQuestCurrentMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var questId = buffer.readInt();
        var questName = buffer.m_130277_();
        var questDescription = buffer.m_130277_();
        var canPause = buffer.readBoolean();
        var objectivesAmount = buffer.readInt();
        // The list is sized from the count read off the buffer; with a count of zero the loop is
        // skipped and the quest arrives with an empty objective list.
        List<QuestObjectiveMenuItem> objectives = new ArrayList<>(objectivesAmount);
        for (int i = 0; i < objectivesAmount; i++) {
            UUID objectiveId = buffer.m_130259_();
            var title = buffer.m_130277_();
            var hint = buffer.m_130277_();
            var completed = buffer.readBoolean();
            var item = new QuestObjectiveMenuItem(objectiveId, title, hint, completed);
            objectives.add(item);
        }
        var info = new QuestProgressMenuInfo(questId, questName, questDescription, canPause, objectives);
        return new ClientBoundQuestCurrentMenuOpenPacket(info);
    }

    /**
     * Hands the decoded info to CurrentQuestScreen.showScreen through
     * PacketUtil.handleClientPacket and returns whatever that helper returns.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> CurrentQuestScreen.showScreen(this.questProgressMenuInfo));
    }

}

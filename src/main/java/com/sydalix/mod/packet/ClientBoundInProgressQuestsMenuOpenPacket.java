/*
 * Sends a list of in-progress quests to the client, then opens the quest screen. Each quest is
 * written as an id, a title and a nested count-prefixed list of objective strings. decode rebuilds
 * QuestInProgressMenuItem objects in the same order. handle passes the list to
 * QuestInProgressMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.quest.menu.QuestInProgressMenuItem;
import com.sydalix.mod.client.gui.quest.QuestInProgressMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundInProgressQuestsMenuOpenPacket {

    private final List<QuestInProgressMenuItem> quests;

    public ClientBoundInProgressQuestsMenuOpenPacket(List<QuestInProgressMenuItem> quests) {
        this.quests = quests;
    }

    public void encode(FriendlyByteBuf buffer) {
        // quests
        buffer.writeInt(quests.size());
        // The outer count is written once. Each quest then writes its own objective count before
        // its objectives.
        for (QuestInProgressMenuItem quest : quests) {
            // quest.id
            buffer.writeInt(quest.getId());
            // quest.title
            buffer.m_130070_(quest.getTitle());
            // quest.objectives
            buffer.writeInt(quest.getObjectives().size());
            // Two quests with 2 and 0 objectives encode as: 2, id, title, 2, obj, obj, id, title,
            // 0.
            for (String objective : quest.getObjectives()) {
                buffer.m_130070_(objective);
            }
        }
    }

    public static ClientBoundInProgressQuestsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // quests
        int amount = buffer.readInt();
        List<QuestInProgressMenuItem> quests = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            // quest.id
            int id = buffer.readInt();
            // quest.title
            String name = buffer.m_130277_();
            // quest.objectives
            int questObjectivesCount = buffer.readInt();
            List<String> questObjectives = new ArrayList<>(questObjectivesCount);
            // The inner loop uses j so that the outer index i is left untouched. It runs once per
            // objective, for the count read just above.
            for (int j = 0; j < questObjectivesCount; j++) {
                questObjectives.add(buffer.m_130277_());
            }
            QuestInProgressMenuItem quest = new QuestInProgressMenuItem(id, name, questObjectives);
            quests.add(quest);
        }
        return new ClientBoundInProgressQuestsMenuOpenPacket(quests);
    }

    /**
     * Opens the quest screen with the decoded list through PacketUtil.handleClientPacket.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            QuestInProgressMenuScreen.showScreen(quests);
        });
    }
}

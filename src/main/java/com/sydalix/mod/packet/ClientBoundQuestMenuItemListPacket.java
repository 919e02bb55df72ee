/*
 * Transfers a titled, typed list of quest menu entries to the client and shows them in
 * QuestItemScreen. Every entry starts with an id, title and description, followed by an int tag
 * that picks its layout. Tag 1 is a story group with an optional completion percentage. Tag 2 is a
 * single quest with completion, live state, optional start element, optional money reward, XP
 * reward and start permission. Encode and decode map the concrete classes to and from these tags,
 * and both throw IllegalArgumentException on anything else, so a new QuestMenuItem subtype needs a
 * new tag on both sides.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.QuestType;
import com.sydalix.core.quest.menu.QuestMenuItem;
import com.sydalix.core.quest.menu.QuestSingleMenuItem;
import com.sydalix.core.quest.menu.QuestStoryGroupMenuItem;
import com.sydalix.mod.client.gui.quest.QuestItemScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundQuestMenuItemListPacket {

    private final String menuTitle;
    private final QuestType questType;
    private final List<QuestMenuItem> questMenuItems;

    public ClientBoundQuestMenuItemListPacket(String menuTitle, QuestType questType, List<QuestMenuItem> questMenuItems) {
        this.menuTitle = menuTitle;
        this.questType = questType;
        this.questMenuItems = questMenuItems;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.menuTitle);
        // The quest type is written via m_130068_ and read back with m_130066_ given
        // QuestType.class, so both ends must agree on QuestType.
        buffer.m_130068_(this.questType);
        buffer.writeInt(this.questMenuItems.size());
        for (var item : this.questMenuItems) {
            buffer.writeInt(item.getId());
            buffer.m_130070_(item.getTitle());
            buffer.m_130070_(item.getDescription());
            // The type tag is written right after the common fields; the position matters because
            // decode reads the tag before deciding which extra fields to consume.
            if (item instanceof QuestStoryGroupMenuItem questStoryGroupMenuItem) {
                // we are a group!
                buffer.writeInt(1);
                // A null completion percentage is sent as false with no double, and decode
                // restores it as a null Double; a group at 0.5 sends true and then 0.5.
                if (questStoryGroupMenuItem.getCompletionPercentage() != null) {
                    buffer.writeBoolean(true);
                    buffer.writeDouble(questStoryGroupMenuItem.getCompletionPercentage());
                } else {
                    buffer.writeBoolean(false);
                }
            } else if (item instanceof QuestSingleMenuItem questSingleMenuItem) {
                // we are an endpoint!
                buffer.writeInt(2);

                // These fields are written in the same order the QuestSingleMenuItem constructor
                // receives them on decode: completed, notLive, optional start id, optional money
                // reward, xpReward, canStart.
                buffer.writeBoolean(questSingleMenuItem.isCompleted());
                buffer.writeBoolean(questSingleMenuItem.isNotLive());
                if (questSingleMenuItem.getStartElementId() != null) {
                    buffer.writeBoolean(true);
                    buffer.m_130077_(questSingleMenuItem.getStartElementId());
                } else {
                    buffer.writeBoolean(false);
                }
                if (questSingleMenuItem.getMoneyReward() != null) {
                    buffer.writeBoolean(true);
                    buffer.m_130070_(questSingleMenuItem.getMoneyReward());
                } else {
                    buffer.writeBoolean(false);
                }
                // The XP reward is written unconditionally as an int, unlike the nullable start
                // element and money reward before it.
                buffer.writeInt(questSingleMenuItem.getXpReward());
                buffer.writeBoolean(questSingleMenuItem.isCanStart());
            } else {
                // An item that is neither a story group nor a single item stops encoding, with its
                // class name in the message.
                throw new IllegalArgumentException(String.format("Invalid quest class: %s", item.getClass().getName()));
            }
        }
    }

    public static ClientBoundQuestMenuItemListPacket decode(FriendlyByteBuf buffer) {
        var menuTitle = buffer.m_130277_();
        QuestType questType = buffer.m_130066_(QuestType.class);
        var amount = buffer.readInt();
        List<QuestMenuItem> items = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            var itemId = buffer.readInt();
            var itemTitle = buffer.m_130277_();
            var itemDescription = buffer.m_130277_();
            // The tag is read before any type-specific field, so it selects which branch consumes
            // the rest of this entry.
            var itemType = buffer.readInt();
            if (itemType == 1) {
                Double completionPercentage = buffer.readBoolean() ? buffer.readDouble() : null;
                var questStoryGroupMenuItem = new QuestStoryGroupMenuItem(itemId, itemTitle, itemDescription, completionPercentage);
                items.add(questStoryGroupMenuItem);
            } else if (itemType == 2) {
                var completed = buffer.readBoolean();
                var notLive = buffer.readBoolean();
                // The nullable fields are decoded inline: the flag is read first, and the value
                // only when the flag is true.
                UUID startElementId = buffer.readBoolean() ? buffer.m_130259_() : null;
                String moneyReward = buffer.readBoolean() ? buffer.m_130277_() : null;
                var xpReward = buffer.readInt();
                var canStart = buffer.readBoolean();
                var questSingleMenuItem = new QuestSingleMenuItem(itemId, itemTitle, itemDescription, completed, notLive, startElementId, moneyReward, xpReward, canStart);
                items.add(questSingleMenuItem);
            } else {
                // An unknown tag, such as 3, means the stream is out of step with the encoder, so
                // decoding stops here instead of misreading the rest.
                throw new IllegalArgumentException(String.format("Invalid item type: %s", itemType));
            }
        }
        return new ClientBoundQuestMenuItemListPacket(menuTitle, questType, items);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The screen receives group and single items mixed in one list, in the order they were
        // sent.
        return PacketUtil.handleClientPacket(context, () -> QuestItemScreen.showScreen(menuTitle, questType, questMenuItems));
    }

}

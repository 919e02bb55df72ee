/*
 * Carries the player's choice from the quest main menu as an int code. The server maps that code
 * either to the in-progress quests menu or to the available quests menu for QuestType.STANDARD.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.common.QuestType;
import com.sydalix.mod.quest.QuestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundQuestMainMenuResponsePacket {

    /**
     * Wire codes for the two menu choices. Only the int crosses the network, so client and server
     * must agree on these values.
     */
    public static final int QUEST_MENU_SELECTION_IN_PROGRESS = 1;
    public static final int QUEST_MENU_SELECTION_AVAILABLE = 2;

    private final int selection;

    public ServerBoundQuestMainMenuResponsePacket(int selection) {
        this.selection = selection;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.selection);
    }

    public static ServerBoundQuestMainMenuResponsePacket decode(FriendlyByteBuf buffer) {
        int selection = buffer.readInt();
        return new ServerBoundQuestMainMenuResponsePacket(selection);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            QuestService service = Services.getService(QuestService.class);
            // Any other selection value, such as 0 or 3, matches neither branch, and the handler
            // then does nothing.
            if (this.selection == QUEST_MENU_SELECTION_IN_PROGRESS) {
                service.showInProgressQuestsMenu(player);
            } else if (this.selection == QUEST_MENU_SELECTION_AVAILABLE) {
                service.showAvailableQuestsMenu(player, QuestType.STANDARD);
            }
        });
    }
}

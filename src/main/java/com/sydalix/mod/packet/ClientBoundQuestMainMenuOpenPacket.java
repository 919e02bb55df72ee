package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.quest.QuestMainMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no data; receiving it is itself the signal to open the quest main menu.
 */
public class ClientBoundQuestMainMenuOpenPacket {

    /**
     * Intentionally writes nothing, and decode reads nothing, so both sides stay in step.
     */
    public void encode(FriendlyByteBuf buffer) {

    }

    public static ClientBoundQuestMainMenuOpenPacket decode(FriendlyByteBuf buffer) {
        return new ClientBoundQuestMainMenuOpenPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, QuestMainMenuScreen::showQuestMainMenu);
    }

}

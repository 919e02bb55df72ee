/*
 * Opens a multi-select option prompt on the client with a UUID, a title, a text and a list of
 * options, each holding an int id, a label and an optional description. encode writes the list as
 * a count followed by one record per option. decode reads the count and then that many records,
 * and handle passes the rebuilt list to ClientPrompt.showMultiSelectOptionPrompt.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.ClientPrompt;
import com.sydalix.mod.prompt.OptionPromptItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundMultiSelectOptionPromptOpenPacket {
    private final UUID uuid;
    private final String title;
    private final String text;
    private final List<OptionPromptItemData> options;

    public ClientBoundMultiSelectOptionPromptOpenPacket(UUID uuid, String title, String text, List<OptionPromptItemData> options) {
        this.uuid = uuid;
        this.title = title;
        this.text = text;
        this.options = options;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(uuid);
        buffer.m_130070_(title);
        buffer.m_130070_(text);
        buffer.writeInt(options.size());

        for (OptionPromptItemData option : options) {
            buffer.writeInt(option.id());
            buffer.m_130070_(option.label());
            // A leading boolean marks whether a description follows, which lets a null description
            // cross the wire, and decode turns a false flag back into null. An option without a
            // description costs one flag byte and no string.
            if (option.description() != null) {
                buffer.writeBoolean(true);
                buffer.m_130070_(option.description());
            } else {
                buffer.writeBoolean(false);
            }
        }
    }

    public static ClientBoundMultiSelectOptionPromptOpenPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        String title = buffer.m_130277_();
        String text = buffer.m_130277_();
        int listSize = buffer.readInt();
        // The starting capacity is the count clamped between zero and the readable byte count, so
        // a bogus count cannot force a large allocation. For example, a count of 1,000,000 with 40
        // bytes left starts at capacity 40. A negative count gives capacity 0 and a loop that
        // never runs, which yields an empty list.
        List<OptionPromptItemData> options = new ArrayList<>(Math.max(0, Math.min(listSize, buffer.readableBytes())));

        for (int i = 0; i < listSize; ++i) {
            int id = buffer.readInt();
            String label = buffer.m_130277_();
            String description = buffer.readBoolean() ?
                    buffer.m_130277_() : null;
            OptionPromptItemData option = new OptionPromptItemData(id, label, description);
            options.add(option);
        }

        return new ClientBoundMultiSelectOptionPromptOpenPacket(uuid, title, text, options);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
                () -> ClientPrompt.showMultiSelectOptionPrompt(uuid, title, text, options));
    }
}

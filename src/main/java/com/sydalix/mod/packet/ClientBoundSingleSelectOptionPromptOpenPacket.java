/*
 * Opens a single-select prompt on the client: the server sends a prompt UUID, a title, a text and
 * a list of options, and handle passes them to ClientPrompt.showSingleSelectOptionPrompt. Each
 * option travels as an id, a label and an optional description guarded by a presence flag.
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

public class ClientBoundSingleSelectOptionPromptOpenPacket {

  private final UUID uuid;
  private final String title;
  private final String text;
  private final List<OptionPromptItemData> options;

  public ClientBoundSingleSelectOptionPromptOpenPacket(final UUID uuid, final String title, final String text, final List<OptionPromptItemData> options) {
    this.uuid = uuid;
    this.title = title;
    this.text = text;
    this.options = options;
  }

  public void encode(final FriendlyByteBuf buffer) {
    buffer.m_130077_(uuid);
    buffer.m_130070_(title);
    buffer.m_130070_(text);
    // The count is written before the options so that decode knows how many entries to read. An
    // empty list is sent as just a count of 0.
    buffer.writeInt(options.size());
    for (final var option : options) {
      buffer.writeInt(option.id());
      buffer.m_130070_(option.label());
      // A null description is sent as a single false flag with no text after it. decode turns that
      // flag back into null, so the null survives the round trip.
      if (option.description() != null) {
        buffer.writeBoolean(true);
        buffer.m_130070_(option.description());
      } else {
        buffer.writeBoolean(false);
      }
    }
  }

  public static ClientBoundSingleSelectOptionPromptOpenPacket decode(final FriendlyByteBuf buffer) {
    final var uuid = buffer.m_130259_();
    final var title = buffer.m_130277_();
    final var text = buffer.m_130277_();
    final var listSize = buffer.readInt();
    // listSize comes straight from the buffer and is used as the initial capacity. A negative
    // count makes the ArrayList constructor throw IllegalArgumentException.
    final var options = new ArrayList<OptionPromptItemData>(listSize);
    for (var i = 0; i < listSize; i++) {
      final var id = buffer.readInt();
      final var label = buffer.m_130277_();
      // The flag decides whether a description follows. For the options (1, "A", no description)
      // and (2, "B", "x"), the stream holds false after "A", and true then "x" after "B".
      final var description = buffer.readBoolean() ? buffer.m_130277_() : null;
      final var option = new OptionPromptItemData(id, label, description);
      options.add(option);
    }
    return new ClientBoundSingleSelectOptionPromptOpenPacket(uuid, title, text, options);
  }

  public boolean handle(final Supplier<NetworkEvent.Context> context) {
    return PacketUtil.handleClientPacket(context, () -> ClientPrompt.showSingleSelectOptionPrompt(uuid, title, text, options));
  }
}

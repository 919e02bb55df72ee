/*
 * Opens a single-line text prompt on the client. It carries a UUID, a title, a text, optional
 * minimum and maximum lengths and an optional default value, all passed to
 * ClientPrompt.showTextPrompt. Each of the three optional fields travels as a presence flag,
 * followed by the value only when it is present, in the order minimum, maximum, default.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.ClientPrompt;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundTextPromptOpenPacket {

  private final UUID uuid;
  private final String title;
  private final String text;
  private final Integer minimumLength;
  private final Integer maximumLength;
  private final String defaultValue;

  public ClientBoundTextPromptOpenPacket(final UUID uuid, final String title, final String text, final Integer minimumLength, final Integer maximumLength, final String defaultValue) {
    this.uuid = uuid;
    this.title = title;
    this.text = text;
    this.minimumLength = minimumLength;
    this.maximumLength = maximumLength;
    this.defaultValue = defaultValue;
  }

  public void encode(final FriendlyByteBuf buffer) {
    buffer.m_130077_(uuid);
    buffer.m_130070_(title);
    buffer.m_130070_(text);
    if (minimumLength != null) {
      buffer.writeBoolean(true);
      buffer.writeInt(minimumLength);
    } else {
      buffer.writeBoolean(false);
    }

    if (maximumLength != null) {
      buffer.writeBoolean(true);
      buffer.writeInt(maximumLength);
    } else {
      buffer.writeBoolean(false);
    }

    // A null default writes only false, so the client receives null rather than any text.
    if (defaultValue != null) {
      buffer.writeBoolean(true);
      buffer.m_130070_(defaultValue);
    } else {
      buffer.writeBoolean(false);
    }
  }

  public static ClientBoundTextPromptOpenPacket decode(final FriendlyByteBuf buffer) {
    final var uuid = buffer.m_130259_();
    final var title = buffer.m_130277_();
    final var text = buffer.m_130277_();
    // Each flag is read before its value. With all three optional fields null, the tail is just
    // three false flags and each of them decodes to null here.
    final var minimumLength = buffer.readBoolean() ? buffer.readInt() : null;
    final var maximumLength = buffer.readBoolean() ? buffer.readInt() : null;
    final var defaultValue = buffer.readBoolean() ? buffer.m_130277_() : null;
    return new ClientBoundTextPromptOpenPacket(uuid, title, text, minimumLength, maximumLength, defaultValue);
  }

  public boolean handle(final Supplier<NetworkEvent.Context> context) {
    return PacketUtil.handleClientPacket(context, () -> ClientPrompt.showTextPrompt(uuid, title, text, minimumLength, maximumLength, defaultValue));
  }
}

/*
 * Opens a multi-line text prompt on the client. It carries a prompt UUID, a title, a text and
 * optional minimum and maximum lengths, which handle forwards to
 * ClientPrompt.showTextMultiLinePromptScreen. Each optional bound is written as a presence flag,
 * followed by the int only when the flag is true.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.ClientPrompt;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundTextMultiLinePromptOpenPacket {

  private final UUID uuid;
  private final String title;
  private final String text;
  /**
   * Boxed so that either bound can be absent. A null bound is sent as a false flag and is null
   * again on the client.
   */
  private final Integer minimumLength;
  private final Integer maximumLength;

  public ClientBoundTextMultiLinePromptOpenPacket(final UUID uuid, final String title, final String text, final Integer minimumLength, final Integer maximumLength) {
    this.uuid = uuid;
    this.title = title;
    this.text = text;
    this.minimumLength = minimumLength;
    this.maximumLength = maximumLength;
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
  }

  public static ClientBoundTextMultiLinePromptOpenPacket decode(final FriendlyByteBuf buffer) {
    final var uuid = buffer.m_130259_();
    final var title = buffer.m_130277_();
    final var text = buffer.m_130277_();
    // The minimum is read before the maximum to match encode. For min = null and max = 200, the
    // stream holds false, then true and 200, which gives null and 200 here.
    final var minimumLength = buffer.readBoolean() ? buffer.readInt() : null;
    final var maximumLength = buffer.readBoolean() ? buffer.readInt() : null;
    return new ClientBoundTextMultiLinePromptOpenPacket(uuid, title, text, minimumLength, maximumLength);
  }

  public boolean handle(final Supplier<NetworkEvent.Context> context) {
    return PacketUtil.handleClientPacket(context, () -> ClientPrompt.showTextMultiLinePromptScreen(uuid, title, text, minimumLength, maximumLength));
  }
}

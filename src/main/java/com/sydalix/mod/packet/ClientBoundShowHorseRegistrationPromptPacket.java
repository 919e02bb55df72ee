/*
 * Sends a horse id and a registration organization to the client so that HorseRegistrationPrompt
 * can show a prompt for that horse. The organization's wire form is left to
 * HorseRegistrationOrganizationSerializer. encode and decode only fix that the int id comes before
 * it.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationSimple;
import com.sydalix.mod.client.gui.horseregistration.HorseRegistrationPrompt;
import com.sydalix.mod.registration.HorseRegistrationOrganizationSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundShowHorseRegistrationPromptPacket {

  private final int horseId;
  private final HorseRegistrationOrganizationSimple organization;

  public ClientBoundShowHorseRegistrationPromptPacket(final int horseId, final HorseRegistrationOrganizationSimple organization) {
    this.horseId = horseId;
    this.organization = organization;
  }

  public void encode(final FriendlyByteBuf buffer) {
    buffer.writeInt(horseId);
    // The serializer must read back exactly what it writes here. decode reads the organization
    // straight after the id, and nothing on the wire marks its length.
    HorseRegistrationOrganizationSerializer.serialize(organization, buffer);
  }

  public static ClientBoundShowHorseRegistrationPromptPacket decode(final FriendlyByteBuf buffer) {
    final var horseId = buffer.readInt();
    final var organization = HorseRegistrationOrganizationSerializer.deserialize(buffer);
    return new ClientBoundShowHorseRegistrationPromptPacket(horseId, organization);
  }

  public boolean handle(final Supplier<NetworkEvent.Context> context) {
    return PacketUtil.handleClientPacket(context, () -> HorseRegistrationPrompt.showScreen(horseId, organization));
  }
}

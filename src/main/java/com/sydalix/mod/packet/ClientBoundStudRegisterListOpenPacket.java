/*
 * Sends one page of a stud register to the client together with the registry it belongs to, and
 * handle opens StudRegisterListScreen with both. The registry goes first through
 * StudRegistrySerializer. Then comes a count-prefixed list of entries, followed by the page's sort
 * order, sort direction, page number and total pages. Each entry carries two ids, a name, an
 * optional show name, an owner written by PlayerSerializer, three time values and a status.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.stud.HorseStudRegisterPage;
import com.sydalix.core.horse.stud.HorseStudRegisterSortOrder;
import com.sydalix.core.horse.stud.StudRegisterEntry;
import com.sydalix.core.horse.stud.StudRegistrationStatus;
import com.sydalix.core.studregistry.StudRegistrySimple;
import com.sydalix.mod.client.gui.studregister.StudRegisterListScreen;
import com.sydalix.mod.player.PlayerSerializer;
import com.sydalix.mod.studregistry.StudRegistrySerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundStudRegisterListOpenPacket {

  private final StudRegistrySimple registry;
  private final HorseStudRegisterPage page;

  public ClientBoundStudRegisterListOpenPacket(final StudRegistrySimple registry, final HorseStudRegisterPage page) {
    this.registry = registry;
    this.page = page;
  }

  public void encode(final FriendlyByteBuf buffer) {
    StudRegistrySerializer.serialize(registry, buffer);
    // The size is written before the entries are iterated, so it must match the number of entries
    // emitted. If it does not, decode reads the sort and page fields as entry data.
    buffer.writeInt(page.getItems().size());
    for (final var entry : page.getItems()) {
      buffer.writeInt(entry.registrationId());
      buffer.writeInt(entry.registryId());
      buffer.m_130070_(entry.registryName());
      // A null show name becomes a false flag with nothing after it, and decode maps that back to
      // null.
      if (entry.showName() != null) {
        buffer.writeBoolean(true);
        buffer.m_130070_(entry.showName());
      } else {
        buffer.writeBoolean(false);
      }
      PlayerSerializer.serializePlayerSimple(entry.owner(), buffer);
      buffer.m_130075_(entry.timeInitiallyRegistered());
      buffer.m_130075_(entry.timeLastRenewed());
      buffer.m_130075_(entry.expiryTime());
      buffer.m_130068_(entry.status());
    }

    // Sort order and direction come after the entries, and the page numbers come last. decode
    // reads them in this order, so moving one of them breaks every field after it.
    buffer.m_130068_(page.getSortOrder());
    buffer.m_130068_(page.getSortDirection());
    buffer.writeInt(page.getPageNumber());
    buffer.writeInt(page.getTotalPages());
  }

  public static ClientBoundStudRegisterListOpenPacket decode(final FriendlyByteBuf buffer) {
    final var registry = StudRegistrySerializer.deserialize(buffer);
    final var size = buffer.readInt();
    final List<StudRegisterEntry> entries = new ArrayList<>(size);
    for (var i = 0; i < size; i++) {
      final var registrationId = buffer.readInt();
      // These are the values encode wrote as registryId and registryName. They are passed to
      // StudRegisterEntry in those same positions.
      final var groupId = buffer.readInt();
      final var groupName = buffer.m_130277_();
      final var showName = buffer.readBoolean() ? buffer.m_130277_() : null;
      final var owner = PlayerSerializer.deserializePlayerSimple(buffer);
      final var timeInitiallyRegistered = buffer.m_130282_();
      final var timeLastRenewed = buffer.m_130282_();
      final var expiryTime = buffer.m_130282_();
      final var status = buffer.m_130066_(StudRegistrationStatus.class);
      final var entry = new StudRegisterEntry(registrationId, groupId, groupName, showName, owner, timeInitiallyRegistered, timeLastRenewed, expiryTime, status);
      entries.add(entry);
    }

    final var sortOrder = buffer.m_130066_(HorseStudRegisterSortOrder.class);
    final var sortDirection = buffer.m_130066_(SortDirection.class);
    final var pageNumber = buffer.readInt();
    final var totalPages = buffer.readInt();
    // The constructor takes the sort direction before the sort order, the reverse of their wire
    // order. Its last argument is not transmitted and arrives as null on the client.
    final var page = new HorseStudRegisterPage(entries, pageNumber, totalPages, sortDirection, sortOrder, null);
    return new ClientBoundStudRegisterListOpenPacket(registry, page);
  }

  public boolean handle(final Supplier<NetworkEvent.Context> context) {
    return PacketUtil.handleClientPacket(context, () -> StudRegisterListScreen.showScreen(registry, page));
  }
}

/*
 * Sends one page of bank-account transactions, together with the account id and name, to the
 * client, where BankAccountTransactionScreen shows it. encode and decode mirror each other field
 * for field: the account header, the item count, each transaction, then page number, total pages,
 * sort direction, sort order and filter string. Each nullable transaction field is preceded by a
 * boolean presence flag so decode knows whether to read a value.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.economy.transaction.BankAccountTransactionInfo;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.bank.BankAccountTransactionScreen;
import com.sydalix.mod.economy.BankAccountTransactionPage;
import com.sydalix.mod.economy.BankAccountTransactionSortOrder;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBankAccountTransactionListOpenPacket {
    private final int accountId;
    private final String accountName;
    private final BankAccountTransactionPage page;

    public ClientBoundBankAccountTransactionListOpenPacket(int accountId, String accountName, BankAccountTransactionPage page) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(accountId);
        buffer.m_130070_(accountName);
        // The count comes before the items so decode can loop a fixed number of times.
        buffer.writeInt(page.getItems().size());
        for (BankAccountTransactionInfo item : page.getItems()) {
            buffer.writeInt(item.id());
            buffer.writeLong(item.timeStamp());
            buffer.writeDouble(item.amount());
            buffer.m_130070_(item.amountFormatted());

            // The flag is written as true and followed by the serialized player, or written as
            // false with nothing after it.
            if (item.otherPlayer() != null) {
                buffer.writeBoolean(true);
                PlayerSerializer.serializePlayerSimple(item.otherPlayer(), buffer);
            } else {
                buffer.writeBoolean(false);
            }

            // otherAccountId is a boxed Integer, and the flag check keeps a null from being
            // unboxed by writeInt.
            if (item.otherAccountId() != null) {
                buffer.writeBoolean(true);
                buffer.writeInt(item.otherAccountId());
            } else {
                buffer.writeBoolean(false);
            }

            if (item.otherAccountName() != null) {
                buffer.writeBoolean(true);
                buffer.m_130070_(item.otherAccountName());
            } else {
                buffer.writeBoolean(false);
            }

            // reason is written without a presence flag, unlike the three optional fields above.
            buffer.m_130070_(item.reason());
        }
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        // Both enums are read back with m_130066_ using their classes, so the same enum types must
        // be used on both sides.
        buffer.m_130068_(page.getSortDirection());
        buffer.m_130068_(page.getSortOrder());
        buffer.m_130070_(page.getFilterObject());
    }

    public static ClientBoundBankAccountTransactionListOpenPacket decode(FriendlyByteBuf buffer) {
        int accountId = buffer.readInt();
        String accountName = buffer.m_130277_();

        int itemsCount = buffer.readInt();
        // Capacity comes from the wire count; a negative count would make the ArrayList
        // constructor throw IllegalArgumentException.
        List<BankAccountTransactionInfo> items = new ArrayList<>(itemsCount);
        for (int i=0; i < itemsCount; i++) {
            int id = buffer.readInt();
            long timeStamp = buffer.readLong();
            double amount = buffer.readDouble();
            String amountFormatted = buffer.m_130277_();

            // Each flag is read immediately before its value, in the same order as the encode
            // branches; a mismatch would shift every later field.
            PlayerSimple otherPlayer = buffer.readBoolean() ? PlayerSerializer.deserializePlayerSimple(buffer) : null;
            // A false flag yields null for the boxed Integer, matching an absent otherAccountId.
            Integer otherAccountId = buffer.readBoolean() ? buffer.readInt() : null;
            String otherAccountName = buffer.readBoolean() ? buffer.m_130277_() : null;
            String reason = buffer.m_130277_();

            BankAccountTransactionInfo item = new BankAccountTransactionInfo(id, timeStamp, amount,
                    amountFormatted, otherPlayer, otherAccountId, otherAccountName, reason);
            items.add(item);
        }
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        BankAccountTransactionSortOrder sortOrder = buffer.m_130066_(BankAccountTransactionSortOrder.class);
        String filterObject = buffer.m_130277_();
        BankAccountTransactionPage page = new BankAccountTransactionPage(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);

        return new ClientBoundBankAccountTransactionListOpenPacket(accountId, accountName, page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> BankAccountTransactionScreen.showScreen(accountId, accountName, page));
    }
}

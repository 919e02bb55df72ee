/*
 * Sends a page of bank accounts (id, name, type, balance and formatted balance) to the client,
 * which opens BankAccountMenuScreen with it. The wire layout is a count, that many fixed-order
 * account records, then page number, total pages and sort direction, and decode reads in exactly
 * this order.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.BankAccountType;
import com.sydalix.core.economy.account.BankAccountInfo;
import com.sydalix.mod.client.gui.bank.BankAccountMenuScreen;
import com.sydalix.mod.economy.BankAccountPage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBankAccountsListOpenPacket {
    private final BankAccountPage page;

    public ClientBoundBankAccountsListOpenPacket(BankAccountPage page) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(page.getItems().size());
        for (BankAccountInfo item : page.getItems()) {
            buffer.writeInt(item.accountId());
            buffer.m_130070_(item.accountName());
            // The type is read back as BankAccountType, so it must be that enum.
            buffer.m_130068_(item.type());
            buffer.writeDouble(item.balance());
            buffer.m_130070_(item.balanceFormatted());
        }
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        // Sort direction is the only sort state sent. The page's remaining settings are not
        // written, and decode rebuilds them as null.
        buffer.m_130068_(page.getSortDirection());
    }

    public static ClientBoundBankAccountsListOpenPacket decode(FriendlyByteBuf buffer) {
        int count = buffer.readInt();
        // Sized from the wire count; a negative count would make the ArrayList constructor throw.
        List<BankAccountInfo> accounts = new ArrayList<>(count);
        for (int i=0; i < count; i++) {
            int accountId = buffer.readInt();
            String accountName = buffer.m_130277_();
            BankAccountType type = buffer.m_130066_(BankAccountType.class);
            double balance = buffer.readDouble();
            String balanceFormatted = buffer.m_130277_();
            BankAccountInfo account = new BankAccountInfo(accountId, accountName, type, balance, balanceFormatted);
            accounts.add(account);
        }
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        // The two trailing null arguments stand for page settings that are not transmitted, so
        // client code receives them as null.
        BankAccountPage page = new BankAccountPage(accounts, pageNumber, totalPages, sortDirection, null, null);
        return new ClientBoundBankAccountsListOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> BankAccountMenuScreen.showScreen(page));
    }
}

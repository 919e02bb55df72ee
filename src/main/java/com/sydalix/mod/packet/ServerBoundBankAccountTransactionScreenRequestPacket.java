/*
 * Asks the server to show one page of a bank account's transactions. The client sends the account
 * id, page number, sort direction, sort order and a text string. On the server, handle goes
 * through PacketUtil.handleServerPacketAsync and passes all five values unchanged, together with
 * the player, to BankService.showBankAccountTransactionsMenuToPlayer. Displaying the result is
 * left to that service.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Services;
import com.sydalix.mod.economy.BankAccountTransactionSortOrder;
import com.sydalix.mod.economy.BankService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Bank account transaction screen request packet.<br>
 * Sent when a player wants to view the transaction screen for a bank account.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBankAccountTransactionScreenRequestPacket {
	private final int accountId;
	private final int pageNumber;
	private final SortDirection sortDirection;
	private final BankAccountTransactionSortOrder sortOrder;
	private final String text;

	public ServerBoundBankAccountTransactionScreenRequestPacket(int accountId, int pageNumber,
			SortDirection sortDirection, BankAccountTransactionSortOrder sortOrder, String text) {
		this.accountId = accountId;
		this.pageNumber = pageNumber;
		this.sortDirection = sortDirection;
		this.sortOrder = sortOrder;
		this.text = text;
	}

	/**
	 * This write order is the wire format: two ints, two enums through m_130068_, then the text.
	 * decode reads them back in the same sequence with readInt, m_130066_ and m_130277_.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(accountId);
		buffer.writeInt(pageNumber);
		buffer.m_130068_(sortDirection);
		buffer.m_130068_(sortOrder);
		buffer.m_130070_(text);
	}

	public static ServerBoundBankAccountTransactionScreenRequestPacket decode(FriendlyByteBuf buffer) {
		int accountId = buffer.readInt();
		int pageNumber = buffer.readInt();
		SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
		BankAccountTransactionSortOrder sortOrder = buffer.m_130066_(BankAccountTransactionSortOrder.class);
		String text = buffer.m_130277_();
		return new ServerBoundBankAccountTransactionScreenRequestPacket(accountId, pageNumber, sortDirection, sortOrder,
				text);
	}

	public boolean handle(Supplier<NetworkEvent.Context> context) {
		// The fields are final and set once by decode, so the async task sees exactly the values
		// that arrived in the packet.
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BankService service = Services.getService(BankService.class);
			// When async is complete and display happens no response needs to be sent back to
			// client.
			service.showBankAccountTransactionsMenuToPlayer(player, accountId, pageNumber, sortDirection, sortOrder,
					text);
		});
	}
}

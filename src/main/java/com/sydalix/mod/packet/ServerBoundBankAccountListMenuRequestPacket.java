package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.economy.BankService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Bank account list menu request packet.<br>
 * Sent when a player wants to view the bank account list menu.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBankAccountListMenuRequestPacket {
	/**
	 * Page to show, sent as a raw int; this packet does no range check.
	 */
	private final int pageNumber;

	public ServerBoundBankAccountListMenuRequestPacket(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * A single int, matching decode.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(pageNumber);
	}

	public static ServerBoundBankAccountListMenuRequestPacket decode(FriendlyByteBuf buffer) {
		int pageNumber = buffer.readInt();
		return new ServerBoundBankAccountListMenuRequestPacket(pageNumber);
	}

	/**
	 * Asynchronous. The service shows the menu itself, so nothing else is sent back from here.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BankService service = Services.getService(BankService.class);
			// When async is complete and display happens no response needs to be sent back to
			// client.
			service.showBankAccountsMenuToPlayer(player, pageNumber);
		});
	}
}

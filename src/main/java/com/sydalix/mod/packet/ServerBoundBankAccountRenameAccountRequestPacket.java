package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.economy.BankService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Rename bank account request packet.<br>
 * Sent when a player wants to rename a bank account.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBankAccountRenameAccountRequestPacket {
	/**
	 * Account to rename; the new name is not part of this packet.
	 */
	private final int accountId;
	
	public ServerBoundBankAccountRenameAccountRequestPacket(int accountId) {
		this.accountId = accountId;
	}
	
	/**
	 * A single int, matching decode.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(accountId);
	}

	public static ServerBoundBankAccountRenameAccountRequestPacket decode(FriendlyByteBuf buffer) {
		int accountId = buffer.readInt();
		return new ServerBoundBankAccountRenameAccountRequestPacket(accountId);
	}

	/**
	 * Asynchronous, in the sender's context. The service's Response is shown to that player.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BankService service = Services.getService(BankService.class);
			// When async is complete send a response back to client.
			Response response = service.renameAccount(player, accountId);
			player.showResponse(response);
		});
	}
}

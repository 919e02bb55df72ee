package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.economy.BankService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Withdraw from bank account request packet.<br>
 * Sent when a player wants to withdraw from a bank account.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBankAccountWithdrawFromRequestPacket {
	/**
	 * Account to withdraw from; the server pairs it with the sending player.
	 */
	private final int accountId;
	
	public ServerBoundBankAccountWithdrawFromRequestPacket(int accountId) {
		this.accountId = accountId;
	}
	
	/**
	 * A single int, matching decode.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(accountId);
	}

	public static ServerBoundBankAccountWithdrawFromRequestPacket decode(FriendlyByteBuf buffer) {
		int accountId = buffer.readInt();
		return new ServerBoundBankAccountWithdrawFromRequestPacket(accountId);
	}

	/**
	 * Runs asynchronously in the sender's context. The Response, success or not, is shown to the
	 * player.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BankService service = Services.getService(BankService.class);
			// When async is complete send a response back to client.
			Response response = service.withdrawFromAccount(player, accountId);
			player.showResponse(response);
		});
	}
}

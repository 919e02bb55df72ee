package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.economy.BankService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Deposit into bank account request packet.<br>
 * Sent when a player wants to deposit into a bank account.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBankAccountDepositIntoRequestPacket {
	/**
	 * Account to deposit into; the server passes it to the service together with the sending
	 * player.
	 */
	private final int accountId;
	
	public ServerBoundBankAccountDepositIntoRequestPacket(int accountId) {
		this.accountId = accountId;
	}
	
	/**
	 * A single int, read back by decode in the same way.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(accountId);
	}

	public static ServerBoundBankAccountDepositIntoRequestPacket decode(FriendlyByteBuf buffer) {
		int accountId = buffer.readInt();
		return new ServerBoundBankAccountDepositIntoRequestPacket(accountId);
	}

	/**
	 * Runs asynchronously in the sender's context. The service's Response goes back to that
	 * player, including any failure it reports.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BankService service = Services.getService(BankService.class);
			// When async is complete send a response back to client.
			Response response = service.depositIntoAccount(player, accountId);
			player.showResponse(response);
		});
	}
}

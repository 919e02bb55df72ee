package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.economy.BankService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Create savings bank account request packet.<br>
 * Sent when a player wants to create a savings bank account.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBankAccountCreateSavingsAccountRequestPacket {
	/**
	 * The packet carries no fields, so nothing is written and decode reads nothing.
	 */
	public void encode(FriendlyByteBuf buffer) {
		
	}

	public static ServerBoundBankAccountCreateSavingsAccountRequestPacket decode(FriendlyByteBuf buffer) {
		return new ServerBoundBankAccountCreateSavingsAccountRequestPacket();
	}

	/**
	 * The service call runs off the main thread through the async helper; its Response is shown to
	 * the same player.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BankService service = Services.getService(BankService.class);
			// When async is complete send a response back to client.
			Response response = service.createSavingsAccount(player);
			player.showResponse(response);
		});
	}
}

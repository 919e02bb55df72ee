package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.business.BusinessService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Business menu request packet.<br>
 * Sent when a player wants to view a business menu.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBusinessMenuRequestPacket {
	/**
	 * Menu selector as a raw int; the service decides what each value means.
	 */
	private final int menu;
	
	public ServerBoundBusinessMenuRequestPacket(int menu) {
		this.menu = menu;
	}
	
	/**
	 * A single int, matching decode.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(menu);
	}

	public static ServerBoundBusinessMenuRequestPacket decode(FriendlyByteBuf buffer) {
		int menu = buffer.readInt();
		return new ServerBoundBusinessMenuRequestPacket(menu);
	}

	/**
	 * Asynchronous; the service handles the request and any display.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BusinessService service = Services.getService(BusinessService.class);
			// When async is complete no response needs to be sent back to client.
			service.processMenuRequest(player, menu);
		});
	}
}

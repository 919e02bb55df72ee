package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.business.BusinessService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Get a page of businesses.<br>
 * Sent when a player wants to change the page of an open business public
 * register screen.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBusinessPublicRegisterPageChangePacket {
	/**
	 * Requested page of the public register, as sent by the client without a range check here.
	 */
	private final int pageNumber;
	
	public ServerBoundBusinessPublicRegisterPageChangePacket(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	
	/**
	 * A single int, matching decode.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(pageNumber);
	}

	public static ServerBoundBusinessPublicRegisterPageChangePacket decode(FriendlyByteBuf buffer) {
		int pageNumber = buffer.readInt();
		return new ServerBoundBusinessPublicRegisterPageChangePacket(pageNumber);
	}

	/**
	 * Asynchronous; the service shows the page itself, so no reply is built here.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BusinessService service = Services.getService(BusinessService.class);
			// no response needed as display is handled within async.
			service.showBusinessRegisterPage(player, pageNumber);
		});
	}
}

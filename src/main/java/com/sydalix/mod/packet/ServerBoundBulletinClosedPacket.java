package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.bulletin.BulletinService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Bulletin closed packet.<br>
 * Sent when a bulletin is closed by a player.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBulletinClosedPacket {
	/**
	 * Bulletin the player closed, passed to the service as seen.
	 */
	private final int bulletinId;

	public ServerBoundBulletinClosedPacket(int bulletinId) {
		this.bulletinId = bulletinId;
	}

	/**
	 * A single int, matching decode.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(bulletinId);
	}

	public static ServerBoundBulletinClosedPacket decode(FriendlyByteBuf buffer) {
		int bulletinId = buffer.readInt();
		return new ServerBoundBulletinClosedPacket(bulletinId);
	}

	/**
	 * Asynchronous; the service records the bulletin as seen, and no reply is sent from here.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BulletinService service = Services.getService(BulletinService.class);
			// When async is complete no response needs to be sent back to client.
			service.bulletinSeenByPlayer(player, bulletinId);
		});
	}
}

package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.bulletin.BulletinService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Bulletin next packet.<br>
 * Sent when a player wants to view the next bulletin.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBulletinNextPacket {
	/**
	 * Id of the current bulletin; the service works out the next one from it.
	 */
	private final int bulletinId;

	public ServerBoundBulletinNextPacket(int bulletinId) {
		this.bulletinId = bulletinId;
	}

	/**
	 * A single int, matching decode.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(bulletinId);
	}

	public static ServerBoundBulletinNextPacket decode(FriendlyByteBuf buffer) {
		int bulletinId = buffer.readInt();
		return new ServerBoundBulletinNextPacket(bulletinId);
	}

	/**
	 * Asynchronous; the service handles what the player sees next.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BulletinService service = Services.getService(BulletinService.class);
			// When async is complete no response needs to be sent back to client.
			service.nextBulletin(player, bulletinId);
		});
	}
}

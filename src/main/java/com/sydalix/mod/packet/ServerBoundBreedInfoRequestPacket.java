package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.breed.BreedService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Breed info request packet.<br>
 * Sent when a player wants to view breed info.<br>
 * Direction: Client to Server.
 *
 */
public class ServerBoundBreedInfoRequestPacket {
	/**
	 * Breed to look up, sent as a raw int.
	 */
	private final int breedId;
	
	public ServerBoundBreedInfoRequestPacket(int breedId) {
		this.breedId = breedId;
	}
	
	/**
	 * A single int, matching decode.
	 */
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(breedId);
	}

	public static ServerBoundBreedInfoRequestPacket decode(FriendlyByteBuf buffer) {
		int breedId = buffer.readInt();
		return new ServerBoundBreedInfoRequestPacket(breedId);
	}

	/**
	 * Asynchronous. The service displays the info itself, so this handler sends nothing back.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> context) {
		return PacketUtil.handleServerPacketAsync(context, player -> {
			BreedService service = Services.getService(BreedService.class);
			// When async is complete and display happens no response needs to be sent back to
			// client.
			service.showBreedInfo(player, breedId);
		});
	}
}

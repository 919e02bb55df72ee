/*
 * Carries a club's id, name and tag to the client and opens ClubEditScreen with them. encode
 * writes the int id, then the two strings, and decode reads them back in the same order so each
 * value keeps its place.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.club.ClubEditScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundClubEditMenuOpenPacket {
    private final int clubId;
    private final String clubName;
    private final String clubTag;

    public ClientBoundClubEditMenuOpenPacket(int clubId, String clubName, String clubTag) {
        this.clubId = clubId;
        this.clubName = clubName;
        this.clubTag = clubTag;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Encode club
        buffer.writeInt(this.clubId);
        buffer.m_130070_(this.clubName);
        // The name is written before the tag and decode reads clubName first; swapping either side
        // would swap the two values on the screen without any error.
        buffer.m_130070_(this.clubTag);
    }

    public static ClientBoundClubEditMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // Decode club
        int clubId = buffer.readInt();
        String clubName = buffer.m_130277_();
        String clubTag = buffer.m_130277_();

        return new ClientBoundClubEditMenuOpenPacket(clubId, clubName, clubTag);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        return PacketUtil.handleClientPacket(context, () -> ClubEditScreen.showScreen(this.clubId, this.clubName, this.clubTag));
    }
}

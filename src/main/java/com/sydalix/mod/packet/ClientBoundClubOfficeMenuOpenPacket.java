/*
 * Tells the client to open the club office menu with two flags, whether creating and whether
 * managing a club is allowed, and the creation cost as a string. encode writes the two booleans,
 * then the cost string. decode reads them in the same order, and handle passes all three to
 * ClubOfficeMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.club.ClubOfficeMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundClubOfficeMenuOpenPacket {
    private final boolean canCreateClub;
    private final boolean canManageClub;
    private final String clubCreateCost;

    public ClientBoundClubOfficeMenuOpenPacket(boolean canCreateClub, boolean canManageClub, String clubCreateCost) {
        this.canCreateClub = canCreateClub;
        this.canManageClub = canManageClub;
        this.clubCreateCost = clubCreateCost;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.canCreateClub);
        buffer.writeBoolean(this.canManageClub);
        // The cost travels as a string, so the client receives it as text and does no numeric
        // handling of it in this packet.
        buffer.m_130070_(this.clubCreateCost);
    }

    public static ClientBoundClubOfficeMenuOpenPacket decode(FriendlyByteBuf buffer) {
        boolean canCreateClub = buffer.readBoolean();
        boolean canManageClub = buffer.readBoolean();
        String clubCreateCost = buffer.m_130277_();

        return new ClientBoundClubOfficeMenuOpenPacket(canCreateClub, canManageClub, clubCreateCost);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        return PacketUtil.handleClientPacket(context, () -> ClubOfficeMenuScreen.showScreen(this.canCreateClub, this.canManageClub, this.clubCreateCost));
    }
}

/*
 * Sends a club's id, its name and six permission or setting flags to the client so it can open the
 * club management screen. encode writes the id, the name and then the booleans in a fixed
 * sequence. decode reads them back in exactly that sequence and rebuilds a ClubManageInfo, and
 * handle hands that record to ClubManageMenuScreen.showScreen via PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.club.ClubManageInfo;
import com.sydalix.mod.client.gui.club.ClubManageMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundManageClubInfoMenuOpenPacket {
    private final ClubManageInfo clubManageInfo;

    public ClientBoundManageClubInfoMenuOpenPacket(ClubManageInfo clubManageInfo) {
        this.clubManageInfo = clubManageInfo;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(clubManageInfo.clubId());
        buffer.m_130070_(clubManageInfo.clubName());

        // The six flags carry no names on the wire, only position. Swapping any two writes here
        // without swapping the matching reads in decode would silently give each value to the
        // wrong flag.
        buffer.writeBoolean(clubManageInfo.viewJoinRequests());
        buffer.writeBoolean(clubManageInfo.sendInvites());
        buffer.writeBoolean(clubManageInfo.viewMembers());

        buffer.writeBoolean(clubManageInfo.editDetails());
        buffer.writeBoolean(clubManageInfo.disbandClub());
        buffer.writeBoolean(clubManageInfo.joinRequestsEnabled());
    }

    public static ClientBoundManageClubInfoMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int clubId = buffer.readInt();
        String clubName = buffer.m_130277_();

        boolean viewJoinRequests = buffer.readBoolean();
        boolean sendInvites = buffer.readBoolean();
        boolean viewMembers = buffer.readBoolean();

        boolean editDetails = buffer.readBoolean();
        boolean disbandClub = buffer.readBoolean();
        boolean joinRequestsEnabled = buffer.readBoolean();

        // The constructor argument order must match the read order above; for example, the fourth
        // boolean read becomes editDetails.
        ClubManageInfo info = new ClubManageInfo(clubId, clubName, viewJoinRequests, sendInvites, viewMembers,
                editDetails, disbandClub, joinRequestsEnabled);
        return new ClientBoundManageClubInfoMenuOpenPacket(info);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ClubManageMenuScreen.showScreen(clubManageInfo));
    }
}

/*
 * Sends one page of a club's members to the client and opens ClubMemberPageScreen with the club id
 * and page. Each member has a player, an optional rank id, rank name and permission level, a since
 * date and an owner flag. Each optional field is written as a boolean presence flag, followed by
 * the value only when it is present. decode reads each flag and then either the value or nothing,
 * so the layout varies per member and both sides must keep the same flag-then-value order.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.member.ClubMemberInfo;
import com.sydalix.core.club.rank.ClubPermissionLevel;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.club.ClubMemberPageScreen;
import com.sydalix.mod.club.ClubMemberPage;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundClubMemberPageOpenPacket {
    private final int clubId;
    private final ClubMemberPage clubMemberPage;

    public ClientBoundClubMemberPageOpenPacket(int clubId, ClubMemberPage clubMemberPage) {
        this.clubId = clubId;
        this.clubMemberPage = clubMemberPage;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Encode club id
        buffer.writeInt(this.clubId);

        // Encode members
        buffer.writeInt(this.clubMemberPage.getItems().size());

        for(ClubMemberInfo member : this.clubMemberPage.getItems()) {
            PlayerSerializer.serializePlayerSimple(member.player(), buffer);

            // Example: a member with rankId 7 but no rank name or permission level writes true,
            // int 7, false, false before the date. decode reads true then 7, and for the next two
            // flags reads false and sets null without consuming anything more.
            if(member.rankId() != null) {
                buffer.writeBoolean(true);
                buffer.writeInt(member.rankId());
            } else {
                buffer.writeBoolean(false);
            }

            if(member.rankName() != null) {
                buffer.writeBoolean(true);
                buffer.m_130070_(member.rankName());
            } else {
                buffer.writeBoolean(false);
            }

            if(member.permissionLevel() != null) {
                buffer.writeBoolean(true);
                buffer.m_130068_(member.permissionLevel());
            } else {
                buffer.writeBoolean(false);
            }

            // since and owner carry no presence flag, so they are written for every member
            // regardless of which optional fields came before.
            buffer.m_130075_(member.since());
            buffer.writeBoolean(member.owner());
        }

        // Encode paging data
        buffer.writeInt(this.clubMemberPage.getPageNumber());
        buffer.writeInt(this.clubMemberPage.getTotalPages());
        buffer.m_130068_(this.clubMemberPage.getSortDirection());
    }

    public static ClientBoundClubMemberPageOpenPacket decode(FriendlyByteBuf buffer) {
        // Decode club id
        int clubId = buffer.readInt();

        // Decode members
        int amount = buffer.readInt();

        List<ClubMemberInfo> items = new ArrayList<>(amount);

        for(int i = 0; i < amount; ++i) {
            PlayerSimple player = PlayerSerializer.deserializePlayerSimple(buffer);
            // A boxed Integer keeps null distinct from any real rank id; reading an int without
            // checking the flag would consume bytes of the next field whenever the flag was false.
            Integer rankId = buffer.readBoolean() ? buffer.readInt() : null;
            String rankName = buffer.readBoolean() ? buffer.m_130277_() : null;
            ClubPermissionLevel permissionLevel = buffer.readBoolean() ? buffer.m_130066_(ClubPermissionLevel.class) : null;
            Date since = buffer.m_130282_();
            boolean owner = buffer.readBoolean();

            ClubMemberInfo clubMemberInfo = new ClubMemberInfo(player, rankId, rankName, permissionLevel, since, owner);

            items.add(clubMemberInfo);
        }

        // Set paging data
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);

        ClubMemberPage clubMemberPage = new ClubMemberPage(items, pageNumber, totalPages, sortDirection, null, null);

        return new ClientBoundClubMemberPageOpenPacket(clubId, clubMemberPage);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        return PacketUtil.handleClientPacket(context, () -> ClubMemberPageScreen.showScreen(this.clubId, this.clubMemberPage));
    }
}

/*
 * Sends a player's profile to the client and opens the profile screen with it. encode writes the
 * player, join date and online flag, then the remaining fields in a fixed order. lastSeen, job,
 * universityHouse, club, rideStylePreference and donatorLevel may each be null, so each is
 * preceded by a boolean saying whether a value follows. decode walks the same order, leaves an
 * optional field null when its flag is false, and rebuilds a PlayerProfileInfo.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.Argb;
import com.sydalix.common.DonatorLevel;
import com.sydalix.common.RideStyle;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.player.profile.PlayerProfileInfo;
import com.sydalix.mod.client.gui.PlayerProfileScreen;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerProfileScreenOpenPacket
{
    private final PlayerProfileInfo playerProfileInfo;

    public ClientBoundPlayerProfileScreenOpenPacket(PlayerProfileInfo playerProfileInfo)
    {
        this.playerProfileInfo = playerProfileInfo;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        PlayerSerializer.serializePlayerSimple(playerProfileInfo.player(), buffer);
        buffer.m_130070_(playerProfileInfo.joinDate());
        buffer.writeBoolean(playerProfileInfo.onlineNow());

        // Only six fields get a presence flag; joinDate, rank and the other fields are written as
        // they are.
        if (playerProfileInfo.lastSeen() != null)
        {
            buffer.writeBoolean(true);
            // For an offline player with last-seen text, this writes false for onlineNow, then
            // true and the text. For an online player with no last-seen value, it writes true,
            // then false and nothing more.
            buffer.m_130070_(playerProfileInfo.lastSeen());
        }
        else
        {
            buffer.writeBoolean(false);
        }

        buffer.writeInt(playerProfileInfo.xp());
        buffer.m_130070_(playerProfileInfo.rank());
        // The rank color travels as the int from getIntValue, and decode rebuilds it with
        // Argb.fromIntValue, so the two conversions must stay inverse.
        buffer.writeInt(playerProfileInfo.rankColor().getIntValue());

        if (playerProfileInfo.job() != null)
        {
            buffer.writeBoolean(true);
            buffer.m_130070_(playerProfileInfo.job());
        }
        else
        {
            buffer.writeBoolean(false);
        }

        if (playerProfileInfo.universityHouse() != null)
        {
            buffer.writeBoolean(true);
            buffer.m_130070_(playerProfileInfo.universityHouse());
        }
        else
        {
            buffer.writeBoolean(false);
        }

        if (playerProfileInfo.club() != null)
        {
            buffer.writeBoolean(true);
            buffer.m_130070_(playerProfileInfo.club());
        }
        else
        {
            buffer.writeBoolean(false);
        }

        // horseCount is a plain int with no flag, and decode reads it right after the club flag
        // and its optional value.
        buffer.writeInt(playerProfileInfo.horseCount());

        if (playerProfileInfo.rideStylePreference() != null)
        {
            buffer.writeBoolean(true);
            buffer.m_130068_(playerProfileInfo.rideStylePreference());
        }
        else
        {
            buffer.writeBoolean(false);
        }

        // donator is a flag that is always sent, separate from the optional donatorLevel that
        // follows with its own presence flag. For example, a donator with no level writes true,
        // then false.
        buffer.writeBoolean(playerProfileInfo.donator());

        if (playerProfileInfo.donatorLevel() != null)
        {
            buffer.writeBoolean(true);
            buffer.m_130068_(playerProfileInfo.donatorLevel());
        }
        else
        {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundPlayerProfileScreenOpenPacket decode(FriendlyByteBuf buffer)
    {
        // Each read must match the write at the same position in encode. Adding a field on one
        // side only would shift every field after it.
        PlayerSimple player = PlayerSerializer.deserializePlayerSimple(buffer);
        String joinDate = buffer.m_130277_();
        boolean onlineNow = buffer.readBoolean();

        String lastSeen = null;
        if (buffer.readBoolean())
        {
            lastSeen = buffer.m_130277_();
        }

        int xp = buffer.readInt();
        String rank = buffer.m_130277_();
        int rankColor = buffer.readInt();

        String job = null;
        if (buffer.readBoolean())
        {
            job = buffer.m_130277_();
        }

        String universityHouse = null;
        if (buffer.readBoolean())
        {
            universityHouse = buffer.m_130277_();
        }

        String club = null;
        if (buffer.readBoolean())
        {
            club = buffer.m_130277_();
        }

        int horseCount = buffer.readInt();

        RideStyle rideStylePreference = null;
        if (buffer.readBoolean())
        {
            rideStylePreference = buffer.m_130066_(RideStyle.class);
        }

        boolean donator = buffer.readBoolean();

        DonatorLevel donatorLevel = null;
        if (buffer.readBoolean())
        {
            donatorLevel = buffer.m_130066_(DonatorLevel.class);
        }

        // The rank color is rebuilt from its int in the same slot where encode took it, and each
        // optional field that was not flagged stays null.
        PlayerProfileInfo profile = new PlayerProfileInfo(
            player,
            joinDate,
            onlineNow,
            lastSeen,
            xp,
            rank,
            Argb.fromIntValue(rankColor),
            job,
            universityHouse,
            club,
            horseCount,
            rideStylePreference,
            donator,
            donatorLevel
        );

        return new ClientBoundPlayerProfileScreenOpenPacket(profile);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerProfileScreen.showScreen(playerProfileInfo)
        );
    }
}

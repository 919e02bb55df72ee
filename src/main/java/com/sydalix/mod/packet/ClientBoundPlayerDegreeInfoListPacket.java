/*
 * Sends a player's degree records to the client and opens the university degrees screen with them.
 * Each record carries an id and a name, then a started date, a finished date and a classification,
 * and any of those three may be null. encode writes a boolean before each of the three and the
 * value only when it is present. decode reads the boolean first and leaves the field null when it
 * is false, so its read order must mirror encode exactly.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.DegreeClassification;
import com.sydalix.core.player.university.degree.PlayerDegreeInfoDto;
import com.sydalix.mod.client.gui.university.UniversityDegreesScreen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerDegreeInfoListPacket
{
    private final List<PlayerDegreeInfoDto> playerDegreeInfoList;

    public ClientBoundPlayerDegreeInfoListPacket(List<PlayerDegreeInfoDto> playerDegreeInfoList)
    {
        this.playerDegreeInfoList = playerDegreeInfoList;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(playerDegreeInfoList.size());

        for (PlayerDegreeInfoDto info : playerDegreeInfoList)
        {
            buffer.writeInt(info.degreeId());
            buffer.m_130070_(info.degreeName());

            // A null date is sent as a single false with no value. For example, an unfinished
            // degree writes true plus the started date, then only false for the finished date.
            if (info.startedDate() == null)
            {
                buffer.writeBoolean(false);
            }
            else
            {
                buffer.writeBoolean(true);
                buffer.m_130075_(info.startedDate());
            }

            if (info.finishedDate() == null)
            {
                buffer.writeBoolean(false);
            }
            else
            {
                buffer.writeBoolean(true);
                buffer.m_130075_(info.finishedDate());
            }

            if (info.classification() == null)
            {
                buffer.writeBoolean(false);
            }
            else
            {
                buffer.writeBoolean(true);
                // The classification enum is written with m_130068_ and read in decode with
                // m_130066_ given DegreeClassification.class, so both sides must use the same enum
                // type.
                buffer.m_130068_(info.classification());
            }
        }
    }

    public static ClientBoundPlayerDegreeInfoListPacket decode(FriendlyByteBuf buffer)
    {
        int amount = buffer.readInt();

        List<PlayerDegreeInfoDto> infoList = new ArrayList<>(amount);

        for (int i=0; i<amount; i++)
        {
            int degreeId = buffer.readInt();
            String degreeName = buffer.m_130277_();

            // Starting each optional field at null means a false flag needs no else branch. The
            // three flags are read in the same order encode writes them.
            Date startedDate = null;
            if (buffer.readBoolean())
            {
                startedDate = buffer.m_130282_();
            }

            Date finishedDate = null;
            if (buffer.readBoolean())
            {
                finishedDate = buffer.m_130282_();
            }

            DegreeClassification classification = null;
            if (buffer.readBoolean())
            {
                classification = buffer.m_130066_(DegreeClassification.class);
            }

            infoList.add(
                new PlayerDegreeInfoDto(
                    degreeId,
                    degreeName,
                    startedDate,
                    finishedDate,
                    classification
                )
            );
        }

        return new ClientBoundPlayerDegreeInfoListPacket(infoList);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> UniversityDegreesScreen.showScreen(playerDegreeInfoList)
        );
    }
}

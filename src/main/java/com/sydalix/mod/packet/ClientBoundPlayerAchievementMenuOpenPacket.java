/*
 * Sends a player's achievements to the client and opens the achievement screen with them. encode
 * writes the count, then name, description, XP reward, completion percentage and completed flag
 * for each achievement. decode reads the same five fields in the same order into new
 * PlayerAchievementInfo records. handle passes the screen opening to PacketUtil as a lambda
 * holding the decoded list.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.PlayerAchievementScreen;
import com.sydalix.mod.player.achievement.PlayerAchievementInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerAchievementMenuOpenPacket
{
    private final List<PlayerAchievementInfo> achievements;

    public ClientBoundPlayerAchievementMenuOpenPacket(List<PlayerAchievementInfo> achievements)
    {
        this.achievements = achievements;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(achievements.size());

        for (PlayerAchievementInfo achievement : achievements)
        {
            buffer.m_130070_(achievement.name());
            buffer.m_130070_(achievement.description());
            buffer.writeInt(achievement.xpReward());
            // The percentage is written as an eight-byte double, so decode must use readDouble
            // here; reading it any other way would misalign the completed flag and every later
            // achievement.
            buffer.writeDouble(achievement.percentageCompletion());
            buffer.writeBoolean(achievement.completed());
        }
    }

    public static ClientBoundPlayerAchievementMenuOpenPacket decode(FriendlyByteBuf buffer)
    {
        int amount = buffer.readInt();

        List<PlayerAchievementInfo> achievements = new ArrayList<>(amount);

        for (int i=0; i<amount; i++)
        {
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();
            int xpReward = buffer.readInt();
            double percentageCompletion = buffer.readDouble();
            boolean complete = buffer.readBoolean();

            PlayerAchievementInfo achievement = new PlayerAchievementInfo(
                name,
                description,
                xpReward,
                percentageCompletion,
                complete
            );

            achievements.add(achievement);
        }

        return new ClientBoundPlayerAchievementMenuOpenPacket(achievements);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerAchievementScreen.showScreen(achievements)
        );
    }
}

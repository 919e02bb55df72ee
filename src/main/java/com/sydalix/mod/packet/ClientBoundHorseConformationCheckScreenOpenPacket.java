/*
 * Sends a horse and the results of its conformation check to the client, so that
 * HorseConformationCheckScreen can show them. Each result carries a name, a description, a
 * ConformationCheckRating, and three integer effects on speed, jump and stamina. encode writes the
 * horse through HorseSerializer, then a count, then the results. decode reads them back in the
 * same order into new HorseConformationCheckInfo objects.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.conformation.check.ConformationCheckRating;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.mod.client.gui.horse.conformation.HorseConformationCheckScreen;
import com.sydalix.mod.horse.HorseSerializer;
import com.sydalix.mod.horse.conformation.HorseConformationCheckInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseConformationCheckScreenOpenPacket {
    private final HorseSimple horse;
    private final List<HorseConformationCheckInfo> infoList;

    public ClientBoundHorseConformationCheckScreenOpenPacket(
            HorseSimple horse,
            List<HorseConformationCheckInfo> infoList
    ) {
        this.horse = horse;
        this.infoList = infoList;
    }

    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(horse, buffer);

        // The count is written after the horse, so decode can read it only once the horse bytes
        // are consumed; an empty list writes just 0 here.
        buffer.writeInt(infoList.size());
        for (HorseConformationCheckInfo info : infoList) {
            buffer.m_130070_(info.name());
            buffer.m_130070_(info.description());
            // The rating goes between the description and the three effects; decode reads it with
            // m_130066_ at that same position.
            buffer.m_130068_(info.rating());
            // Effects are written in speed, jump, stamina order; with values 2, -1 and 0, decode
            // gets back the same three ints in the same slots.
            buffer.writeInt(info.speedEffect());
            buffer.writeInt(info.jumpEffect());
            buffer.writeInt(info.staminaEffect());
        }
    }

    public static ClientBoundHorseConformationCheckScreenOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);

        final int amount = buffer.readInt();
        final List<HorseConformationCheckInfo> infoList = new ArrayList<>(amount);
        // Each pass consumes two strings, one rating and three ints, matching one iteration of the
        // encode loop.
        for (int i = 0; i < amount; i++) {
            final String name = buffer.m_130277_();
            final String description = buffer.m_130277_();
            final ConformationCheckRating rating = buffer.m_130066_(ConformationCheckRating.class);
            final int speedEffect = buffer.readInt();
            final int jumpEffect = buffer.readInt();
            final int staminaEffect = buffer.readInt();
            HorseConformationCheckInfo info = new HorseConformationCheckInfo(
                    name,
                    description,
                    rating,
                    speedEffect,
                    jumpEffect,
                    staminaEffect
            );
            infoList.add(info);
        }

        return new ClientBoundHorseConformationCheckScreenOpenPacket(horse, infoList);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseConformationCheckScreen.showScreen(horse, infoList);
        });
    }

}

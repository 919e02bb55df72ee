/*
 * Sends a horse summary and its vitamin rows to the client, then opens the vitamin screen. The
 * horse is written and read by HorseSerializer. A count-prefixed list follows, in which each row
 * carries a name, a numeric value, a display string and a HorseNutrientStatus. decode mirrors the
 * order used by encode. handle gives the rebuilt horse and list to
 * HorseVitaminScreen.showHorseVitaminsMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseVitaminInformation;
import com.sydalix.core.horse.nutrient.HorseNutrientStatus;
import com.sydalix.mod.client.gui.horse.vitamin.HorseVitaminScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseVitaminViewMenuOpenPacket {

    private final HorseSimple horse;
    private final List<HorseVitaminInformation> vitamins;

    public ClientBoundHorseVitaminViewMenuOpenPacket(HorseSimple horse, List<HorseVitaminInformation> vitamins) {
        this.horse = horse;
        this.vitamins = vitamins;
    }

    /**
     * HorseSerializer must run first, both here and in decode. The vitamin count is written
     * straight after whatever bytes it produces.
     */
    public void encode(FriendlyByteBuf buffer) {
        // horse
        HorseSerializer.serializeHorse(horse, buffer);
        // vitamins
        buffer.writeInt(vitamins.size());
        // Each row is four fields with no presence flags. An empty list writes only the count 0,
        // and decode then returns an empty list.
        for (HorseVitaminInformation info : vitamins) {
            // info.name
            buffer.m_130070_(info.name());
            // info.value
            buffer.writeDouble(info.value());
            // info.displayValue
            buffer.m_130070_(info.displayValue());
            // info.status
            buffer.m_130068_(info.status());
        }
    }

    public static ClientBoundHorseVitaminViewMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // horse
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        // vitamins
        int amount = buffer.readInt();
        // The list is sized from the sent count. For 3 rows, the loop runs i = 0, 1, 2 and reads
        // four fields each time.
        List<HorseVitaminInformation> list = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            // info.name
            String name = buffer.m_130277_();
            // info.value
            double value = buffer.readDouble();
            // info.displayValue
            String displayValue = buffer.m_130277_();
            // info.status
            HorseNutrientStatus status = buffer.m_130066_(HorseNutrientStatus.class);
            HorseVitaminInformation info = new HorseVitaminInformation(
                    name,
                    value,
                    displayValue,
                    status
            );
            list.add(info);
        }
        return new ClientBoundHorseVitaminViewMenuOpenPacket(horse, list);
    }

    /**
     * Hands the decoded horse and list to the vitamin screen inside PacketUtil.handleClientPacket,
     * and returns its result.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseVitaminScreen.showHorseVitaminsMenu(horse, vitamins);
        });
    }
}

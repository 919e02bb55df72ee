/*
 * Sends a horse's stats to the client to open the stats screen. encode writes the horse, five
 * HorseStat pairs through writeStat, two stamina longs and nine doubles. decode reads the same
 * sequence, using readStat for the pairs, and rebuilds a HorseStatsInformation. Nothing on the
 * wire marks which field is which, so the write order in encode and the read order in decode must
 * match exactly. handle passes the horse and stats to HorseStatsScreen.showHorseDataMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseStatsInformation;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.mod.client.gui.horse.HorseStatsScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseStatsMenuOpenPacket {

    private final HorseSimple horse;
    private final HorseStatsInformation stats;

    public ClientBoundHorseStatsMenuOpenPacket(HorseSimple horse, HorseStatsInformation stats) {
        this.horse = horse;
        this.stats = stats;
    }

    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(horse, buffer);
        // The five movement stats go in the order walk, trot, canter, gallop and jump. Each one
        // takes two floats, which is eight bytes.
        this.writeStat(buffer, this.stats.walkSpeed());
        this.writeStat(buffer, this.stats.trotSpeed());
        this.writeStat(buffer, this.stats.canterSpeed());
        this.writeStat(buffer, this.stats.gallopSpeed());
        this.writeStat(buffer, this.stats.jumpPower());
        // Current maximum stamina comes before base maximum stamina. Swapping these two writes
        // without swapping the reads would quietly exchange the two values.
        buffer.writeLong(this.stats.currentMaximumStamina());
        buffer.writeLong(this.stats.baseMaximumStamina());
        // The nine temperament values follow as doubles, from intelligence through stress.
        buffer.writeDouble(this.stats.intelligence());
        buffer.writeDouble(this.stats.memory());
        buffer.writeDouble(this.stats.aggression());
        buffer.writeDouble(this.stats.appetite());
        buffer.writeDouble(this.stats.obedience());
        buffer.writeDouble(this.stats.restlessness());
        buffer.writeDouble(this.stats.spookiness());
        buffer.writeDouble(this.stats.frustration());
        buffer.writeDouble(this.stats.stress());
    }

    /**
     * The base value is written before the current value, and readStat depends on that order.
     */
    private void writeStat(FriendlyByteBuf buffer, HorseStat stat) {
        buffer.writeFloat(stat.baseValue());
        buffer.writeFloat(stat.value());
    }

    public static ClientBoundHorseStatsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        // The five stats are read in the order encode wrote them.
        HorseStat walkSpeed = readStat(buffer);
        HorseStat trotSpeed = readStat(buffer);
        HorseStat canterSpeed = readStat(buffer);
        HorseStat gallopSpeed = readStat(buffer);
        HorseStat jumpPower = readStat(buffer);
        long currentMaximumStamina = buffer.readLong();
        long baseMaximumStamina = buffer.readLong();
        double intelligence = buffer.readDouble();
        double memory = buffer.readDouble();
        double aggression = buffer.readDouble();
        double appetite = buffer.readDouble();
        double obedience = buffer.readDouble();
        double restlessness = buffer.readDouble();
        double spookiness = buffer.readDouble();
        double frustration = buffer.readDouble();
        double stress = buffer.readDouble();
        // The constructor arguments follow the order of the reads above.
        HorseStatsInformation stats = new HorseStatsInformation(walkSpeed, trotSpeed, canterSpeed, gallopSpeed,
                jumpPower, currentMaximumStamina, baseMaximumStamina, intelligence, memory, aggression,
                appetite, obedience, restlessness, spookiness, frustration, stress);
        return new ClientBoundHorseStatsMenuOpenPacket(horse, stats);
    }

    /**
     * Reads the pair written by writeStat, base first and then value.
     */
    private static HorseStat readStat(FriendlyByteBuf buffer) {
        float base = buffer.readFloat();
        float value = buffer.readFloat();
        return new HorseStat(base, value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseStatsScreen.showHorseDataMenu(this.horse, this.stats);
        });
    }
}

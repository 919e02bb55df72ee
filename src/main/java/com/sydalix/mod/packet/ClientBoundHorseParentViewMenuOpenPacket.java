package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseIndividualParentViewItem;
import com.sydalix.core.horse.information.HorseParentalViewInformation;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.horse.HorseParentScreen;
import com.sydalix.mod.horse.HorseSerializer;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to the client so the player can see the parental information of the horse.
 */
public class ClientBoundHorseParentViewMenuOpenPacket {
    private final HorseSimple horse;
    private final HorseParentalViewInformation parentalInfo;

    /**
     * Creates a new packet.
     *
     * @param horse          the horse that is being interacted with
     * @param parentalInfo   the parental information for the given horse
     */
    public ClientBoundHorseParentViewMenuOpenPacket(HorseSimple horse, HorseParentalViewInformation parentalInfo) {
        this.horse = horse;
        this.parentalInfo = parentalInfo;
    }

    /**
     * Encodes the packet into the given buffer.
     *
     * @param buffer the buffer to write the data into
     */
    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(this.horse, buffer);

        // mother
        PlayerSerializer.serializePlayerSimple(this.parentalInfo.mother().owner(), buffer);
        // Owner comes first, then name, then an optional show name behind a flag, then the alive
        // flag. The father block below uses the identical layout.
        buffer.m_130070_(this.parentalInfo.mother().name());
        if (this.parentalInfo.mother().showName() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(this.parentalInfo.mother().showName());
        } else {
            buffer.writeBoolean(false);
        }
        buffer.writeBoolean(this.parentalInfo.mother().alive());

        // father
        PlayerSerializer.serializePlayerSimple(this.parentalInfo.father().owner(), buffer);
        buffer.m_130070_(this.parentalInfo.father().name());
        if (this.parentalInfo.father().showName() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(this.parentalInfo.father().showName());
        } else {
            buffer.writeBoolean(false);
        }
        buffer.writeBoolean(this.parentalInfo.father().alive());
    }

    /**
     * Decodes the packet from the given buffer.
     *
     * @param buffer the buffer to read the data from
     * @return the new packet
     */
    public static ClientBoundHorseParentViewMenuOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);

        // mother
        PlayerSimple motherOwner = PlayerSerializer.deserializePlayerSimple(buffer);
        String motherName = buffer.m_130277_();
        String motherShowName = null;
        // The flag tells whether a show name follows; when it is false the show name stays null.
        boolean motherHasShowName = buffer.readBoolean();
        if (motherHasShowName) {
            motherShowName = buffer.m_130277_();
        }
        boolean motherAlive = buffer.readBoolean();
        HorseIndividualParentViewItem mother = new HorseIndividualParentViewItem(motherOwner, motherName, motherShowName, motherAlive);

        // father
        PlayerSimple fatherOwner = PlayerSerializer.deserializePlayerSimple(buffer);
        String fatherName = buffer.m_130277_();
        String fatherShowName = null;
        boolean fatherHasShowName = buffer.readBoolean();
        if (fatherHasShowName) {
            fatherShowName = buffer.m_130277_();
        }
        boolean fatherAlive = buffer.readBoolean();
        HorseIndividualParentViewItem father = new HorseIndividualParentViewItem(fatherOwner, fatherName, fatherShowName, fatherAlive);

        HorseParentalViewInformation parentalInfo = new HorseParentalViewInformation(mother, father);

        return new ClientBoundHorseParentViewMenuOpenPacket(horse, parentalInfo);
    }

    /**
     * Handles the packet on the client.
     *
     * @param context the context of the packet
     * @return {@code true} if successful
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
            () -> HorseParentScreen.showHorseParentsMenu(this.horse, this.parentalInfo)
        );
    }
}

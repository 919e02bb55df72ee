/*
 * Opens the sales barn horse view on the client with a stall's horse details and an unlock time.
 * Encode writes the stall id, gender, age display and price from SalesBarnHorseInfo, then the
 * unlock time. Decode rebuilds the info record first and reads the long afterwards, matching that
 * order. Handle then passes both to SalesBarnHorseViewMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.salesbarn.SalesBarnHorseInfo;
import com.sydalix.mod.client.gui.SalesBarnHorseViewMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundSalesBarnHorseMenuPacket {

    private final SalesBarnHorseInfo info;
    /**
     * Carried as a raw long next to the info record, with no conversion here; the screen gets
     * exactly the value the sender supplied.
     */
    private final long unlockTime;

    public ClientBoundSalesBarnHorseMenuPacket(SalesBarnHorseInfo info, long unlockTime) {
        this.info = info;
        this.unlockTime = unlockTime;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.info.stallId());
        buffer.m_130070_(this.info.gender());
        buffer.m_130070_(this.info.ageDisplay());
        buffer.m_130070_(this.info.price());
        // Written last, so decode must read it only after all four info fields.
        buffer.writeLong(this.unlockTime);
    }

    public static ClientBoundSalesBarnHorseMenuPacket decode(FriendlyByteBuf buffer) {
        var stallId = buffer.readInt();
        var gender = buffer.m_130277_();
        var ageDisplay = buffer.m_130277_();
        var price = buffer.m_130277_();
        var info = new SalesBarnHorseInfo(stallId, gender, ageDisplay, price);
        long unlockTime = buffer.readLong();
        return new ClientBoundSalesBarnHorseMenuPacket(info, unlockTime);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> SalesBarnHorseViewMenuScreen.showScreen(this.info, this.unlockTime));
    }

}

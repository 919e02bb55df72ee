/*
 * Carries a custom horse's creation details from client to server: encode writes the name, gender,
 * age, coat color, gray flag, marking list, breed id, height and weight in a fixed order, and
 * decode reads them back in that same order to rebuild the packet. On the server, handle passes
 * the decoded values to HorseCreateMenuService.processHorseCreateMenuCreate and shows the returned
 * Response to the player object that PacketUtil.handleServerPacketAsync hands to the lambda. Any
 * change to the field order in encode must be made in decode too, or every later field is read
 * from the wrong bytes.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;
import com.sydalix.mod.horse.create.HorseCreateMenuService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundCustomHorseCreatePacket {

    private final String name;
    private final HorseGender gender;
    private final int ageMonths;
    private final HorseCoatColor color;
    /**
     * Only the gray flag and the marking selections of this object reach the wire; decode builds a
     * new HorseCoatModifiers from those two values.
     */
    private final HorseCoatModifiers modifiers;
    private final int breedId;
    private final double height;
    private final double weight;

    public ServerBoundCustomHorseCreatePacket(String name, HorseGender gender, int ageMonths, HorseCoatColor color,
                                              HorseCoatModifiers modifiers, int breedId, double height, double weight)
    {
        this.name = name;
        this.gender = gender;
        this.ageMonths = ageMonths;
        this.color = color;
        this.modifiers = modifiers;
        this.breedId = breedId;
        this.height = height;
        this.weight = weight;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130070_(this.name);
        buffer.m_130068_(this.gender);
        buffer.writeInt(this.ageMonths);
        buffer.m_130068_(this.color);
        buffer.writeBoolean(this.modifiers.isGray());
        // The marking count goes out before the markings so that decode knows how many entries to
        // read back.
        buffer.writeInt(this.modifiers.getMarkingSelections().size());
        for (HorseCoatMarking marking : this.modifiers.getMarkingSelections())
        {
            buffer.m_130068_(marking);
        }
        buffer.writeInt(this.breedId);
        buffer.writeDouble(this.height);
        buffer.writeDouble(this.weight);
    }

    public static ServerBoundCustomHorseCreatePacket decode(FriendlyByteBuf buffer)
    {
        String name = buffer.m_130277_();
        HorseGender gender = buffer.m_130066_(HorseGender.class);
        int ageMonths = buffer.readInt();
        HorseCoatColor color = buffer.m_130066_(HorseCoatColor.class);
        boolean gray = buffer.readBoolean();

        int markingsCount = buffer.readInt();
        // Negative counts, and counts above the bytes still unread, throw before the list is
        // sized; for example, a count of 1000000 with 40 readable bytes fails here instead of
        // allocating a huge ArrayList.
        if (markingsCount < 0 || markingsCount > buffer.readableBytes())
        {
            throw new IllegalArgumentException(String.format("Supplied invalid markings count: %d", markingsCount));
        }
        List<HorseCoatMarking> markings = new ArrayList<>(markingsCount);

        for (int i = 0; i < markingsCount; i++)
        {
            markings.add(buffer.m_130066_(HorseCoatMarking.class));
        }

        HorseCoatModifiers modifiers = new HorseCoatModifiers(gray, markings);
        int breedId = buffer.readInt();
        double height = buffer.readDouble();
        double weight = buffer.readDouble();

        return new ServerBoundCustomHorseCreatePacket(name, gender, ageMonths, color, modifiers, breedId, height, weight);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        // The service call and showResponse run inside the lambda given to
        // PacketUtil.handleServerPacketAsync, and handle returns whatever that helper returns.
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            HorseCreateMenuService service = Services.getService(HorseCreateMenuService.class);
            Response response = service.processHorseCreateMenuCreate(p, this.name, this.gender, this.ageMonths,
                    this.color, this.modifiers, this.breedId, this.height, this.weight);

            p.showResponse(response);
        });
    }
}

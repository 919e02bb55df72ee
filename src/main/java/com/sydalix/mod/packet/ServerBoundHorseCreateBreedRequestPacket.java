/*
 * Sends a HorseCreateBreedRequest to the server, holding the height range, coat details, weight
 * range and gender chosen so far. The server answers through
 * HorseCreateMenuService.requestValidBreedUpdates, and the Response is shown to the player. encode
 * flattens the request into height bounds, color, marking count and markings, gray scale, weight
 * bounds and gender. decode reads the same sequence back, rebuilding two NumericalGeneticValue
 * ranges and a HorseCoatDetails before assembling the request. The wire order differs from the
 * constructor's argument order, so keep the two apart when editing.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseGender;
import com.sydalix.common.genetic.NumericalGeneticValue;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.core.horse.create.HorseCreateBreedRequest;
import com.sydalix.mod.horse.create.HorseCreateMenuService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundHorseCreateBreedRequestPacket {
    private final HorseCreateBreedRequest horseCreateBreedRequest;

    public ServerBoundHorseCreateBreedRequestPacket(HorseCreateBreedRequest horseCreateBreedRequest)
    {
        this.horseCreateBreedRequest = horseCreateBreedRequest;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        //Height
        buffer.writeDouble(this.horseCreateBreedRequest.getBaseHeight().getLowerValue().doubleValue());
        // Each bound is converted with doubleValue, so whatever number type the range holds, it
        // crosses the wire as a double and decode rebuilds it from doubles.
        buffer.writeDouble(this.horseCreateBreedRequest.getBaseHeight().getUpperValue().doubleValue());

        //Color
        buffer.m_130068_(this.horseCreateBreedRequest.getCoatDetails().getColor());

        //Markings
        buffer.writeInt(this.horseCreateBreedRequest.getCoatDetails().getMarkings().size());
        for (HorseCoatMarking marking : this.horseCreateBreedRequest.getCoatDetails().getMarkings())
        {
            buffer.m_130068_(marking);
        }

        //Grey detail
        buffer.writeFloat(this.horseCreateBreedRequest.getCoatDetails().getGrayScale());

        //Weight
        buffer.writeDouble(this.horseCreateBreedRequest.getBaseWeight().getLowerValue().doubleValue());
        buffer.writeDouble(this.horseCreateBreedRequest.getBaseWeight().getUpperValue().doubleValue());

        //Gender
        buffer.m_130068_(this.horseCreateBreedRequest.getHorseGender());
    }

    public static ServerBoundHorseCreateBreedRequestPacket decode(FriendlyByteBuf buffer)
    {
        //Height
        double heightLowerValue = buffer.readDouble();
        double heightUpperValue = buffer.readDouble();
        NumericalGeneticValue baseHeight = new NumericalGeneticValue(heightLowerValue, heightUpperValue);

        //Color
        HorseCoatColor coatColor = buffer.m_130066_(HorseCoatColor.class);

        //Markings
        int markingsCount = buffer.readInt();
        // Counts below zero, or above the bytes left unread, throw before the list is sized; for
        // instance, 500 markings claimed with 30 readable bytes fail here.
        if (markingsCount < 0 || markingsCount > buffer.readableBytes())
        {
            throw new IllegalArgumentException(String.format("Supplied invalid markings count: %d", markingsCount));
        }
        List<HorseCoatMarking> markings = new ArrayList<>(markingsCount);

        for (int i = 0; i < markingsCount; i++)
        {
            HorseCoatMarking marking = buffer.m_130066_(HorseCoatMarking.class);
            markings.add(marking);
        }

        //Grey Detail
        float greyScale = buffer.readFloat();

        // The coat details are built once the gray scale has been read, because the builder takes
        // color, markings and gray scale together; the weight bytes follow on the wire.
        HorseCoatDetails coatDetails = HorseCoatDetails.Builder.start()
                .withColor(coatColor)
                .withMarkings(markings)
                .withGrayScale(greyScale)
                .complete();

        //Weight
        double weightLowerValue = buffer.readDouble();
        double weightUpperValue = buffer.readDouble();
        NumericalGeneticValue weight = new NumericalGeneticValue(weightLowerValue, weightUpperValue);

        //Gender
        HorseGender gender = buffer.m_130066_(HorseGender.class);

        HorseCreateBreedRequest request = new HorseCreateBreedRequest(coatDetails, baseHeight, weight, gender);

        return new ServerBoundHorseCreateBreedRequestPacket(request);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            HorseCreateMenuService service = Services.getService(HorseCreateMenuService.class);
            Response r = service.requestValidBreedUpdates(p, this.horseCreateBreedRequest);

            p.showResponse(r);
        });
    }
}

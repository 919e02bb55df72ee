/*
 * Submits player feedback, made of a title, a message and a FeedbackType, to the server. encode
 * writes the two strings and then the type, and decode reads them in that same order. handle
 * forwards them to FeedbackService.submitFeedback and shows the Response it returns to the player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.common.FeedbackType;
import com.sydalix.mod.feedback.FeedbackService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundFeedbackSubmitPacket {
    private final String title;
    private final String message;
    private final FeedbackType type;

    public ServerBoundFeedbackSubmitPacket(String title, String message, FeedbackType type)
    {
        this.title = title;
        this.message = message;
        this.type = type;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130070_(this.title);
        buffer.m_130070_(this.message);
        // The type is written last and must stay last here to match decode, which reads it after
        // both strings.
        buffer.m_130068_(this.type);
    }

    public static ServerBoundFeedbackSubmitPacket decode(FriendlyByteBuf buffer)
    {
        String title = buffer.m_130277_();
        String message = buffer.m_130277_();
        FeedbackType type = buffer.m_130066_(FeedbackType.class);

        return new ServerBoundFeedbackSubmitPacket(title, message, type);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            FeedbackService service = Services.getService(FeedbackService.class);
            Response r = service.submitFeedback(p, this.title, this.message, this.type);
            p.showResponse(r);
        });
    }
}

package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.core.university.UniversityService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * This class represents a packet sent to the server to process the results of a university exam.
 */
public class ServerBoundUniversityExamResultPacket {

    private final int moduleId;
    private final int correct;
    private final int incorrect;

    public ServerBoundUniversityExamResultPacket(int moduleId, int correct, int incorrect) {
        this.moduleId = moduleId;
        this.correct = correct;
        this.incorrect = incorrect;
    }

    /**
     * Encodes the packet data to a FriendlyByteBuf.
     *
     * @param buffer the buffer to encode the packet data to
     */
    public void encode(FriendlyByteBuf buffer) {
        // Three ints (12 bytes) are written in the order module, correct, incorrect. Decode must
        // read them in the same order, or the two counts swap silently.
        buffer.writeInt(moduleId);
        buffer.writeInt(correct);
        buffer.writeInt(incorrect);
    }

    /**
     * Decodes the packet data from a FriendlyByteBuf.
     *
     * @param buffer the buffer to decode the packet data from
     * @return a new ServerBoundUniversityExamResultPacket instance with the decoded data
     */
    public static ServerBoundUniversityExamResultPacket decode(FriendlyByteBuf buffer) {
        int moduleId = buffer.readInt();
        int correct = buffer.readInt();
        int incorrect = buffer.readInt();

        return new ServerBoundUniversityExamResultPacket(moduleId, correct, incorrect);
    }

    /**
     * Handles the packet on the server side and processes the exam result for the
     * player with the specified module ID, correct answers count, and incorrect answers count.
     *
     * @param context the NetworkEvent.Context associated with the packet
     * @return the result of PacketUtil.handleServerPacketAsync
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            // The service is looked up each time a packet is handled rather than held in a field.
            // The decoded counts reach it unchanged.
            UniversityService service = Services.getService(UniversityService.class);
            service.processExamResult(p, moduleId, correct, incorrect);
        });
    }
}

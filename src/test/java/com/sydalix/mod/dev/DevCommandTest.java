package com.sydalix.mod.dev;

import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundMessagePacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.util.TextItemUtil;
import com.sydalix.testing.TestServer;

import io.netty.buffer.Unpooled;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The /dev utilities: a title, a nickname rendered, a confirm prompt answered; refused without the permission. */
class DevCommandTest {

    @Test
    void devUtilitiesAnswerTheDeveloper() {
        ServerPlayer dev = TestServer.join("Dev");
        LuckPermsProvider.get().getUserManager().getUser(dev.m_142081_()).data().add(Node.builder("sydalix.dev").build());

        dev.f_8906_.takeSent();
        TestServer.loader().type(dev, "/dev show-title Giddyup");
        assertNotNull(TestServer.await(() -> TestServer.sent(dev).stream().filter(ClientboundSetTitleTextPacket.class::isInstance)
                .map(ClientboundSetTitleTextPacket.class::cast).filter(p -> p.text().getString().equals("Giddyup")).findAny().orElse(null)));
        // The decoded text is expected to equal the quoted argument exactly, & codes included.
        TestServer.loader().type(dev, "/dev nickname-test \"&cBay\"");
        ClientBoundMessagePacket rendered = TestServer.await(() -> TestServer.sent(dev).stream()
                .filter(ClientBoundMessagePacket.class::isInstance).map(ClientBoundMessagePacket.class::cast).findFirst().orElse(null));
        // The packet is encoded into a fresh buffer and decoded with TextItemUtil, which checks
        // what the client would read.
        FriendlyByteBuf text = new FriendlyByteBuf(Unpooled.buffer());
        rendered.encode(text);
        assertEquals("&cBay", TextItemUtil.decode(text).getText());

        dev.f_8906_.takeSent();
        TestServer.loader().type(dev, "/dev confirm");
        ClientBoundConfirmPromptOpenPacket prompt = TestServer.await(() -> TestServer.sent(dev).stream()
                .filter(ClientBoundConfirmPromptOpenPacket.class::isInstance).map(ClientBoundConfirmPromptOpenPacket.class::cast).findFirst().orElse(null));
        // The prompt is encoded so the value written first can be read back from the buffer and
        // returned in the response packet; the sent list is cleared before answering, so only chat
        // caused by the answer is awaited.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        prompt.encode(buffer);
        dev.f_8906_.takeSent();
        TestServer.loader().send(dev, new ServerBoundConfirmPromptResponsePacket(buffer.m_130259_(), ConfirmResponse.YES));
        assertEquals(List.of("1"), TestServer.awaitChat(dev));

        ServerPlayer guest = TestServer.join("DevGuest");
        // type returns the chat the guest received; it is used only as the failure message.
        List<String> refused = TestServer.type(guest, "/dev show-title Hijack");
        assertTrue(TestServer.sent(guest).stream().noneMatch(ClientboundSetTitleTextPacket.class::isInstance), refused.toString());
    }
}

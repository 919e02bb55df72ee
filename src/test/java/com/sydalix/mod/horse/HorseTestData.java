package com.sydalix.mod.horse;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;
import com.sydalix.core.breed.BreedRepository;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundCustomHorseCreatePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Shared horse data for the horse tests: one published breed, loaded the way the admin tool does it (a row, then
 * "BREEDS" on the data_load channel), and horses made the way a player makes them (a create token, then the create
 * menu's packet).
 */
public final class HorseTestData {

    /**
     * Fixed ID shared by every horse test. INSERT IGNORE keeps the first row on later calls, so
     * repeated setup never fails on a duplicate key.
     */
    public static final int BREED_ID = 9601;

    /**
     * Static, so the BREEDS load is sent at most once per test JVM. The rows themselves are
     * inserted again on every call.
     */
    private static boolean loaded;

    /**
     * Synchronized so that two callers cannot both see loaded as false and send the load twice.
     */
    public static synchronized void breed() {
        TestServer.sql("INSERT IGNORE INTO BREED (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, GRAY_POLICY, CONDITION_SCRIPT,"
                + " MINIMUM_BASE_HEIGHT, MAXIMUM_BASE_HEIGHT, AVAILABLE_FOR_CUSTOM_HORSES, STALLION_MINIMUM_WEIGHT,"
                + " STALLION_MAXIMUM_WEIGHT, MARE_MINIMUM_WEIGHT, MARE_MAXIMUM_WEIGHT) VALUES (?, 1, 'Test Cob', 'test_cob',"
                + " 'A test breed', 'OPTIONAL', 'return true', 1.4, 1.7, 1, 450, 650, 400, 600)", BREED_ID);
        // The breed's only color row. createHorse asks for this same color, so it must stay in
        // step.
        TestServer.sql("INSERT IGNORE INTO BREED_COLOR (BREED_ID, COLOR, POLICY) VALUES (?, 'STANDARD_BAY', 'OPTIONAL')", BREED_ID);
        BreedRepository breeds = Services.getService(BreedRepository.class);
        // The flag is set before the send, so later calls skip the load and the wait even if this
        // wait times out.
        if (!loaded) {
            loaded = true;
            new DataLoadSender().sendModuleLoad(List.of("BREEDS"));
            // await treats null as not ready yet, and the assertion fails only if it is still null
            // when the wait ends.
            assertNotNull(TestServer.await(() -> breeds.findByIdentifier("test_cob").orElse(null)), "breed not loaded");
        }
    }

    /** Operator data reloaded the way the admin tool does it; waits until the server sees it. */
    public static void load(java.util.function.BooleanSupplier ready, String... modules) {
        new DataLoadSender().sendModuleLoad(List.of(modules));
        // The supplier's boolean is mapped to true or null because await only stops on a non-null
        // value.
        assertNotNull(TestServer.await(() -> ready.getAsBoolean() ? true : null), () -> "not loaded: " + List.of(modules));
    }

    /** An operator's NPC (hidden, so nothing stands in the world) with the given functions. */
    public static void npc(int id, String name, String... functions) {
        TestServer.sql("INSERT IGNORE INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED)"
                + " VALUES (?, 1, ?, '0,64,0,overworld,0,0', 1, 'CLASSIC', '', 1, 1)", id, name);
        // One link row per function. An empty functions list leaves the NPC with none.
        for (String function : functions) {
            TestServer.sql("INSERT IGNORE INTO NPC_FUNCTION_NPC VALUES (?, ?)", id, function);
        }
    }

    /** The player gets a create token and sends the create menu's packet; returns the new horse. */
    public static EQHorse createHorse(ServerPlayer player, String name, HorseGender gender) {
        breed();
        // Exactly one token, for the single create packet sent below.
        TestServer.ecPlayer(player).getTokens().giveHorseCreateTokens(1);
        // Breed and color must match the rows inserted by breed(), or the server has nothing
        // published to build the horse from.
        TestServer.send(player, new ServerBoundCustomHorseCreatePacket(name, gender, 60, HorseCoatColor.STANDARD_BAY,
                new HorseCoatModifiers(false, List.of()), BREED_ID, 15.2, 500));
        // Looked up by name, so each test must give its horses names that no other horse of the
        // same player has.
        EQHorse horse = TestServer.await(() -> TestServer.ecPlayer(player).getHorses().getByName(name).orElse(null));
        assertNotNull(horse, () -> "horse not created: " + shown(player));
        return horse;
    }

    /** The player types a command that answers with packets only; returns once a packet of that kind came. */
    public static <T> T command(ServerPlayer player, String line, Class<T> type) {
        // Takes the packets sent so far, so that packet() below cannot match one left over from an
        // earlier step.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, line);
        return packet(player, type);
    }

    /** The player's client sends a packet; returns the first packet of that kind it was sent back. */
    public static <T> T send(ServerPlayer player, Object packet, Class<T> type) {
        // Same as in command(): earlier packets are taken first so only replies to this packet are
        // searched.
        player.f_8906_.takeSent();
        TestServer.loader().send(player, packet);
        return packet(player, type);
    }

    public static <T> T packet(ServerPlayer player, Class<T> type) {
        // Returns the first packet of the type in send order. If several arrive, later ones are
        // ignored.
        T found = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null));
        assertNotNull(found, () -> type.getSimpleName() + " not sent; got " + TestServer.sent(player) + " " + shown(player));
        return found;
    }

    /** Waits until a chat line or prompt containing the text has reached the player. */
    public static void awaitShown(ServerPlayer player, String text) {
        assertNotNull(TestServer.await(() -> shown(player).stream().anyMatch(line -> line.contains(text)) ? true : null),
                () -> "not shown: " + text + " in " + shown(player));
    }

    /** The chat lines and message prompt texts the player was sent. */
    public static List<String> shown(ServerPlayer player) {
        // Copied so that adding the prompt lines below does not write into the list
        // TestServer.chat returned.
        List<String> shown = new ArrayList<>(TestServer.chat(player));
        TestServer.sent(player).stream().filter(ClientBoundMessagePromptOpenPacket.class::isInstance)
                .forEach(prompt -> shown.add(field(prompt, "title") + ": " + field(prompt, "text")));
        return shown;
    }

    /** Reads a packet's private field (the client screen reads it the same way). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object packet, String name) {
        try {
            // getDeclaredField looks only at the packet's own class, not its superclasses. A
            // missing name ends as an IllegalStateException.
            Field field = packet.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(packet);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private HorseTestData() {
    }
}

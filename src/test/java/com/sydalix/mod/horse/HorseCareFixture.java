package com.sydalix.mod.horse;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;
import com.sydalix.core.player.provision.ProvisionInventoryItemSession;
import com.sydalix.core.provision.Provision;
import com.sydalix.core.provision.ProvisionRepository;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.cache.HorseCacheEntry;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundCustomHorseCreatePacket;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Shared set-up of the horse care tests: staff players, and horses created the way
 * a player creates one (the create menu's packet), then used with a tool the way a left click does it.
 */
public final class HorseCareFixture {

    /** Operator data every horse needs (a breed): the horse tests' shared rows. */
    public static void breedData() {
        HorseTestData.breed();
    }

    /** An operator reloads modules, as the admin tool does. */
    public static void load(String... modules) {
        TestServer.loader();
        // The reload on data_load runs apart from this call, so callers wait for its effect
        // afterwards.
        new RedisPublishChannel<List<String>>("data_load").publish(List.of(modules));
    }

    /** An operator changes a setting and reloads the settings; returns the value it had. */
    public static String setting(String name, String value) {
        // Read before the update so the caller can restore it, typically in a finally block.
        String old = (String) TestServer.sql("SELECT CURRENT_VALUE FROM SETTING WHERE NAME = ?", name);
        TestServer.sql("UPDATE SETTING SET CURRENT_VALUE = ? WHERE NAME = ?", value, name);
        load("SETTINGS");
        try {
            // No condition is awaited for a settings reload; a fixed second is given instead, and
            // an interrupt sets the thread's flag again.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        return old;
    }

    /** An operator switches a feature flag and reloads the flags; returns the state it had. */
    public static boolean flag(String identifier, boolean state) {
        boolean old = FeatureFlag.valueOf(identifier).isEnabled();
        TestServer.sql("UPDATE FEATURE_FLAG SET STATE = ? WHERE IDENTIFIER = ?", state, identifier);
        load("FEATURE_FLAGS");
        // Returns only once the flag reads the new state, so the caller's next step sees it
        // switched.
        TestServer.await(() -> FeatureFlag.valueOf(identifier).isEnabled() == state ? true : null);
        return old;
    }

    /** Reads a packet's private field (the client screen reads it the same way). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object packet, String name) {
        try {
            // getDeclaredField looks at the packet's own class only: a field declared in a
            // superclass is not found and ends in IllegalStateException.
            Field field = packet.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(packet);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The first packet of that type the player was sent. */
    public static <T> T packet(ServerPlayer player, Class<T> type) {
        // Packets sent before this call count too, so callers clear the sent list first when an
        // older packet of the same type could match.
        return TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
    }

    /**
     * Id of the hay ITEM and PROVISION rows, shared by the three inserts below.
     */
    public static final int HAY = 7401;

    /** An operator's divisible hay (0.01 g a unit, some fibre), loaded with the items; the player has bought units of it. */
    public static UUID hay(ServerPlayer player, int units) {
        // INSERT IGNORE keeps rows from an earlier call, so hay can be given more than once
        // against one database.
        TestServer.sql("INSERT IGNORE INTO ITEM (ID, NAME, IDENTIFIER, DESCRIPTION, TYPE_DISCRIMINATOR, MOD_ITEM_NAME)"
                + " VALUES (?, 'Timothy Hay', 'timothy_hay', 'Hay', 'PROVISION', 'hay')", HAY);
        // GRAMS_PER_UNIT 0.01 with DIVISIBLE 1: 100 units make one gram.
        TestServer.sql("INSERT IGNORE INTO PROVISION (ID, EXPIRY_START_DAYS, EXPIRY_END_DAYS, TYPE, GRAMS_PER_UNIT, DIVISIBLE,"
                + " SPOIL_CHANCE) VALUES (?, NULL, NULL, 'FOOD', 0.01, 1, 0)", HAY);
        TestServer.sql("INSERT IGNORE INTO PROVISION_NUTRIENT (PROVISION_ID, NUTRIENT_IDENTIFIER, VALUE, VALUE_REDUCED)"
                + " VALUES (?, 'FIBER', 10, 5)", HAY);
        ProvisionRepository provisions = Services.getService(ProvisionRepository.class);
        // Items are reloaded only when the repository lacks hay; the await below then polls until
        // it appears.
        if (provisions.findByKeyIfExists(HAY).isEmpty()) {
            load("ITEMS");
        }
        Provision hay = Objects.requireNonNull(TestServer.await(() -> provisions.findByKeyIfExists(HAY).orElse(null)), "hay not loaded");
        // Returns the first id the session gives back for the added units.
        return Services.getService(ProvisionInventoryItemSession.class).addItemToInventory(TestServer.ecPlayer(player), hay, units).get(0);
    }

    /** What the player was shown: chat lines and message prompt texts. */
    public static List<String> shown(ServerPlayer player) {
        // Copied before the prompt texts are added to it.
        List<String> lines = new ArrayList<>(TestServer.chat(player));
        for (Object sent : TestServer.sent(player)) {
            if (sent instanceof ClientBoundMessagePromptOpenPacket prompt) {
                lines.add(field(prompt, "text"));
            }
        }
        return lines;
    }

    /** Waits until the player was shown that line. */
    public static boolean awaitShown(ServerPlayer player, String line) {
        // True once the line is among the shown ones; false when the wait gives up.
        return TestServer.await(() -> shown(player).contains(line) ? true : null) != null;
    }

    /** A staff player with every permission. */
    public static ServerPlayer staff(String name) {
        ServerPlayer player = TestServer.join(name);
        // The wildcard node gives this player every permission.
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("*").build());
        return player;
    }

    /** The player creates a horse in the create menu; returns its id once it stands in the world. */
    public static int horse(ServerPlayer owner, String name, HorseGender gender) {
        // Sixty months, five years, unless an age is given.
        return horse(owner, name, gender, 60);
    }

    /**
     * Same as above at the given age in months.
     */
    public static int horse(ServerPlayer owner, String name, HorseGender gender, int ageMonths) {
        breedData();
        TestServer.send(owner, new ServerBoundCustomHorseCreatePacket(name, gender, ageMonths, HorseCoatColor.STANDARD_BAY,
                new HorseCoatModifiers(false, List.of()), HorseTestData.BREED_ID, 15.5, 500));
        // Found by the horse's name and its owner's in-game name; null until the create is stored,
        // so the await keeps polling.
        Integer id = TestServer.await(() -> (Integer) TestServer.sql("SELECT ID FROM HORSE WHERE NAME = ? AND OWNER_ID ="
                + " (SELECT ID FROM PLAYER WHERE IGN = ?)", name, owner.m_6302_()));
        Objects.requireNonNull(id, "horse not created");
        // Also waits for the entity, so callers can use the horse in the world at once.
        TestServer.await(() -> entity(id));
        return id;
    }

    /**
     * Null while the horse has no entity in the cache, which lets callers poll with await.
     */
    public static EntityHorse entity(int horseId) {
        return HorseEntityCache.getInstance().getEntityForHorse(horseId).map(HorseCacheEntry::getEntity).orElse(null);
    }

    /** The player takes the first item of that kind from the inventory into the hand and left-clicks the horse. */
    public static List<Object> useOn(ServerPlayer player, Class<? extends Item> tool, int horseId) {
        ItemStack stack = null;
        // The loop stops at the first matching slot because the condition checks stack == null.
        for (int i = 0; i < player.m_150109_().m_6643_() && stack == null; i++) {
            ItemStack slot = player.m_150109_().m_8020_(i);
            if (tool.isInstance(slot.m_41720_())) stack = slot;
        }
        // Fails naming the tool when no such item is in the inventory.
        player.m_8061_(EquipmentSlot.MAINHAND, Objects.requireNonNull(stack, "no " + tool.getSimpleName()));
        EntityHorse entity = Objects.requireNonNull(entity(horseId));
        // Clears earlier packets so the returned list holds only what this click caused.
        player.f_8906_.takeSent();
        // Posted on the server thread, where a left click is handled; executeBlocking waits for it
        // to finish.
        TestServer.loader().getServer().executeBlocking(() -> MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, entity)));
        // Returns as soon as at least one packet was sent, which may be only the first of several.
        return TestServer.await(() -> player.f_8906_.getSent().isEmpty() ? null : player.f_8906_.getSent());
    }

    private HorseCareFixture() {
    }
}

/*
 * Checks what /faction shows when membership is changed by scripts rather than by the command.
 * Each test inserts factions and ranks with SQL, publishes a module load and waits until the
 * repositories hold the new ids before joining a player. Membership then changes either through a
 * collectable's condition script, run when the player right-clicks its block, or through script
 * text sent over the script_executor request channel. After each change the player's sent packets
 * are dumped to text by seen and searched for faction names, ranks or the no-faction message.
 */
package com.sydalix.mod.faction;

import com.sydalix.cdi.Services;
import com.sydalix.core.collectable.CollectableRepository;
import com.sydalix.core.faction.FactionRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundFactionMenuOpenPacket;
import com.sydalix.redis.RedisRequestSender;
import com.sydalix.testing.TestServer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FactionCommandTest {

    /**
     * Sends script text and returns its reply; the tests expect a null reply from each set or
     * remove call.
     */
    private static final RedisRequestSender<String, String> SCRIPTS = new RedisRequestSender<>("script_executor");

    /** Everything the player was sent, with the fields of the mod's packets written out. */
    private static String seen(ServerPlayer player) {
        StringBuilder text = new StringBuilder();
        for (Object sent : TestServer.sent(player)) {
            text.append(sent).append('\n');
            // Appends every declared field value after the packet's own text, so names held inside
            // packet fields can be searched; fields that cannot be read are skipped.
            for (Field field : sent.getClass().getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    text.append(field.get(sent)).append('\n');
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // a field the dump cannot read
                }
            }
        }
        return text.toString();
    }

    @Test
    void factionShowsTheMembershipAnOperatorScriptGaveOrSaysThereIsNone() {
        // An operator's collectable whose condition script enrols the finder in a faction.
        TestServer.sql("INSERT INTO FACTION (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, CHAT_TAG, COLOR, WELCOME_MESSAGE) VALUES"
                + " (75101, 1, 'Free Riders', 'free-riders', 'Swift and free', 'R', -1, 'Welcome, rider!')");
        TestServer.sql("INSERT INTO FACTION_RANK (ID, FACTION_ID, NAME, DESCRIPTION, XP_THRESHOLD) VALUES (75101, 75101, 'Recruit', 'New blood', 0)");
        TestServer.sql("INSERT INTO COLLECTABLE_GROUP (ID, NAME, IDENTIFIER, XP_REWARD, MONEY_REWARD) VALUES (75111, 'Faction Banners', 'faction-banners', 0, 0)");
        // The block coordinate matches pos below. The condition script puts the finder into
        // free-riders and yields true.
        TestServer.sql("INSERT INTO COLLECTABLE (ID, PUBLISHED, NAME, GROUP_ID, BLOCK_COORDINATE, CONDITION_SCRIPT, XP_REWARD, MONEY_REWARD) VALUES"
                + " (75111, 1, 'Free Riders banner', 75111, '6100,64,6100,overworld', 'player.faction.set(config.factions[\"free-riders\"]); true', 0, 0)");
        new DataLoadSender().sendModuleLoad(List.of("FACTIONS", "COLLECTABLES"));
        // await polls while the lambda yields null, hence ? true : null; both repositories must
        // hold the new ids before the player joins.
        assertNotNull(TestServer.await(() -> Services.getService(FactionRepository.class).findByKeyIfExists(75101).isPresent()
                && Services.getService(CollectableRepository.class).findByKeyIfExists(75111).isPresent() ? true : null));

        ServerPlayer player = TestServer.join("Loner");
        TestServer.loader().type(player, "/faction");
        // Before the collectable is found, the player is in no faction.
        assertNotNull(TestServer.await(() -> seen(player).contains("You are not in a faction.") ? true : null), seen(player));

        BlockPos pos = new BlockPos(6100, 64, 6100);
        // Posts the right-click on the banner's block on the server thread and waits for it, which
        // runs the collectable's condition script.
        TestServer.loader().getServer().executeBlocking(() -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(
                player, InteractionHand.MAIN_HAND, pos, new BlockHitResult(new Vec3(6100, 64, 6100), Direction.UP, pos))));
        assertNotNull(TestServer.await(() -> TestServer.chat(player).contains("Welcome, rider!") ? true : null), seen(player));
        // FACTION_ID stays null until the membership is stored, and await returns the first
        // non-null value, so it must equal 75101.
        assertEquals(75101, TestServer.await(() -> TestServer.sql("SELECT FACTION_ID FROM PLAYER WHERE IGN = ?", "Loner")));

        String menu = factionMenu(player);
        assertTrue(menu.contains("Free Riders") && menu.contains("Recruit"), menu);
    }

    @Test
    void factionShowsTheNewRankAfterASwitchAndNothingAfterLeaving() {
        TestServer.sql("INSERT INTO FACTION (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, CHAT_TAG, COLOR, WELCOME_MESSAGE) VALUES"
                + " (75121, 1, 'Herders', 'herders', 'Steady hands', 'H', -1, 'Welcome, herder!'),"
                + " (75122, 1, 'Drovers', 'drovers', 'Long roads', 'D', -1, 'Welcome, drover!')");
        TestServer.sql("INSERT INTO FACTION_RANK (ID, FACTION_ID, NAME, DESCRIPTION, XP_THRESHOLD) VALUES"
                + " (75121, 75121, 'Herd Hand', 'New herder', 0), (75122, 75122, 'Drove Hand', 'New drover', 0)");
        new DataLoadSender().sendModuleLoad(List.of("FACTIONS"));
        assertNotNull(TestServer.await(() -> Services.getService(FactionRepository.class).findByKeyIfExists(75122).isPresent() ? true : null));

        ServerPlayer player = TestServer.join("Switcher");
        // Script expressions for the player Switcher's faction and for the loaded factions,
        // combined below into set and remove calls.
        String faction = "com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.APIPlayerService).getPlayerByIgn('Switcher').faction";
        String factions = "new com.sydalix.core.config.APIConfigDtoImpl().factions";
        assertNull(SCRIPTS.get(faction + ".set(" + factions + "['herders'])"));
        assertTrue(factionMenu(player).contains("Herd Hand"), seen(player));

        assertNull(SCRIPTS.get(faction + ".set(" + factions + "['drovers'])"));
        String menu = factionMenu(player);
        // After switching to Drovers, the old rank Herd Hand must no longer appear.
        assertTrue(menu.contains("Drovers") && menu.contains("Drove Hand") && !menu.contains("Herd Hand"), menu);

        assertNull(SCRIPTS.get(faction + ".remove()"));
        // Clears the earlier menus so that the no-faction text is looked for only in what this
        // /faction sends.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/faction");
        assertNotNull(TestServer.await(() -> seen(player).contains("You are not in a faction.") ? true : null), seen(player));
    }

    /** Types /faction and returns what the player was sent once the faction menu arrived. */
    private static String factionMenu(ServerPlayer player) {
        // Clears earlier packets so the awaited menu and the returned dump come from this /faction
        // alone.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/faction");
        assertNotNull(TestServer.await(() -> TestServer.sent(player).stream().anyMatch(ClientBoundFactionMenuOpenPacket.class::isInstance) ? true : null),
                seen(player));
        return seen(player);
    }
}

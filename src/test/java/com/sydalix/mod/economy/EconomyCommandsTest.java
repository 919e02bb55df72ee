/*
 * Drives the money commands through the test server as a player would type them, and seeds and
 * reads main-account balances with direct SQL. Each test sets the balances it needs with
 * setBalance, then types a command with TestServer.type when the answer is chat, or with command
 * when it is a prompt. It then checks the answer text, or the prompt text returned by okPrompt,
 * and finally the stored balance. The payer and payee players are joined once and shared by every
 * test, so each test resets the balances it relies on instead of trusting earlier ones.
 */
package com.sydalix.mod.economy;

import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The money commands as a player types them: /bal, /pay and /eco give|take.
 */
class EconomyCommandsTest {

    private static ServerPlayer payer;
    private static ServerPlayer payee;

    @BeforeAll
    static void joinPlayers() {
        payer = TestServer.join("EcoPayer");
        payee = TestServer.join("EcoPayee");
    }

    @Test
    void balanceShowsTheMainAccount() {
        setBalance("EcoPayer", 1234.5);
        List<String> answer = TestServer.type(payer, "/balance");
        // 1234.5 must appear with a thousands separator and two decimals, as $1,234.50.
        assertTrue(answer.contains("Balance: $1,234.50"), answer.toString());
    }

    @Test
    void payMovesMoneyAndWritesBothLedgerRows() {
        setBalance("EcoPayer", 50);
        setBalance("EcoPayee", 10);
        // From 50 and 10, sending 12.5 leaves 37.50 and 22.50; the words after the amount become
        // the ledger reason.
        List<String> answer = TestServer.type(payer, "/pay EcoPayee 12.5 for the hay");
        assertTrue(answer.contains("You sent $12.50 to EcoPayee. Balance: $37.50."), answer.toString());
        assertTrue(TestServer.awaitChat(payee).contains("You received $12.50 from EcoPayer. Balance: $22.50."));
        assertEquals(37.5, balance("EcoPayer"));
        assertEquals(22.5, balance("EcoPayee"));
        // Exactly two rows are expected, one per account. Both are matched on the absolute amount
        // so the debit and the credit both count, and each must name the other account.
        assertEquals(2L, TestServer.sql("SELECT COUNT(*) FROM BANK_ACCOUNT_TRANSACTION WHERE REASON = ?"
                + " AND ABS(AMOUNT) = 12.5 AND OTHER_BANK_ACCOUNT_ID IS NOT NULL", "for the hay"));
    }

    @Test
    void payRefusesMoreThanTheBalanceTheSameAccountAndAnUnknownPlayer() {
        setBalance("EcoPayer", 5);
        // An unknown player is answered in chat, while the two money refusals below arrive as
        // prompts.
        assertTrue(TestServer.type(payer, "/pay NoSuchRider 1 lost").contains("Player not found."));
        // 6 is more than the balance of 5.
        command(payer, "/pay EcoPayee 6 too much");
        assertEquals("Not enough money.", okPrompt(payer));
        command(payer, "/pay EcoPayer 1 to myself");
        assertEquals("You cannot transfer to the same account.", okPrompt(payer));
        // None of the three refused transfers changed the balance.
        assertEquals(5.0, balance("EcoPayer"));
    }

    @Test
    void ecoGiveAndTakeNeedTheirPermission() {
        ServerPlayer admin = TestServer.join("EcoAdmin");
        setBalance("EcoPayee", 20);
        List<String> refused = TestServer.type(admin, "/eco give EcoPayee 5 gift");
        // Without the permission nodes no "Gave" line appears and the balance stays at 20.
        assertFalse(refused.stream().anyMatch(line -> line.startsWith("Gave")), refused.toString());
        assertEquals(20.0, balance("EcoPayee"));

        // Grants both nodes through LuckPerms directly, so the same command from the same player
        // now succeeds: 20 + 5 gives 25.
        User user = LuckPermsProvider.get().getUserManager().getUser(admin.m_142081_());
        user.data().add(Node.builder("sydalix.eco.give").build());
        user.data().add(Node.builder("sydalix.eco.take").build());
        List<String> given = TestServer.type(admin, "/eco give EcoPayee 5 gift");
        assertTrue(given.contains("Gave $5.00 to EcoPayee. Their balance: $25.00."), given.toString());
        // Typed as /economy rather than /eco; 25 - 3 leaves 22.
        List<String> taken = TestServer.type(admin, "/economy take EcoPayee 3 fine");
        assertTrue(taken.contains("Took $3.00 from EcoPayee. Their balance: $22.00."), taken.toString());
        // 100 is more than the remaining 22, so the take is refused with a prompt and the balance
        // stays 22.
        command(admin, "/eco take EcoPayee 100 fine");
        assertEquals("Not enough money.", okPrompt(admin));
        assertEquals(22.0, balance("EcoPayee"));
    }

    @Test
    void payKeepsTheAmountOnAServerWithADecimalCommaLocale() {
        setBalance("EcoPayer", 5000);
        setBalance("EcoPayee", 0);
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the typed 1234.5 must still move
        // exactly 1234.5. The original locale is restored in finally so later tests are
        // unaffected: 5000 - 1234.5 = 3765.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            TestServer.type(payer, "/pay EcoPayee 1234.5 for the saddle");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(3765.5, balance("EcoPayer"));
        assertEquals(1234.5, balance("EcoPayee"));
    }

    //------------------------------------------------------------------------------------------------------------------

    private static void setBalance(String ign, double balance) {
        // Fetches the player's economy first; the UPDATE below only changes an existing MAIN
        // account row for that name.
        TestServer.ecPlayer(TestServer.loader().player(ign)).getEconomy();
        TestServer.sql("UPDATE BANK_ACCOUNT SET BALANCE = ? WHERE ACCOUNT_TYPE = 'MAIN'"
                + " AND PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", balance, ign);
    }

    private static double balance(String ign) {
        // Cast through Number, so whatever numeric type the query returns converts to a double.
        return ((Number) TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE ACCOUNT_TYPE = 'MAIN'"
                + " AND PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", ign)).doubleValue();
    }

    /** Types a command whose answer is a prompt, not chat. */
    private static void command(ServerPlayer player, String line) {
        // Clears earlier sent packets so that okPrompt, which takes the first prompt in
        // TestServer.sent, gets the prompt from this command.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, line);
    }

    /** Waits for a message prompt, closes it with OK as the player would, and returns its text. */
    private static String okPrompt(ServerPlayer player) {
        // await keeps polling while the lookup yields null, so a missing prompt becomes null once
        // it gives up.
        ClientBoundMessagePromptOpenPacket prompt = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundMessagePromptOpenPacket.class::isInstance).map(ClientBoundMessagePromptOpenPacket.class::cast)
                .findFirst().orElse(null));
        if (prompt == null) {
            throw new AssertionError("No prompt; got " + TestServer.sent(player));
        }
        // Answers with the prompt's own uuid and true, closing it with OK so it does not linger
        // for the next check.
        TestServer.loader().send(player, new ServerBoundMessagePromptResponsePacket((UUID) field(prompt, "uuid"), true));
        return (String) field(prompt, "text");
    }

    private static Object field(Object object, String name) {
        try {
            // getDeclaredField only sees fields declared on the packet's own class; any lookup or
            // access failure is rethrown unchecked.
            java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

/*
 * Drives the bank through the same packets its client screens send, after setting the player's
 * main balance straight in the database. Each step follows one loop: send clears the player's sent
 * packets and sends a request, and awaitSent waits for a reply of the expected type. A prompt is
 * answered with the UUID read from its private field. okPrompt both reads a result message and
 * answers it. One test instead opens the client's transaction menu directly and clicks on it.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.ClickType;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Services;
import com.sydalix.core.economy.account.BankAccountInfo;
import com.sydalix.core.economy.transaction.BankAccountTransactionInfo;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.client.gui.bank.TransactionEnterMenu;
import com.sydalix.mod.packet.ClientBoundBankAccountTransactionListOpenPacket;
import com.sydalix.mod.packet.ClientBoundBankAccountsListOpenPacket;
import com.sydalix.mod.packet.ClientBoundBankMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundTransactionEnterMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountCreateSavingsAccountRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountDepositIntoRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountListMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountRenameAccountRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountTransactionScreenRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountWithdrawFromRequestPacket;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundTransactionEnterMenuConfirmPacket;
import com.sydalix.mod.prompt.TransactionDetails;
import com.sydalix.testing.TestServer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * The bank as the client's bank screens drive it: the teller NPC, savings accounts, moving money between them,
 * renaming, and the transaction history.
 */
class BankMenuTest {

    @Test
    void bankTellerNpcOpensTheBankMenuWithTheMainBalance() {
        ServerPlayer player = TestServer.join("BankTeller");
        // The 42 comes back in the main menu formatted as $42.00.
        setMainBalance(player, 42);
        // An NPC with the BANK_TELLER function; the NPCS module is reloaded, and the test waits
        // until the repository holds the NPC before interacting.
        TestServer.sql("INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED)"
                + " VALUES (93003, 1, 'Teller', '0,64,0,overworld,0,0', 1, 'CLASSIC', '', 1, 1)");
        TestServer.sql("INSERT INTO NPC_FUNCTION_NPC (NPC_ID, NPC_FUNCTION_IDENTIFIER) VALUES (93003, 'BANK_TELLER')");
        new DataLoadSender().sendModuleLoad(List.of("NPCS"));
        NPCRepository npcs = Services.getService(NPCRepository.class);
        TestServer.await(() -> npcs.findByKeyIfExists(93003).orElse(null));

        // A right click on the NPC by id is what opens the bank main menu.
        send(player, new ServerBoundNPCInteractEventPacket(93003, ClickType.RIGHT));
        assertEquals("$42.00", field(awaitSent(player, ClientBoundBankMainMenuOpenPacket.class), "mainAccountBalance"));
    }

    @Test
    void savingsAccountIsCreatedFilledEmptiedRenamedAndListed() {
        ServerPlayer player = TestServer.join("BankSaver");
        setMainBalance(player, 100);

        // Creating an account asks for a name in a text prompt; a second account with the same
        // name is refused.
        send(player, new ServerBoundBankAccountCreateSavingsAccountRequestPacket());
        answerText(player, "Hay fund");
        assertEquals("Savings account Hay fund created.", okPrompt(player));
        send(player, new ServerBoundBankAccountCreateSavingsAccountRequestPacket());
        answerText(player, "Hay fund");
        assertEquals("You already have an account called Hay fund.", okPrompt(player));

        // Page 1 of the list holds Main first and the new savings account second, so index 1 gives
        // the savings id.
        send(player, new ServerBoundBankAccountListMenuRequestPacket(1));
        List<BankAccountInfo> accounts = ((BankAccountPage) field(awaitSent(player,
                ClientBoundBankAccountsListOpenPacket.class), "page")).getItems();
        assertEquals(List.of("Main", "Hay fund"), accounts.stream().map(BankAccountInfo::accountName).toList());
        int savingsId = accounts.get(1).accountId();

        // Depositing 30 moves money from Main into savings: 100 − 30 = 70 and 0 + 30 = 30.
        send(player, new ServerBoundBankAccountDepositIntoRequestPacket(savingsId));
        answerTransaction(player, 30, "winter hay");
        assertEquals("Main balance: $70.00. Hay fund balance: $30.00.", okPrompt(player));
        send(player, new ServerBoundBankAccountWithdrawFromRequestPacket(savingsId));
        // 31 is more than the 30 in savings, so the withdrawal is refused and both balances stay.
        answerTransaction(player, 31, "too much");
        assertEquals("Not enough money.", okPrompt(player));
        send(player, new ServerBoundBankAccountWithdrawFromRequestPacket(savingsId));
        // Withdrawing 10 of the 30 leaves 20 in savings and makes Main 70 + 10 = 80.
        answerTransaction(player, 10, "farrier");
        assertEquals("Main balance: $80.00. Hay fund balance: $20.00.", okPrompt(player));

        send(player, new ServerBoundBankAccountRenameAccountRequestPacket(savingsId));
        answerText(player, "Oats fund");
        assertEquals("Account Hay fund renamed to Oats fund.", okPrompt(player));
        // The new name is checked in BANK_ACCOUNT as well as in the message.
        assertEquals("Oats fund", TestServer.sql("SELECT NAME FROM BANK_ACCOUNT WHERE ID = ?", savingsId));
        // The main account at index 0 is expected to refuse renaming.
        send(player, new ServerBoundBankAccountRenameAccountRequestPacket(accounts.get(0).accountId()));
        answerText(player, "Wallet");
        assertEquals("This account cannot be renamed.", okPrompt(player));

        // Asks for page 1 of the savings history, sorted by value descending and filtered by HAY.
        // The test expects only the 30 deposit with reason winter hay, so the filter must match
        // the reason regardless of case and leave out the farrier withdrawal.
        send(player, new ServerBoundBankAccountTransactionScreenRequestPacket(savingsId, 1, SortDirection.DESCENDING,
                BankAccountTransactionSortOrder.VALUE, "HAY"));
        ClientBoundBankAccountTransactionListOpenPacket history =
                awaitSent(player, ClientBoundBankAccountTransactionListOpenPacket.class);
        // The history shows the account's current name, not the name it had when the deposit was
        // made.
        assertEquals("Oats fund", field(history, "accountName"));
        List<BankAccountTransactionInfo> rows = ((BankAccountTransactionPage) field(history, "page")).getItems();
        assertEquals(List.of(30.0), rows.stream().map(BankAccountTransactionInfo::amount).toList());
        // The other side of the deposit is Main.
        assertEquals("Main", rows.get(0).otherAccountName());
    }

    /** Confirm on the client's transaction menu with no amount typed yet leaves the menu open. */
    @Test
    void transactionMenuConfirmWithNoAmountKeepsTheMenuOpen() {
        TestServer.loader();
        // No server request is involved; the screen is opened on the client with a random UUID and
        // then read back as the client's current screen.
        TransactionEnterMenu.showScreen(UUID.randomUUID(), "Deposit");
        Screen menu = Minecraft.m_91087_().f_91080_;
        menu.m_6375_(menu.f_96543_ / 2, 95, 0); // the amount box is at y 46, confirm at y 86
        // The same screen object still being current means the click did not close the menu.
        assertSame(menu, Minecraft.m_91087_().f_91080_);
    }

    //------------------------------------------------------------------------------------------------------------------

    private static void setMainBalance(ServerPlayer player, double balance) {
        TestServer.sql("UPDATE BANK_ACCOUNT SET BALANCE = ? WHERE ACCOUNT_TYPE = 'MAIN' AND PLAYER_ID = ?",
                balance, TestServer.ecPlayer(player).getId());
    }

    private static void send(ServerPlayer player, Object packet) {
        // Clearing before sending means a later awaitSent can only find replies to this packet,
        // not leftovers from earlier steps.
        player.f_8906_.takeSent();
        TestServer.loader().send(player, packet);
    }

    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        T found = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null));
        if (found == null) {
            // The failure lists every packet that did arrive, which shows what the server sent
            // instead.
            throw new AssertionError("No " + type.getSimpleName() + " sent; got " + TestServer.sent(player));
        }
        return found;
    }

    private static void answerText(ServerPlayer player, String text) {
        // The prompt's uuid ties the answer to the prompt that asked for it.
        UUID uuid = (UUID) field(awaitSent(player, ClientBoundTextPromptOpenPacket.class), "uuid");
        send(player, new ServerBoundTextPromptResponsePacket(uuid, text));
    }

    private static void answerTransaction(ServerPlayer player, double amount, String reason) {
        UUID uuid = (UUID) field(awaitSent(player, ClientBoundTransactionEnterMenuOpenPacket.class), "uuid");
        send(player, new ServerBoundTransactionEnterMenuConfirmPacket(uuid, new TransactionDetails(amount, reason)));
    }

    /** Waits for a message prompt, closes it with OK as the player would, and returns its text. */
    private static String okPrompt(ServerPlayer player) {
        ClientBoundMessagePromptOpenPacket prompt = awaitSent(player, ClientBoundMessagePromptOpenPacket.class);
        send(player, new ServerBoundMessagePromptResponsePacket((UUID) field(prompt, "uuid"), true));
        return (String) field(prompt, "text");
    }

    private static Object field(Object object, String name) {
        try {
            // Reads a private field of the object's own class; reflective failures become
            // IllegalStateException, so callers need no throws clause.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

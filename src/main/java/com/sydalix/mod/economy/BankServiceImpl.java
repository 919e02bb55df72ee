/*
 * Drives the player-facing bank menus and account actions. The display methods build a balance
 * string or a page and send it to the player's client as a packet. The action methods prompt the
 * player for input, delegate to the injected account session or economy, and wrap the outcome in a
 * localized Response. The four @Service fields are the only state, and every method shares them.
 * An empty prompt result gives a bare fail response. A caught account or economy exception gives a
 * fail response carrying a localized title and the exception.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.DualAccountEconomyResponse;
import com.sydalix.core.economy.Economy;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.economy.account.AccountNameAlreadyUsedException;
import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.mod.packet.ClientBoundBankAccountTransactionListOpenPacket;
import com.sydalix.mod.packet.ClientBoundBankAccountsListOpenPacket;
import com.sydalix.mod.packet.ClientBoundBankMainMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.TextInputPrompt;
import com.sydalix.mod.prompt.TransactionDetails;
import com.sydalix.mod.prompt.TransactionDetailsEnterPrompt;

import java.util.Optional;

public class BankServiceImpl implements BankService {
    @Service
    private Economy                            economy;
    @Service
    private BankAccountPageService             bankAccountPageService;
    @Service
    private BankAccountTransactionPageService  bankAccountTransactionPageService;
    @Service
    private BankAccountSession                 bankAccountSession;
    
    @Override
    public void showBankMainMenuToPlayer(OnlinePlayer player) {
        // The balance is read from the player's own economy view, not from bankAccountSession, and
        // is formatted here so the packet carries display text only.
        double mainAccountBalance = player.getEconomy().getBalance();
        ClientBoundBankMainMenuOpenPacket packet =
                new ClientBoundBankMainMenuOpenPacket(
                        EconomyUtilities.formatCurrency(mainAccountBalance));
        
        player.sendPacket(packet);
    }
    
    @Override
    public void showBankAccountsMenuToPlayer(OnlinePlayer player, int pageNumber) {
        // Paging is left to the page service, and the returned page is sent inside the packet as
        // it is.
        BankAccountPage page = bankAccountPageService
                .retrieveBankAccountPage(player, pageNumber);
        
        ClientBoundBankAccountsListOpenPacket packet = new ClientBoundBankAccountsListOpenPacket(
                page);
        
        player.sendPacket(packet);
    }
    
    @Override
    public void showBankAccountTransactionsMenuToPlayer(final OnlinePlayer player,
            final int accountId,
            final int pageNumber,
            final SortDirection sortDirection,
            final BankAccountTransactionSortOrder sortOrder,
            final String searchTerm) {
        // The page is fetched by account id alone; the player is used only as the packet's
        // recipient, and the sort and search arguments pass straight through.
        BankAccountTransactionPage page = bankAccountTransactionPageService
                .retrieveBankAccountTransactionPage(
                        accountId,
                        pageNumber,
                        sortDirection,
                        sortOrder,
                        searchTerm);
        // A second lookup is made just to put the account's name in the packet beside its id.
        BankAccount account = bankAccountSession.getAccountById(accountId);
        ClientBoundBankAccountTransactionListOpenPacket packet =
                new ClientBoundBankAccountTransactionListOpenPacket(
                        accountId,
                        account.getName(),
                        page);
        
        player.sendPacket(packet);
    }

    @Override
    public Response createSavingsAccount(final OnlinePlayer player) {
        // An empty Optional is taken as no name entered and ends in the plain fail at the bottom.
        Optional<String> name = TextInputPrompt.showTextInputPrompt(
                player,
                I18n.getLabel("bank.create-savings-account.enter-name.prompt.title"),
                I18n.getLabel("bank.create-savings-account.enter-name.prompt.message")
        );
        
        if (name.isPresent()) {
            try {
                // Only AccountNameAlreadyUsedException is caught here, and the success message
                // uses the name from the created account rather than the typed text.
                BankAccount newAccount = bankAccountSession.createSavingsAccount(player, name.get());
                return ResponseFactory.success(
                        I18n.getLabel("bank.create-savings-account.success.prompt.title"),
                        I18n.getLabel("bank.create-savings-account.success.prompt.message", newAccount.getName())
                );
            } catch (AccountNameAlreadyUsedException ex) {
                return ResponseFactory.fail(
                        I18n.getLabel("bank.create-savings-account.fail.prompt.title"),
                        ex
                );
            }
        }
        
        return ResponseFactory.fail();
    }

    @Override
    public Response renameAccount(final OnlinePlayer player, final int accountId) {
        // The account is fetched before prompting, and its old name is captured now, because the
        // success message reads account.getName() again after renaming to show the new name.
        BankAccount account = bankAccountSession.getAccountById(accountId);
        String oldName = account.getName();
        Optional<String> newName = TextInputPrompt.showTextInputPrompt(
                player,
                I18n.getLabel("bank.rename-account.enter-new-name.prompt.title"),
                I18n.getLabel("bank.rename-account.enter-new-name.prompt.message")
        );
        
        if (newName.isPresent()) {
            try {
                // Any EconomyException from the rename becomes a fail response; the narrower
                // name-clash type used for creation is not singled out.
                bankAccountSession.renameAccount(account, newName.get());
                
                return ResponseFactory.success(
                        I18n.getLabel("bank.rename-account.success.prompt.title"),
                        I18n.getLabel(
                                "bank.rename-account.success.prompt.message",
                                oldName,
                                account.getName()
                        )
                );
            } catch (EconomyException ex) {
                return ResponseFactory.fail(
                        I18n.getLabel("bank.rename-account.fail.prompt.title"),
                        ex
                );
            }
        }
        
        return ResponseFactory.fail();
    }

    @Override
    public Response depositIntoAccount(final OnlinePlayer player, final int accountId) {
        // A deposit moves money from the player's main account into the chosen account, so main is
        // the transfer source.
        BankAccount targetAccount = bankAccountSession.getAccountById(accountId);
        BankAccount mainAccount = bankAccountSession.getPlayersMainAccount(player);
        Optional<TransactionDetails> details =
                TransactionDetailsEnterPrompt.showTransactionDetailsPrompt(
                        player,
                        I18n.getLabel("bank.deposit-into-savings.message", targetAccount.getName())
                );
        
        if (details.isPresent()) {
            try {
                // Here from is the main account and to is the target, so the message reads main
                // balance, target name, then target balance.
                DualAccountEconomyResponse response = economy.transfer(
                        mainAccount,
                        targetAccount,
                        details.get().amount(),
                        details.get().reason()
                );
                
                return ResponseFactory.success(
                        I18n.getLabel("bank.deposit-into-savings.success.prompt.title"),
                        I18n.getLabel(
                                "bank.deposit-into-savings.success.prompt.message",
                                response.fromAccountBalanceFormatted(),
                                targetAccount.getName(),
                                response.toAccountBalanceFormatted()
                        )
                );
            } catch (EconomyException ex) {
                return ResponseFactory.fail(
                        I18n.getLabel("bank.deposit-into-savings.fail.prompt.title"),
                        ex
                );
            }
        }
        
        return ResponseFactory.fail();
    }

    @Override
    public Response withdrawFromAccount(final OnlinePlayer player, final int accountId) {
        // A withdrawal reverses a deposit: the chosen account is the source and the main account
        // receives.
        BankAccount sourceAccount = bankAccountSession.getAccountById(accountId);
        BankAccount mainAccount = bankAccountSession.getPlayersMainAccount(player);
        
        Optional<TransactionDetails> details =
                TransactionDetailsEnterPrompt.showTransactionDetailsPrompt(
                        player,
                        I18n.getLabel(
                                "bank.withdraw-from-savings.message",
                                sourceAccount.getName()
                        )
                );
        
        if (details.isPresent()) {
            try {
                // With from and to swapped, the message passes toAccountBalanceFormatted first.
                // For example, moving 50 from savings to main yields main balance, savings name,
                // then savings balance, in the same order as a deposit message.
                DualAccountEconomyResponse response = economy.transfer(
                        sourceAccount,
                        mainAccount,
                        details.get().amount(),
                        details.get().reason()
                );
                
                return ResponseFactory.success(
                        I18n.getLabel("bank.withdraw-from-savings.success.prompt.title"),
                        I18n.getLabel(
                                "bank.withdraw-from-savings.success.prompt.message",
                                response.toAccountBalanceFormatted(),
                                sourceAccount.getName(),
                                response.fromAccountBalanceFormatted()
                        )
                );
            } catch (EconomyException ex) {
                return ResponseFactory.fail(
                        I18n.getLabel("bank.withdraw-from-savings.fail.prompt.title"),
                        ex
                );
            }
        }
        
        return ResponseFactory.fail();
    }
}

/*
 * Pages an account's transactions twelve at a time through the shared Pagination base, passing the
 * caller's direction, sort key and filter text straight to paginate. The base calls back the hooks
 * here. Filter keeps a transaction when the trimmed, lowercased text appears in its reason, in the
 * other account's name, or in the other player's in-game name. Compare chooses timestamp or amount
 * order from the sort key, and buildPage wraps the result with the settings that made it.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.economy.transaction.BankAccountTransactionInfo;
import com.sydalix.core.economy.transaction.BankAccountTransactionSession;

import java.util.Comparator;
import java.util.List;

public class BankAccountTransactionPageServiceImpl
        extends Pagination<BankAccountTransactionInfo, BankAccountTransactionPage, BankAccountTransactionSortOrder, String>
        implements BankAccountTransactionPageService {

    @Service
    private BankAccountTransactionSession bankAccountTransactionSession;

    private static final int MAXIMUM_PER_PAGE = 12;

    @Override
    public BankAccountTransactionPage retrieveBankAccountTransactionPage(int accountId, int pageNumber,
                                                                         SortDirection sortDirection,
                                                                         BankAccountTransactionSortOrder sortOrder,
                                                                         String text) {
        List<BankAccountTransactionInfo> transactions =
                bankAccountTransactionSession.getAllAccountsTransactions(accountId);
        return paginate(transactions, pageNumber, sortDirection, sortOrder, text);
    }


    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(BankAccountTransactionInfo item, String filterObject) {
        // The filter text is trimmed and lowercased on every item, so " Shop " matches a reason of
        // "Shop purchase".
        filterObject = filterObject.trim().toLowerCase();
        // Since && binds tighter than ||, each null check guards only its own name test; the
        // reason is checked with no null guard.
        return item.reason().toLowerCase().contains(filterObject)
                || item.otherAccountName() != null && item.otherAccountName().toLowerCase().contains(filterObject)
                || item.otherPlayer() != null && item.otherPlayer().ign().toLowerCase().contains(filterObject);
    }

    @Override
    protected Comparator<BankAccountTransactionInfo> compare(BankAccountTransactionSortOrder sortOrderObject) {
        // This switch expression must cover every enum constant, so a new sort key fails to
        // compile until a case is added; a null sort key throws NullPointerException.
        return switch (sortOrderObject) {
            case TIME_STAMP -> Comparator.comparing(BankAccountTransactionInfo::timeStamp);
            case VALUE -> Comparator.comparing(BankAccountTransactionInfo::amount);
        };
    }

    @Override
    protected BankAccountTransactionPage buildPage(List<BankAccountTransactionInfo> items, int pageNumber,
                                                   int totalPages, SortDirection sortDirection,
                                                   BankAccountTransactionSortOrder sortObject, String filterObject) {
        return new BankAccountTransactionPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

}

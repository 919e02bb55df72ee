/*
 * Pages a player's bank accounts three at a time through the shared Pagination base. Retrieval
 * loads all of the player's accounts from the session and hands them to paginate in ascending
 * direction with no sort key and no filter. The base then calls the hooks here for page size,
 * filtering, ordering and page building. Every account passes the filter, and ordering puts the
 * main account ahead of the others and then sorts by account name.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.common.BankAccountType;
import com.sydalix.core.economy.account.BankAccountInfo;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Comparator;
import java.util.List;

public class BankAccountPageServiceImpl extends Pagination<BankAccountInfo, BankAccountPage, Object, Object>
        implements BankAccountPageService {

    @Service
    private BankAccountSession bankAccountSession;

    /**
     * Page size used by the base class when splitting the sorted list.
     */
    private static final int MAXIMUM_PER_PAGE = 3;

    @Override
    public BankAccountPage retrieveBankAccountPage(OnlinePlayer player, int pageNumber) {
        List<BankAccountInfo> bankAccounts = bankAccountSession.getAllPlayersBankAccounts(player);
        return paginate(
                bankAccounts,
                pageNumber,
                SortDirection.ASCENDING,
                null,
                null
        );
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(BankAccountInfo item, Object filterObject) {
        return true;
    }

    /**
     * The sort order argument is ignored; account order is always main-first, then by name.
     */
    @Override
    protected Comparator<BankAccountInfo> compare(Object sortOrderObject) {
        return mainAtStartComparator().thenComparing(BankAccountInfo::accountName);
    }

    /**
     * An account whose type is MAIN sorts before a non-main one; two non-main accounts tie here,
     * so thenComparing settles them by account name.
     */
    private Comparator<BankAccountInfo> mainAtStartComparator() {
        return (o1, o2) -> {
            if (o1.type() == BankAccountType.MAIN) {
                return -1;
            } else if (o2.type() == BankAccountType.MAIN) {
                return 1;
            } else {
                return 0;
            }
        };
    }

    @Override
    protected BankAccountPage buildPage(List<BankAccountInfo> items, int pageNumber, int totalPages,
                                        SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new BankAccountPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

}

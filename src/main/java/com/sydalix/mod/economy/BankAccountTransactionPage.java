/*
 * One page of transaction info entries, kept together with the sort key and the text filter that
 * produced it, so both travel with the items.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.economy.transaction.BankAccountTransactionInfo;

import java.util.List;

public class BankAccountTransactionPage extends Page<BankAccountTransactionInfo, BankAccountTransactionSortOrder,
        String> {
    public BankAccountTransactionPage(List<BankAccountTransactionInfo> items, int currentPage, int totalPages,
                                      SortDirection sortDirection, BankAccountTransactionSortOrder sortOrder,
                                      String filterObject) {
        super(items, currentPage, totalPages, sortDirection, sortOrder, filterObject);
    }
}

/*
 * Contract for fetching one page of an account's transactions with a sort direction, a sort key
 * and a text filter.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.pagination.SortDirection;

public interface BankAccountTransactionPageService {

    BankAccountTransactionPage retrieveBankAccountTransactionPage(int accountId, int pageNumber,
                                                                  SortDirection defaultSortDirection,
                                                                  BankAccountTransactionSortOrder defaultSortOrder,
                                                                  String defaultFilter);

}

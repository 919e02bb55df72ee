/*
 * One page of bank account info entries; the sort order and filter types are Object because
 * account paging uses no chosen sort key and no filter.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.economy.account.BankAccountInfo;

import java.util.List;

public class BankAccountPage extends Page<BankAccountInfo, Object, Object> {
    public BankAccountPage(List<BankAccountInfo> items, int currentPage, int totalPages, SortDirection sortDirection,
                           Object sortOrder, Object filterObject) {
        super(items, currentPage, totalPages, sortDirection, sortOrder, filterObject);
    }
}

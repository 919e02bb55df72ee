package com.sydalix.core.horse.stud;

import com.sydalix.base.pagination.SortDirection;

/**
 * Returns one sorted page of the whole stud register.
 */
public interface HorseStudRegisterPageService {
    HorseStudRegisterPage retrieveStudRegister(
            HorseStudRegisterSortOrder sortOrder,
            SortDirection sortDirection,
            int currentPage
    );
}

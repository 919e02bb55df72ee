package com.sydalix.core.horse.stud;

import com.sydalix.base.pagination.SortDirection;

/**
 * Returns one sorted page of a stud registry's register.
 */
public interface HorseStudRegisterPageService {
    HorseStudRegisterPage retrieveStudRegister(
            int registryId,
            HorseStudRegisterSortOrder sortOrder,
            SortDirection sortDirection,
            int currentPage
    );
}

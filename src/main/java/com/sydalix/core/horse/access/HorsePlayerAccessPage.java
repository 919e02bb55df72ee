/*
 * Page of PlayerSimple entries for a horse's access list; the sort order and filter are typed as
 * Object and handed to Page unchanged.
 */
package com.sydalix.core.horse.access;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.PlayerSimple;

import java.util.List;

public final class HorsePlayerAccessPage extends Page<PlayerSimple, Object, Object> {

	public HorsePlayerAccessPage(List<PlayerSimple> items,
								 int pageNumber,
								 int totalPages,
								 SortDirection sortDirection,
								 Object sortOrder,
								 Object filterObject) {
		super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
	}

}

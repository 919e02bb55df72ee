/*
 * Builds a page of the players trusted on a horse: it loads them through HorsePlayerAccessSession,
 * converts them to PlayerSimple with PlayerTransformer, and hands the list to the inherited
 * paginate. As a Pagination subclass it supplies the page size, an accept-all filter, a comparator
 * by ign and the constructor for HorsePlayerAccessPage through its overrides.
 */
package com.sydalix.core.horse.access;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Comparator;
import java.util.List;

public class HorsePlayerAccessPageServiceImpl extends Pagination<PlayerSimple, HorsePlayerAccessPage, Object, Object>
        implements HorsePlayerAccessPageService {

	@Service
	private HorsePlayerAccessSession horsePlayerAccessSession;
	@Service
	private PlayerTransformer playerTransformer;

	private static final int MAXIMUM_PER_PAGE = 10;

	@Override
	public HorsePlayerAccessPage retrieveHorsePlayerAccessPage(EQHorse horse, int pageNumber) {
		List<CorePlayer> players = horsePlayerAccessSession.retrievePlayersTrustedOnHorse(horse.getId());
		var entries = playerTransformer.toSimpleList(players);

		// Null sort order and filter are passed because compare and filter below ignore those
		// arguments.
		return paginate(entries, pageNumber, SortDirection.ASCENDING, null, null);
	}

	@Override
	protected int getMaximumPerPage() {
		return MAXIMUM_PER_PAGE;
	}

	@Override
	protected boolean filter(PlayerSimple item, Object filterObject) {
		// Every player on the access list is kept; no filtering applies.
		return true;
	}

	@Override
	protected Comparator<PlayerSimple> compare(Object sortOrderObject) {
		return Comparator.comparing(PlayerSimple::ign);
	}

	@Override
	protected HorsePlayerAccessPage buildPage(List<PlayerSimple> items,
											  int pageNumber,
											  int totalPages,
											  SortDirection sortDirection,
											  Object sortObject,
											  Object filterObject) {
		return new HorsePlayerAccessPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
	}

}

/*
 * Builds a horse list page for a player through the injected HorseListSession and sends it to the
 * client in a menu-open packet. Selecting a horse hands off to HorseMenuService's main menu. Both
 * show methods follow the same retrieve-then-send path and differ only in which query parameters
 * they pass to the session.
 */
package com.sydalix.mod.horse.list;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.list.HorseListPage;
import com.sydalix.core.horse.list.HorseListSession;
import com.sydalix.core.horse.list.HorseListSortOrder;
import com.sydalix.core.player.menus.HorseMenuService;
import com.sydalix.mod.packet.ClientBoundHorseListMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

public class HorseListServiceImpl implements HorseListService
{

	@Service
	private HorseListSession horseListSession;

	@Service
	private HorseMenuService horseMenuService;

	@Override
	public void showHorseListToPlayer( final OnlinePlayer onlinePlayer )
	{
		// The default view uses natural order and ascending direction, and passes no page number
		// or search text, leaving those to the session's shorter overload.
		final HorseListPage horseListPage = horseListSession.retrieveHorseListForPlayer( onlinePlayer,
				HorseListSortOrder.NATURAL, SortDirection.ASCENDING );

		final ClientBoundHorseListMenuOpenPacket clientBoundHorseListMenuOpenPacket =
				new ClientBoundHorseListMenuOpenPacket( horseListPage );

		onlinePlayer.sendPacket( clientBoundHorseListMenuOpenPacket );
	}

	@Override
	public void showHorseListToPlayer( final OnlinePlayer onlinePlayer, final HorseListSortOrder horseListSortOrder,
			final SortDirection sortDirection, final int pageNumber, final String textSearch )
	{
		final HorseListPage horseListPage = horseListSession.retrieveHorseListForPlayer( onlinePlayer,
				horseListSortOrder, sortDirection, pageNumber, textSearch );

		final ClientBoundHorseListMenuOpenPacket clientBoundHorseListMenuOpenPacket =
				new ClientBoundHorseListMenuOpenPacket( horseListPage );

		onlinePlayer.sendPacket( clientBoundHorseListMenuOpenPacket );
	}

	@Override
	public void onHorseMenuSelect( final OnlinePlayer onlinePlayer, final int horseId )
	{
		// The horse ID is passed on as received; resolving it to a horse is left to the menu
		// service.
		horseMenuService.showMainMenu( onlinePlayer, horseId );
	}

}

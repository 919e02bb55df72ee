package com.sydalix.mod.horse.list;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.list.HorseListSortOrder;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Opens the horse list menu and routes a selection to the horse main menu.
 */
public interface HorseListService
{
	
	/**
	 * Show the horse list menu to the player in a default state.
	 * 
	 * @param onlinePlayer The online player
	 */
	void showHorseListToPlayer( final OnlinePlayer onlinePlayer );
	
	/**
	 * Display the horse list menu to the player.
	 * 
	 * @param onlinePlayer The online player
	 * @param horseListSortOrder The horse list sort order
	 * @param sortDirection The sort direction
	 * @param pageNumber The page number to display
	 * @param textSearch The text to search for
	 */
	void showHorseListToPlayer( final OnlinePlayer onlinePlayer, final HorseListSortOrder horseListSortOrder,
			final SortDirection sortDirection, final int pageNumber, final String textSearch );
	
	/**
	 * Handle the selection of a horse from the horse list.
	 * 
	 * @param onlinePlayer The online player
	 * @param horseId The horse ID
	 */
	void onHorseMenuSelect( final OnlinePlayer onlinePlayer, final int horseId );
	
}

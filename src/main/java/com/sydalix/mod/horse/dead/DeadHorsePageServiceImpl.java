/*
 * Maps every dead horse of a player to a list row and hands the whole list to the shared
 * Pagination logic. The overrides configure that logic: four rows per page, a case-insensitive
 * search on name or show name, ordering by days since death, and construction of
 * DeadHorseListPage.
 */
package com.sydalix.mod.horse.dead;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.List;

public class DeadHorsePageServiceImpl extends Pagination<DeadHorseListItem, DeadHorseListPage, Object, String> implements DeadHorsePageService {

    private static final int MAXIMUM_PER_PAGE = 4;

    @Override
    public DeadHorseListPage retrieveDeadHorseList(ECPlayer player, int pageNumber, String searchText) {
        List<DeadHorseListItem> items = player.getHorses().getDead().stream()
                .map(this::buildItem)
                .toList();
        // The sort key is null, and compare ignores its argument, so only the day count decides
        // the order.
        return paginate(items, pageNumber, SortDirection.ASCENDING, null, searchText);
    }

    private DeadHorseListItem buildItem(EQHorse horse) {
        return new DeadHorseListItem(
                horse.getId(),
                horse.getName(),
                horse.getShowName(),
                (int) horse.getDeath().getDurationSince().toDays(),
                horse.isDeathRegistered()
        );
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(DeadHorseListItem item, String filterObject) {
        // An empty search text is contained in every string, so it matches every horse. showName
        // may be null and is checked before use.
        filterObject = filterObject.toLowerCase();
        return item.name().toLowerCase().contains(filterObject)
                || (item.showName() != null && item.showName().toLowerCase().contains(filterObject));
    }

    @Override
    protected Comparator<DeadHorseListItem> compare(Object o) {
        return Comparator.comparing(DeadHorseListItem::daysSinceDeath);
    }

    @Override
    protected DeadHorseListPage buildPage(List<DeadHorseListItem> items, int pageNumber, int forPage, SortDirection sortDirection, Object o, String s) {
        return new DeadHorseListPage(items, pageNumber, forPage, sortDirection, o, s);
    }
}

/*
 * Builds a player's horse list from their living horses plus the horses they have access to. Each
 * horse is turned into a HorseListItem, and the rows go to the inherited paginate. The overrides
 * supply a text filter, the orderings, a page size of ten and the page construction. Because rows
 * carry only ids and strings, sorting by age looks each horse up again in the repository.
 */
package com.sydalix.core.horse.list;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.ObjectUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Comparator;
import java.util.List;

public class HorseListSessionImpl extends Pagination<HorseListItem, HorseListPage, HorseListSortOrder, String> implements HorseListSession {

    @Service
    private PlayerTransformer playerTransformer;

    @Service
    private HorseRepository horseRepository;

    private static final int MAXIMUM_PER_PAGE = 10;

    @Override
    public HorseListPage retrieveHorseListForPlayer(
            ECPlayer player,
            HorseListSortOrder horseListSortOrder,
            SortDirection sortDirection,
            int pageNumber,
            String textSearch
    ) {
        List<EQHorse> ownHorses = player.getHorses().getLiving();
        List<EQHorse> trustedHorses = player.getHorses().getWithAccessTo();
        List<EQHorse> horses = ListUtils.concat(ownHorses, trustedHorses);
        List<HorseListItem> items = horses.stream().map(h -> buildHorseListItem(player, h)).toList();
        return paginate(items, pageNumber, sortDirection, horseListSortOrder, textSearch);
    }

    private HorseListItem buildHorseListItem(ECPlayer listOwner, EQHorse horse) {
        // Owner is looked up only for horses another player owns; for the player's own horses it
        // is null and getOwner is not called.
        ECPlayer owner = listOwner.getId() != horse.getOwnerId() ? horse.getOwner() : null;
        return new HorseListItem(
                horse.getId(),
                horse.getName(),
                horse.getShowName(),
                ObjectUtils.nullable(owner, o -> playerTransformer.toSimple(o.getCorePlayer())),
                horse.getHorseGender().getTranslatedName(),
                horse.getAge().getDisplayString(),
                horse.isImmortal(),
                horse.getHealth().getStatus()
        );
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(HorseListItem item, String filterObject) {
        // Case-insensitive substring match on the name, or on the show name when it is present, so
        // "star" matches "Northstar". filterObject must be non-null because toLowerCase is called
        // on it.
        String text = filterObject.toLowerCase();
        return item.name().toLowerCase().contains(text) ||
                (item.showName() != null && item.showName().toLowerCase().contains(text));
    }

    @Override
    protected Comparator<HorseListItem> compare(HorseListSortOrder sortOrder) {
        // The switch expression covers every constant, so a new sort order needs a new case here.
        return switch (sortOrder) {
            case NATURAL -> Comparator.comparingInt(HorseListItem::id);
            // Rows hold no age in months, so each comparison fetches the horse by id, and a sort
            // makes repeated repository lookups.
            case AGE -> Comparator.comparingInt(i -> horseRepository.findByKey(i.id()).getAge().getMonths());
        };
    }

    @Override
    protected HorseListPage buildPage(
            List<HorseListItem> items,
            int pageNumber,
            int totalPages,
            SortDirection sortDirection,
            HorseListSortOrder sortOrder,
            String filter
    ) {
        // Reorders the arguments into HorseListPage's constructor order.
        return new HorseListPage(items, sortOrder, sortDirection, pageNumber, totalPages, filter);
    }
}

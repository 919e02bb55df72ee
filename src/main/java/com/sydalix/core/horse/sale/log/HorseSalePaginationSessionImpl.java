/*
 * Builds pages of a horse's sale history. Logs are fetched by horse id, and each becomes a display
 * row with the new owner resolved from the player repository and the price formatted. The rows
 * then go to the inherited paginate with no sort order or filter. The overridden hooks set ten
 * rows per page, keep every row, and order rows newest first.
 */
package com.sydalix.core.horse.sale.log;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Comparator;
import java.util.List;

public class HorseSalePaginationSessionImpl extends Pagination<HorseSaleInfo, HorseSalePage, Object, Object> implements HorseSalePaginationSession {

    @Service
    private HorseSaleLogRepository horseSaleLogRepository;
    @Service
    private PlayerRepository playerRepository;
    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public HorseSalePage retrieveHorseSalePage(int horseId, int pageNumber, SortDirection sortDirection) {

        List<HorseSaleLog> logsForHorse = horseSaleLogRepository.findByHorse(horseId);
        List<HorseSaleInfo> infoList = toInfoList(logsForHorse);

        return paginate(infoList, pageNumber, sortDirection, null, null);
    }

    private List<HorseSaleInfo> toInfoList(List<HorseSaleLog> horseSaleLogs) {
        return horseSaleLogs.stream()
                .map(this::buildInfo)
                .toList();
    }

    private HorseSaleInfo buildInfo(HorseSaleLog log) {
        CorePlayer player = playerRepository.findByKey(log.getPlayerId());
        // Logs saved without a price show as "---" instead of a formatted amount.
        String value = log.getSaleValue() != null ?
                EconomyUtilities.formatCurrency(log.getSaleValue()) :
                "---";
        return new HorseSaleInfo(log.getId(), playerTransformer.toSimple(player), log.getTimeStamp(), value);
    }

    @Override
    protected int getMaximumPerPage() {
        return 10;
    }

    @Override
    protected boolean filter(HorseSaleInfo item, Object filterObject) {
        return true;
    }

    @Override
    protected Comparator<HorseSaleInfo> compare(Object sortOrderObject) {
        // The sort object is ignored. Timestamps 1000 and 2000 come out as 2000 then 1000, so the
        // newest sale is first.
        return Comparator.comparingLong(HorseSaleInfo::timeStamp).reversed();
    }

    @Override
    protected HorseSalePage buildPage(List<HorseSaleInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new HorseSalePage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

}

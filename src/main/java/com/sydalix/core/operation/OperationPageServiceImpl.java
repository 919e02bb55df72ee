/*
 * Turns the operations a player may access into display entries and hands them to the inherited
 * pagination. The pagination calls back into the overridden hooks for page size, filtering,
 * ordering and page construction. Sort and filter objects are passed as null, since filtering
 * keeps every entry and ordering ignores its argument.
 */
package com.sydalix.core.operation;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.List;

public class OperationPageServiceImpl extends Pagination<OperationToolItemInfo, OperationToolPage, Object, Object> implements OperationPageService {

    @Service
    private OperationSession operationSession;

    /**
     * Page size reported to the inherited pagination through getMaximumPerPage.
     */
    private static final int MAXIMUM_PER_PAGE = 2;

    @Override
    public OperationToolPage retrieveOperationToolPage(ECPlayer player, int pageNumber) {
        final var operations = operationSession.getOperationsPlayerCanAccess(player);
        final var items = operations.stream().map(this::buildInfoItem).toList();
        return paginate(items, pageNumber, SortDirection.ASCENDING, null, null);
    }

    private OperationToolItemInfo buildInfoItem(Operation operation) {
        // The horse count shown is the additional horses plus one for the selected horse, so an
        // operation needing 2 additional horses shows 3. The last flag is true only when a price
        // calculation script is non-blank.
        return new OperationToolItemInfo(
                operation.getId(),
                operation.getName(),
                operation.getDescription(),
                operation.getAdditionalHorsesRequired() + 1,
                EconomyUtilities.formatCurrency(operation.getPrice()),
                EconomyUtilities.formatCurrency(operation.getBasePayment()),
                !operation.getPriceCalculationScript().isBlank()
        );
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(OperationToolItemInfo item, Object filterObject) {
        // Every item passes, and filterObject is ignored; the caller passes null for it.
        return true;
    }

    @Override
    protected Comparator<OperationToolItemInfo> compare(Object sortOrderObject) {
        // Orders by lowercased name, so "apple" comes before "Banana"; sortOrderObject is ignored.
        return Comparator.comparing(o -> o.name().toLowerCase());
    }

    @Override
    protected OperationToolPage buildPage(List<OperationToolItemInfo> sortedAndFiltered, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new OperationToolPage(sortedAndFiltered, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

}

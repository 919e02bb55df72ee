/*
 * Converts job member records into screen rows carrying a position label and an online flag. The
 * inherited pagination then sorts the rows, cuts out the requested page and builds the page object
 * through the hooks overridden here. Pages hold up to eight rows, and every row passes the filter.
 * Rows are ordered by online flag first, then by player name.
 */
package com.sydalix.mod.job;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.JobMemberDto;
import com.sydalix.core.player.OnlinePlayerCache;

import java.util.Comparator;
import java.util.List;

public class JobMemberScreenPageServiceImpl extends Pagination<JobMemberInfo, JobScreenPage, Object, Object> implements JobMemberScreenPageService {

    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    private static final int MAXIMUM_PER_PAGE = 8;

    @Override
    public JobScreenPage retrievePage(List<JobMemberDto> jobMembers, int pageNumber) {
        List<JobMemberInfo> items = jobMembers.stream()
                .map(this::buildJobMemberScreenItem)
                .toList();

        // Null sort and filter objects are passed because the compare and filter hooks here ignore
        // them.
        return paginate(items, pageNumber, SortDirection.ASCENDING, null, null);
    }

    private JobMemberInfo buildJobMemberScreenItem(JobMemberDto member) {
        return new JobMemberInfo(
                member.player(), buildPosition(member), onlinePlayerCache.isPlayerOnline(member.player()
                .id())
        );
    }

    /**
     * The manager check comes first, so a manager who has not finished induction still shows the
     * head label. Only non-managers who have finished induction show their rank name.
     */
    private String buildPosition(JobMemberDto member) {
        if (member.manager()) {
            return I18n.getLabel("job.member-menu.head");
        } else if (!member.finishedInduction()) {
            return I18n.getLabel("job.member-menu.not-finished-induction");
        } else {
            return member.rankName();
        }
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(JobMemberInfo item, Object filterObject) {
        return true;
    }

    @Override
    protected Comparator<JobMemberInfo> compare(Object sortOrderObject) {
        // In natural order false sorts before true, so offline rows come before online ones before
        // the sort direction is applied. Rows with the same flag then sort by name in
        // case-sensitive string order.
        return Comparator.comparing(JobMemberInfo::online)
                .thenComparing(i -> i.player()
                        .ign());
    }

    @Override
    protected JobScreenPage buildPage(List<JobMemberInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new JobScreenPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }
}

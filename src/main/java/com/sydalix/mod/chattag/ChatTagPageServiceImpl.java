/*
 * Lists the chat tags a player has access to, marks the tag that is currently active, and passes
 * the list to the inherited paginate method to get a ChatTagPage. The overridden hooks supply a
 * page size of eight, a filter that keeps every item, ordering by tag name, and construction of
 * the page object.
 */
package com.sydalix.mod.chattag;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.chattag.ChatTag;
import com.sydalix.core.chattag.ChatTagRepository;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.chattag.access.ChatTagPlayerAccessSession;

import java.util.Comparator;
import java.util.List;

public class ChatTagPageServiceImpl extends Pagination<ChatTagItem, ChatTagPage, Object, Object> implements ChatTagPageService {

    @Service
    private ChatTagRepository chatTagRepository;

    @Service
    private ChatTagPlayerAccessSession chatTagPlayerAccessSession;

    private static final int MAXIMUM_PER_PAGE = 8;

    /**
     * {@inheritDoc}
     */
    @Override
    public ChatTagPage retrieveChatTagPage(ECPlayer player, int pageNumber) {
        // Access is checked for each tag before mapping, so tags the player cannot use never reach
        // the page.
        List<ChatTagItem> items = chatTagRepository.streamAll()
                .filter(c -> canPlayerUseTag(player, c))
                .map(c -> buildItem(player, c))
                .toList();

        // Null sort and filter objects are passed because filter and compare ignore their
        // arguments.
        return paginate(items, pageNumber, SortDirection.ASCENDING, null, null);
    }

    private boolean canPlayerUseTag(ECPlayer player, ChatTag chatTag) {
        return chatTagPlayerAccessSession.canPlayerAccessTag(player, chatTag.getId());
    }

    private ChatTagItem buildItem(ECPlayer player, ChatTag chatTag) {
        // The null check keeps a player with no active tag away from the ID comparison, so every
        // item for that player is inactive.
        boolean active = player.getCorePlayer().getActiveTagId() != null &&
                player.getCorePlayer().getActiveTagId() == chatTag.getId();

        return new ChatTagItem(chatTag.getId(), chatTag.getName(), chatTag.getDescription(), chatTag.getText(), active);
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(ChatTagItem item, Object filterObject) {
        return true;
    }

    @Override
    protected Comparator<ChatTagItem> compare(Object sortOrderObject) {
        // Sorts by the name component in String natural order, which is case-sensitive.
        return Comparator.comparing(ChatTagItem::name);
    }

    @Override
    protected ChatTagPage buildPage(List<ChatTagItem> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new ChatTagPage(items, pageNumber, totalPages, sortDirection);
    }
}

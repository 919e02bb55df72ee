/*
 * One page of ChatTagItem entries with its page number, total pages and sort direction; the sort
 * and filter objects are passed as null.
 */
package com.sydalix.mod.chattag;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class ChatTagPage extends Page<ChatTagItem, Object, Object> {
    public ChatTagPage(List<ChatTagItem> chatTags, int number, int totalPages, SortDirection sortDirection) {
        super(chatTags, number, totalPages, sortDirection, null, null);
    }
}

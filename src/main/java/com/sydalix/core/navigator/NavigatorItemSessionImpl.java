/*
 * Lists the loaded navigator items as info records sorted by name. The coordinate is left out of
 * the result.
 */
package com.sydalix.core.navigator;

import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.List;

public class NavigatorItemSessionImpl implements NavigatorItemSession {

    @Service
    private NavigatorItemRepository navigatorItemRepository;

    @Override
    public List<NavigatorItemInfo> getItems() {
        List<NavigatorItem> items = navigatorItemRepository.findAll();
        // Sorting uses the name's natural String order, which is case-sensitive. The result is an
        // unmodifiable list.
        return items.stream()
                .sorted(Comparator.comparing(NavigatorItem::getName))
                .map(i -> new NavigatorItemInfo(i.getId(), i.getName(), i.getDescription()))
                .toList();
    }

}

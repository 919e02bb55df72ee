/*
 * Lists the navigator items as summary info.
 */
package com.sydalix.core.navigator;

import java.util.List;

public interface NavigatorItemSession {

    List<NavigatorItemInfo> getItems();

}

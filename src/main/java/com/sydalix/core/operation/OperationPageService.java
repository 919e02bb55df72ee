/*
 * Declares a lookup returning one numbered page of a player's operation tool entries.
 */
package com.sydalix.core.operation;

import com.sydalix.core.player.ECPlayer;

public interface OperationPageService {

    OperationToolPage retrieveOperationToolPage(ECPlayer player, int pageNumber);

}

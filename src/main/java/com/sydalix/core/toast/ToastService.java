/*
 * A contract for showing a player a toast from plain text or a TextItem, with each call returning
 * a boolean.
 */
package com.sydalix.core.toast;

import com.sydalix.base.text.TextItem;
import com.sydalix.core.player.ECPlayer;

public interface ToastService {
    boolean showToast(ECPlayer player, String message);

    boolean showToast(ECPlayer player, TextItem text);
}

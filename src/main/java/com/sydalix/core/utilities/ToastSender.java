/*
 * Static front that shows a toast to a player through the toast service, from either plain text or
 * a TextItem.
 */
package com.sydalix.core.utilities;

import com.sydalix.base.text.TextItem;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.toast.ToastService;

public class ToastSender {
    
    @Service
    private static ToastService toastService;

    /**
     * Both overloads return the service's boolean result unchanged.
     */
    public static boolean sendToastToPlayer(ECPlayer player, String message) {
        return toastService.showToast(player, message);
    }

    public static boolean sendToastToPlayer(ECPlayer player, TextItem message) {
        return toastService.showToast(player, message);
    }

    private ToastSender() {}

}

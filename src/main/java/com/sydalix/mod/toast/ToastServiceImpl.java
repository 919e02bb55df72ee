/*
 * Sends toast notifications as a ClientBoundToastSetPacket, wrapping plain strings in a TextItem
 * first.
 */
package com.sydalix.mod.toast;

import com.sydalix.base.text.TextItem;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.toast.ToastService;
import com.sydalix.mod.packet.ClientBoundToastSetPacket;

public class ToastServiceImpl implements ToastService {

    @Override
    public boolean showToast(ECPlayer player, String text) {
        TextItem textItem = new TextItem(text);
        return showToast(player, textItem);
    }

    @Override
    public boolean showToast(ECPlayer player, TextItem text) {
        // Offline players get no packet; false tells the caller nothing was sent.
        if (player.isOnline()) {
            ClientBoundToastSetPacket packet = new ClientBoundToastSetPacket(text);
            player.sendPacket(packet);
            return true;
        }
        return false;
    }

}

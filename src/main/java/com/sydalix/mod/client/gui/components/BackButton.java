/*
 * A fixed 45 by 20 button labelled with the localised navigation.back text; a click calls back()
 * on the ScreenStack singleton.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;

public class BackButton extends ECButton {

    public BackButton(int x, int y) {
        super(
            x,
            y,
            45,
            20,
            I18n.getLabel("navigation.back"),
            () -> ScreenStack.getInstance().back()
        );
    }

}

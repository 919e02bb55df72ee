/*
 * Presents a CorePlayer's display name as API text: the raw form with "&r" appended, and a basic
 * form with colors and formatting stripped.
 */
package com.sydalix.core.player;

import com.sydalix.api.common.APIPlayerDisplayNameDto;
import com.sydalix.common.ColorsHelper;

public class APIPlayerDisplayNameDtoImpl implements APIPlayerDisplayNameDto{

    private final CorePlayer player;

    public APIPlayerDisplayNameDtoImpl(CorePlayer player) {
        this.player = player;
    }

    @Override
    public String getValue() {
        // The name is read from the player on every call, so later changes show up; getBasic and
        // toString both build on this value.
        return player.getDisplayName().toString() + "&r";
    }

    @Override
    public String getBasic() {
        return ColorsHelper.stripColorsAndFormatting(this.getValue());
    }

    @Override
    public String toString(){
        return getValue();
    }
}

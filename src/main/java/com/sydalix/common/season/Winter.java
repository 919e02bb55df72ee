/*
 * Winter variant of Season: it reports WINTER as its type and sends visitors to the Winter
 * overload of SeasonVisitor.
 */
package com.sydalix.common.season;

public class Winter extends Season {
    protected Winter(SeasonMeta seasonMeta) {
        super(seasonMeta);
    }

    @Override
    public SeasonType getType() {
        return SeasonType.WINTER;
    }

    @Override
    public <T> T accept(SeasonVisitor<T> visitor) {
        return visitor.visit(this);
    }
}

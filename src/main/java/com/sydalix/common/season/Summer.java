/*
 * Summer variant of Season: it reports SUMMER as its type and sends visitors to the Summer
 * overload of SeasonVisitor.
 */
package com.sydalix.common.season;

public class Summer extends Season {
    protected Summer(SeasonMeta seasonMeta) {
        super(seasonMeta);
    }

    @Override
    public SeasonType getType() {
        return SeasonType.SUMMER;
    }

    @Override
    public <T> T accept(SeasonVisitor<T> visitor) {
        return visitor.visit(this);
    }
}

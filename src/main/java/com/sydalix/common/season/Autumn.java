/*
 * Autumn variant of Season: it reports AUTUMN as its type and sends visitors to the Autumn
 * overload of SeasonVisitor.
 */
package com.sydalix.common.season;

public class Autumn extends Season {
    protected Autumn(SeasonMeta seasonMeta) {
        super(seasonMeta);
    }

    @Override
    public SeasonType getType() {
        return SeasonType.AUTUMN;
    }

    @Override
    public <T> T accept(SeasonVisitor<T> visitor) {
        return visitor.visit(this);
    }
}

/*
 * Spring variant of Season: it reports SPRING as its type and sends visitors to the Spring
 * overload of SeasonVisitor.
 */
package com.sydalix.common.season;

public class Spring extends Season {
    protected Spring(SeasonMeta seasonMeta) {
        super(seasonMeta);
    }

    @Override
    public SeasonType getType() {
        return SeasonType.SPRING;
    }

    @Override
    public <T> T accept(SeasonVisitor<T> visitor) {
        return visitor.visit(this);
    }
}

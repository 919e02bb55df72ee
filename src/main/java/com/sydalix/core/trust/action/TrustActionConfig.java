/*
 * Holds the configuration for one TrustAction: the points it is worth and an optional extra value.
 * The action is both the repository key and the only field that equals and hashCode use. Two
 * configs for the same action with different points are therefore equal.
 */
package com.sydalix.core.trust.action;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.TrustAction;

import java.util.Objects;

public class TrustActionConfig implements RepositoryEntity<TrustAction> {

    private final TrustAction trustAction;
    private final int points;
    /**
     * This is boxed so it can hold null when the database column is empty. Unboxing it into an int
     * while null would throw.
     */
    private final Integer additionalConfigValue;

    public TrustActionConfig(TrustAction trustAction, int points, Integer additionalConfigValue) {
        this.trustAction = trustAction;
        this.points = points;
        this.additionalConfigValue = additionalConfigValue;
    }

    @Override
    public TrustAction getKey() {
        return getTrustAction();
    }

    public TrustAction getTrustAction() {
        return trustAction;
    }

    public int getPoints() {
        return points;
    }

    public Integer getAdditionalConfigValue() {
        return additionalConfigValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrustActionConfig that = (TrustActionConfig) o;
        // The == comparison works because TrustAction is an enum. Points and the extra value are
        // deliberately ignored.
        return trustAction == that.trustAction;
    }

    @Override
    public int hashCode() {
        return Objects.hash(trustAction);
    }

    @Override
    public String toString() {
        // For example, a config worth 5 points prints as the action's constant name followed by "
        // - 5".
        return trustAction.name() + " - " + points;
    }
}

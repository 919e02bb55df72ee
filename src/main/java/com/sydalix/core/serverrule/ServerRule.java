/*
 * Immutable server rule keyed by UUID, holding its display position, rule text and enabled flag.
 * Equality and hashing depend only on the id.
 */
package com.sydalix.core.serverrule;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;
import java.util.UUID;

/**
 * One server rule line, shown in display order while enabled.
 */
public class ServerRule implements RepositoryEntity<UUID> {
    private final UUID id;
    /**
     * A plain int with no uniqueness check here, so two rules can share the same display order.
     */
    private final int displayOrder;
    private final String ruleText;
    private final boolean enabled;

    public ServerRule(UUID id, int displayOrder, String ruleText, boolean enabled) {
        this.id = id;
        this.displayOrder = displayOrder;
        this.ruleText = ruleText;
        this.enabled = enabled;
    }

    @Override
    public UUID getKey() {
        return id;
    }

    public UUID getId() {
        return id;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getRuleText() {
        return ruleText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServerRule that = (ServerRule) o;
        // Objects.equals keeps a null id from throwing; display order, text and the enabled flag
        // are ignored.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}

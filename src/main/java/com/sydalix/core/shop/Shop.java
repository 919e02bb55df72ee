/*
 * Holds one shop's fixed data, set once by the constructor, and exposes its int id as the
 * repository key. Identity rests on the id alone, so two instances with the same id but different
 * names or clerk lists count as equal and hash alike.
 */
package com.sydalix.core.shop;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Objects;

/**
 * A published shop with its clerk NPC ids. Equality and hash use only the id.
 */
public class Shop implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String description;
    private final String accessScript;
    private final String prePurchaseScript;
    private final List<Integer> npcIds;

    public Shop(int id, String name, String description, String accessScript, String prePurchaseScript, List<Integer> npcIds) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.accessScript = accessScript;
        this.prePurchaseScript = prePurchaseScript;
        // Stores the caller's list reference as is, and getNpcIds hands back that same list, so
        // edits made through either side are seen by both.
        this.npcIds = npcIds;
    }

    @Override
    public Integer getKey() {
        // Boxes the int id, so id 7 becomes Integer 7, the same value equals and hashCode compare.
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAccessScript() {
        return accessScript;
    }

    public String getPrePurchaseScript() {
        return prePurchaseScript;
    }

    public List<Integer> getNpcIds() {
        return npcIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Shop shop = (Shop) o;
        return id == shop.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}

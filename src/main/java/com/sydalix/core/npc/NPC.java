/*
 * Holds one NPC's stored settings in final fields: placement, visibility, body type, skin, an
 * optional character profile id, freeze and enabled flags, offered functions and background talk
 * lines. NPCDatabase builds instances from table rows. Identity is the integer id alone, since
 * equals, hashCode and the repository key all use it. The character profile object itself is
 * resolved lazily by the inherited NPCAdapter, which reads the profile id this class exposes
 * through getCharacterProfileId.
 */
package com.sydalix.core.npc;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.NPCBodyType;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;
import java.util.Objects;

public class NPC extends NPCAdapter implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final DirectionalCoordinate location;
    private final boolean hidden;
    private final NPCBodyType npcBodyType;
    private final String skinTexture;
    /**
     * Null means the NPC has no character profile; NPCAdapter.hasCharacterProfile checks exactly
     * this.
     */
    private final Integer characterProfileId;
    private final boolean freeze;
    private final boolean enabled;
    private final List<NPCFunction> npcFunctions;
    private final List<String> backgroundTalks;

    public NPC(
            int id,
            String name,
            DirectionalCoordinate location,
            boolean hidden,
            NPCBodyType npcBodyType,
            String skinTexture,
            Integer characterProfileId,
            boolean freeze,
            boolean enabled,
            List<NPCFunction> npcFunctions,
            List<String> backgroundTalks
    ) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.hidden = hidden;
        this.npcBodyType = npcBodyType;
        this.skinTexture = skinTexture;
        this.characterProfileId = characterProfileId;
        this.freeze = freeze;
        this.enabled = enabled;
        // Both lists are stored as passed in and returned as is by the getters, so all holders
        // share the same list instances.
        this.npcFunctions = npcFunctions;
        this.backgroundTalks = backgroundTalks;
    }

    /**
     * Repository key; the int id is boxed so the repository can index NPCs by Integer.
     */
    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DirectionalCoordinate getLocation() {
        return location;
    }

    public boolean isHidden() {
        return hidden;
    }

    public NPCBodyType getNpcBodyType() {
        return npcBodyType;
    }

    public String getSkinTexture() {
        return skinTexture;
    }

    /**
     * Implements the adapter hook that drives the cached profile lookup; may return null.
     */
    @Override
    public Integer getCharacterProfileId() {
        return characterProfileId;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<NPCFunction> getNpcFunctions() {
        return npcFunctions;
    }

    public List<String> getBackgroundTalks() {
        return backgroundTalks;
    }

    /**
     * Only the id is compared, so two NPC objects with the same id but different names or
     * locations count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NPC npc = (NPC) o;
        return id == npc.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return name;
    }
}

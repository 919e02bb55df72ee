/*
 * Gives subclasses a lazily loaded character profile, cached per instance and keyed by the id they
 * supply through getCharacterProfileId.
 */
package com.sydalix.core.npc;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.character.CharacterProfile;
import com.sydalix.core.character.CharacterProfileRepository;

public abstract class NPCAdapter {

    /**
     * Static, so one injected repository serves every subclass instance.
     */
    @Service
    private static CharacterProfileRepository characterProfileRepository;

    /**
     * The supplier yields null without a profile id, otherwise looks the id up. The bound method
     * reference dereferences the repository while each instance is built, so injection must
     * precede constructing any subclass. Expiry uses the repository's time since last load.
     */
    private final CachedValue<CharacterProfile> characterProfile =
            CachedValue.<CharacterProfile>build(() -> hasCharacterProfile() ?
                            characterProfileRepository.findByKey(getCharacterProfileId()) :
                            null)
                    .expiredIfOlderThanDuration(characterProfileRepository::getDurationSinceLastLoad)
                    .complete();

    public abstract Integer getCharacterProfileId();

    public final CharacterProfile getCharacterProfile() {
        return characterProfile.get();
    }

    public final boolean hasCharacterProfile() {
        return getCharacterProfileId() != null;
    }
}

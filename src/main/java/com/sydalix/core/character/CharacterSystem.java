/*
 * When the subsystem loads, fills the character profile repository first and then the
 * player-character repository, both from their datasources.
 */
package com.sydalix.core.character;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.character.CharacterPlayerRepository;
import com.sydalix.core.system.SubSystem;

public class CharacterSystem implements SubSystem {

    @Service
    private CharacterProfileRepository characterProfileRepository;
    @Service
    private CharacterPlayerRepository characterPlayerRepository;

    @Override
    public void onLoad() {
        characterProfileRepository.load();
        characterPlayerRepository.load();
    }
}

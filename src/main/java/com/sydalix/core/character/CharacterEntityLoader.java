/*
 * Loads one character profile into the repository from a string key that must hold an integer id,
 * under the loader name "character".
 */
package com.sydalix.core.character;

import com.sydalix.cdi.Service;
import com.sydalix.core.entityload.EntityLoader;

public class CharacterEntityLoader implements EntityLoader {

    @Service
    private CharacterProfileRepository characterProfileRepository;

    @Override
    public void load(String key) {
        // A non-numeric key throws NumberFormatException before the repository is touched.
        int id = Integer.parseInt(key);
        characterProfileRepository.load(id);
    }

    @Override
    public String name() {
        return "character";
    }
}

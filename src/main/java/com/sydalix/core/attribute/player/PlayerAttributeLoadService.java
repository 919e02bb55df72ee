/*
 * Data loader for player attributes: loading fills the player attribute repository, and the loader
 * reports PLAYER_ATTRIBUTES as its module.
 */
package com.sydalix.core.attribute.player;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class PlayerAttributeLoadService implements DataLoader {

    @Service
    private PlayerAttributeRepository playerAttributeRepository;

    @Override
    public void loadData() {
        playerAttributeRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.PLAYER_ATTRIBUTES;
    }
}

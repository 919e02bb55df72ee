/*
 * Implements the tutorial menu by delegating to the quest service, so the tutorial is the
 * available-quests menu for the TUTORIAL quest type shown to the given player.
 */
package com.sydalix.mod.tutorial;

import com.sydalix.cdi.Service;
import com.sydalix.common.QuestType;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.quest.QuestService;

public class TutorialServiceImpl implements TutorialService {

    @Service
    private QuestService questService;

    @Override
    public void showTutorialMenu(OnlinePlayer onlinePlayer) {
        questService.showAvailableQuestsMenu(onlinePlayer, QuestType.TUTORIAL);
    }
}

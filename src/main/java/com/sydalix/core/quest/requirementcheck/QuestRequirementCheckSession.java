/*
 * Contract for deciding whether a player may start a quest from its start element, either with a
 * detailed response or as separate play and menu-visibility answers.
 */
package com.sydalix.core.quest.requirementcheck;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

public interface QuestRequirementCheckSession {

    QuestRequirementCheckResponse doesPlayerMeetQuestRequirements(ECPlayer player, QuestStartElement startElement);

    Boolean canPlayerPlayQuest(ECPlayer player, QuestStartElement startElement);

    Boolean canPlayerSeeOnQuestMenu(ECPlayer player, QuestStartElement startElement);
}

/*
 * Requires the player to have met every required character at least the configured number of hours
 * ago, and to have friendship inside that character's allowed range; the first failure returns a
 * localized denial.
 */
package com.sydalix.core.quest.requirementcheck.check;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.RequiredCharacter;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

import java.time.Duration;
import java.util.Optional;

public class RequiredCharactersQuestPlayCheck extends QuestRequirementCheck {

    @Override
    public QuestRequirementCheckResponse performCheck(ECPlayer player, QuestStartElement startElement) {
        for (RequiredCharacter requiredCharacter : startElement.getRequiredCharacters()) {

            Optional<Duration> durationSinceFirstMet = player.getCharacters().getDurationSinceFirstMet(requiredCharacter.getCharacter());
            // toHours truncates, so 5h59m counts as 5 and fails a 6-hour wait; a character never
            // met also fails.
            boolean enoughDurationPassed = durationSinceFirstMet.isPresent() && durationSinceFirstMet.get().toHours() >= requiredCharacter.getHoursWait();

            if (!enoughDurationPassed) {
                return noAccess(I18n.getLabel("quest.not-met-character", requiredCharacter.getCharacter().getName()));
            }

            // Missing friendship data counts as 0%, so it passes only if the range contains 0.
            Double friendshipWithCharacter = player.getCharacters().getFriendshipPercentage(requiredCharacter.getRequiredCharacterId()).orElse(0D);

            if (!requiredCharacter.getFriendshipPercentage().containsValueWithin(friendshipWithCharacter)) {
                return noAccess(I18n.getLabel("quest.friendship-range-invalid", requiredCharacter.getCharacter().getName()));
            }
        }
        return fullAccess();
    }
}

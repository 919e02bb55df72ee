/*
 * Holds one character requirement of a quest start element: the required character id, a wait in
 * hours and a range of friendship percentages. The character's profile is loaded on demand through
 * a CachedValue. That value reads the profile by id from the repository and treats it as expired
 * once it is older than the repository's duration since last load.
 */
package com.sydalix.core.quest;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.Range;
import com.sydalix.core.character.CharacterProfile;
import com.sydalix.core.character.CharacterProfileRepository;
import com.sydalix.core.quest.element.QuestStartElement;

public class RequiredCharacter {
    private final QuestStartElement startElement;
    private final int requiredCharacterId;
    private final int hoursWait;
    private final Range<Double> friendshipPercentage;

    /**
     * This static field is shared by every instance. It must be injected before any instance is
     * constructed, because the field initializer below reads it.
     */
    @Service
    private static CharacterProfileRepository characterProfileRepository;

    /**
     * The build lambda reads the repository and the id only when a value is loaded. The bound
     * method reference in the expiry step, however, evaluates the static repository at
     * construction and throws NullPointerException if it is still null.
     */
    private final CachedValue<CharacterProfile> character = CachedValue
            .<CharacterProfile>build(() -> characterProfileRepository.findByKey(getRequiredCharacterId()))
            .expiredIfOlderThanDuration(characterProfileRepository::getDurationSinceLastLoad)
            .complete();

    public RequiredCharacter(QuestStartElement startElement,
                             int requiredCharacterId,
                             int hoursWait,
                             Range<Double> friendshipPercentage) {
        this.startElement = startElement;
        this.requiredCharacterId = requiredCharacterId;
        this.hoursWait = hoursWait;
        this.friendshipPercentage = friendshipPercentage;
    }

    public QuestStartElement getStartElement() {
        return startElement;
    }

    public int getRequiredCharacterId() {
        return requiredCharacterId;
    }

    /**
     * Delegates to the cached value, so repeated calls can return the same profile without a new
     * repository lookup.
     */
    public CharacterProfile getCharacter() {
        return character.get();
    }

    public int getHoursWait() {
        return hoursWait;
    }

    public Range<Double> getFriendshipPercentage() {
        return friendshipPercentage;
    }
}

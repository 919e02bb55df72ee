/*
 * Validates, finds and generates horse names per player, ignoring case throughout. A name counts
 * as taken when one of the player's living horses has it, or a horse listed in one of the player's
 * PREGNANT pregnancies does. Validation cleans the text first, then checks length, allowed
 * characters, duplicates and blocked phrases in that order, throwing a
 * HorseNameValidationException with a localized message at the first failure. Generation appends
 * 1, 2, 3 and so on to the player's IGN until a free name turns up.
 */
package com.sydalix.core.horse.name;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.ColorsHelper;
import com.sydalix.common.PregnancyStatus;
import com.sydalix.common.StringCheck;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.blockedphrase.BlockedPhraseService;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseConstants;
import com.sydalix.core.horse.HorseNotFoundException;
import com.sydalix.core.horse.pregnancy.Pregnancy;
import com.sydalix.core.horse.pregnancy.PregnancyRepository;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class HorseNameServiceImpl implements HorseNameService {

    @Service
    private PregnancyRepository pregnancyRepository;

    @Service
    private BlockedPhraseService blockedPhraseService;

    @Override
    public Optional<EQHorse> findHorseByNameKey(HorseNameKey horseNameKey) {
        return findLivingByPlayerAndName(horseNameKey.player(), horseNameKey.name());
    }

    @Override
    public EQHorse requireHorseByNameKey(HorseNameKey horseNameKey) {
        return findHorseByNameKey(horseNameKey)
                .orElseThrow(() -> new HorseNotFoundException(I18n.getLabel("horse.not-found.name", horseNameKey.name())));
    }

    @Override
    public String ensureValidForPlayer(ECPlayer player, String name) throws HorseNameValidationException {
        // The short form always checks duplicates.
        return ensureValidForPlayer(player, name, true);
    }

    @Override
    public String ensureValidForPlayer(ECPlayer player, String name, boolean checkDuplicates)
            throws HorseNameValidationException {

        Objects.requireNonNull(name);

        // Trimming and colour stripping happen before any check, so formatting codes do not count
        // toward the length limit; callers must keep the returned name, not their input.
        name = name.trim();
        name = ColorsHelper.stripColorsAndFormatting(name);

        if(name.length() > HorseConstants.MAXIMUM_NAME_LENGTH) {
            throw new HorseNameValidationException(I18n.getLabel("horse.name.validation.too-long", HorseConstants.MAXIMUM_NAME_LENGTH));
        }
        if(!StringCheck.isAlphanumericWithoutSpaces(name)) {
            throw new HorseNameValidationException(I18n.getLabel("horse.name.validation.invalid-character"));
        }

        // Passing false skips the duplicate lookup entirely; blocked phrases are still checked.
        if(checkDuplicates && isPlayerUsingName(player, name)) {
            throw new HorseNameValidationException(I18n.getLabel("horse.name.validation.already-in-use"));
        }

        if(blockedPhraseService.containsBlockedPhrase(name)) {
            throw new HorseNameValidationException(I18n.getLabel("horse.name.validation.blocked-phrase"));
        }

        return name;
    }

    @Override
    public String generateAutoIncrementingNameForPlayer(ECPlayer player) {
        // Both lists are read once, before the loop, so each candidate is tested in memory rather
        // than by a new query.
        List<EQHorse> livingHorses = player.getHorses().getLiving();
        List<Pregnancy> activePregnancies = pregnancyRepository.findPregnanciesByOwnerAndStatus(player.getId(), PregnancyStatus.PREGNANT);

        // For IGN "Rider_99" the prefix is "Rider99", giving candidates "Rider991", "Rider992" and
        // so on.
        final String ignPart = player.getIgn().replaceAll("[^a-zA-Z0-9]", ""); // Strip characters that aren't allowed in horse names

        boolean horseFoundUsingName;
        boolean pregnancyFoundUsingName;

        for(int number = 1; number <= ApplicationConstants.AUTO_INCREMENTING_HORSE_PLAYER_NAME_LIMIT; number++) {
            String name = String.format("%s%s", ignPart, number);

            horseFoundUsingName = doAnyHorsesContainName(livingHorses, name);
            pregnancyFoundUsingName = doAnyPregnanciesContainName(activePregnancies, name);

            // With a living "rider1" and an unborn "RIDER2", the loop returns "rider3", since both
            // checks ignore case.
            if(!horseFoundUsingName && !pregnancyFoundUsingName) {
                return name;
            }
        }
        // Reached only when every number from 1 to the limit is taken.
        throw new IllegalArgumentException(String.format("Could not generate a horse name for player %s", player.getIgn()));
    }

    @Override
    public boolean isPlayerUsingName(ECPlayer player, String name) {
        // Living horses are checked first; the pregnancy repository is queried only when none of
        // them matches.
        Optional<EQHorse> horseWithName = findLivingByPlayerAndName(player, name);

        if(horseWithName.isPresent()) {
            return true;
        }

        List<Pregnancy> activePregnancies = pregnancyRepository.findPregnanciesByOwnerAndStatus(player.getId(), PregnancyStatus.PREGNANT);
        return doAnyPregnanciesContainName(activePregnancies, name);
    }

    public Optional<EQHorse> findLivingByPlayerAndName(ECPlayer player, String name) {
        // A key built without a player finds nothing instead of failing.
        if(player == null) {
            return Optional.empty();
        }
        return player.getHorses().getLiving().stream()
                .filter(h -> h.getName().equalsIgnoreCase(name))
                .findFirst();
    }

    private boolean doAnyHorsesContainName(List<EQHorse> livingHorses, String name) {
        return livingHorses.stream().anyMatch(h -> h.getName().equalsIgnoreCase(name));
    }

    private boolean doAnyPregnanciesContainName(List<Pregnancy> activePregnancies, String name) {
        // Unnamed horses in a pregnancy are skipped, so they never reserve a name.
        return activePregnancies.stream()
                .flatMap(p -> p.getHorses().stream())
                .filter(ph -> ph.getName() != null)
                .anyMatch(ph -> ph.getName().equalsIgnoreCase(name));
    }
}

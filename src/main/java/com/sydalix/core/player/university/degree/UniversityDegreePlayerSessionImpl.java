/*
 * Implements the session over the player-degree repository and the degree catalogue. Starting adds
 * a new record stamped with the current time. Awarding finds the existing record, charges the
 * degree's award fee, then stamps the award time and classification and saves. The queries read
 * the same record and return false or empty when the player has none.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.common.DegreeClassification;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.university.degree.UniversityDegree;
import com.sydalix.core.university.degree.UniversityDegreeRepository;

import java.time.Duration;
import java.util.Optional;

@TransactionManagement
public class UniversityDegreePlayerSessionImpl implements UniversityDegreePlayerSession {

    @Service
    private UniversityDegreePlayerRepository universityDegreePlayerRepository;

    @Service
    private UniversityDegreeRepository universityDegreeRepository;

    @Override
    public void startDegreeForPlayer(ECPlayer player, int degreeId) throws AlreadyInDegreeException {
        // Any existing record blocks a new start, whether or not it has been awarded.
        Optional<UniversityDegreePlayer> existing = universityDegreePlayerRepository.findByPlayerAndDegree(player.getId(), degreeId);
        if (existing.isPresent()) {
            throw new AlreadyInDegreeException();
        }
        // The award date and classification start as null, which means not yet awarded.
        UniversityDegreePlayer playerDegree = new UniversityDegreePlayer(player.getId(), degreeId, System.currentTimeMillis(), null, null);
        universityDegreePlayerRepository.add(playerDegree);
    }

    @Override
    public void awardDegreeToPlayer(ECPlayer player, int degreeId, DegreeClassification degreeClassification) throws NotInDegreeException, EconomyException {
        UniversityDegreePlayer playerDegree = universityDegreePlayerRepository.findByPlayerAndDegree(player.getId(), degreeId)
                .orElseThrow(NotInDegreeException::new);
        // The fee is taken before the record changes, so when withdraw throws EconomyException the
        // award date and classification stay untouched.
        withdrawAwardFee(player, degreeId);
        playerDegree.setAwardDate(System.currentTimeMillis());
        playerDegree.setClassification(degreeClassification);
        playerDegree.save();
    }

    private void withdrawAwardFee(ECPlayer player, int degreeId) throws EconomyException {
        UniversityDegree degree = universityDegreeRepository.findByKey(degreeId);
        double fee = degree.getAwardFee();
        // A zero or negative fee skips the withdrawal entirely.
        if (fee > 0) {
            player.getEconomy().withdraw(fee, I18n.getLabel("university.degree-award-payment", degree.getName()), "University");
        }
    }

    @Override
    public boolean hasPlayerBeenAwardedDegree(ECPlayer player, int degreeId, Duration duration) {
        Optional<UniversityDegreePlayer> playerDegree = universityDegreePlayerRepository.findByPlayerAndDegree(player.getId(), degreeId);
        return playerDegree.map(d -> hasDegreeBeenAwardedWithDuration(d, duration))
                .orElse(false);
    }

    @Override
    public Optional<DegreeClassification> getPlayersClassificationForDegree(ECPlayer player, int degreeId) {
        Optional<UniversityDegreePlayer> result = universityDegreePlayerRepository.findByPlayerAndDegree(player.getId(), degreeId);
        // Empty both when the player has no record and when the record has no classification yet.
        return result.map(UniversityDegreePlayer::getClassification);
    }

    private boolean hasDegreeBeenAwardedWithDuration(UniversityDegreePlayer result, Duration duration) {
        Long awardDate = result.getAwardDate();
        if (awardDate == null) {
            return false;
        } else if (duration == null || duration.toMillis() == 0) {
            return true;
        }
        long millisSince = DateUtils.millisSince(awardDate);
        // The window is inclusive: with a one-day duration, an award exactly 86,400,000 ms ago
        // still counts, and one millisecond later it does not.
        return millisSince <= duration.toMillis();
    }
}

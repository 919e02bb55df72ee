/*
 * Records and queries module results for a player, creating a result on the first record and
 * updating it afterwards. Exam recording checks the previous percentage against the module's pass
 * mark. On a resit, it withdraws the module's fee from the player's economy before storing the new
 * score; practical recording has no fee. Each recorded outcome is stamped with the current time in
 * epoch milliseconds.
 */
package com.sydalix.core.player.university.module;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.university.module.UniversityModule;
import com.sydalix.core.university.module.UniversityModuleRepository;

import java.util.Optional;

@TransactionManagement
public class UniversityModuleResultSessionImpl implements UniversityModuleResultSession {

    @Service
    private UniversityModuleResultRepository universityModuleResultRepository;
    @Service
    private UniversityModuleRepository universityModuleRepository;
    @Service
    private PlayerRepository playerRepository;

    @Override
    public void setModuleExamResult(ECPlayer player, int moduleId, int percentage) throws EconomyException {
        // Only an existing result can trigger a resit fee, so a player's first recorded exam for a
        // module is never charged.
        Optional<UniversityModuleResult> existing = this.universityModuleResultRepository.findByPlayerAndModule(player.getId(), moduleId);
        if (existing.isPresent()) {
            setModulePercentage(existing.get(), percentage);
        } else {
            addNewResult(player, moduleId, percentage, null);
        }
    }

    private void setModulePercentage(
        UniversityModuleResult result,
        int percentage
    ) throws EconomyException {
        UniversityModule module = this.universityModuleRepository.findByKey(result.getModuleId());
        // Retaking a previously failed exam costs the module's resit fee
        if (hasPlayerFailedExam(result, module)) {
            // The fee is withdrawn before the result is changed, so if the withdrawal throws
            // EconomyException the old percentage and timestamp stay as they were.
            withdrawResitFee(result.getPlayerId(), module);
        }
        
        // Both fields are overwritten, so only the latest attempt's score and time are kept.
        result.setExamResultTimeStamp(System.currentTimeMillis());
        result.setExamPercentage(percentage);
        result.save();
    }

    /**
     * A null percentage counts as not failed. Example: with a pass mark of 50, a stored 49 is
     * failed and a stored 50 is not.
     */
    private boolean hasPlayerFailedExam(
        UniversityModuleResult existingResult,
        UniversityModule module
    ) {
        return existingResult.getExamPercentage() != null &&
               existingResult.getExamPercentage() < module.getPassMark();
    }

    private void withdrawResitFee(int playerId, UniversityModule module) throws EconomyException {
        double resitFee = module.getResitFee();
        // A fee of zero or less skips both the player lookup and the withdrawal.
        if (resitFee > 0) {
            CorePlayer player = playerRepository.findByKey(playerId);
            player.getEconomy().withdraw(resitFee, I18n.getLabel("university.module-reset-payment", module.getName()), "University");
        }
    }

    @Override
    public void setModulePracticalResult(ECPlayer player, int moduleId, boolean passedPractical) {
        Optional<UniversityModuleResult> existing = this.universityModuleResultRepository.findByPlayerAndModule(player.getId(), moduleId);
        if (existing.isPresent()) {
            setModulePassedPractical(existing.get(), passedPractical);
        } else {
            addNewResult(player, moduleId, null, passedPractical);
        }
    }

    private void setModulePassedPractical(
        UniversityModuleResult result,
        boolean passedPractical
    ) {
        result.setPracticalResultTimeStamp(System.currentTimeMillis());
        result.setPracticalPassed(passedPractical);
        result.save();
    }

    private void addNewResult(
        ECPlayer player,
        int moduleId,
        Integer percentage,
        Boolean passedPractical
    ) {
        long timeNow = System.currentTimeMillis();
        // Only the outcome that was supplied is stamped; the other outcome and its time stay null
        // until recorded later.
        Long examTime = percentage != null ? timeNow : null;
        Long practicalTime = passedPractical != null ? timeNow : null;
        UniversityModuleResult result = new UniversityModuleResult(
            player.getId(),
            moduleId,
            examTime,
            percentage,
            practicalTime,
            passedPractical
        );
        this.universityModuleResultRepository.add(result);
    }

    /**
     * Returns false both when no result exists and when a result exists but has no exam
     * percentage, such as one created by a practical result alone.
     */
    @Override
    public boolean hasPlayerFailedExam(ECPlayer player, int moduleId) {
        Optional<UniversityModuleResult> result = this.universityModuleResultRepository.findByPlayerAndModule(player.getId(), moduleId);
        if (result.isPresent()) {
            UniversityModule module = this.universityModuleRepository.findByKey(moduleId);
            return hasPlayerFailedExam(result.get(), module);
        }
        return false;
    }

    @Override
    public Optional<UniversityModuleResult> getResultForModuleForPlayer(ECPlayer player, int moduleId) {
        return this.universityModuleResultRepository.findByPlayerAndModule(player.getId(), moduleId);
    }

}

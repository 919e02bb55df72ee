/*
 * Decides whether a player has earned a degree and with which classification. It loads the
 * degree's module links, turns their weights into fractions of the total, scores each module from
 * the player's stored result and sums the scores. It then picks the highest classification whose
 * threshold that sum meets and passes the award to UniversityDegreePlayerSession. Every refusal
 * surfaces as a CannotAwardException with a localised message, and module failures are gathered so
 * that one exception lists all of them.
 */
package com.sydalix.core.player.university;

import com.sydalix.cdi.Service;
import com.sydalix.common.DegreeClassification;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.university.degree.NotInDegreeException;
import com.sydalix.core.player.university.degree.UniversityDegreePlayerSession;
import com.sydalix.core.player.university.module.UniversityModuleResult;
import com.sydalix.core.player.university.module.UniversityModuleResultRepository;
import com.sydalix.core.university.UniversityDegreeModuleInfo;
import com.sydalix.core.university.UniversitySettings;
import com.sydalix.core.university.degreemodule.UniversityDegreeModule;
import com.sydalix.core.university.degreemodule.UniversityDegreeModuleRepository;
import com.sydalix.core.university.module.UniversityModule;
import com.sydalix.core.university.module.UniversityModuleRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class UniversityAwardSessionImpl implements UniversityAwardSession {

    @Service
    private UniversityDegreeModuleRepository universityDegreeModuleRepository;
    @Service
    private UniversityModuleRepository universityModuleRepository;
    @Service
    private UniversityModuleResultRepository universityModuleResultRepository;
    @Service
    private UniversityDegreePlayerSession universityDegreePlayerSession;

    /**
     * All module checks run before classification, so a player who fails any module gets the
     * module reasons, not the low-percentage message. An EconomyException from the award step is
     * rethrown as CannotAwardException with the same message.
     */
    @Override
    public void awardPlayerWithDegree(ECPlayer player, int degreeId) throws CannotAwardException, NotInDegreeException {
        List<UniversityDegreeModuleInfo> modules = this.findModulesForDegree(degreeId);
        double degreePercentage = this.calculatePlayersOverallPercentage(player, modules);
        DegreeClassification classification = this.calculateDegreeClassification(degreePercentage).orElseThrow(() ->
                new CannotAwardException(I18n.getLabel("university.award.not-high-enough-percentage"))
        );
        try {
            this.universityDegreePlayerSession.awardDegreeToPlayer(player, degreeId, classification);
        } catch (EconomyException ex) {
            throw new CannotAwardException(ex.getMessage());
        }
    }

    private List<UniversityDegreeModuleInfo> findModulesForDegree(int degreeId) {
        List<UniversityDegreeModule> degreeModules = universityDegreeModuleRepository.findModulesByDegreeId(degreeId);
        List<UniversityModule> modules = this.findModules(degreeModules);
        return this.buildModuleInfoList(degreeModules, modules);
    }

    private List<UniversityModule> findModules(List<UniversityDegreeModule> degreeModules) {
        // Module ids follow the order of the degree-module links.
        List<Integer> moduleIds = degreeModules.stream().map(UniversityDegreeModule::getModuleId).toList();
        return universityModuleRepository.findByKeys(moduleIds);
    }

    private List<UniversityDegreeModuleInfo> buildModuleInfoList(List<UniversityDegreeModule> degreeModules, List<UniversityModule> modules) {
        final int totalWeight = this.calculateTotalWeight(degreeModules);
        List<UniversityDegreeModuleInfo> infoList = new ArrayList<>(modules.size());
        // Builds one entry per link by matching it to its loaded module by id. orElseThrow raises
        // NoSuchElementException if no loaded module has that id. The weight becomes a fraction of
        // the total, so weights 1, 1 and 2 give 0.25, 0.25 and 0.5.
        for (UniversityDegreeModule degreeModule : degreeModules) {
            UniversityModule module = modules.stream()
                    .filter(m -> m.getId() == degreeModule.getModuleId())
                    .findFirst().orElseThrow();
            UniversityDegreeModuleInfo moduleInfo = new UniversityDegreeModuleInfo(
                    module.getId(),
                    module.getName(),
                    module.getDescription(),
                    module.getExamLastUpdated(),
                    (double) degreeModule.getWeight() / totalWeight,
                    module.getPassMark(),
                    module.isRequirePracticalExam()
            );
            infoList.add(moduleInfo);
        }
        return infoList;
    }

    /**
     * Sum of the raw weights, used as the divisor in buildModuleInfoList.
     */
    private int calculateTotalWeight(List<UniversityDegreeModule> degreeModules) {
        return degreeModules.stream()
                .mapToInt(UniversityDegreeModule::getWeight)
                .sum();
    }

    /**
     * Every module is scored even after one fails, so the exception lists each failing module with
     * its own reason, one per line under a heading label. The sum is returned only when nothing
     * failed, and an empty module list gives 0.
     */
    private double calculatePlayersOverallPercentage(ECPlayer player, List<UniversityDegreeModuleInfo> modules) throws CannotAwardException {
        List<String> failReasons = new LinkedList<>();
        double degreePercentage = 0d;
        for(UniversityDegreeModuleInfo module : modules) {
            try {
                double percentageTowardsDegree = this.calculatePercentageForModule(player, module);
                degreePercentage += percentageTowardsDegree;
            } catch (CannotAwardException ex) {
                failReasons.add(I18n.getLabel("university.award.module-not-passed", module.moduleName(), ex.getMessage()));
            }
        }
        if(ListUtils.isNotEmpty(failReasons)) {
            String reason = String.join("\n", failReasons);
            throw new CannotAwardException(String.format("%s%n%s", I18n.getLabel("university.award.not-all-modules-passed"), reason));
        }
        return degreePercentage;
    }

    private double calculatePercentageForModule(ECPlayer player, UniversityDegreeModuleInfo module) throws CannotAwardException {
        UniversityModuleResult moduleResult = this.universityModuleResultRepository.findByPlayerAndModule(player.getId(), module.moduleId())
                .orElseThrow(() -> new CannotAwardException(I18n.getLabel("university.award.module-not-completed")));
        // A practical that is missing or failed blocks the award for modules that require one.
        if(module.requiresPracticalExam() && (moduleResult.getPracticalPassed() == null || !moduleResult.getPracticalPassed()))
            throw new CannotAwardException(I18n.getLabel("university.award.module-practical-needed"));
        // A missing exam percentage counts as not passed, and a result exactly at the pass mark
        // passes.
        if(moduleResult.getExamPercentage() == null || moduleResult.getExamPercentage() < module.passMark())
            throw new CannotAwardException(I18n.getLabel("university.award.module-exam-not-passed"));
        // The timestamp is read as epoch milliseconds. A pass expires only when two things hold:
        // more days than the immunity setting have passed since it was recorded, and it was
        // recorded before the module's exam was last updated. A result with no timestamp never
        // expires.
        if(moduleResult.getExamResultTimeStamp() != null) {
            Date passedDate = new Date(moduleResult.getExamResultTimeStamp());
            int daysSincePassed = DateUtils.daysSince(passedDate);
            if(daysSincePassed > UniversitySettings.getExamUpdateImmunity() && passedDate.before(module.examLastUpdated()))
                throw new CannotAwardException(I18n.getLabel("university.award.module-pass-expired"));
        }

        // weightPercentage already holds the fraction from buildModuleInfoList and is divided by
        // 100 again here, then narrowed to float. For example, 0.5 gives 0.005, so an exam
        // percentage of 80 contributes 0.4.
        float factor = (float) (module.weightPercentage() / 100d);

        return factor * moduleResult.getExamPercentage();
    }

    private Optional<DegreeClassification> calculateDegreeClassification(double percentage) {
        // Returns the highest classification whose threshold is met; the enum lists them from the
        // lowest threshold up.
        DegreeClassification[] classifications = DegreeClassification.values();
        // The scan starts at the last entry, so the first threshold met ends it. A percentage
        // below every threshold gives empty, which awardPlayerWithDegree turns into a refusal.
        for(int i = classifications.length - 1; i >= 0; i--)
            if(classifications[i].getPercentageThreshold() <= percentage)
                return Optional.of(classifications[i]);
        return Optional.empty();
    }
}

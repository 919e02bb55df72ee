/*
 * Decides which disciplines a horse qualifies for and, when the discipline certification flag is
 * on, records them. A horse qualifies when it has every skill the discipline lists and the
 * discipline's Groovy rule script, if it has one, succeeds. With the flag on, certification
 * recomputes this over all disciplines, replaces the horse's stored links and stamps the
 * certification date; listing and checking then read only the stored links. With the flag off,
 * every query recomputes live and nothing is stored.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.cdi.Service;
import com.sydalix.core.discipline.Discipline;
import com.sydalix.core.discipline.DisciplineRepository;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.skill.Skill;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;

import java.util.Date;
import java.util.List;

public class HorseDisciplineSessionImpl implements HorseDisciplineSession {

    @Service
    private HorseDisciplineRepository horseDisciplineRepository;

    @Service
    private DisciplineRepository disciplineRepository;

    @Override
    public List<Discipline> certifyHorsesDisciplines(EQHorse horse) {
        List<Discipline> disciplinesHorseHas = calculateHorsesDisciplines(horse);

        // With the flag off, the computed list is returned without writing links or touching the
        // certification date.
        if (FeatureFlag.DISCIPLINE_CERTIFICATION.isDisabled()) {
            return disciplinesHorseHas;
        }

        List<HorseDiscipline> horseDisciplines = disciplinesHorseHas.stream()
                .map(d -> new HorseDiscipline(horse.getId(), d.getId()))
                .toList();

        // Clearing before adding makes the stored set exactly the new result. For example, a horse
        // that has lost a required skill loses that discipline's link. The date is set and saved
        // only after the links are written.
        horseDisciplineRepository.clearHorsesDisciplines(horse.getId());
        horseDisciplineRepository.add(horseDisciplines);
        horse.setLastDisciplineCertification(new Date());
        horse.save();

        return disciplinesHorseHas;
    }

    @Override
    public List<Discipline> getHorsesCertifiedDisciplines(EQHorse horse) {
        if (FeatureFlag.DISCIPLINE_CERTIFICATION.isDisabled()) {
            return calculateHorsesDisciplines(horse);
        }

        List<HorseDiscipline> horseDisciplines = horseDisciplineRepository.findByHorse(horse.getId());
        // Each stored link resolves its Discipline through HorseDisciplineAdapter's cached lookup.
        return horseDisciplines.stream()
                .map(HorseDisciplineAdapter::getDiscipline)
                .toList();
    }

    @Override
    public boolean doesHorseHaveDisciplineCertified(EQHorse horse, Discipline discipline) {
        // With the flag disabled, the discipline's required skills and its script are checked here.
        if (FeatureFlag.DISCIPLINE_CERTIFICATION.isDisabled()) {
            return doesHorseHaveSkills(horse, discipline) && executeDisciplineScript(horse, discipline);
        }

        // With the flag on, the check compares against the stored links using equals, so it
        // reflects the last certification, not the horse's current skills.
        List<HorseDiscipline> horseDisciplines = horseDisciplineRepository.findByHorse(horse.getId());
        return horseDisciplines.stream()
                .map(HorseDisciplineAdapter::getDiscipline)
                .anyMatch(discipline::equals);
    }

    private List<Discipline> calculateHorsesDisciplines(EQHorse horse) {
        // The skill filter runs first, so a script runs only for disciplines whose skills the
        // horse already has.
        return disciplineRepository.streamAll()
                .filter(d -> doesHorseHaveSkills(horse, d))
                .filter(d -> executeDisciplineScript(horse, d))
                .toList();
    }

    private boolean doesHorseHaveSkills(EQHorse horse, Discipline discipline) {
        List<Skill> horsesSkills = horse.getSkill().getSkills();

        // Every listed skill id must appear among the horse's skills. For example, required ids
        // [4, 7] on a horse with skills 4 and 9 fail at 7. A discipline with no skill ids passes.
        for (Integer skill : discipline.getSkillIds()) {
            if (horsesSkills.stream().noneMatch(s -> s.getId() == skill)) {
                return false;
            }
        }

        return true;
    }

    private boolean executeDisciplineScript(EQHorse horse, Discipline discipline) {
        // A blank script counts as a pass without starting Groovy.
        if (discipline.getScript().isBlank()) {
            return true;
        }

        APIHorseDtoImpl horseDto = new APIHorseDtoImpl(horse);
        try {
            GroovyScriptResponse<RuleScriptResponse> response = GroovyRuleScriptExecutor.start(discipline.getScript())
                    .withHorse(horseDto)
                    .execute();

            // The check passes only when the rule script reports success.
            return response.result().success();
        } catch (GroovyException ex) {
            // A script error is logged and counts as a failed check, so one broken script excludes
            // only its own discipline.
            log.error("Error executing discipline script", ex);
            return false;
        }
    }

    private static final Log log = Log.getLogger(HorseDisciplineSessionImpl.class.getName());
}

/*
 * Marks an uncured illness on a horse as cured. It first runs the illness's optional Groovy cure
 * script, which is given API views of the horse, the illness, global data and config. It then
 * stamps the cure time and saves the record. Last, it grants immunity through the immunity
 * session, using the illness's cure boost percentage. The script runs before the cure time is
 * saved, so a script error that is logged does not stop the cure.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.api.common.APIHorseDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.illness.immunity.HorseImmunitySession;
import com.sydalix.core.illness.APIIllnessDtoImpl;
import com.sydalix.core.illness.Illness;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

public class IllnessHorseUpdateSessionImpl implements IllnessHorseUpdateSession {

    @Service
    private HorseImmunitySession horseImmunitySession;
    @Service
    private HorseRepository horseRepository;
    @Service
    private HorseTransformer horseTransformer;

    @Override
    public boolean cureIllness(IllnessHorse illnessHorse) {

        // An already cured record returns false, so a second call neither reruns the script nor
        // adds immunity again.
        if (illnessHorse.isCured()) {
            return false;
        }
        Illness illness = illnessHorse.getIllness();
        executeCureScript(illnessHorse, illness);
        long time = System.currentTimeMillis();
        illnessHorse.setCureTime(time);
        illnessHorse.save();
        // A boost of zero or less adds nothing, because increaseImmunityAgainstIllness returns
        // early for such percentages.
        horseImmunitySession.increaseImmunityAgainstIllness(illness, illnessHorse.getHorseId(), illness.getCureImmunityBoostPercentage());
        return true;
    }

    private void executeCureScript(IllnessHorse illnessHorse, Illness illness) {
        // A blank script skips the horse lookup and the DTO building entirely.
        if (illness.getOnCureScript().isBlank()) {
            return;
        }
        EQHorse horse = horseRepository.findByKey(illnessHorse.getHorseId());
        APIHorseDto horseDto = horseTransformer.toApiDto(horse);
        APIIllnessDtoImpl illnessDto = new APIIllnessDtoImpl(illness);

        try {
            GroovyStandardScriptExecutor.start(illness.getOnCureScript())
                    .withHorse(horseDto)
                    .withVariable("illness", illnessDto)
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .execute();
        } catch (GroovyException ex) {
            // Only GroovyException is caught; any other exception from the script propagates and
            // aborts the cure before the cure time is set.
            log.error("Error executing cure script for illness " + illness.getName() + " on horse " + horse.getName(), ex);
        }

    }

    private static final Log log = Log.getLogger(IllnessHorseUpdateSessionImpl.class.getName());

}

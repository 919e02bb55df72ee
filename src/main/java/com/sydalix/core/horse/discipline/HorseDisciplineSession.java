/*
 * Contract for computing, listing and checking a horse's certified disciplines;
 * HorseDisciplineAccessor calls it and HorseDisciplineSessionImpl implements it.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.core.discipline.Discipline;
import com.sydalix.core.horse.EQHorse;

import java.util.List;

public interface HorseDisciplineSession {

    List<Discipline> certifyHorsesDisciplines(EQHorse horse);

    List<Discipline> getHorsesCertifiedDisciplines(EQHorse horse);

    boolean doesHorseHaveDisciplineCertified(EQHorse horse, Discipline discipline);

}

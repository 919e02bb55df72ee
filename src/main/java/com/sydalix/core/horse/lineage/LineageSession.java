/*
 * Contract for pedigree calculations over EQHorse parent links: building an ancestor tree, listing
 * ancestors up to a depth, relationship coefficients, and distinct and repeated ancestor counts.
 */
package com.sydalix.core.horse.lineage;

import com.sydalix.core.horse.EQHorse;

import java.util.List;

public interface LineageSession {

    TreeNode buildHorsesLineageTree(EQHorse horse, int maximumLevels);

    List<EQHorse> getHorsesWithinLineageLevels(EQHorse horse, int maximumLevels);

    float calculateHorsesCoefficientOfRelationship(EQHorse horse);

    float calculateHorsesCoefficientOfRelationship(EQHorse horse1, EQHorse horse2);

    int calculateHorsesLineageLines(EQHorse horse);

    int calculateIncestCount(EQHorse horse);

}

/*
 * Immutable link from an illness to a university degree id and the minimum DegreeClassification
 * that degree must have; IllnessDatabase builds one for each ILLNESS_DEGREE_REQUIREMENT row.
 */
package com.sydalix.core.illness;

import com.sydalix.common.DegreeClassification;

public class IllnessDegreeRequirement {

    private final int                  degreeId;
    private final Illness              illness;
    private final DegreeClassification minimumClassification;

    public IllnessDegreeRequirement(int degreeId, Illness illness, DegreeClassification minimumClassification) {
        this.degreeId = degreeId;
        this.illness = illness;
        this.minimumClassification = minimumClassification;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public Illness getIllness() {
        return illness;
    }

    public DegreeClassification getMinimumClassification() {
        return minimumClassification;
    }
}

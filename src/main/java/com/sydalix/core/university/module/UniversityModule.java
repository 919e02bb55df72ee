/*
 * Holds a module's texts and its exam settings: when the exam was last updated, the pass mark,
 * whether a practical exam is also required, the resit fee and the exam NPC. All fields are final.
 * The int id is the key and the only field compared by equals and hashCode.
 */
package com.sydalix.core.university.module;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Date;

/**
 * University module with its exam settings; identity is the id only.
 */
public class UniversityModule implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    /**
     * The summary is set by the constructor but has no getter, so no other class can read it from
     * this object.
     */
    private final String summary;
    /**
     * The constructor keeps the caller's Date object and getExamLastUpdated returns that same
     * object, so calling setTime on it from either side changes this module's value.
     */
    private final Date examLastUpdated;
    private final int passMark;
    private final boolean requirePracticalExam;
    private final double resitFee;
    /**
     * The NPC that runs this module's exam.
     */
    private final int examNpcId;

    public UniversityModule(int id, String name, String identifier, String description, String summary,
                            Date examLastUpdated, int passMark, boolean requirePracticalExam, double resitFee,
                            int examNpcId) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.summary = summary;
        this.examLastUpdated = examLastUpdated;
        this.passMark = passMark;
        this.requirePracticalExam = requirePracticalExam;
        this.resitFee = resitFee;
        this.examNpcId = examNpcId;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public Date getExamLastUpdated() {
        return examLastUpdated;
    }

    public int getPassMark() {
        return passMark;
    }

    public boolean isRequirePracticalExam() {
        return requirePracticalExam;
    }

    public double getResitFee() {
        return resitFee;
    }

    public int getExamNpcId() {
        return examNpcId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityModule that = (UniversityModule) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

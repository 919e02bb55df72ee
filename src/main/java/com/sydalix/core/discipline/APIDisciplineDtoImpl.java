/*
 * Wraps a Discipline as the API discipline DTO and forwards each getter to the wrapped object.
 */
package com.sydalix.core.discipline;

import com.sydalix.api.common.APIDisciplineDto;

import java.util.Objects;

public class APIDisciplineDtoImpl implements APIDisciplineDto {
    private final Discipline discipline;

    public APIDisciplineDtoImpl(Discipline discipline) {
        this.discipline = discipline;
    }

    @Override
    public int getId() {
        return discipline.getId();
    }

    @Override
    public String getName() {
        return discipline.getName();
    }

    @Override
    public String getIdentifier() {
        return discipline.getIdentifier();
    }

    @Override
    public String getDescription() {
        return discipline.getDescription();
    }

    public Discipline getDiscipline() {
        return discipline;
    }

    @Override
    public boolean equals(Object o) {
        // Classes are compared exactly, so a subclass instance never equals a plain one; otherwise
        // equality follows the wrapped Discipline, and two wrappers around equal disciplines are
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        APIDisciplineDtoImpl that = (APIDisciplineDtoImpl) o;
        return Objects.equals(discipline, that.discipline);
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped Discipline so it stays consistent with equals.
        return Objects.hashCode(discipline);
    }

    @Override
    public String toString() {
        // Prints only the discipline name.
        return getName();
    }
}

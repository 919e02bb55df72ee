/*
 * Exposes a UniversityModule through the APIUniversityModuleDto interface. Each getter reads
 * straight through to the wrapped module, and equality, hashing and the string form all come from
 * that module.
 */
package com.sydalix.core.university.module;

import com.sydalix.api.common.APIUniversityModuleDto;

import java.util.Objects;

public class APIUniversityModuleDtoImpl implements APIUniversityModuleDto {

    /**
     * The wrapped module; fromDto in the transformer gets it back through getUniversityModule.
     */
    private final UniversityModule universityModule;

    public APIUniversityModuleDtoImpl(UniversityModule universityModule) {
        this.universityModule = universityModule;
    }

    @Override
    public int getId() {
        return universityModule.getId();
    }

    @Override
    public String getName() {
        return universityModule.getName();
    }

    @Override
    public String getDescription() {
        return universityModule.getDescription();
    }

    @Override
    public int getPassMark() {
        return universityModule.getPassMark();
    }

    /**
     * Maps the module's isRequirePracticalExam flag onto the API's differently named getter.
     */
    @Override
    public boolean isPracticalExamRequired() {
        return universityModule.isRequirePracticalExam();
    }

    @Override
    public double getResitFee() {
        return universityModule.getResitFee();
    }

    public UniversityModule getUniversityModule() {
        return universityModule;
    }

    /**
     * Two wrappers are equal when their modules are equal, so separate toDto calls on one module
     * give equal DTOs. The exact getClass check rejects any subclass.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        APIUniversityModuleDtoImpl that = (APIUniversityModuleDtoImpl) o;
        return Objects.equals(universityModule, that.universityModule);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(universityModule);
    }

    /**
     * Returns the module name, so string output shows only the name.
     */
    @Override
    public String toString() {
        return getName();
    }

}

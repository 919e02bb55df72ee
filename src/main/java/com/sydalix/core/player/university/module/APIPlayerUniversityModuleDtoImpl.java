/*
 * Exposes one player's standing in one university module to API callers, reading everything on
 * demand through a PlayerUniversityAccessor instead of holding copies. Each getter asks the
 * accessor for the module's stored result and maps a missing result, or a missing field within it,
 * to null. The two duration getters build on the matching time getters. The only write goes back
 * through the accessor by module id.
 */
package com.sydalix.core.player.university.module;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIPlayerUniversityModuleDto;
import com.sydalix.api.common.APIUniversityModuleDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.university.PlayerUniversityAccessor;
import com.sydalix.core.university.module.UniversityModule;
import com.sydalix.core.university.module.UniversityModuleTransformer;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

public class APIPlayerUniversityModuleDtoImpl implements APIPlayerUniversityModuleDto {
    private final UniversityModule module;
    private final PlayerUniversityAccessor playerUniversityAccessor;

    @Service
    private static UniversityModuleTransformer universityModuleTransformer;

    public APIPlayerUniversityModuleDtoImpl(
        UniversityModule module,
        PlayerUniversityAccessor playerUniversityAccessor
    ) {
        this.module = module;
        this.playerUniversityAccessor = playerUniversityAccessor;
    }

    @Override
    public APIUniversityModuleDto getModule() {
        return universityModuleTransformer.toDto(module);
    }

    /**
     * Optional.map yields empty when the stored timestamp is null, so a result with no exam
     * recorded returns null instead of reaching the Date constructor.
     */
    @Override
    public Date getExamTime() {
        return playerUniversityAccessor
            .getModuleResult(module)
            .map(UniversityModuleResult::getExamResultTimeStamp)
            .map(Date::new)
            .orElse(null);
    }

    /**
     * Null whenever getExamTime is null, so callers can tell "no exam yet" apart from a zero
     * duration.
     */
    @Override
    public APIDurationDto getDurationSinceExam() {
        Date date = this.getExamTime();
        if (date != null) {
            Duration duration = DateUtils.durationSince(date);
            return new APIDurationDto(duration);
        }
        return null;
    }


    @Override
    public Integer getExamPercentage() {
        Optional<UniversityModuleResult> result = this.playerUniversityAccessor.getModuleResult(this.module);
        return result.map(UniversityModuleResult::getExamPercentage).orElse(null);
    }

    @Override
    public Date getPracticalExamTime() {
        return playerUniversityAccessor
            .getModuleResult(module)
            .map(UniversityModuleResult::getPracticalResultTimeStamp)
            .map(Date::new)
            .orElse(null);
    }

    /**
     * Follows the same null rule as getDurationSinceExam, keyed on the practical timestamp.
     */
    @Override
    public APIDurationDto getDurationSincePracticalExam() {
        Date date = this.getPracticalExamTime();
        if (date != null) {
            Duration duration = DateUtils.durationSince(date);
            return new APIDurationDto(duration);
        }
        return null;
    }

    @Override
    public Boolean getPracticalExamPassed() {
        Optional<UniversityModuleResult> result = this.playerUniversityAccessor.getModuleResult(this.module);
        return result.map(UniversityModuleResult::getPracticalPassed).orElse(null);
    }

    @Override
    public void setPracticalExamPassed(Boolean passed) {
        this.playerUniversityAccessor.setModulePracticalResult(this.module.getId(), passed);
    }

    @Override
    public boolean getPassedModule() {
        return playerUniversityAccessor.hasPassForModule(module);
    }

}

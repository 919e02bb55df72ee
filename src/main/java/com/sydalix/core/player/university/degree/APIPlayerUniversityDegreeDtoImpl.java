/*
 * Exposes one university degree from a single player's side to the API by pairing a catalogue
 * degree with that player's accessor. Start and award pass the degree id to the accessor and turn
 * its checked exceptions into failed responses carrying the exception message. Each getter fetches
 * the enrolment info again and returns null when the accessor has none for this degree.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIPlayerUniversityDegreeDto;
import com.sydalix.api.common.APIResponse;
import com.sydalix.api.common.APIUniversityDegreeClassificationDto;
import com.sydalix.api.common.APIUniversityDegreeDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.university.CannotAwardException;
import com.sydalix.core.player.university.PlayerUniversityAccessor;
import com.sydalix.core.university.degree.UniversityDegree;
import com.sydalix.core.university.degree.UniversityDegreeTransformer;

import java.util.Date;
import java.util.Optional;

public class APIPlayerUniversityDegreeDtoImpl implements APIPlayerUniversityDegreeDto {

    private final UniversityDegree degree;
    private final PlayerUniversityAccessor playerUniversityAccessor;

    @Service
    private static UniversityDegreeTransformer universityDegreeTransformer;

    public APIPlayerUniversityDegreeDtoImpl(UniversityDegree degree, PlayerUniversityAccessor playerUniversityAccessor) {
        this.degree = degree;
        this.playerUniversityAccessor = playerUniversityAccessor;
    }

    @Override
    public APIUniversityDegreeDto getDegree() {
        // Converts only the catalogue degree, with no player-specific state, using the statically
        // injected transformer.
        return universityDegreeTransformer.toDto(degree);
    }

    @Override
    public APIResponse start() {
        // The refusal is returned as a failed response with its localized message instead of being
        // thrown.
        try {
            playerUniversityAccessor.startDegree(degree.getId());
            return APIResponse.success();
        } catch (AlreadyInDegreeException ex) {
            return APIResponse.fail(ex.getMessage());
        }
    }

    @Override
    public APIResponse award() {
        // Both refusal cases become a failed response, and any other exception propagates.
        try {
            playerUniversityAccessor.awardDegree(degree.getId());
            return APIResponse.success();
        } catch (CannotAwardException | NotInDegreeException ex) {
            return APIResponse.fail(ex.getMessage());
        }
    }

    @Override
    public Date getStartDate() {
        // An empty info means the player has no record for this degree, so null is returned.
        Optional<PlayerDegreeInfoDto> info = playerUniversityAccessor.getDegreeInfo(degree.getId());
        return info.map(PlayerDegreeInfoDto::startedDate).orElse(null);
    }

    @Override
    public APIDurationDto getDurationSinceStarted() {
        // Wraps the time elapsed from the start date until now as a duration DTO, or gives null
        // when there is no record.
        return playerUniversityAccessor.getDegreeInfo(degree.getId())
                .map(i -> DateUtils.durationSince(i.startedDate()))
                .map(APIDurationDto::new)
                .orElse(null);
    }

    @Override
    public Date getFinishDate() {
        Optional<PlayerDegreeInfoDto> info = playerUniversityAccessor.getDegreeInfo(degree.getId());
        return info.map(PlayerDegreeInfoDto::finishedDate).orElse(null);
    }

    @Override
    public APIDurationDto getDurationSinceFinished() {
        return playerUniversityAccessor.getDegreeInfo(degree.getId())
                .map(i -> DateUtils.durationSince(i.finishedDate()))
                .map(APIDurationDto::new)
                .orElse(null);
    }

    @Override
    public APIUniversityDegreeClassificationDto getClassification() {
        Optional<PlayerDegreeInfoDto> info = playerUniversityAccessor.getDegreeInfo(degree.getId());
        // Null comes back both for a missing record and for a null classification, because
        // Optional.map yields empty when the mapper returns null.
        return info.map(PlayerDegreeInfoDto::classification)
                .map(APIUniversityDegreeClassificationDtoImpl::new)
                .orElse(null);
    }
}

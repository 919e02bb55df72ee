/*
 * Builds WarningDto values from stored warnings by looking up the warned and issuing players in
 * PlayerRepository. Reason id and action are not carried into the display record.
 */
package com.sydalix.core.warning;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;

import java.util.List;

public class WarningTransformer {

    @Service private PlayerRepository playerRepository;

    public List<WarningDto> toDtoList(List<Warning> warnings) {
        return warnings.stream().map(this::toDto).toList();
    }

    public WarningDto toDto(Warning warning) {
        // Each warning needs two repository lookups, so a list of 10 warnings makes 20.
        CorePlayer givenTo = playerRepository.findByKey(warning.getPlayerWarnedId());
        CorePlayer givenBy = playerRepository.findByKey(warning.getIssuedById());
        return new WarningDto(
                warning.getId(),
                givenTo,
                givenBy,
                warning.getTimeGiven(),
                warning.getSeverityLevel(),
                warning.getMessage()
        );
    }

}

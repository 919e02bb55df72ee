/*
 * Gives per-player access to university state (house, degrees, modules, awards and results) by
 * forwarding most calls, with this player, to static session services injected through @Service.
 * The house is held in a CachedValue whose loader is getUpdatedHouse. setHouse overwrites the
 * cached value after writing through the session, and the shared UNIVERSITY DataLoadSubscriber
 * expires it. The classification threshold check and the module pass check are computed here from
 * session results rather than delegated.
 */
package com.sydalix.core.player.university;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.DegreeClassification;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.university.degree.AlreadyInDegreeException;
import com.sydalix.core.player.university.degree.NotInDegreeException;
import com.sydalix.core.player.university.degree.PlayerDegreeInfoDto;
import com.sydalix.core.player.university.degree.UniversityDegreePlayerSession;
import com.sydalix.core.player.university.module.UniversityModuleResult;
import com.sydalix.core.player.university.module.UniversityModuleResultSession;
import com.sydalix.core.university.UniversityModuleInfo;
import com.sydalix.core.university.UniversitySession;
import com.sydalix.core.university.house.UniversityHouse;
import com.sydalix.core.university.house.UniversityHouseSession;
import com.sydalix.core.university.module.UniversityModule;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSubscriber;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class PlayerUniversityAccessor extends AbstractPlayerAccessor {

    @Service
    private static UniversityHouseSession universityHouseSession;
    @Service
    private static UniversitySession universitySession;
    @Service
    private static UniversityDegreePlayerSession universityDegreePlayerSession;
    @Service
    private static UniversityModuleResultSession universityModuleResultSession;
    @Service
    private static UniversityAwardSession universityAwardSession;

    /**
     * One subscriber shared by all accessors; each constructor registers its own cache's expire
     * callback on it.
     */
    private static final DataLoadSubscriber universityUpdateSubscriber = new DataLoadSubscriber(DataLoadModule.UNIVERSITY);

    /**
     * Holds null when the player has no house; getHouse wraps that back into an Optional.
     */
    private final CachedValue<UniversityHouse> house;

    public PlayerUniversityAccessor(CorePlayer player) {
        super(player);
        this.house = new CachedValue<>(this::getUpdatedHouse);
        // Lets a reload of university data expire this player's cached house.
        universityUpdateSubscriber.subscribe(this.house::expire);
    }

    public Optional<UniversityHouse> getHouse() {
        return Optional.ofNullable(this.house.get());
    }

    /**
     * Persists through the session first, then stores the same value in the cache so reads see the
     * new house.
     */
    public void setHouse(UniversityHouse house) {
        universityHouseSession.setPlayersUniversityHouse(this.player, house);
        this.house.set(house);
    }

    public List<PlayerDegreeInfoDto> getDegrees() {
        return universitySession.getDegreesListForPlayer(this.player);
    }

    public List<UniversityModuleInfo> getModules() {
        return universitySession.getModulesPlayerCanAccess(this.player);
    }

    public void startDegree(int degreeId) throws AlreadyInDegreeException {
        universityDegreePlayerSession.startDegreeForPlayer(this.player, degreeId);
    }

    public void awardDegree(int degreeId) throws NotInDegreeException, CannotAwardException {
        universityAwardSession.awardPlayerWithDegree(this.player, degreeId);
    }

    public boolean hasBeenAwardedDegree(int degreeId, Duration duration) {
        return universityDegreePlayerSession.hasPlayerBeenAwardedDegree(this.player, degreeId, duration);
    }

    public Optional<PlayerDegreeInfoDto> getDegreeInfo(int degreeId) {
        return universitySession.getDegreeInfoForPlayer(this.player, degreeId);
    }

    public Optional<DegreeClassification> getPlayersClassificationForDegree(int degreeId) {
        return universityDegreePlayerSession.getPlayersClassificationForDegree(this.player, degreeId);
    }

    /**
     * Compares by declaration position, so a classification passes when it is declared at or after
     * the minimum. For example, held ordinal 2 against minimum ordinal 1 gives true. A player with
     * no classification for the degree gives false.
     */
    public boolean hasBeenAwardedAtLeastClassification(int degreeId, DegreeClassification minimumClassification) {
        Optional<DegreeClassification> playersClassification = this.getPlayersClassificationForDegree(degreeId);
        return playersClassification.filter(c -> c.ordinal() >= minimumClassification.ordinal()).isPresent();
    }

    public void setModulePracticalResult(int moduleId, boolean passed) {
        universityModuleResultSession.setModulePracticalResult(this.player, moduleId, passed);
    }

    public Optional<UniversityModuleResult> getModuleResult(UniversityModule module) {
        return universityModuleResultSession.getResultForModuleForPlayer(this.player, module.getId());
    }

    /**
     * A pass needs a stored result with a non-null exam percentage at or above the module's pass
     * mark; a missing result or missing percentage both give false. For example, 40 against a pass
     * mark of 40 passes and 39 does not. The practical result is not checked here.
     */
    public boolean hasPassForModule(UniversityModule module) {
        Optional<UniversityModuleResult> result = getModuleResult(module);
        if(result.isPresent())
            if(result.get().getExamPercentage() != null)
                return result.get().getExamPercentage() >= module.getPassMark();
            else return false;
        else return false;
    }

    /**
     * Cache loader; an absent house is stored as null.
     */
    private UniversityHouse getUpdatedHouse() {
        return universityHouseSession.getPlayersUniversityHouse(player).orElse(null);
    }

}

/*
 * Exposes a UniversityHouse through the API house interface. The id, name and chat tag come from
 * the wrapped entity. Points, leadership and membership status are computed on each call from the
 * point and house sessions, which are held in static service fields shared by every instance.
 * getUniversityHouse lets the transformer unwrap the entity again.
 */
package com.sydalix.core.university.house;

import com.sydalix.api.common.APIUniversityHouseDto;
import com.sydalix.api.common.APIUniversityHousePointsDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.university.house.point.HousePointInfo;
import com.sydalix.core.university.house.point.UniversityHousePointSession;

import java.util.Objects;

public class APIUniversityHouseDtoImpl implements APIUniversityHouseDto {

    private final UniversityHouse universityHouse;

    @Service
    private static UniversityHousePointSession universityHousePointSession;

    @Service
    private static UniversityHouseSession universityHouseSession;

    public APIUniversityHouseDtoImpl(UniversityHouse universityHouse) {
        this.universityHouse = universityHouse;
    }

    @Override
    public int getId() {
        return universityHouse.getId();
    }

    @Override
    public String getName() {
        return universityHouse.getName();
    }

    @Override
    public String getChatTag() {
        return universityHouse.getChatTag();
    }

    @Override
    public APIUniversityHousePointsDto getPoints() {
        // A new points view is built on each call. It holds only the house, so its value is read
        // live from the point session.
        return new APIUniversityHousePointsDtoImpl(this.universityHouse);
    }

    @Override
    public boolean isLeading() {
        // Returns false when no house leads. Otherwise it compares the leading house with this one
        // by equals.
        return universityHousePointSession.getLeadingHouse()
                .map(HousePointInfo::house)
                .map(universityHouse::equals)
                .orElse(false);
    }

    @Override
    public boolean isAcceptingNewMembers() {
        // Delegates to the member-balance rule in the house session, using this house's id.
        return universityHouseSession.canHouseAcceptNewMembers(universityHouse.getId());
    }

    public UniversityHouse getUniversityHouse() {
        return universityHouse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        APIUniversityHouseDtoImpl that = (APIUniversityHouseDtoImpl) o;
        return Objects.equals(universityHouse, that.universityHouse);
    }

    @Override
    public int hashCode() {

        return Objects.hashCode(universityHouse);
    }

    @Override
    public String toString() {
        return getName();
    }
}

/*
 * Live view of one house's points. getValue reads the current total from the point session, and
 * give adds an amount to it; both work by house id.
 */
package com.sydalix.core.university.house;

import com.sydalix.api.common.APIUniversityHousePointsDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.university.house.point.UniversityHousePointSession;

public class APIUniversityHousePointsDtoImpl implements APIUniversityHousePointsDto {

    private final UniversityHouse universityHouse;

    @Service
    private static UniversityHousePointSession universityHousePointSession;

    public APIUniversityHousePointsDtoImpl(UniversityHouse universityHouse) {
        this.universityHouse = universityHouse;
    }

    @Override
    public int getValue() {
        return universityHousePointSession.getHousesCurrentPoints(universityHouse.getId());
    }

    @Override
    public void give(int amount) {
        universityHousePointSession.awardHousePoints(universityHouse.getId(), amount);
    }

    @Override
    public String toString() {
        // Formats the current value as a decimal string, which triggers a fresh read from the
        // session.
        return getValue() + "";
    }
}

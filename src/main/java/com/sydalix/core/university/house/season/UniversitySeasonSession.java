/*
 * Contract for asking when the next house season begins.
 */
package com.sydalix.core.university.house.season;

import java.util.Date;
import java.util.Optional;

public interface UniversitySeasonSession {

    Optional<Date> getNextSeasonStartDate();

}

package com.sydalix.core.quest.element.objectivecheck;

import com.sydalix.common.QuestElementType;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.quest.element.QuestLocationChangeObjective;

import java.awt.geom.Point2D;

/**
 * Matches a location-change objective by comparing the player's coordinate with the objective's
 * area.
 */
public class LocationChangeObjectiveCheck extends QuestObjectiveCheck<QuestLocationChangeObjective> {
    private final Coordinate location;

    public LocationChangeObjectiveCheck(Coordinate location) {
        this.location = location;
    }

    @Override
    protected QuestElementType getQuestObjectiveType() {
        return QuestElementType.LOCATION_CHANGE;
    }

    @Override
    protected boolean checkQuestObjective(QuestLocationChangeObjective objective) {
        boolean isInLocation = isInLocation(objective);

        // Leave mode is the plain negation, so being in the wrong world or outside the Y range
        // counts as having left.
        return switch (objective.getLocationChangeMode()) {
            case ENTER_LOCATION -> isInLocation;
            case LEAVE_LOCATION -> !isInLocation;
        };
    }

    /**
     * Check whether our objective's area contains the player's current location.
     */
    private boolean isInLocation(QuestLocationChangeObjective objective) {
        // For a location to match, the player must be in the correct world...
        if (!objective.getLocationChangeArea().getDimension().getIdentifier().equals(location.world())) {
            return false;
        }

        // ...and the right Y range...
        if (!objective.getLocationChangeArea().getRangeY().containsValueWithin((int) location.y())) {
            return false;
        }

        // Only X and Z go into the 2D point, because height was already checked against the Y
        // range.
        Point2D.Double point = new Point2D.Double(location.x(), location.z());

        // ...and finally the player needs to be inside the correct area boundaries.
        return objective.getLocationChangeArea().getArea().contains(point);
    }
}

/*
 * Reacts to player movement by asking the location session which locations contain the new point
 * and which were newly discovered, at most about once per throttle window per player. Announced
 * discoveries get a title, and a single toast follows when any discovery shows in the compendium.
 * When the ordered list of current locations changes, the display text and the stored
 * current-location info are both replaced. The check timestamp is refreshed at the end of every
 * call that gets past the throttle.
 */
package com.sydalix.mod.discoverlocation;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.discoverlocation.DiscoverLocation;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.discoverlocation.CurrentLocationInfo;
import com.sydalix.core.player.discoverlocation.LocationMoveResponse;
import com.sydalix.core.player.discoverlocation.PlayerDiscoverLocationSession;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class DiscoverLocationServiceImpl implements DiscoverLocationService {

    @Service
    private PlayerDiscoverLocationSession playerDiscoverLocationSession;

    @Override
    public void processLocationMove(OnlinePlayer player, double x, double y, double z) {
        // Throttle location checks to at most once per second
        if (player.getDiscoverLocations().getMillisSinceLastLocationCheck() <= ApplicationConstants.MILLISECONDS_IN_SECOND) {
            // Because the test is <=, a gap exactly equal to the constant is still skipped, and
            // the timestamp is not touched here.
            return;
        }
        LocationMoveResponse response = playerDiscoverLocationSession.processLocationMove(x, y, z, player.getECLevel(), player);
        processNewDiscoveries(player, response.locationsDiscovered());
        List<DiscoverLocation> currentLocation = player.getDiscoverLocations().getCurrentLocation().getLocations();
        List<DiscoverLocation> newLocations = response.locations();
        if (areLocationsDifferent(currentLocation, newLocations)) {
            CurrentLocationInfo newLocationInfo = new CurrentLocationInfo(newLocations);
            // With no address the display text is set to null rather than left showing the
            // previous location.
            String address = newLocationInfo.getAddressString().orElse(null);
            player.getDisplay().getLocation().setText(address);
            player.getDiscoverLocations().setCurrentLocation(newLocationInfo);
        }
        // Marking the check only after processing makes the next throttle window start from this
        // completed check.
        player.getDiscoverLocations().setLocationCheckPerformed();
    }

    private void processNewDiscoveries(ECPlayer player, List<DiscoverLocation> newLocations) {
        // Inform the player of any new locations they've discovered
        if (!newLocations.isEmpty()) {
            // The flag collects compendium changes across the whole loop so at most one toast is
            // sent, however many discoveries qualify.
            boolean compendiumUpdate = false;
            for (DiscoverLocation location : newLocations) {
                // Inform player of title discovered
                if (location.isAnnounceDiscovery()) {
                    // The subtitle is the reward followed by "xp", so a reward of 50 gives "50xp";
                    // a reward of zero or less gives no subtitle.
                    player.sendTitle(location.getName(), location.getXpReward() > 0 ? location.getXpReward() + "xp" : null);
                }
                if (location.isShowInCompendium()) {
                    compendiumUpdate = true;
                }
            }
            if (compendiumUpdate) {
                // Inform player of compendium update
                player.sendToast(I18n.getLabel("compendium.updated"));
            }
        }
    }

    /**
     * Compares position by position with equals, so the same locations in another order count as
     * different: [A, B] against [B, A] returns true at index 0, while a size mismatch returns true
     * before any element is read.
     */
    private boolean areLocationsDifferent(List<DiscoverLocation> currentLocations, List<DiscoverLocation> newLocations) {
        if (currentLocations.size() != newLocations.size()) {
            return true;
        } else {
            for (int i = 0; i < currentLocations.size(); i++) {
                DiscoverLocation loc1 = currentLocations.get(i);
                DiscoverLocation loc2 = newLocations.get(i);
                if (!loc1.equals(loc2)) {
                    return true;
                }
            }
        }
        return false;
    }

}
